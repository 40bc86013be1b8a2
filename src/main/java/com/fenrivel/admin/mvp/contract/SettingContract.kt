/*
 * Contract for settings: the Presenter changes the shop status with a status String, and the View
 * receives a BaseJson or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson

interface SettingContract {
    interface Presenter : IPresenter<View> {
        fun getChangeShopStatus(status: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: BaseJson)
        fun showError()
    }
}
