/*
 * Shows a settlement details screen whose date type, date value and shop filter come in as route
 * extras, and asks the presenter for settlement data matching those three values. A successful
 * response sets the header labels and the shop list. It also builds or relabels a row of tab radio
 * buttons, one per settlement group. The checked tab's child list fills the recycler view through
 * setData. The date dialog callback and the shop picker dialog each change their own filter and
 * fetch again with all three values. Loading, content and empty states go to the status view set
 * in initView.
 */
package com.fenrivel.admin.ui.activity

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.InventoryContract
import com.fenrivel.admin.mvp.presenter.InventoryPresenter
import com.fenrivel.baselib.net.bean.Settlement
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.ui.dialog.DateDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.commonlib.cast.Converter
import com.fenrivel.commonlib.utils.DensityUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.adpater.SettlementAdapter
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import kotlinx.android.synthetic.main.activity_settlement_details.*

@Route(path = "/admin/ui/SettlementDetails")
class SettlementDetailsActivity : BaseSkinActivity(), InventoryContract.View, DateDialog.DateListener {
    @Autowired(name = "date_type")
    @JvmField
    var date_type : String = ""        // 日期类型
    @Autowired(name = "date_value")
    @JvmField
    var date_value : String = ""       // 日期选中值
    @Autowired(name = "merchant_shop_search_id")
    @JvmField
    var merchant_shop_search_id : String = "" // 门店筛选ID号

    // Filled in place by showSuccess and read by position when a row in the shop picker dialog is
    // clicked.
    internal var mShopList : ArrayList<Settlement.DataBean.ShopList> = ArrayList()
    // Backing list handed once to the lazily built adapter, so setData must change this same
    // instance instead of assigning a new one.
    internal var mDatas : ArrayList<Settlement.DataBean.SetList.ChildList> =   ArrayList()
    private val mAdapter : SettlementAdapter by lazy {
        SettlementAdapter(mDatas, R.layout.item_settlement_item)
    }

    internal val mPresenter :  InventoryPresenter by lazy { InventoryPresenter() }

