/*
 * Shows a shop's goods list with totals, sort buttons, pull-to-refresh and paged loading. ARouter
 * fills the search and shop fields in layoutId. Every fetch then goes through
 * GoodsListPresenter.getSearchGoods with the paging cursor and the three sort flags, and the
 * presenter answers through showSuccess, showError, showLoading and dismissLoading. mLastId is the
 * shared state: when it is empty, the next successful reply is treated as a first page that
 * replaces the list and caches the totals; otherwise the reply is appended. Tapping a row opens
 * the detail screen for a result, which may update that row's picture.
 */
package com.fenrivel.admin.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.GoodsList
import com.fenrivel.admin.mvp.presenter.GoodsListPresenter
import com.fenrivel.admin.ui.adpter.GoodsListAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import com.fenrivel.framelib.ui.view.RecyclerView
import com.fenrivel.framelib.ui.view.SoftRadioButton
import com.fenrivel.framelib.ui.view.SoftRadioGroup
import com.fenrivel.mvp.contract.GoodsListContract

/**
 * 商品列表 展示页
 */
@SuppressLint("SetTextI18n")
@Route(path = "/app/ui/AdminGoodsList")
class GoodsListActivity : BaseSkinActivity(), GoodsListContract.View, SoftRadioGroup.OnCheckedChangeListener {

