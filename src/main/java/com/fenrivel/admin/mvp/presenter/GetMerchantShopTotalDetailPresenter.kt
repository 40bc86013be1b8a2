/*
 * Requests a merchant shop's total detail from GetMerchantShopTotalDetailModel and displays it in
 * the attached view. Loading is shown first. A success dismisses it and calls showSuccess, and a
 * failure calls showError and logs the throwable.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.GetMerchantShopTotalDetailContract
import com.fenrivel.admin.mvp.model.GetMerchantShopTotalDetailModel
import com.fenrivel.baselib.BasePresenter

class GetMerchantShopTotalDetailPresenter : BasePresenter<GetMerchantShopTotalDetailContract.View>(), GetMerchantShopTotalDetailContract.Presenter {
    private val mModel: GetMerchantShopTotalDetailModel by lazy { GetMerchantShopTotalDetailModel() }
    override fun getMerchantShopTotalDetail(merchant_shop_search_id: String, type: String, date_type: String, date_value: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The four filters are passed unchanged and in the same order; date_type and date_value
        // are not checked here.
        val disposable = mModel.getMerchantShopTotalDetail(merchant_shop_search_id, type, date_type, date_value)
                .subscribe({ shopTotalDetail ->
                    mRootView?.apply {
                        dismissLoading()
                        showSuccess(shopTotalDetail)
                    }
                }, { e ->
                    mRootView?.apply {
                        showError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }

}