    // Runs during construction; reading mPresenter here creates the lazy presenter and attaches
    // this view to it.
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // Injection fills the three @Autowired fields from the route extras, and it has to happen
        // before initData reads them.
        ARouter.getInstance().inject(this)
        return R.layout.activity_settlement_details
    }

    override fun initData() {
        mPresenter.getInventory(merchant_shop_search_id,date_type,date_value)
    }

    override fun initView() {
        // Status view that showLoading, dismissLoading and showError switch between loading,
        // content and empty states.
        mLayoutStatusView = msv_settlement
        rv_settlement.layoutManager = LinearLayoutManager(this)
        rv_settlement.adapter = mAdapter
        tv_settlement_date.setOnClickListener {
            DateDialog(this,this).show()
        }
        tv_settlement_merchant_shop_name.setOnClickListener {
            openChildFindAlert()
        }


    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle("结算详情")
                .builder()
    }

    override fun start() {
    }

    override fun  showSuccess(res: Settlement) {
        // Only the code "000000" counts as success; any other code leaves the tabs, labels and
        // shop list unchanged.
        if("000000" == res.return_code){
            initNavigation(res.data.list)//初始化导航
            tv_settlement_date.text = res.data.title
            tv_settlement_merchant_shop_name.text = res.data.search_merchant_shop_name
            mShopList.clear()
            mShopList.addAll(res.data.merchant_shop_list)
        }
    }

    @SuppressLint("CheckResult")
    private fun initNavigation(mNavs : List<Settlement.DataBean.SetList>) {
        val navSize = mNavs.size
        val radioCount = rg_settlement_detail_nav_content.childCount
        // A response with the same number of tabs keeps the existing buttons; their titles, tags
        // and the shown list take the new data.
        if (navSize == radioCount) {
            (0 until navSize).forEach {
                (rg_settlement_detail_nav_content.getChildAt(it) as RadioButton).apply { tag = mNavs[it]; text = mNavs[it].title }
            }
            // If no tab is checked the id is -1, nothing is found, and the shown list keeps its
            // old rows.
            val checked = findViewById<RadioButton>(rg_settlement_detail_nav_content.checkedRadioButtonId)
            if (checked != null) setData((checked.tag as Settlement.DataBean.SetList).list)
        } else {
            // Old tabs are removed only when the new list has entries; an empty list with existing
            // tabs keeps them, and the first of them is clicked below.
            if (mNavs.isNotEmpty() &&  rg_settlement_detail_nav_content.childCount > 0) {
                rg_settlement_detail_nav_content.clearCheck()
                rg_settlement_detail_nav_content.removeAllViews()
            }
            (0 until mNavs.size).forEach {
                val rb = LayoutInflater.from(this).inflate(R.layout.layout_stock_borad_detail_nav_radio, rg_settlement_detail_nav_content, false) as RadioButton
                // The id equals the tab's index, which lets the listener below find the checked
                // button with getChildAt(checkedId).
                rb.id = it
                rb.tag = mNavs[it]
                rb.text = mNavs[it].title
                // 12 dp of horizontal padding, converted to pixels for this display.
                val padding = DensityUtils.dp2px(this, 12f)
                rb.setPadding(padding, 0, padding, 0)
                rg_settlement_detail_nav_content.addView(rb)
            }

            // Set again on every rebuild, so only the newest listener handles tab changes.
            rg_settlement_detail_nav_content.setOnCheckedChangeListener { group, checkedId ->
                val selectNav = findViewById<RadioButton>(group.checkedRadioButtonId)
                if (selectNav != null) {
                    val obj = selectNav.tag as Settlement.DataBean.SetList
                    setData(obj.list)
                    val hsvWidth = hsv_settlement_detail_nav_group.width
                    // The scroll view's tag holds the offset this listener last scrolled to, and
                    // defaults to 0.
                    val currentX = Converter.toInt(hsv_settlement_detail_nav_group.tag ?: "0", 0)!!
                    val item = group.getChildAt(checkedId) as RadioButton?
                    if (item != null) {
                        // If the tab's right edge is past the visible end, scroll right by the
                        // overflow; for example, width 300, offset 0 and right edge 420 give a
                        // scroll of 120 and a stored offset of 120.
                        if (currentX + hsvWidth < item.right) {
                            val subX = item.right - (currentX + hsvWidth)
                            hsv_settlement_detail_nav_group.smoothScrollBy(subX, 0)
                            hsv_settlement_detail_nav_group.tag = currentX + subX
                        }
                        else if (item.left < currentX) {
                            val subX = item.left - currentX
                            hsv_settlement_detail_nav_group.smoothScrollBy(subX, 0)
                            hsv_settlement_detail_nav_group.tag = currentX + subX
                        }
                    }
                }
            }
            // Clicking the first tab checks it, which fires the listener above to load its list
            // and scroll it into view.
            rg_settlement_detail_nav_content.getChildAt(0).performClick()
        }
    }

    // Replaces the rows shown in the recycler view with one group's child list and refreshes the
    // adapter.
    fun setData(data : List<Settlement.DataBean.SetList.ChildList>){
        mDatas.clear()
        mDatas.addAll(data)
        mAdapter.notifyDataSetChanged()
    }
    @SuppressLint("SetTextI18n") // 门店筛选弹窗
    private fun openChildFindAlert() {
        // Shop picker: choosing a row stores that shop's id and fetches again with the current
        // date filter; the dialog is closed even if that step throws.
        val dia = AlertDialog.Builder(this).setContentView(R.layout.dialog_common_list).show()
        val rcList = dia.getView<RecyclerView>(R.id.rc_alert_common_list)
        rcList.layoutManager = LinearLayoutManager(this)
        rcList.adapter = object : CommonAdapter<Settlement.DataBean.ShopList>(this, mShopList, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: Settlement.DataBean.ShopList, position: Int) {
                try {
                    holder.setText(R.id.tv_dialog_common_list_text,data.name)
                    holder.setOnItemClickListener(View.OnClickListener {
                        try {
                            // The shop is read from mShopList at click time, so it is the list
                            // from the latest successful response.
                            merchant_shop_search_id = mShopList[position].id
                            mPresenter.getInventory(merchant_shop_search_id,date_type,date_value)
                            dia.dismiss()
                        }catch (e : Exception){
                            e.printStackTrace()
                            dia.dismiss()
                        }
                    })
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
        val btn = dia.getView<Button>(R.id.btn_dialog_common_list)
        btn.setOnClickListener {
            dia.dismiss()
        }

    }

    // An error shows the empty state, not an error view.
    override fun showError() {
        mLayoutStatusView?.showEmpty()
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

    // Date dialog callback: it stores the new type and value and shows the date at once; a
    // successful response then replaces that text with the server's title.
    override fun sale(date_type: String, date: String) {
        this.date_type = date_type
        this.date_value = date
        tv_settlement_date.text = date
        mPresenter.getInventory(merchant_shop_search_id,date_type,date_value)
    }
}
