/*
 * Shows one shop's current and historical stock in two lists and lets the user switch shops. A
 * pull to refresh calls lazyLoad, the presenter fetches the board, and showSuccess picks the shop,
 * stores state in view tags and hands that shop's entry to showStock. The whole DataBean is kept
 * as the tag on the store name's parent, and the selected shop id is kept as the tag on the detail
 * view. Picking a shop in the dialog updates the same tags and mShop. The detail and goods links
 * read the shop id back from those tags.
 */
package com.fenrivel.admin.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.jkb.fragment.rigger.annotation.Puppet
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.StockBoardContract
import com.fenrivel.admin.mvp.model.bean.StockBoard
import com.fenrivel.admin.mvp.presenter.StockBoardPresenter
import com.fenrivel.admin.ui.adpter.StockBoardNowAdapter
import com.fenrivel.admin.ui.adpter.StockBoardOldAdapter
import com.fenrivel.baselib.ui.BaseFragment
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.framelib.ui.view.RecyclerView
import org.jetbrains.annotations.NotNull

/**
 * 库存情况
 */
@Puppet(containerViewId = R.id.fl_board_container)
class StockBoardFragment : BaseFragment(), StockBoardContract.View {

    /**
     * Created when init calls attachView, so the presenter exists and knows this view before any
     * layout is inflated.
     */
    private val mPresenter: StockBoardPresenter by lazy { StockBoardPresenter() }

