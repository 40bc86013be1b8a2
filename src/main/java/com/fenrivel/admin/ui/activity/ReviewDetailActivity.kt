/*
 * Shows one review order's detail screen and lets the reviewer pass it or send it back. ARouter
 * fills the routed fields, and the presenter then fetches the detail. showSuccess fills the order
 * header, the status colour, the extra-info list, the column headers and a paged record list,
 * using last_id as the cursor for load-more. The pass and return buttons call the confirm request;
 * on success the screen updates the status, refreshes, and returns the new status to the caller.
 * The presenter is attached at construction and detached in onDestroy.
 */
package com.fenrivel.admin.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.ReviewDetailContract
import com.fenrivel.admin.mvp.model.bean.ReviewDetail
import com.fenrivel.admin.mvp.presenter.ReviewDetailPresenter
import com.fenrivel.admin.ui.adpter.ReviewDetailListAdapter
import com.fenrivel.admin.ui.adpter.ReviewDetailMoreAdapter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.commonlib.utils.DensityUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import java.util.ArrayList

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_review_detail.*

@Route(path = "/admin/ui/ReviewDetail")
class ReviewDetailActivity : BaseSkinActivity(), ReviewDetailContract.View {

    // The Autowired fields keep their "" defaults until ARouter.inject runs in layoutId; they are
    // nullable, so every use goes through orEmpty.
    @Autowired(name = "order_id")
    @JvmField
    var mOrderId: String? = ""

    @Autowired(name = "order_sn")
    @JvmField
    var mOrderSn: String? = ""

    @Autowired(name = "order_type_id")
    @JvmField
    var mReviewIndexId: String? = ""

    @Autowired(name = "title")
    @JvmField
    var mTitle: String? = ""

    // Paging cursor taken from the last response's last_id; while it is empty, load-more stays
    // disabled.
    private var mLastId = ""
    // Set from each loaded detail and sent with every confirm request.
    private var merchant_shop_id = ""
    // "1" means pass and "4" means return; it is set before the confirm call so
    // showConfirmOrderSuccess can choose the status text and the result extra.
    private var mReviewType = "1"

    // mMoreDatas is replaced on every response, while mListDatas keeps records across load-more
    // pages and is cleared on any other load.
    private var mMoreDatas: ArrayList<ReviewDetail.DataBean.DetailBean.ExtendListBean> = ArrayList()
    private var mListDatas: ArrayList<ReviewDetail.DataBean.RecordListBean> = ArrayList()

    // Although it is lazy, the init block creates it at once through attachView.
    private val mPresenter by lazy { ReviewDetailPresenter() } //初始化Presenter
    private val mListAdapter by lazy {
        object : ReviewDetailListAdapter(this, mListDatas, R.layout.item_review_detail_list) {
            /**
             * Only rows whose is_detail is "1" open the record detail screen; other clicks are
             * ignored.
             */
            override fun onItemClickListener(record: String, is_detail: String) {
                if ("1" != is_detail) return
                ARouter.getInstance().build("/admin/ui/ReviewRecordDetail")
                    .withString("order_type_id", mReviewIndexId)
                    .withString("order_id", mOrderId)
                    .withString("record_id", record)
                    .navigation()
            }
        }
    }

    // Kept so its status can be checked and so it can be serialized for the see-detail screen.
    private var detailBean: ReviewDetail.DataBean.DetailBean? = null

    private val mMoreAdapter by lazy { ReviewDetailMoreAdapter(this, mMoreDatas, R.layout.item_review_detail_more) }

