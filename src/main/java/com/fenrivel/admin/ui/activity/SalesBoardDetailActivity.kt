/*
 * Shows a sales dashboard for one shop and date range. It asks SalesBoardDetailPresenter for a
 * SalesBoard, and showSuccess spreads the reply over the header views, the three-column head grid,
 * the shop list and two chart series. A RadioGroup picks one of three chart fragments placed in
 * frameLayout through Rigger; the chosen fragment's name is kept in type so that setList can
 * rebuild the legend list under the chart from the matching series. The shop dialog and the
 * DateDialog callback change mShopId or the date fields and request again, while the header
 * buttons pass the current shop and dates to other routed screens. Lists handed to adapters are
 * refilled in place on each successful reply rather than replaced.
 */
package com.fenrivel.admin.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jkb.fragment.rigger.annotation.Puppet
import com.jkb.fragment.rigger.rigger.Rigger
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.SalesBoardDetailContract
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.admin.mvp.presenter.SalesBoardDetailPresenter
import com.fenrivel.admin.ui.adpter.ChartAdapter
import com.fenrivel.admin.ui.adpter.SaleHeadAdapter
import com.fenrivel.admin.ui.fragment.SalesAmoutFragment
import com.fenrivel.admin.ui.fragment.SalesNumberFragment
import com.fenrivel.admin.ui.fragment.SalesTrendFragment
import com.fenrivel.baselib.net.bean.Chart
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.ui.dialog.DateDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.commonlib.utils.DensityUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import java.text.NumberFormat

import kotlin.jvm.JvmField

/**
 * Describe: 销售看板详情
 */
@Route(path = "/app/ui/SalesBoardDetail")
@Puppet
class SalesBoardDetailActivity : BaseSkinActivity(), SalesBoardDetailContract.View, DateDialog.DateListener {

    internal var mHeadItems: ArrayList<SalesBoard.Head.Items> = ArrayList()
    /**
     * Built on first use in initView, after init has replaced mHeadItems, so it binds the list
     * object that setData later clears and refills.
     */
    private val adapter: SaleHeadAdapter by lazy { SaleHeadAdapter(mHeadItems, R.layout.item_sales_head) }

    /**
     * Filled from the "shop_id" route extra when ARouter injects in layoutId; the shop dialog
     * later overwrites it with the picked shop's id.
     */
    @Autowired(name = "shop_id")
    @JvmField
    var mShopId = ""

    /**
     * date_type and date_value always travel together: to the presenter, to every routed screen,
     * and both are replaced at once by sale().
     */
    @Autowired(name = "date_type")
    @JvmField
    var date_type = ""

    @Autowired(name = "date_value")
    @JvmField
    var date_value = ""

    /**
     * mPercents feeds both the amount and number tabs, mSaleOverTime feeds only the trend tab;
     * each is sent to fragments as a JSON string.
     */
    private var mPercents = ArrayList<SalesBoard.DataBean.Percent>()
    private var mSaleOverTime = ArrayList<SalesBoard.DataBean.Sale>()

    /**
     * Each stays null until its tab is first selected; showSuccess only pushes data to fragments
     * that already exist.
     */
    private var mSalesAmoutFragment: SalesAmoutFragment? = null
    private var mSalesNumberFragment: SalesNumberFragment? = null
    private var mSalesTrendFragment: SalesTrendFragment? = null

    /**
     * Like adapter, created lazily in initView, so it wraps the mDatas object assigned in init,
     * which setList refills.
     */
    private val mAdapter: ChartAdapter by lazy { ChartAdapter(mDatas, R.layout.item_sales_board_chart) }
    internal var mDatas: ArrayList<Chart> = ArrayList()

    //店铺列表
    internal var mShopList: ArrayList<SalesBoard.ShopList>
    /**
     * Name of the visible fragment, set by containsFragment. showSuccess hands it to setList;
     * while it is still empty, setList matches no branch and leaves the legend empty.
     */
    private var type: String = ""

