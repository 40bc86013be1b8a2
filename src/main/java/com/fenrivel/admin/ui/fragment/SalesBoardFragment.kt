/*
 * Shows a sales board: the presenter is asked for board data for the current date_type and
 * date_value, and the result fills a header block, a three-column grid of head items and a
 * vertical list of shop orders. The presenter is attached in init, so the view is registered
 * before any request. Pull-to-refresh, onNewIntent and a date picked in DateDialog all reload
 * through lazyLoad. showSuccess uses return_code and isAuth to choose between showing data and an
 * error state, and ends any active refresh in both branches. Row clicks and two header buttons
 * open detail routes that carry the same date pair.
 */
package com.fenrivel.admin.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.SalesBoardContract
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.admin.mvp.presenter.SalesBoardPresenter
import com.fenrivel.admin.ui.adpter.SaleHeadAdapter
import com.fenrivel.admin.ui.adpter.SalesBoardAdapter
import com.fenrivel.baselib.ui.BaseFragment
import com.fenrivel.baselib.ui.dialog.DateDialog
import kotlinx.android.synthetic.main.fragment_sales_board.*

/***
 *@Description: 销售版
 */
@Puppet(containerViewId = R.id.fl_board_container)
class SalesBoardFragment : BaseFragment(), SalesBoardContract.View, View.OnClickListener, DateDialog.DateListener {

    private val mPresenter by lazy { SalesBoardPresenter() }
    private var mHeadDatas: ArrayList<SalesBoard.Head.Items> = ArrayList()
    // Both date fields start empty and only change in sale(). They are sent unchanged to the
    // presenter and to every detail route.
    private var date_type = ""
    private var date_value = ""
    // showSuccess replaces this list and passes the same instance to mAdapter, so the click
    // handler's mDatas[position] matches the rows shown.
    private var mDatas: ArrayList<SalesBoard.OrderListBean> = ArrayList()
    private val mAdapter by lazy {
        // This is first built in initView, where activity is expected to be attached for the
        // non-null assertion.
        object : SalesBoardAdapter(activity!!, mDatas, R.layout.item_sales_board) {
            override fun onItemClickListener(position: Int) {
                ARouter.getInstance().build("/app/ui/SalesBoardDetail")
                        .withString("shop_id", mDatas[position].merchant_shop_id)
                        .withString("date_type", date_type)
                        .withString("date_value", date_value).navigation()
            }
        }
    }


    override fun initView() {
        mLayoutStatusView = msv_sale_status
        rv_sale_container.layoutManager = LinearLayoutManager(activity)
        rv_sale_container.adapter = mAdapter
        ry_head.setLayoutManager(GridLayoutManager(activity, 3))
        // The grid binds mHeadDatas by reference, so setData refills that list in place instead of
        // reassigning it.
        ry_head.adapter = adapter
        srl_sales_board_refresh.setOnRefreshListener {
            lazyLoad()
        }
        // Only pull-to-refresh is enabled, because each request returns the whole board.
        srl_sales_board_refresh.setEnableLoadMore(false)
        tv_sale_board_date.setOnClickListener(this)
        btn_head_cash.setOnClickListener(this)
        btn_head_settlement.setOnClickListener(this)
        tv_sale_merchant_shop_name.setCompoundDrawables(null, null, null, null)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_sales_board
    }

    override fun lazyLoad() {
        mPresenter.getSaleBoard(date_type, date_value)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        lazyLoad()
    }


    /**
     * 请求成功回调
     * @param res
     */
    override fun showSuccess(res: SalesBoard) {
        // A return_code other than "000000" shows nothing new and only stops the refresh
        // indicator.
        if ("000000" == res.return_code) {
            if (srl_sales_board_refresh.isRefreshing) {
                srl_sales_board_refresh.finishRefresh()
            }
            tv_sale_board_date.text = res.data.title
            // A successful response still shows the error state unless isAuth is "1".
            // mLayoutStatusView is set in initView, so the assertion relies on initView having
            // run.
            if ("1" == res.data.isAuth) {
                setData(res.data.head)
                mDatas = res.data.order_list
                mAdapter.setData(mDatas)
            } else {
                mLayoutStatusView!!.showError()
            }
        } else if (srl_sales_board_refresh.isRefreshing) {
            srl_sales_board_refresh.finishRefresh()
        }
    }

