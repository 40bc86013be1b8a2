/*
 * Contract for the push log: the Presenter requests entries with a required last_id, and the View
 * receives a PushLog or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.PushLog
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface PushLogContract {
    interface Presenter : IPresenter<View> {
        fun getPushLog(last_id: String)
    }

    interface View : IBaseView {
        fun showSuccess(pushLog: PushLog)
        fun showError()
    }
}
