/*
 * Contract for the review index: an audit index request with no arguments, whose result the View
 * receives as a ReviewIndex or as an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ReviewIndex
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface ReviewIndexContract {
    interface Presenter : IPresenter<View> {
        fun getAuditIndex()
    }

    interface View : IBaseView {
        fun showSuccess(res: ReviewIndex)
        fun showError()
    }
}
