/*
 * Contract for the version list, declared as a class that only nests the Presenter and View
 * interfaces; the View receives a Version or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.Version
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

class GetVersionListContract {
    interface Presenter : IPresenter<View> {
        /**
         * last_id is required on each call.
         */
        fun getVersionList(last_id:String)
    }

    interface View : IBaseView {
        fun showSuccess(res: Version)
        fun showError()
    }
}
