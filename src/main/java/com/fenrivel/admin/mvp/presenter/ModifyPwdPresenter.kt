/*
 * Submits an old and new password pair through ModifyPwdModel and reports the reply to the view.
 * The view shows loading before the request, then gets either showSuccess with the result or
 * showError with the throwable logged.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ModifyPwdContract
import com.fenrivel.admin.mvp.model.ModifyPwdModel
import com.fenrivel.baselib.BasePresenter

class ModifyPwdPresenter : BasePresenter<ModifyPwdContract.View>(), ModifyPwdContract.Presenter {

    private val mModel: ModifyPwdModel by lazy {
        ModifyPwdModel()
    }

    override fun getServerModifyPwd(oldPwd: String, newPwd: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getServerModifyPwd(oldPwd, newPwd)
            .subscribe({
                // If the view reference is null when the result arrives, the safe call skips every
                // callback, so nothing is shown.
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
        addSubscription(disposable)
    }

}
