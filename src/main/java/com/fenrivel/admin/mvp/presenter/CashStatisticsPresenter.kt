/*
 * Requests cash statistics for a shop search id and a date type and value through
 * CashStatisticsModel. The Statistics result or an error is passed to the view. Loading is shown
 * before the call and dismissed on success.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.CashStatisticsContract
import com.fenrivel.admin.mvp.model.CashStatisticsModel
import com.fenrivel.baselib.BasePresenter
import com.fenrivel.baselib.net.bean.Statistics

import io.reactivex.functions.Consumer

class CashStatisticsPresenter : BasePresenter<CashStatisticsContract.View>(), CashStatisticsContract.Presenter {

    private val mModel: CashStatisticsModel by lazy {
        CashStatisticsModel()
    }


    override fun getStatistics(merchant_shop_search_id: String?, date_type: String?, date_value: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        // Null arguments are replaced with empty strings before they reach the model, so
        // getStatistics(null, "x", null) requests ("", "x", ""). The returned disposable goes
        // directly to addSubscription.
        addSubscription(mModel.getStatistics(merchant_shop_search_id ?: "",
                date_type ?: "",
                date_value ?: "")
                .subscribe(Consumer<Statistics> {
                    mRootView?.dismissLoading()
                    mRootView?.showSuccess(it)
                }, Consumer<Throwable> { e ->
                    mRootView?.apply {
                        showError()
                        LogUtils.e(e)
                    }
                }))
    }


}
