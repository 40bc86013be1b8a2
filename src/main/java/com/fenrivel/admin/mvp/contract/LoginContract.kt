/*
 * Contract for login: the Presenter submits merchant code, user name, password and a registration
 * id, and the View receives a Login result or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.Login
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface LoginContract {

    interface Presenter : IPresenter<View> {
        /**
         * All four arguments are required, non-null Strings.
         */
        fun getLogin(
            merchantCode: String,
            userName: String,
            userPwd: String,
            registration_id: String
        )
    }

    interface View : IBaseView {
        fun showSuccess(login: Login)
        fun showError()
    }
}
