/*
 * Shows cashier statistics for one shop and date. The activity asks CashStatisticsPresenter for
 * Statistics, shows the first and last entries in a fixed header and footer, and lists the rest as
 * rows with sub-items. The three query fields, filled from router extras, are the shared state.
 * The date dialog and the shop dialog each overwrite part of that state and then refetch. The shop
 * dialog offers the shops from the latest successful response, so it has nothing to show before
 * one arrives.
 */
package com.fenrivel.admin.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.CashStatisticsContract
import com.fenrivel.admin.mvp.presenter.CashStatisticsPresenter
import com.fenrivel.baselib.net.bean.Statistics
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.ui.dialog.DateDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.adpater.CashDetailsAdapter
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import com.fenrivel.framelib.ui.view.RecyclerView
import kotlinx.android.synthetic.main.activity_cash_details.*

/**
 * 收银详情
 */
@Route(path = "/admin/ui/CashDetails")
class CashDetailsActivity : BaseSkinActivity(),DateDialog.DateListener,CashStatisticsContract.View{

    // Query parameters for getStatistics; every request passes merchant_shop_search_id, date_type
    // and date_value in that order.
    @Autowired(name = "date_type")
    @JvmField
    var date_type: String = ""
    @Autowired(name = "date_value")
    @JvmField
    var date_value: String = ""
    @Autowired(name = "merchant_shop_search_id")
    @JvmField
    var merchant_shop_search_id: String = ""

    internal val mPresenter: CashStatisticsPresenter by lazy { CashStatisticsPresenter() }

    // The view is attached in the constructor, so the presenter already holds it before any
    // lifecycle callback issues a request.
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // Router extras are copied into the autowired fields here, so they are filled whenever the
        // base class asks for the layout.
        ARouter.getInstance().inject(this)
        return R.layout.activity_cash_details
    }

    override fun initData() {
        mPresenter.getStatistics(merchant_shop_search_id,date_type,date_value)
    }

    override fun initView() {
        ry_cash_details.layoutManager = LinearLayoutManager(this)
        ry_cash_details.adapter = mAdapter
        // The date dialog reports back through sale, since this activity is passed as its
        // DateListener.
        tv_cash_date.setOnClickListener({ DateDialog(this,this).show() })
        tv_cash_merchant_shop_name.setOnClickListener({ openChildFindAlert()})
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this)
                .setTitle("收银详情")
                .builder()
    }

    override fun dismissLoading() {}

    override fun showLoading() {}
    override fun showError() {}
    // Picking a date keeps the current shop and refetches with the new date type and value.
    override fun sale(date_type: String,date: String) {
        this.date_type = date_type
        this.date_value = date
        tv_cash_date.text = date
        mPresenter.getStatistics(merchant_shop_search_id,date_type,date_value)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    // Backing list of the details adapter; showSuccess clears and refills it in place, so the
    // adapter keeps the same reference.
    var mDatas:ArrayList<MultiItemEntity> = ArrayList()
    private val mAdapter: CashDetailsAdapter by lazy { CashDetailsAdapter(mDatas) }

    override fun showSuccess(res: Statistics) {
        // Only return code 000000 updates the screen; any other code leaves the old data in place
        // and shows return_message.
        if (res.return_code == "000000"){
            mDatas.clear()
            mShopList.clear()
            mDatas.addAll(getData(res.data.list))
            mShopList.addAll(res.data.merchant_shop_list)
            tv_cash_merchant_shop_name.text = res.data.search_merchant_shop_name
            mAdapter.notifyDataSetChanged()
            var size = res.data.list.size
            tv_cash_date.text = res.data.title
            // With four entries, entry 0 becomes the header and entry 3 the footer, while getData
            // lists entries 1 and 2 between them; with a single entry, header and footer show the
            // same one.
            if (size > 0){
                tv_cash_head_title.text = res.data.list[0].title
                tv_cash_head_value.text = res.data.list[0].value
                tv_cash_footer_title.text = res.data.list[size - 1].title
                tv_cash_footer_value.text = res.data.list[size - 1].value
            }
        }else toast(res.return_message)
    }

    override fun start() {}

    // Shop choices from the latest successful response; the shop dialog's adapter reads this same
    // list.
    var mShopList:ArrayList<Statistics.DataBean.ShopList> = ArrayList()

    private fun openChildFindAlert() {
        val context = this
        var dialog = AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_common_list)
                .show()
        dialog.getView<RecyclerView>(R.id.rc_alert_common_list).layoutManager = LinearLayoutManager(context)
        dialog.getView<RecyclerView>(R.id.rc_alert_common_list)
                .adapter = object : CommonAdapter<Statistics.DataBean.ShopList>(context, mShopList, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: Statistics.DataBean.ShopList, position: Int) {
                try {
                    holder.setText(R.id.tv_dialog_common_list_text, data.name)
                    // Choosing a shop changes only the shop id, keeps the date, refetches and
                    // closes the dialog.
                    holder.setOnItemClickListener(View.OnClickListener {
                        try {
                            merchant_shop_search_id = mShopList[position].id
                            mPresenter.getStatistics(merchant_shop_search_id,date_type,date_value)
                            dialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                            dialog.dismiss()
                        }
                    })
                }catch(e:Exception){
                    e.printStackTrace()
                }
            }
        }
        dialog.getView<Button>(R.id.btn_dialog_common_list).setOnClickListener { dialog.dismiss() }
    }

    fun getData(sta:List<Statistics.DataBean.StaList>): ArrayList<MultiItemEntity> {
        val list = ArrayList<MultiItemEntity>()
        // Skips the first and last entries, which appear as header and footer: for size 5 this
        // visits indices 1 to 3, and for fewer than three entries the range is empty, so the
        // result is empty.
        for (i in 1..sta.size - 1 - 1) {
            // Each row is rebuilt with its child entries attached as sub-items of that row.
            val res = Statistics.DataBean.StaList(sta[i].title, sta[i].value, sta[i].list)
            for (j in 0..sta[i].list.size - 1) {
                res.addSubItem(Statistics.DataBean.StaList.ChildList(sta[i].list[j].title, sta[i].list[j].value))
            }
            list.add(res)
        }
        return list
    }
}
