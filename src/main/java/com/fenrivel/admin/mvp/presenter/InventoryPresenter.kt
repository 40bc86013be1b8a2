/*
 * Requests inventory data for its view. Null filters become empty strings before InventoryModel is
 * called, and the outcome is reported through showSuccess or showError.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.InventoryContract
import com.fenrivel.admin.mvp.model.InventoryModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class InventoryPresenter : BasePresenter<InventoryContract.View>(), InventoryContract.Presenter {
    private val mModel: InventoryModel by lazy {
        InventoryModel()
    }

    override fun getInventory(merchant_shop_search_id: String?, date_type: String?, date_value: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        // For example, getInventory(null, "month", null) asks the model for ("", "month", ""), so
        // the model never receives null. The Disposable goes straight to addSubscription.
        addSubscription(mModel.getInventory(merchant_shop_search_id ?:"" , date_type ?: "", date_value ?: "").subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showSuccess(it)
        },
                Consumer<Throwable> {
                    mRootView?.apply {
                        showError()
                        LogUtils.e(it)
                    }
                }))

    }

}
