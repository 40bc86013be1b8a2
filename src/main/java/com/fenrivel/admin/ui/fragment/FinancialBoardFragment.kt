/*
 * Shows a monthly financial summary for one merchant shop. The presenter fetches the board for the
 * chosen month, and showSuccess caches the per-shop details and fills seven figures for the
 * selected shop. Choosing a month in the year-month picker stores a "year-month" string in mDate
 * and starts a refresh, which calls lazyLoad and so the presenter again. Choosing a shop opens a
 * list dialog built from the DataBean that showSuccess stored in the shop label's tag, and rebinds
 * the figures from the cache without a new request. The chosen shop is kept across refreshes; only
 * the first successful load falls back to the list's first shop.
 */
package com.fenrivel.admin.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils

import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.FinancialBoardContract
import com.fenrivel.admin.mvp.model.bean.FinancialBoard
import com.fenrivel.admin.mvp.model.bean.FinancialBoard.DataBean
import com.fenrivel.admin.mvp.model.bean.FinancialBoard.DetailBean
import com.fenrivel.admin.mvp.model.bean.FinancialBoard.MerchantShopBean
import com.fenrivel.admin.mvp.presenter.FinancialBoardPresenter
import com.fenrivel.baselib.ui.BaseFragment
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.commonlib.utils.CommonUtils
import com.fenrivel.framelib.ui.view.RecyclerView

import kotlinx.android.synthetic.main.fragment_financial_board.*

/**
 * 财务看板fragment
 */
@Puppet(containerViewId = R.id.fl_board_container)
class FinancialBoardFragment : BaseFragment(), FinancialBoardContract.View {

    // Created lazily but attached in init, so the view is registered as soon as the fragment is
    // constructed.
    private val mPresenter by lazy { FinancialBoardPresenter() }
    // Empty means the current month; otherwise it holds the picker's "year-month" text and is sent
    // to the presenter unchanged.
    private var mDate = ""
    // Keyed by shop id and replaced as a whole on each successful load, so lookups always reflect
    // the latest response.
    private var mFinancialBoards = HashMap<String, DetailBean>()
    // Null until the first successful load; afterwards it keeps the user's choice when the data is
    // refreshed.
    private var mShop: MerchantShopBean? = null

    init {
        mPresenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_financial_board
    }

