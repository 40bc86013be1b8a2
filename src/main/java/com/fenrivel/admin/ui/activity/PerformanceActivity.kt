/*
 * Shows a shop's sales performance list and lets the user change the shop or the date range. Route
 * extras are injected when the layout is requested. initData then parses the passed shop list and
 * makes the first request through PerformancePresenter. The presenter reports back through
 * showLoading, showSuccess, showError and dismissLoading, which update the status view and the
 * list. The shop picker dialog and the DateDialog callback each change one filter. Each then
 * re-sends all three filters (shop id, date type, date value), so these fields act as state shared
 * between the pickers and every request.
 */
package com.fenrivel.admin.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.PerformanceContract
import com.fenrivel.admin.mvp.model.bean.Performance
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.admin.mvp.presenter.PerformancePresenter
import com.fenrivel.admin.ui.adpter.PerformanceAdapter
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.ui.dialog.DateDialog
import com.fenrivel.baselib.ui.status.MultipleStatusView
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import com.fenrivel.framelib.ui.view.RecyclerView
import kotlinx.android.synthetic.main.activity_performance.*
import kotlin.jvm.JvmField

@Route(path = "/admin/ui/Performance")
class PerformanceActivity : BaseSkinActivity(), PerformanceContract.View, DateDialog.DateListener {
    override fun start() {

    }

    override fun layoutId(): Int {
        // Injection happens as a side effect of supplying the layout, which fills the Autowired
        // fields that initData reads.
        ARouter.getInstance().inject(this)
        return R.layout.activity_performance
    }

    /**
     *商户门店查找 数据源
     */
    private var mShopList: ArrayList<SalesBoard.ShopList> = arrayListOf()

    /**
     * The current shop filter. The shop picker overwrites it, and it is sent with every board
     * request.
     */
    @JvmField
    @Autowired(name = "merchant_shop_search_id")
    var merchant_shop_search_id: String = ""
    @JvmField
    @Autowired(name = "date_type")
    var date_type: String = ""
    @JvmField
    @Autowired(name = "date_value")
    var date_value: String = ""

    /**
     * A JSON array of SalesBoard.ShopList entries, parsed once in initData into mShopList.
     */
    @JvmField
    @Autowired(name = "merchant_shop_list")
    var list: String = ""

    /**
     * This is the same list instance handed to the adapter; showSuccess clears and refills it in
     * place rather than replacing it.
     */
    private var mDatas: ArrayList<Performance.CustomerDataBean> = arrayListOf()
    private val mAdapter: PerformanceAdapter by lazy {
        PerformanceAdapter(this, mDatas, R.layout.item_performance)
    }

    internal val mPersenter: PerformancePresenter by lazy {
        PerformancePresenter()
    }

    /**
     * Runs at construction, so the lazy presenter is created and attached before any lifecycle
     * callback; onDestroy detaches it.
     */
    init {
        mPersenter.attachView(this)
    }

    override fun initData() {
        // Fills the picker's data source. The first board request uses the shop id and dates
        // passed in by the caller.
        mShopList.addAll(JSON.parseArray(list, SalesBoard.ShopList::class.java))
        mPersenter.getShopSaleBoard(merchant_shop_search_id, date_type, date_value)
    }

    override fun initView() {
        // The status view is switched between loading, no-network and content by the presenter
        // callbacks below.
        mLayoutStatusView = findViewById<MultipleStatusView>(R.id.msv_performance_container)
        rv_performance.layoutManager = LinearLayoutManager(this)
        rv_performance.adapter = mAdapter
        tv_performance_merchant_shop_name.setOnClickListener { openChildFindAlert() }
        tv_performance_date.setOnClickListener { DateDialog(this, this).show() }
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.performance))
                .builder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPersenter.detachView()
    }

    //弹出层绑定数据源点击
    private fun openChildFindAlert() {
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_list)
                .show()
        // 初始化子视图控件
        val childRecyclerView = dialog.getView<RecyclerView>(R.id.rc_alert_common_list)
        childRecyclerView.layoutManager = LinearLayoutManager(this)
        // Each row shows one shop name. Tapping the row at position replaces the shop filter with
        // that shop's id, keeps the date filters, re-requests the board and closes the dialog; an
        // exception also closes it.
        childRecyclerView.adapter = object : CommonAdapter<SalesBoard.ShopList>(this, mShopList, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: SalesBoard.ShopList, position: Int) {
                try {
                    holder.setText(R.id.tv_dialog_common_list_text, data.name)
                    holder.setOnItemClickListener(View.OnClickListener {
                        try {
                            merchant_shop_search_id = mShopList[position].id
                            mPersenter.getShopSaleBoard(merchant_shop_search_id, date_type, date_value)
                            dialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                            dialog.dismiss()
                        }
                    })
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        val btn_close = dialog.getView<Button>(R.id.btn_dialog_common_list)
        btn_close.setOnClickListener { dialog.dismiss() }
    }

    override fun showSuccess(res: Performance) {
        // Only a return_code of "000000" is treated as success here. On any other code the server
        // message is toasted and the current header and list stay unchanged.
        if ("000000" == res.return_code) {
            tv_performance_merchant_shop_name.text = res.data.search_merchant_shop_name
            tv_performance_date.text = res.data.title
            mDatas.clear()
            mDatas.addAll(res.data.list)
            mAdapter.setData(mDatas)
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

    /**
     * This is the DateDialog callback. The parameter date_type shadows the field, so this. is
     * needed to store it; the selected shop is kept for the new request.
     */
    override fun sale(date_type: String, date: String) {
        this.date_type = date_type
        this.date_value = date
        mPersenter.getShopSaleBoard(merchant_shop_search_id, date_type, date_value)
    }

}
