/*
 * Contract for changing the password: the Presenter sends the old and new password, and the View
 * receives a BaseJson or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson

interface ModifyPwdContract {

    interface Presenter : IPresenter<View> {
        fun getServerModifyPwd(oldPwd: String, newPwd: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: BaseJson)
        fun showError()
    }
}
