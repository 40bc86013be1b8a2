/*
 * Shows one order's review details and lets an admin approve or refuse it. Route parameters are
 * injected into the three fields, then used by the presenter to load details and to submit the
 * decision. Loaded entries go into a shared list that backs the adapter. A successful decision
 * returns RESULT_FIRST_USER and closes the screen. Loading and error states are shown through the
 * status view.
 */
package com.fenrivel.admin.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ReviewListDetailsContract
import com.fenrivel.admin.mvp.presenter.ReviewListDetailsPresenter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.net.bean.ReviewDetails
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.adpater.ReviewDetailsAdapter
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlinx.android.synthetic.main.activity_review_list_detail.*

@Route(path = "/admin/ui/ReviewListDetails")
class ReviewListDetailActivity : BaseSkinActivity(), ReviewListDetailsContract.View {
    // Filled from the Intent by ARouter injection and sent with every presenter request, together
    // with order_id.
    @Autowired(name = "order_type_id")
    @JvmField
    var order_type_id: String = ""
    @Autowired(name = "order_id")
    @JvmField
    var order_id: String = ""
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override fun layoutId(): Int {
        // Inject the @Autowired Intent params
        ARouter.getInstance().inject(this)
        return R.layout.activity_review_list_detail
    }

    override fun initData() {
        mPresenter.getOrderCheckDetail(order_id, order_type_id)
    }

    override fun initView() {
        mLayoutStatusView = msv_review_list_detail
        rl_review_details.layoutManager = LinearLayoutManager(this)
        rl_review_details.adapter = mAdapter

        btn_review_agree.setOnClickListener {
            // Status code "1" approves the order and needs no reason text.
            mPresenter.getReviewConfirmOrder(order_id, order_type_id, "1")
        }

        btn_review_refuse.setOnClickListener {
            openTextReturnAlert(getString(R.string.admin_review_detail_btn_return_hint)) {
                // Status code "4" refuses the order and sends the text entered in the alert as the
                // reason.
                mPresenter.getReviewConfirmOrder(order_id, order_type_id, "4", it.toString())
            }
        }
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle("审核详情")
                .builder()
    }

    override fun start() {
    }

    private var mDatas: ArrayList<ReviewDetails.DataBean.Review> = arrayListOf()
    private val mAdapter by lazy { ReviewDetailsAdapter(this, mDatas, R.layout.item_review_item) }


    private val mPresenter: ReviewListDetailsPresenter by lazy { ReviewListDetailsPresenter() }

    // Kotlin runs initializers in declaration order, so this block must stay below mPresenter;
    // placed earlier, it would read the lazy delegate before it exists.
    init {
        mPresenter.attachView(this)
    }

    override fun showSuccess(res: ReviewDetails) {
        // Only return_code "000000" counts as success; any other code shows the server's message
        // instead.
        if ("000000" == res.return_code) {
            tv_review_title.text = res.data.title
            // The status layout appears only for status 3; any other value leaves it as the layout
            // set it.
            if (res.data.status == 3) {
                ll_review_status.visibility = View.VISIBLE
            }
            mDatas.addAll(res.data.list)
            mAdapter.setData(mDatas)
        } else {
            toast(res.return_message)
        }
    }

    override fun showConfirmOrderSuccess(res: BaseJson) {
        if ("000000" == res.return_code) {
            // RESULT_FIRST_USER tells the caller that a decision was submitted.
            setResult(Activity.RESULT_FIRST_USER, Intent())
            finish()
        } else {
            toast(res.return_message)
        }
    }

    override fun showConfirmOrderError() {}

    override fun showError() {
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