    companion object {
        fun newInstance(): FinancialBoardFragment {
            val args = Bundle()
            val fragment = FinancialBoardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The status view is what showLoading, showError and dismissLoading switch between.
        mLayoutStatusView = msv_financial_board_container
        srl_financial_refresh.setOnRefreshListener { lazyLoad() }
        srl_financial_refresh.setEnableLoadMore(false)
        tv_financial_shop_name.setOnClickListener {
            // The tag is the DataBean that showSuccess stored, which supplies the shop list for
            // the dialog.
            val data = it.tag as DataBean
            // Picking a shop only rebinds from the cached map and updates the label; no request is
            // made.
            openChildFindAlert(data.merchant_shop) {
                setFinancialBindData(it.id)
                tv_financial_shop_name.text = it.name
                mShop = it
            }
        }
        tv_financial_date.setOnClickListener {
            // The picker result is shown as, for example, "Y-M" becoming "Y年M月", and autoRefresh
            // triggers lazyLoad with the new mDate.
            openDateTimeAlert(callback = {
                tv_financial_date.text = "$it".replace("-", "年") + "月"
                mDate = "$it"
                srl_financial_refresh.autoRefresh()
            })
        }
    }

    override fun lazyLoad() {
        // On the first load mDate is empty, so the presenter receives an empty month.
        mPresenter.getFinancialBoard(mDate)
    }

    override fun showSuccess(res: FinancialBoard) {
        // Only "000000" is handled; any other code leaves the previous figures as they are and
        // only ends a pull-to-refresh.
        when (res.return_code) {
            "000000" -> {
                if (srl_financial_refresh.isRefreshing) srl_financial_refresh.finishRefresh()
                // Any isAuth value other than "1" ends the load in the no-network state without
                // touching the figures.
                if ("1" != res.data.isAuth) {
                    showError()
                    return
                }
                // With no month chosen yet, the label shows the current month formatted by
                // CommonUtils.
                tv_financial_date.text = if (mDate.isNotEmpty()) {
                    mDate.replace("-", "年") + "月"
                } else CommonUtils.getCurrentTime("yyyy年MM月")
                mFinancialBoards = res.data.detail
                // The first shop is only used as the default when the user has not chosen a shop
                // before.
                val defaultShop = res.data.merchant_shop[0]
                if (mShop == null) {
                    mShop = defaultShop
                }
                tv_financial_shop_name.text = mShop?.name
                // Stored here so the shop label's click handler can rebuild the dialog from the
                // latest response.
                tv_financial_shop_name.tag = res.data
                setFinancialBindData(mShop?.id)
            }
            else -> if (srl_financial_refresh.isRefreshing) srl_financial_refresh.finishRefresh()
        }
    }

    override fun showError() {
        srl_financial_refresh.finishRefresh()
        mLayoutStatusView?.showNoNetwork()
    }

    // During a pull-to-refresh the refresh header already shows progress, so the full-screen
    // loading view is skipped.
    override fun showLoading() {
        if (!srl_financial_refresh.isRefreshing) mLayoutStatusView?.showLoading()
    }

    override fun dismissLoading() {
        mLayoutStatusView?.showContent()
    }

    private fun setFinancialBindData(shopID: String?) {
        // A null id leaves the current figures untouched; an id missing from the map shows "--" in
        // every field.
        shopID?.let {
            val shopDetail = mFinancialBoards[it]
            tv_financial_cumulative_sales.text = shopDetail?.sale_amount ?: "--"
            tv_financial_expected_gross_profit.text = shopDetail?.profit_amount ?: "--"
            tv_financial_estimated_net_profit.text = shopDetail?.pure_profit_amount ?: "--"
            tv_financial_employee_salary.text = shopDetail?.staff_cash ?: "--"
            tv_financial_old_material_loss.text = shopDetail?.old_stock_profit ?: "--"
            tv_financial_rent_water_electricity.text = shopDetail?.property_amount ?: "--"
            tv_financial_other_expenses.text = shopDetail?.other_amount ?: "--"
        }
    }

    private fun openChildFindAlert(mData: ArrayList<MerchantShopBean>, callback: (MerchantShopBean) -> Unit) {
        val alertDialog = AlertDialog.Builder(activity)
                .setContentView(R.layout.dialog_common_list)
                .show()
        val actionRecyclerView = alertDialog.getView<RecyclerView>(R.id.rc_alert_common_list)
        actionRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Each row passes its own shop to the callback and then closes the dialog.
        val mAdapter = object : CommonAdapter<MerchantShopBean>(activity!!, mData, R.layout.item_dialog_common_list) {
            override fun bindData(holder: ViewHolder, data: MerchantShopBean, position: Int) {
                holder.setText(R.id.tv_dialog_common_list_text, data.name)
                val text = holder.getView<TextView>(R.id.tv_dialog_common_list_text)
                text.text = data.name
                text.tag = data.id
                holder.setOnItemClickListener(View.OnClickListener {
                    callback(data)
                    alertDialog.dismiss()
                })
            }
        }
        actionRecyclerView.adapter = mAdapter
        alertDialog.getView<Button>(R.id.btn_dialog_common_list).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    // With the default empty date and format, the month shown first depends on what
    // charSequenceSplit returns.
    private fun openDateTimeAlert(date: String = "", format: String = "", textColor: String = "#3366cc", callback: (CharSequence) -> Unit) {
        val picker = DatePicker(activity, DatePicker.YEAR_MONTH)
        picker.setTextColor(Color.parseColor("#323233"))
        picker.setLabelTextColor(Color.parseColor("#323233"))
        picker.setCancelTextColor(Color.parseColor("#323233"))
        picker.setSubmitTextColor(Color.parseColor(textColor))
        picker.setTopLineColor(Color.parseColor("#cccccc"))
        picker.setDividerColor(Color.parseColor("#cccccc"))
        picker.setCanceledOnTouchOutside(true)
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(activity, 10f))
        picker.setRangeStart(1911, 1)
        val dateSplit = CommonUtils.charSequenceSplit(date, format)
        val selectedYear = CommonUtils.getCurrentTime("yyyy")
        val selectedMonth = CommonUtils.getCurrentTime("MM")
        // If the split is empty, the picker starts on the current year and month; otherwise its
        // first two parts are used as year and month.
        picker.setSelectedItem(ConvertUtils.toInt(if (dateSplit.isEmpty()) selectedYear else dateSplit[0]), ConvertUtils.toInt(if (dateSplit.isEmpty()) selectedMonth else dateSplit[1]))
        // The range ends at the current month, so future months cannot be picked; it starts at the
        // fixed start set above.
        picker.setRangeEnd(ConvertUtils.toInt(selectedYear), ConvertUtils.toInt(selectedMonth))
        picker.setResetWhileWheel(false)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthPickListener {
            override fun onDatePicked(year: String?, month: String?) {
                // The callback receives "year-month", which initView both displays and stores in
                // mDate.
                callback.invoke("$year-$month")
            }
        })
        picker.show()
    }
}