    /**
     * header
     */
    private val adapter by lazy {
        // This is declared after initView but is lazy, so the first access in initView creates it.
        SaleHeadAdapter(mHeadDatas, R.layout.item_sales_head)
    }

    @SuppressLint("SetTextI18n")
    fun setData(headData: SalesBoard.Head) {
        // head头部数据
        tv_head_title.text = headData.title
        tv_head_tag_value.text = headData.tag_value
        tv_head_tag_title.text = headData.tag_title


        // The plain percentage set here stays only when tag_color_type is "0", the case that hides
        // the indicator.
        tv_head_tag_percentage.text = headData.tag_percentage
        if ("0" == headData.tag_color_type) {
            tv_head_tag_color_type.setVisibility(View.GONE)
        } else {
            tv_head_tag_color_type.setVisibility(View.VISIBLE)
            // "1" shows the up icon with "+". Any other non-"0" value shows the down icon with
            // "-". For example, "12%" with type "2" becomes "-12%".
            if ("1" == headData.tag_color_type) {
                tv_head_tag_color_type.setBackgroundResource(R.mipmap.s_yellow)
                tv_head_tag_percentage.text = "+" + headData.tag_percentage
            } else {
                tv_head_tag_color_type.setBackgroundResource(R.mipmap.s_yellow_down)
                tv_head_tag_percentage.text = "-" + headData.tag_percentage
            }
        }
        mHeadDatas.clear()
        mHeadDatas.addAll(headData.items)
        adapter.notifyDataSetChanged()
    }

    // Builds expandable entries by copying each HeadList and adding one ChildList per list
    // element. For example, two heads with 3 and 0 children yield two entries, the first holding 3
    // sub items.
    fun getData(headList: List<SalesBoard.Head.HeadList>): ArrayList<MultiItemEntity> {
        val res = ArrayList<MultiItemEntity>()
        for (i in headList.indices) {
            val head = SalesBoard.Head.HeadList(headList[i].title, headList[i].tag_title, headList[i].tag_value, headList[i].tag_color_type, headList[i].tag_percentage, headList[i].list)

            for (j in 0 until headList[i].list.size) {
                // Each entry of list is copied into a new sub item.
                head.addSubItem(SalesBoard.Head.HeadList.ChildList(headList[i].list[j].change_type_name, headList[i].list[j].deduct_amount))
            }
            res.add(head)
        }
        return res
    }


    // On a failed request the refresh is stopped and the no-network state is shown.
    override fun showError() {
        srl_sales_board_refresh.finishRefresh()
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        // During a pull refresh the full-screen loading state is skipped, so the refresh header is
        // the only indicator.
        if (!srl_sales_board_refresh.isRefreshing) {
            mLayoutStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    // This is the DateDialog callback. It shows the picked date at once, and the next successful
    // response overwrites that text with res.data.title.
    override fun sale(date_type: String, date: String) {
        this.date_type = date_type
        date_value = date
        tv_sale_board_date.text = date
        lazyLoad()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_sale_board_date -> {
                DateDialog(activity, this).show()
            }
            // Both header buttons send the current date pair and an empty merchant_shop_search_id.
            R.id.btn_head_cash -> {
                ARouter.getInstance().build("/admin/ui/CashDetails")
                        .withString("date_type", date_type)
                        .withString("date_value", date_value)
                        .withString("merchant_shop_search_id", "")
                        .navigation()
            }
            R.id.btn_head_settlement -> {
                ARouter.getInstance().build("/admin/ui/SettlementDetails")
                        .withString("date_type", date_type)
                        .withString("date_value", date_value)
                        .withString("merchant_shop_search_id", "")
                        .navigation()
            }
        }
    }

    companion object {
        fun newInstance(): SalesBoardFragment {
            val args = Bundle()
            val fragment = SalesBoardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Kotlin runs this after the property initializers above it, and this access creates the lazy
    // presenter while the fragment is being constructed.
    init {
        mPresenter.attachView(this)
    }
}