    // Runs at construction, before any lifecycle callback, so the view is attached before any
    // request is made.
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // The routed extras are injected here, when the layout id is requested; any read of the
        // routed fields before this call sees only their defaults.
        ARouter.getInstance().inject(this)
        return R.layout.activity_review_detail
    }

    override fun initData() {
        // The first page is requested without a cursor, because the named arguments leave the
        // last-id parameter unset.
        mPresenter.getReviewOrderDetail(order_type_id = mReviewIndexId.orEmpty(), order_id = mOrderId.orEmpty(), order_sn = mOrderSn.orEmpty())
    }

    override fun initView() {

        // The base class uses this status view for its loading, empty and no-network states.
        mLayoutStatusView = msv_review_detail

        rv_review_detail_more.layoutManager = LinearLayoutManager(this)
        rv_review_detail_more.adapter = mMoreAdapter

        rv_review_detail_info.layoutManager = LinearLayoutManager(this)
        rv_review_detail_info.adapter = mListAdapter

        srl_review_detail.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            // A pull-to-refresh repeats the first-page request, so showSuccess clears and rebuilds
            // the list.
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                mPresenter.getReviewOrderDetail(order_type_id = mReviewIndexId.orEmpty(), order_id = mOrderId.orEmpty(), order_sn = mOrderSn.orEmpty())
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?) {
                // Passes mLastId as the first positional argument, so the server returns the page
                // after the last loaded record.
                mPresenter.getReviewOrderDetail(mLastId, mReviewIndexId.orEmpty(), mOrderId.orEmpty(), mOrderSn.orEmpty())
            }

        })

        //查看详情
        cb_review_detail_more.setOnClickListener {
            // Both the extra-info list and the detail are passed as fastjson strings, because only
            // string extras are used.
            ARouter.getInstance().build("/admin/ui/ReviewSeeDetail")
                .withString("list", JSON.toJSONString(mMoreDatas))
                .withString("detailBean", JSON.toJSONString(detailBean))
                .navigation()
        }

        //退回
        btn_review_return.setOnClickListener {
            openTextReturnAlert(getString(R.string.admin_review_detail_btn_return_hint)) {
                // Only a non-empty reason is submitted; if the text is empty, the dialog closes
                // without a request.
                if (it.isNotEmpty()) {
                    mReviewType = "4"
                    mPresenter.getReviewConfirmOrder(mOrderId.orEmpty(), mReviewIndexId.orEmpty(), mReviewType, it.toString(), merchant_shop_id)
                }
            }
        }

        //通过
        btn_review_pass.setOnClickListener {
            openCommonTextHintAlert(getString(R.string.admin_review_detail_btn_pass), getString(R.string.admin_review_detail_btn_pass_content_hint)) {
                mReviewType = "1"
                // A pass sends no reason text, only the order, type and shop ids.
                mPresenter.getReviewConfirmOrder(mOrderId.orEmpty(), mReviewIndexId.orEmpty(), mReviewType, merchant_shop_id = merchant_shop_id)
            }
        }

    }

    override fun initTitle() {
        // The title is the routed title followed by a fixed suffix.
        DefaultNavigationBar.Builder(this).setTitle(mTitle + getString(R.string.admin_review_detail_nav_title_end)).builder()
    }

    override fun start() {
        // Reloads the first page in the same way as initData.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter so that late responses do not reach the destroyed views.
        mPresenter.detachView()
    }

    override fun showSuccess(res: ReviewDetail) {
        // "000000" is the only return code treated as success; any other code stops both spinners
        // and shows the server message.
        if ("000000" == res.return_code) {   //成功
            res.data.let {

                // The cursor is updated before the null check, so an empty response still replaces
                // it.
                mLastId = it.last_id.orEmpty()
                // When the detail is null, both the refresh and load-more indicators are stopped
                // and the whole screen shows its empty state.
                if (it.detail == null) {
                    srl_review_detail.finishRefresh().finishLoadMore()
                    mLayoutStatusView?.showEmpty()
                    return
                }

                detailBean = it.detail
                // The server's order id is preferred, with a fallback to the routed id and then to
                // "".
                mOrderId = it.detail.order_id ?: mOrderId ?: ""
                merchant_shop_id = it.detail.merchant_shop_id
                tv_review_detail_order_sn.text = it.detail.order_sn
                tv_review_detail_time.text = it.detail.create_time
                tv_review_detail_status.let {
                    it.text = detailBean!!.status_name
                    var color: Int
                    // Status "1" is shown in green and any other status in red; the review buttons
                    // show only for status "3".
                    color = if ("1" == detailBean!!.status) {
                        Color.parseColor("#1fbe65")
                    } else {
                        Color.parseColor("#ec4141")
                    }
                    it.setTextColor(color)
                }
                //审核按钮
                ll_review_detail_btn_container.visibility =
                    if ("3" == detailBean!!.status) View.VISIBLE else View.GONE
                //清除老数据
                if (srl_review_detail.isLoading) {
                    // While a load-more is running, the new records are appended; a first load or
                    // a refresh clears the old list first.
                    srl_review_detail.finishLoadMore()
                } else {
                    mListDatas.clear()
                }
                // Load-more is enabled only while the server returns a cursor.
                srl_review_detail.setEnableLoadMore(mLastId.isNotEmpty())
                if (srl_review_detail.isRefreshing) {
                    srl_review_detail.finishRefresh()
                }
                //更多信息
                mMoreDatas = it.detail.extend_list
                // The extra-info list is swapped for the new response's list and is not merged.
                mMoreAdapter.setData(mMoreDatas)
                //detail head
                initReviewDetailTabHead(it.head_list)
                // Appends the page; for example, 10 loaded rows plus a 10-row page give 20.
                mListDatas.addAll(it.record_list)
                // An empty result shows the empty layout and hides the record table.
                if (mListDatas.isEmpty()) {
                    ll_review_detail_empty.visibility = View.VISIBLE
                    ll_review_detail_info.visibility = View.GONE
                } else {
                    ll_review_detail_empty.visibility = View.GONE
                    ll_review_detail_info.visibility = View.VISIBLE
                    mListAdapter.setData(mListDatas)
                }
            }
        } else {
            srl_review_detail.finishRefresh().finishLoadMore()
            toast(res.return_message)
        }
    }

    override fun showConfirmOrderLoding() {
    }

    override fun dismissConfirmOrderLoding() {
    }

    override fun showConfirmOrderSuccess(res: BaseJson) {
        // The server message is shown whether or not the confirm request succeeded.
        toast(res.return_message)
        if ("000000" == res.return_code) {
            tv_review_detail_status.let {
                var color: Int
                // The new status text comes from the action just sent, not from the server.
                if ("1" == mReviewType) {
                    it.text = getString(R.string.admin_review_detail_btn_success)
                    color = Color.parseColor("#1fbe65")
                } else {
                    it.text = getString(R.string.admin_review_detail_btn_return)
                    color = Color.parseColor("#ec4141")
                }
                it.setTextColor(color)
            }
            // Reloads the first page so the detail matches the server after the review.
            srl_review_detail.autoRefresh()

            // Hands the new status code and its label back to the caller with RESULT_OK.
            var intent = Intent()
            intent.putExtra("status", mReviewType)
            intent.putExtra("status_name", tv_review_detail_status.text.toString())
            setResult(Activity.RESULT_OK, intent)

            // Hides the buttons so the same order cannot be submitted twice.
            ll_review_detail_btn_container.visibility = View.GONE
        }
    }

    override fun showConfirmOrderError() {
    }

    override fun showError() {
        // Stops both indicators so a failed refresh or load-more does not keep spinning.
        srl_review_detail.finishRefresh().finishLoadMore()
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        // The full-screen loader is skipped during a pull-refresh or load-more, where the refresh
        // layout already shows progress.
        if (!srl_review_detail.isRefreshing && !srl_review_detail.isLoading) mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    private fun initReviewDetailTabHead(head: ArrayList<String>) {

        // With no column titles, the existing header row is left as it is.
        if (head.isEmpty())
            return
        // When the child count matches the title count, the header is treated as already built, so
        // reloads do not add duplicate columns.
        if (ll_review_detail_info_tab_head.childCount == head.size)
            return

        var viewHead: View
        viewHead = LayoutInflater.from(this)
            .inflate(
                R.layout.item_review_detail_list_child,
                ll_review_detail_info_tab_head,
                false
            )
        viewHead as TextView
        viewHead.textSize = 14f
        viewHead.setTextColor(Color.parseColor("#323233"))
        // The first column has weight 1 and starts at the leading edge, so it takes whatever width
        // the fixed columns leave.
        viewHead.text = head[0]
        viewHead.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        viewHead.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        params.weight = 1f
        viewHead.layoutParams = params
        ll_review_detail_info_tab_head.addView(viewHead)

        for (index in 1 until head.size) {
            viewHead = LayoutInflater.from(this)
                .inflate(
                    R.layout.item_review_detail_list_child,
                    ll_review_detail_info_tab_head,
                    false
                )
            viewHead as TextView
            viewHead.textSize = 14f
            viewHead.setTextColor(Color.parseColor("#323233"))
            viewHead.text = head[index]
            viewHead.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

            // Only the last column is aligned to the end; the middle columns keep the layout's
            // gravity.
            if (index == head.size - 1) {
                viewHead.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }

            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Each later column is narrower: index 1 is 85dp, 2 is 70dp and 3 is 55dp. With weight
            // 0, these fixed widths are kept as set.
            viewHead.width = DensityUtils.dp2px(this, (100 - index * 15).toFloat())
            params.weight = 0f
            viewHead.layoutParams = params
            ll_review_detail_info_tab_head.addView(viewHead)

        }

    }

}
