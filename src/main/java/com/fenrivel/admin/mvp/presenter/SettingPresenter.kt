/*
 * Sends a shop status change through SettingModel and reports back to the view: loading is shown
 * first, then a result hides loading and goes to showSuccess, while an error goes to showError and
 * the log.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.SettingContract
import com.fenrivel.admin.mvp.model.SettingModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class SettingPresenter : BasePresenter<SettingContract.View>(), SettingContract.Presenter {

    private val mModel: SettingModel by lazy {
        SettingModel()
    }

    override fun getChangeShopStatus(status: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(mModel.getChangeShopStatus(status).subscribe(
                Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showSuccess(it)
                    }
                }, Consumer {
            // Calls go through mRootView?., so they are skipped when no view is set.
            mRootView?.apply {
                showError()
                LogUtils.e(it)
            }
        }))
    }

}
