/*
 * Shows the stock detail for one shop. The shop id arrives as a route extra and is passed to the
 * presenter. The presenter's callbacks drive the status view, and a successful reply with return
 * code "000000" builds one radio button per goods type. Checking a button fills the table with
 * that type's goods list and scrolls the horizontal tab strip so the chosen tab is in view.
 */
package com.fenrivel.admin.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RadioButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.table.TableData
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.StockBoardDetailContract
import com.fenrivel.admin.mvp.model.bean.StockBoardDetail
import com.fenrivel.admin.mvp.presenter.StockBoardDetailPresenter
import com.fenrivel.commonlib.cast.Converter
import com.fenrivel.commonlib.utils.DensityUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar

import kotlinx.android.synthetic.main.activity_stock_board_detail.*

@Route(path = "/app/ui/StockBoardDetail")
class StockBoardDetailActivity : BaseSkinActivity(), StockBoardDetailContract.View {
    // Filled by ARouter from the "shop_id" extra when inject runs in layoutId(); stays empty if
    // the extra is missing.
    @JvmField
    @Autowired(name = "shop_id")
    var mShopId: String = ""

    private val mPresenter: StockBoardDetailPresenter by lazy {
        StockBoardDetailPresenter()
    }

    // Touching the lazy presenter here creates it while the activity is constructed, so the view
    // is attached before any presenter call.
    init {
        mPresenter.attachView(this)
    }