    /**
     * Only one sort flag is active at a time. All three are reset to "0", then the checked
     * button's tag sets its own flag to "1" or "2" from orientation. A button with no tag or an
     * unknown tag leaves all three at "0".
     */
    override fun onCheckedChanged(group: SoftRadioGroup?, checkedId: Int, orientation: Boolean) {
        val radioButton = group!!.findViewById<SoftRadioButton>(checkedId)
        kg_order = "0"
        update_order = "0"
        label_order = "0"
        when (radioButton.tag?.toString()) {
            "buy_weight" -> kg_order = if (orientation) "1" else "2"
            "buy_date" -> update_order = if (orientation) "1" else "2"
            "bu_price" -> label_order = if (orientation) "1" else "2"
        }
        // autoRefresh makes the layout call onRefresh, which clears mLastId and fetches the first
        // page again with the new flags.
        findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).autoRefresh()
    }

    /**
     * Injection happens here, so the Autowired search and shop fields are read from the intent
     * when the layout id is requested.
     */
    override fun layoutId(): Int {
        ARouter.getInstance().inject(this)
        return R.layout.activity_goods_list
    }

    private var mTotal: GoodsList.DataBean.Total? = null
    /**
     * 下拉排序 var
     */
    private var kg_order: String = "0"
    /**
     * Until a sort button is clicked, update_order starts at "2" while the other two flags stay
     * "0".
     */
    private var update_order: String = "2"
    private var label_order: String = "0"
    /**
     * 以下搜索商品列表使用,从链接跳转过来时获得
     */
    @Autowired(name = "search_code")
    @JvmField
    var mSearchCode: String? = ""
    @Autowired(name = "search_list")
    @JvmField
    var mSearchList: String? = ""
    @Autowired(name = "shop_id")
    @JvmField
    var mShopId: String = ""

    /**
     * Paging cursor sent with fetches and replaced by each successful reply's last_id; an empty
     * value means the first page.
     */
    private var mLastId: String = ""
    private var mDatas: ArrayList<GoodsList.DataBean.GoodsListBean> = ArrayList()

    /**
     * 点击事件需要
     */
    private var mPosition = 0

    private val mPresenter by lazy { GoodsListPresenter() }

    private val mAdapter: GoodsListAdapter by lazy {
        object : GoodsListAdapter(this@GoodsListActivity, mDatas, R.layout.item_goods_list) {
            override fun onItemClickListener(position: Int) {
                // Remembers the tapped row so that onActivityResult can update it, then opens the
                // detail screen under REQUEST_CODE.
                mPosition = position
                ARouter.getInstance().build("/app/ui/AdminGoodsDetail")
                        .withString("goods_id", mDatas[position].goods_id)
                        .withString("shop_id", mShopId)
                        .navigation(this@GoodsListActivity, REQUEST_CODE)
            }
        }
    }

    init {
        // The view is attached during construction, before any lifecycle callback can start a
        // request, and it is detached in onDestroy.
        mPresenter.attachView(this)
    }

    override fun initData() {
        // Requests a first page using an empty cursor, with the current sort flags, search fields
        // and shop id.
        mPresenter.getSearchGoods("", mSearchCode
                ?: "", mSearchList ?: "", kg_order, update_order, label_order, mShopId)
    }

    override fun initView() {
        //替换状态页
        mLayoutStatusView = findViewById(R.id.msv_goods_list_status)
        //排序按钮
        val radioGroup = findViewById<SoftRadioGroup>(R.id.srg_soft_goods)
        radioGroup.setOnCheckedChangeListener(this)
        //初始化Recyclerview
        findViewById<RecyclerView>(R.id.rv_goods_list_container).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_goods_list_container).adapter = mAdapter
        //设置刷新相关点击事件
        findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                // mLastId is the paging cursor. onRefresh passes "" to start over.
                mPresenter.getSearchGoods(mLastId, mSearchCode
                        ?: "", mSearchList ?: "", kg_order, update_order, label_order, mShopId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // The reply is a first page again, with its own totals.
                mLastId = ""
                mPresenter.getSearchGoods("", mSearchCode
                        ?: "", mSearchList ?: "", kg_order, update_order, label_order, mShopId)
            }
        })
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.goods_list_nav_title))
                .builder()
    }

    /**
     * Passes mLastId rather than a fixed empty string, so the fetch continues from the cursor if
     * one is already set.
     */
    override fun start() {
        /**
         * 需要上传lastId 首次没有时 传空
         */
        mPresenter.getSearchGoods(mLastId, mSearchCode
                ?: "", mSearchList ?: "", kg_order, update_order, label_order, mShopId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for REQUEST_CODE is handled. If the pic_url extra is missing, the row
        // at mPosition gets an empty picture url.
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            val pic_url = data?.getStringExtra("pic_url") ?: ""
            mDatas[mPosition].pic_url = pic_url
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * Refresh and load-more replies both arrive here. Whether the list is replaced or appended
     * depends on the layout's isLoading state, not on the cursor.
     */
    override fun showSuccess(res: GoodsList) {
        //当 return_code 为 000000 时才加载入list 否则显示空页面并提示
        if ("000000" == res.return_code) {
            val data = res.data

            // An empty mLastId marks a first-page response. Its totals are cached in mTotal and
            // reused for later pages. For example, count 12, weight 30.5 and sale_price 800 show
            // as 共12件商品,30.5克,合计800元, with the numbers in red.
            if (mLastId == "") {
                mTotal = data.total

                findViewById<TextView>(R.id.tv_good_list)
                        .text = Html.fromHtml("共" + "<font color='#FF0000'>" + data.total.count + "</font>"
                        + "件商品," + "<font color='#FF0000'>" + data.total.weight + "</font>"
                        + "克,合计" + "<font color='#FF0000'>" + data.total.sale_price + "</font>" + "元")
            } else {
                findViewById<TextView>(R.id.tv_good_list)
                        .text = Html.fromHtml("共" + "<font color='#FF0000'>" + mTotal?.count + "</font>"
                        + "件商品," + "<font color='#FF0000'>" + mTotal?.weight + "</font>"
                        + "克,合计" + "<font color='#FF0000'>" + mTotal?.sale_price + "</font>" + "元")
            }

            // The cursor is replaced only after the totals branch has read its old value. For
            // example, last_id "57" keeps load more on, and the next onLoadMore sends "57". A null
            // last_id becomes "", which turns load more off below.
            mLastId = data.last_id ?: ""
            //第一次刷新 或者加载更多
            if (findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).isLoading) {
                findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).finishLoadMore()
            } else {
                // When no load-more is running, this is a first load or a refresh, so the old rows
                // are dropped before the new page is added.
                mDatas.clear()
            }
            findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).setEnableLoadMore(mLastId.isNotEmpty())
            if (findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).finishRefresh()
            }
            mDatas.addAll(data.goods_list)
            // The empty page depends on the combined list, so an empty load-more page after
            // earlier rows does not show it.
            if (mDatas.isEmpty()) {
                mLayoutStatusView?.showEmpty()// 设置空页面
            }
            mAdapter.setData(mDatas)
        } else {
            // Stops both indicators, whichever one was running, then shows the empty page and the
            // server's return_message.
            findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).finishRefresh().finishLoadMore()
            mLayoutStatusView?.showEmpty()// 设置空页面
            toast(res.return_message)
        }
    }

    override fun showError() {
        // A failed request stops both the refresh and load-more indicators and switches the status
        // view to the no-network page.
        findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).finishRefresh().finishLoadMore()
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        // The full-page loading view appears only when neither a pull-to-refresh nor a load-more
        // is running, such as on the first fetch. During those gestures, the layout's own
        // indicator is the only one shown.
        if (!findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).isRefreshing &&
                !findViewById<SmartRefreshLayout>(R.id.rsl_goods_list_refresh).isLoading) {
            mLayoutStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        // Switches the status view back to content and leaves the refresh layout's indicators
        // untouched.
        mLayoutStatusView?.showContent()
    }

}
