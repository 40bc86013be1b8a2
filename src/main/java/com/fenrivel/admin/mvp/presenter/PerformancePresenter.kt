/*
 * Requests the sales board for one shop from PerformanceModel, filtered by a date type and date
 * value, and passes the result to the view. It follows the same loading, success and error flow as
 * the other presenters in this package.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.PerformanceContract
import com.fenrivel.admin.mvp.model.PerformanceModel
import com.fenrivel.baselib.BasePresenter

class PerformancePresenter : BasePresenter<PerformanceContract.View>(), PerformanceContract.Presenter{

    private val mModel: PerformanceModel by lazy {
        PerformanceModel()
    }

    override fun getShopSaleBoard(search_merchant_shop_id: String, date_type: String, date_value: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The three strings are passed to the model unchanged and in the same order, so the caller
        // must keep argument positions in line with the model's signature.
        val disposable = mModel.getShopSaleBoard(search_merchant_shop_id,date_type,date_value)
            .subscribe({
                mRootView?.run {
                    dismissLoading()
                    showSuccess(it)
                }
            }, {
                mRootView?.run {
                    showError()
                    LogUtils.e(it)
                }
            })
        // Registered with the base presenter together with the presenter's other subscriptions.
        addSubscription(disposable)
    }

}