    // A failed load shows the no-network state; the safe call does nothing until initView has
    // assigned the status view.
    override fun showError() {
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showLoading() {
        mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    // Reloads by running the same request as initData.
    override fun start() {
        initData()
    }

    override fun layoutId(): Int {
        // Injection runs here so that mShopId holds the route extra before the request is made.
        ARouter.getInstance().inject(this)
        return R.layout.activity_stock_board_detail
    }

    override fun initData() {
        mPresenter.getStockBoardDetail(mShopId)
    }

    override fun initView() {
        mLayoutStatusView = findViewById(R.id.msv_stock_board_detail_status)
    }

    override fun initTitle() {
        // The right-hand button of the title bar opens the goods index route.
        DefaultNavigationBar.Builder(this).setTitle(getString(R.string.admin_stock_detail_nav_title)).setRightOnClickListener {
            ARouter.getInstance().build("/app/ui/AdminGoodsIndex").navigation()
        }.builder()
    }

    override fun showSuccess(res: StockBoardDetail) {
        // Any other return code is ignored, so the tabs and table stay as they were.
        if ("000000" == res.return_code) {
            initNavigation(res.data)
        }
    }

    private fun initNavigation(mNavs: List<StockBoardDetail.DataBean>) {
        val navsSize = mNavs.size
        val navChildSize = rg_stock_board_detail_nav_content.childCount
        // 如果已经添加过了
        if (navsSize == navChildSize) {
            return
        }

        for (i in mNavs.indices) {
            //动态生成一个RadioButton
            val radioButton = LayoutInflater.from(this).inflate(R.layout.layout_stock_borad_detail_nav_radio, rg_stock_board_detail_nav_content, false) as RadioButton
            //把每个radioButton加入group
            radioButton.id = i
            // The tag carries the whole DataBean, so the listener can read the goods list back
            // from the checked button.
            radioButton.tag = mNavs[i]
            radioButton.text = mNavs[i].goods_type_name

            // 12dp of horizontal padding, converted to pixels for this screen.
            val padding = DensityUtils.dp2px(this, 12f)
            radioButton.setPadding(padding, 0, padding, 0)
            rg_stock_board_detail_nav_content.addView(radioButton)
        }

        // Each check rebuilds the table, then brings the tab into view, keeping the scroll offset
        // in the scroll view's tag rather than reading scrollX.
        rg_stock_board_detail_nav_content.setOnCheckedChangeListener { group, checkedId ->
            val mDataBean = (findViewById<View>(group.checkedRadioButtonId) as RadioButton).tag as StockBoardDetail.DataBean
            setTableData(mDataBean)
            //滚动按钮到指定位置
            //滚动大小=子view的左边位置
            val hsv: HorizontalScrollView = findViewById(R.id.hsv__stock_board_detail_nav_group)
            //获取最右侧
            val hsvWidth = hsv.width
            //获取父ScrollView已经滚动的位置
            val currentX = Converter.toInt(findViewById<HorizontalScrollView>(R.id.hsv__stock_board_detail_nav_group).tag
                    ?: "0", 0)!!
            val childAt = group.getChildAt(checkedId) as RadioButton?
            childAt?.let {
                // Example: width 360, offset 0, child right edge 420 gives a scroll of 60 to the
                // right, and the stored offset becomes 60.
                if (hsvWidth + currentX < childAt.right) {
                    //滚动大小=子view的右边位置-HorizontalScrollView最右侧的距离
                    val scrollWidth = (childAt.right - (hsvWidth + currentX))
                    findViewById<HorizontalScrollView>(R.id.hsv__stock_board_detail_nav_group).smoothScrollBy(scrollWidth, 0)
                    findViewById<HorizontalScrollView>(R.id.hsv__stock_board_detail_nav_group).tag = scrollWidth + currentX
                }
                //左侧
                else if (childAt.left < currentX) {
                    // Example: offset 60, child left edge 20 gives -40, scrolling left so the
                    // tab's left edge aligns; the stored offset becomes 20.
                    val scrollWidth = childAt.left - currentX
                    findViewById<HorizontalScrollView>(R.id.hsv__stock_board_detail_nav_group).smoothScrollBy(scrollWidth, 0)
                    findViewById<HorizontalScrollView>(R.id.hsv__stock_board_detail_nav_group).tag = currentX + scrollWidth
                }

            }
        }
        // 默认第一个选中
        rg_stock_board_detail_nav_content.getChildAt(0).performClick()
    }

    private fun setTableData(mData: StockBoardDetail.DataBean) {
        // 铺设表格表头
        val columns = mutableListOf<Column<*>>()
        // Each TabHead pairs a header text with the field name that the column reads from every
        // item of goods_list.
        for (head in arrayOf(
                TabHead(getString(R.string.admin_stock_board_detail_jewelry_type), "classify_name"),
                TabHead(getString(R.string.admin_stock_board_detail_number_pieces_in_grams), "total_count_weight"),
                TabHead(getString(R.string.admin_stock_board_detail_number_pieces_by_piece), "total_count_unit"),
                TabHead(getString(R.string.admin_stock_board_detail_net_weight), "gold_weight"),
                TabHead(getString(R.string.admin_stock_board_detail_total_weight), "weight_total"),
                TabHead(getString(R.string.admin_stock_board_detail_label_price), "total_sale_amount"),
                TabHead(getString(R.string.admin_stock_board_detail_cost_price), "total_cost_amount"))
                ) {
            val column = Column<Any>(head.key, head.value)
            column.isFast = true
            columns.add(column)
        }
        // 设置数据
        val tableData = TableData("", mData.goods_list, columns)
        st_stock_board_detail_table.setTableData(tableData)
        st_stock_board_detail_table.config.isFixedCountRow = false
        st_stock_board_detail_table.config.isShowTableTitle = false
        // The row and column sequence labels are both turned off, so only headers and data show.
        st_stock_board_detail_table.config.isShowXSequence = false
        st_stock_board_detail_table.config.isShowYSequence = false
        val contentStyle = FontStyle()
        val columnTitleStyle = FontStyle()
        // Content text is darker than the header text, and both use 14sp.
        contentStyle.textColor = Color.parseColor("#323233")
        columnTitleStyle.textColor = Color.parseColor("#646466")
        contentStyle.setTextSpSize(this, 14)
        columnTitleStyle.setTextSpSize(this, 14)
        st_stock_board_detail_table.config.contentStyle = contentStyle
        st_stock_board_detail_table.config.columnTitleStyle = columnTitleStyle
    }

    // key is the visible header and value is the field name; both are used once, when the columns
    // are built.
    data class TabHead(var key: String, var value: String)
}