    /**
     * First created when init calls attachView, so the presenter exists before any lifecycle
     * callback.
     */
    internal val mPersenter: SalesBoardDetailPresenter by lazy { SalesBoardDetailPresenter() }

    override fun layoutId(): Int {
        // Injection here assigns the @Autowired fields from the route extras; they hold empty
        // strings until it runs.
        ARouter.getInstance().inject(this)
        return R.layout.activity_sales_board_detail
    }

    override fun initData() {
        // Sends the current shop and dates; the reply comes back through showSuccess or showError.
        mPersenter.getSalesBoardDetail(mShopId, date_type, date_value)
    }

    override fun initView() {

        // showLoading, showError and dismissLoading switch this view between its loading,
        // no-network and content states.
        mLayoutStatusView = findViewById(R.id.msv_sales_board_detail_container)

        val btn_head_performance: LinearLayout = findViewById(R.id.btn_head_performance)
        btn_head_performance.visibility = View.VISIBLE

        val ry_head: RecyclerView = findViewById(R.id.ry_head)
        // Three columns, so head.items wrap into rows of three: seven items give rows of 3, 3 and
        // 1.
        ry_head.layoutManager = GridLayoutManager(this, 3)
        ry_head.adapter = adapter

        val rl_layout: RecyclerView = findViewById(R.id.rl_layout)
        rl_layout.layoutManager = LinearLayoutManager(this)
        rl_layout.adapter = mAdapter

        // Registers the tab listener and clicks the first radio button, which creates and shows
        // the amount fragment and sets type.
        setTabSelection()

        val radioGroup: RadioGroup = findViewById(R.id.radioGroup)
        radioGroup.getChildAt(0).performClick()

        findViewById<Button>(R.id.btn_old_detail).setOnClickListener {
            toActivity("2")
        }

        findViewById<Button>(R.id.btn_sale_detail).setOnClickListener {
            //跳转到销售详情
            toActivity("1")
        }

        //选择商家
        findViewById<TextView>(R.id.tv_sale_merchant_shop_name).setOnClickListener {
            openChildFindAlert()
        }

        //选择日期
        findViewById<TextView>(R.id.tv_sale_board_date).setOnClickListener {
            DateDialog(this, this).show()
        }

        //跳转到收银明细
        findViewById<LinearLayout>(R.id.btn_head_cash).setOnClickListener {
            // Values are read at click time, so the cash screen gets the dates and shop last
            // chosen, with the shop id under merchant_shop_search_id.
            ARouter.getInstance().build("/admin/ui/CashDetails")
                    .withString("date_type", date_type)
                    .withString("date_value", date_value)
                    .withString("merchant_shop_search_id", mShopId).navigation()
        }

        //跳转到认款明细
        findViewById<LinearLayout>(R.id.btn_head_settlement).setOnClickListener {
            ARouter.getInstance().build("/admin/ui/SettlementDetails")
                    .withString("date_type", date_type)
                    .withString("date_value", date_value)
                    .withString("merchant_shop_search_id", mShopId).navigation()
        }

        //跳转到绩效详情
        findViewById<LinearLayout>(R.id.btn_head_performance).setOnClickListener {
            // mShopList is filled only by a successful reply; before that the click does nothing,
            // because the performance screen needs the list as JSON.
            if (mShopList.isEmpty()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/admin/ui/Performance")
                    .withString("date_type", date_type)
                    .withString("date_value", date_value)
                    .withString("merchant_shop_search_id", mShopId)
                    .withString("merchant_shop_list", JSON.toJSONString(mShopList))
                    .navigation()
        }
    }

    //跳转到详情页, 1:销售详情
    fun toActivity(type: String) {
        // Opens the item screen with the current shop and dates plus the caller's type code.
        ARouter.getInstance().build("/app/ui/SalesBoardDetailItem")
                .withString("shop_id", mShopId)
                .withString("type", type)
                .withString("date_type", date_type)
                .withString("date_value", date_value)
                .navigation()
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.admin_sales_board_detail_nav_title))
                .builder()
    }

    override fun start() {
        initData()
    }

    override fun showSuccess(res: SalesBoard) {
        // Only a return_code of "000000" updates anything; any other reply leaves views, lists and
        // fragments as they were.
        if ("000000" == res.return_code) {

            findViewById<TextView>(R.id.tv_sale_board_date).text = res.data.title
            findViewById<TextView>(R.id.tv_sale_merchant_shop_name).text = res.data.search_merchant_shop_name

            setData(res.data.head)

            // Clearing and refilling keeps the same list objects, which the shop dialog, setList
            // and the fragment JSON read.
            mShopList.clear()
            mPercents.clear()
            mSaleOverTime.clear()

            mShopList.addAll(res.data.merchant_shop_list)
            mPercents.addAll(res.data.percent)
            mSaleOverTime.addAll(res.data.sale_over_time)

            // Each existing fragment gets fresh JSON, and setList(type) then rebuilds the legend
            // for the visible tab; with all three fragments created it runs three times with the
            // same result.
            if (mSalesAmoutFragment != null) {
                mSalesAmoutFragment?.setFragment(JSON.toJSONString(mPercents))
                setList(type)
            }
            if (mSalesNumberFragment != null) {
                mSalesNumberFragment?.setFragment(JSON.toJSONString(mPercents))
                setList(type)
            }
            if (mSalesTrendFragment != null) {
                mSalesTrendFragment?.setFragment(JSON.toJSONString(mSaleOverTime))
                setList(type)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(head: SalesBoard.Head) {

        // The percentage text set here is overwritten below with a sign whenever tag_color_type is
        // not "0".
        findViewById<TextView>(R.id.tv_head_title).text = head.title
        findViewById<TextView>(R.id.tv_head_tag_value).text = head.tag_value
        findViewById<TextView>(R.id.tv_head_tag_title).text = head.tag_title
        findViewById<TextView>(R.id.tv_head_tag_percentage).text = head.tag_percentage

        // "0" hides the arrow; "1" shows the up image and prefixes "+"; any other value shows the
        // down image and prefixes "-". Example: tag_percentage "12%" with type "1" shows "+12%".
        if ("0" == head.tag_color_type) {
            findViewById<ImageView>(R.id.tv_head_tag_color_type).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.tv_head_tag_color_type).visibility = View.VISIBLE
            if ("1" == head.tag_color_type) { //上升

                findViewById<ImageView>(R.id.tv_head_tag_color_type).setBackgroundResource(R.mipmap.s_yellow)

                findViewById<TextView>(R.id.tv_head_tag_percentage).text = "+" + head.tag_percentage
            } else { //下降

                findViewById<TextView>(R.id.tv_head_tag_percentage).text = "-" + head.tag_percentage
                findViewById<ImageView>(R.id.tv_head_tag_color_type).setBackgroundResource(R.mipmap.s_yellow_down)
            }
        }
        // mHeadItems backs SaleHeadAdapter, so it is refilled in place and then the adapter is
        // notified.
        mHeadItems.clear()
        mHeadItems.addAll(head.items)
        adapter.notifyDataSetChanged()
    }

    fun getData(headList: List<SalesBoard.Head.HeadList>): ArrayList<MultiItemEntity> {
        val mMultiItemEntity = ArrayList<MultiItemEntity>()
        for (i in 0 until headList.size) {
            val res: SalesBoard.Head.HeadList = SalesBoard.Head.HeadList(headList[i].title, headList[i].tag_title,
                    headList[i].tag_value, headList[i].tag_color_type, headList[i].tag_percentage, headList[i].list)
            for (j in 0 until headList[i].list.size) {
                res.addSubItem(SalesBoard.Head.HeadList.ChildList(headList[i].list[j].change_type_name,
                        headList[i].list[j].deduct_amount))
            }
            mMultiItemEntity.add(res)
        }

        return mMultiItemEntity
    }

    override fun showError() {
        // A failed request swaps the content for the no-network state of mLayoutStatusView.
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        // Ending a load always returns to the content state, whether or not data changed.
        mLayoutStatusView?.showContent()
    }

    private fun openChildFindAlert() {
        // The dialog is shown before its views are looked up, so the list and button below are
        // wired after it is on screen.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_list)
                .show()

        val rc: com.fenrivel.framelib.ui.view.RecyclerView = dialog.getView(R.id.rc_alert_common_list)
        rc.layoutManager = LinearLayoutManager(this)
        // One row per entry of mShopList, showing each shop's name.
        rc.adapter = object : CommonAdapter<SalesBoard.ShopList>(this, this.mShopList, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: SalesBoard.ShopList, position: Int) {
                try {
                    holder.setText(R.id.tv_dialog_common_list_text, data.name)
                    // A row click stores the shop id, requests data for that shop with the current
                    // dates and closes the dialog; the screen itself changes only when showSuccess
                    // runs.
                    holder.setOnItemClickListener {
                        try {
                            //选中事件
                            mShopId = mShopList[position].id
                            //刷新页面选中店铺的数据
                            mPersenter.getSalesBoardDetail(mShopList[position].id, date_type, date_value) //请求成功后刷新
                            //隐藏选择框
                            dialog.dismiss()
                        } catch (e: Exception) {
                            // Any failure while handling the click still closes the dialog.
                            e.printStackTrace()
                            dialog.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        (dialog.getView(R.id.btn_dialog_common_list) as Button).setOnClickListener {
            // Closes the dialog without changing the shop or requesting data.
            dialog.dismiss()
        }
    }

    private fun setTabSelection() {
        // Every tab change shows one fragment by its Rigger tag and then retitles and resizes the
        // chart area to match.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            var fragmentTag: String
            when (checkedId) {
                R.id.rb_amount -> {
                    // Each fragment is created and added to frameLayout once, on its first
                    // selection, and reused afterwards. Number and trend fragments receive the
                    // current JSON at creation; the amount fragment gets data only through
                    // setFragment in showSuccess.
                    if (mSalesAmoutFragment == null) {
                        mSalesAmoutFragment = SalesAmoutFragment.newInstance()
                        Rigger.getRigger(this)
                                .addFragment(R.id.frameLayout, mSalesAmoutFragment)
                    }
                    fragmentTag = Rigger.getRigger(mSalesAmoutFragment).fragmentTAG
                }
                R.id.rb_number -> {
                    if (mSalesNumberFragment == null) {
                        mSalesNumberFragment = SalesNumberFragment.newInstance(JSON.toJSONString(mPercents))
                        Rigger.getRigger(this)
                                .addFragment(R.id.frameLayout, mSalesNumberFragment)
                    }
                    fragmentTag = Rigger.getRigger(mSalesNumberFragment).fragmentTAG
                }
                R.id.rb_trend -> {
                    if (mSalesTrendFragment == null) {
                        mSalesTrendFragment = SalesTrendFragment.newInstance(JSON.toJSONString(mSaleOverTime))
                        Rigger.getRigger(this)
                                .addFragment(R.id.frameLayout, mSalesTrendFragment)
                    }
                    fragmentTag = Rigger.getRigger(mSalesTrendFragment).fragmentTAG
                }
                else -> {
                    // Any other checked id falls back to the amount fragment's tag.
                    fragmentTag = Rigger.getRigger(mSalesAmoutFragment).fragmentTAG
                }
            }
            // Shows the chosen fragment, then containsFragment matches the tag text to set the
            // titles, legend and type.
            Rigger.getRigger(this).showFragment(fragmentTag)
            containsFragment(fragmentTag)
        }

        val radioGroup: RadioGroup = findViewById(R.id.radioGroup)
        radioGroup.getChildAt(0).performClick()
    }

    private fun containsFragment(fragmentTag: String) {
        // The tag is tested for the fragment class name; the amount chart area is set to 390dp
        // tall and the other two to 300dp, converted to pixels by DensityUtils.dp2px.
        if (fragmentTag.contains("SalesAmoutFragment")) {
            findViewById<TextView>(R.id.tv_layout_title).text = "销售金额"
            findViewById<TextView>(R.id.tv_layout_class).text = "商品分类"
            setList("SalesAmoutFragment")
            //设置布局大小
            findViewById<FrameLayout>(R.id.frameLayout).layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 390f))
            type = "SalesAmoutFragment"

        } else if (fragmentTag.contains("SalesNumberFragment")) {
            findViewById<TextView>(R.id.tv_layout_title).text = "销售数量"
            findViewById<TextView>(R.id.tv_layout_class).text = "商品分类"
            setList("SalesNumberFragment")
            //设置布局大小
            findViewById<FrameLayout>(R.id.frameLayout).layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 300f))

            type = "SalesNumberFragment"
        } else if (fragmentTag.contains("SalesTrendFragment")) {
            findViewById<TextView>(R.id.tv_layout_title).text = "销售金额"
            findViewById<TextView>(R.id.tv_layout_class).text = "日期"
            setList("SalesTrendFragment")
            //设置布局大小
            findViewById<FrameLayout>(R.id.frameLayout).layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 300f))

            type = "SalesTrendFragment"
        }
    }

    //设置rc数据
    fun setList(type: String) {
        // Rebuilds mDatas from scratch for the named tab; an unknown or empty type leaves it empty
        // and shows the no-data panel.
        mDatas.clear()
        when (type) {
            "SalesAmoutFragment" -> {
                for (i in 0 until mPercents.size) {
                    val bean: Chart = Chart()
                    bean.name = mPercents[i].name
                    // With grouping off, an amount of 12345.5 and amount_percent 37.5 give
                    // "12345.5(37.5%)" in a locale that uses a point as the decimal sign, instead
                    // of "12,345.5(37.5%)".
                    val numberFormat = NumberFormat.getInstance()
                    // 设置是否使用分组
                    numberFormat.setGroupingUsed(false)
                    bean.amount = numberFormat.format((mPercents[i].amount)) + "(${mPercents[i].amount_percent}%)"
                    mDatas.add(bean)
                }
            }
            "SalesNumberFragment" -> {
                for (i in 0 until mPercents.size) {
                    val bean: Chart = Chart()
                    bean.name = mPercents[i].name
                    // Counts and trend amounts use plain toString, with no formatting or
                    // percentage.
                    bean.amount = mPercents[i].total_num.toString()
                    mDatas.add(bean)
                }
            }
            "SalesTrendFragment" -> {
                for (i in 0 until mSaleOverTime.size) {
                    val bean: Chart = Chart()
                    bean.name = mSaleOverTime[i].time
                    bean.amount = mSaleOverTime[i].amount.toString()
                    mDatas.add(bean)
                }
            }
        }
        mAdapter.notifyDataSetChanged()
        // An empty legend swaps ll_ava_data for ll_no_data; otherwise the reverse.
        if (mDatas.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_ava_data).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_ava_data).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)   //must store the new intent unless getIntent() will return the old one
        // Passes the new intent on to the amount and number fragments that have been created.
        mSalesAmoutFragment?.onNewIntent(intent)
        mSalesNumberFragment?.onNewIntent(intent)
    }

    /**
     * DateDialog callback: both date fields are stored before the request, so later button clicks
     * and shop picks use the new range.
     */
    override fun sale(date_type: String, date: String) {
        this.date_type = date_type
        this.date_value = date
        mPersenter.getSalesBoardDetail(mShopId, date_type, date_value) //请求成功后刷新
    }

    /**
     * mHeadItems, mShopList and mDatas are created here and never reassigned. The adapters and the
     * shop dialog hold these same list objects, so later updates must change them in place.
     */
    init {
        mHeadItems = ArrayList()
        mShopList = ArrayList()
        mDatas = ArrayList()

        // The presenter is attached at construction and detached in onDestroy, so its replies can
        // reach this view for the whole activity lifetime.
        mPersenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy ends the presenter's link to this view.
        mPersenter.detachView()
    }
}
