/*
 * Sends a login request built from the merchant code, user name, password and registration id to
 * LoginModel, and reports the result to the attached view. The view is put into a loading state
 * first. It is then given either the returned data or an error.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.LoginContract
import com.fenrivel.admin.mvp.model.LoginModel
import com.fenrivel.baselib.BasePresenter

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    /**
     * Built on the first getLogin call. Kotlin's default lazy creates it only once, under
     * synchronisation.
     */
    private val mModel: LoginModel by lazy {
        LoginModel()
    }

    override fun getLogin(merchantCode: String, userName: String, userPwd: String, registration_id:String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getLogin(merchantCode, userName, userPwd,registration_id)
            .subscribe({
                mRootView?.run {
                    dismissLoading()
                    showSuccess(it)
                }
            }, {
                mRootView?.run {
                    dismissLoading()
                    showError()
                    // Logging sits inside the null-safe block, so an error that arrives when there
                    // is no view is neither shown nor logged.
                    LogUtils.e(it)
                }
            })
        // The disposable is handed to the base presenter so it is kept with the presenter's other
        // subscriptions.
        addSubscription(disposable)
    }

}
