/*
 * Shows the detail of one review record by asking a presenter for it and listing the record's
 * extend_list entries in a RecyclerView. A status view switches between loading, content, empty
 * and no-network states. ARouter fills the three route parameters, which are passed to the
 * presenter when loading starts. The presenter is attached when the activity is constructed and
 * detached in onDestroy.
 */
package com.fenrivel.admin.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ReviewRecordDetailContract
import com.fenrivel.admin.mvp.model.bean.ReviewRecordDetail
import com.fenrivel.admin.mvp.model.bean.ReviewRecordDetail.DataBean.DetailBean.ExtendListBean
import com.fenrivel.admin.mvp.presenter.ReviewRecordDetailPresenter
import com.fenrivel.admin.ui.adpter.ReviewRecordDetailAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_review_record_detail.*

@Route(path = "/admin/ui/ReviewRecordDetail")
class ReviewRecordDetailActivity : BaseSkinActivity(), ReviewRecordDetailContract.View {

    // Route parameters may be null. Each is turned into "" before it is passed to the presenter.
    @Autowired(name = "order_type_id")
    @JvmField
    var mReviewIndexId: String? = ""

    @Autowired(name = "order_id")
    @JvmField
    var mOrderId: String? = ""

    @Autowired(name = "record_id")
    @JvmField
    var mRecordId: String? = ""

    // The adapter is built around this starting empty list. A new list from showSuccess reaches
    // the adapter only through setData.
    private var mDatas: ArrayList<ExtendListBean> = arrayListOf()

    private val mPresenter: ReviewRecordDetailPresenter
            by lazy { ReviewRecordDetailPresenter() }
    private val mAdapter: ReviewRecordDetailAdapter
            by lazy { ReviewRecordDetailAdapter(this, mDatas, R.layout.item_review_record_detail) }

    // Touching mPresenter here creates the lazy presenter during construction, so it is attached
    // before any lifecycle callback.
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // The @Autowired fields are filled here, when the layout is requested.
        ARouter.getInstance().inject(this)
        return R.layout.activity_review_record_detail
    }


    override fun initData() {
        mPresenter.getAuditRecordDetail(mReviewIndexId ?: "", mOrderId ?: "", mRecordId ?: "")
    }

    override fun initView() {
        // Status callbacks use safe calls, so they do nothing until this field is set.
        mLayoutStatusView = msv_review_record_detail
        rv_review_record_detail.layoutManager = LinearLayoutManager(this)
        rv_review_record_detail.adapter = mAdapter
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.goods_detail_nav_left))
                .builder()
    }

    override fun start() {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showSuccess(res: ReviewRecordDetail) {
        // Only the return code "000000" counts as success. Any other code just toasts the server
        // message.
        if ("000000" == res.return_code) {
            mDatas = res.data.detail.extend_list
            // An empty or null list shows the empty state and leaves the adapter untouched.
            if (mDatas.isNullOrEmpty()) {
                mLayoutStatusView?.showEmpty()
                return
            } else {
                mAdapter.setData(mDatas)
            }
        } else {
            toast(res.return_message)
        }
    }

    override fun showError() {
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }
}