    companion object {
        fun newInstance(): StockBoardFragment {
            val args = Bundle()
            val fragment = StockBoardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //当前库存
    internal var mNowDatas = ArrayList<StockBoard.GoodsDetailListBean>()

    /**
     * Built over whatever list mNowDatas holds at first access, which is initView. activity!!
     * throws if that first access happens while the fragment is detached.
     */
    internal val mNowAdapter: StockBoardNowAdapter by lazy {
        StockBoardNowAdapter(activity!!, mNowDatas, R.layout.item_stock_board_now)
    }

    //历史库存
    internal var mOldDatas = ArrayList<StockBoard.OldStockListBean>()

    internal val mOldAdapter: StockBoardOldAdapter by lazy {
        StockBoardOldAdapter(activity!!, mOldDatas, R.layout.item_stock_board_old)
    }
    /**
     * The shop being shown. It is null until the first authorised load, and after that refreshes
     * keep it rather than going back to the first shop.
     */
    internal var mShop: StockBoard.ShopListBean? = null

    init {
        mPresenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock_board
    }

    @SuppressWarnings("unchecked")
    override fun initView() {
        //设置加载状态框
        mLayoutStatusView = view!!.findViewById(R.id.msv_stock_board_status)
        //当前库存
        view!!.findViewById<RecyclerView>(R.id.rv_stock_board_now_container).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_stock_board_now_container).setAdapter(mNowAdapter)
        //历史库存
        view!!.findViewById<RecyclerView>(R.id.rv_stock_board_old_container).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_stock_board_old_container).setAdapter(mOldAdapter)
        //刷新控件
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_stock_board_refresh)
                .setOnRefreshListener { lazyLoad() }
        //不需要加载更多
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_stock_board_refresh).setEnableLoadMore(false)
        // Reads the DataBean that showSuccess stored on the parent, so this only works after an
        // authorised load.
        view!!.findViewById<TextView>(R.id.tv_stock_board_store_name).setOnClickListener {
            val mData: StockBoard.DataBean = (it.parent as View).tag as StockBoard.DataBean
            // The chosen shop's id is looked up in new_stock_list. A shop with no entry gets empty
            // lists.
            openChildFindAlert(mData.shop_list) { it ->
                showStock(mData.new_stock_list[it.merchant_shop_id])
                view!!.findViewById<TextView>(R.id.tv_stock_board_store_name)?.apply {
                    text = it.merchant_shop_name
                    (parent as View).tag = mData
                    tag = it.merchant_shop_id
                    // The detail view's tag is what both navigation handlers read as shop_id.
                    val textView = view!!.findViewById<TextView>(R.id.tv_stock_board_detail)
                    textView.tag = it.merchant_shop_id
                }
                mShop = it
            }
        }
        view!!.findViewById<TextView>(R.id.tv_stock_board_detail).setOnClickListener {
            ARouter.getInstance()
                    .build("/app/ui/StockBoardDetail")
                    .withString("shop_id", it.tag.toString())
                    .navigation()
        }
        // Uses the detail view's tag, not its own, so both links always open for the same shop.
        view!!.findViewById<TextView>(R.id.tv_stock_board_goods).setOnClickListener {
            ARouter.getInstance()
                    .build("/app/ui/AdminGoodsIndex")
                    .withString("shop_id", view!!.findViewById<TextView>(R.id.tv_stock_board_detail).tag.toString())
                    .navigation()
        }
    }

    /**
     * 下拉刷新数据
     */
    override fun lazyLoad() = mPresenter.getStockBoard()

    /**
     * 数据加载成功
     */
    override fun showSuccess(@NotNull res: StockBoard) {
        // "000000" marks success. On any other code only the refresh indicator is stopped, and the
        // lists keep their old contents.
        if ("000000" == res.return_code) {
            if (view!!.findViewById<SmartRefreshLayout>(R.id.srl_stock_board_refresh).isRefreshing) view!!.findViewById<SmartRefreshLayout>(R.id.srl_stock_board_refresh).finishRefresh()
            // isAuth must be exactly "1". Anything else shows the same state as a network failure.
            if ("1" != res.data.isAuth) {//未授权时显示错误状态
                showError()
            } else {
                // Expects shop_list to hold at least one shop, which is the default on first load.
                val shop = res.data.shop_list[0]
                // Keeps an earlier choice across refreshes. If shop B was picked, a pull to
                // refresh still shows shop B, not shop_list[0].
                if (null == mShop) {
                    mShop = shop
                }
                view!!.findViewById<TextView>(R.id.tv_stock_board_store_name)?.apply {
                    text = mShop?.merchant_shop_name
                    (parent as View).tag = res.data
                    tag = mShop?.merchant_shop_id
                }
                val shopId = mShop?.merchant_shop_id
                view!!.findViewById<TextView>(R.id.tv_stock_board_detail).tag = shopId
                // new_stock_list is keyed by shop id. With no entry for the shop, the lists are
                // emptied.
                showStock(res.data.new_stock_list[shopId])
            }
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.srl_stock_board_refresh)?.finishRefresh()
        }
    }

    /**
     * Shows a shop's stock entry; a shop with none shows empty lists, not the previous shop's.
     * The adapters were built over the earlier lists, so a new list reaches them only through
     * setData. Reassigning the field alone would not change what is shown.
     */
    private fun showStock(newStock: StockBoard.NewStockListBean?) {
        if (newStock != null) {
            // The lists from the response become the displayed lists directly, with no copy.
            mNowDatas = newStock.goods_detail_list as ArrayList<StockBoard.GoodsDetailListBean>
            mOldDatas = newStock.old_stock_list as ArrayList<StockBoard.OldStockListBean>
        } else {
            mNowDatas = ArrayList()
            mOldDatas = ArrayList()
        }
        // Both adapters are updated together, so the two lists always show the same shop.
        mNowAdapter.setData(mNowDatas)
        mOldAdapter.setData(mOldDatas)
    }


    /**
     * 加载失败
     */
    override fun showError() {
        view?.findViewById<SmartRefreshLayout>(R.id.srl_stock_board_refresh)?.finishRefresh()
        // Used both for load failures and for the unauthorised case in showSuccess.
        mLayoutStatusView?.showNoNetwork()
    }

    /**
     * 显示加载框
     */
    override fun showLoading() {
        // During a pull refresh only the refresh header shows progress. Otherwise the status view
        // shows its loading state.
        if (!view!!.findViewById<SmartRefreshLayout>(R.id.srl_stock_board_refresh).isRefreshing) {
            mLayoutStatusView?.showLoading()
        }
    }

    /**
     * 隐藏加载框
     */
    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    /** 打开下级门店筛选列表 */
    @SuppressWarnings("unchecked")
    internal fun openChildFindAlert(mData: ArrayList<StockBoard.ShopListBean>, callback: (it: StockBoard.ShopListBean) -> Unit) {
        // The dialog is shown first, then its list is filled from the shop list passed in.
        val dialog = AlertDialog.Builder(activity).setContentView(R.layout.dialog_common_list).show()
        dialog.getView<android.support.v7.widget.RecyclerView>(R.id.rc_alert_common_list).layoutManager = LinearLayoutManager(activity)
        dialog.getView<android.support.v7.widget.RecyclerView>(R.id.rc_alert_common_list).adapter = object : CommonAdapter<StockBoard.ShopListBean>(activity!!, mData, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: StockBoard.ShopListBean, position: Int) {
                holder.setText(R.id.tv_dialog_common_list_text, data.merchant_shop_name)
                (holder.getView(R.id.tv_dialog_common_list_text) as TextView).apply {
                    text = data.merchant_shop_name
                    // The tag holds the shop id of the row, while the callback receives the whole
                    // shop.
                    tag = data.merchant_shop_id
                }
                // The callback runs before the dialog closes, so the lists and tags are updated by
                // the time it disappears.
                holder.setOnItemClickListener(View.OnClickListener {
                    callback(data)
                    dialog.dismiss()
                })
            }
        }
        // Closes the dialog without calling the callback, so the current shop stays selected.
        dialog.getView<Button>(R.id.btn_dialog_common_list).setOnClickListener { dialog.dismiss() }
    }
}
