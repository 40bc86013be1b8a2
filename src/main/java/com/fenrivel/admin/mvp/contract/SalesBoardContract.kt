/*
 * Contract for the sales board: the Presenter requests a SalesBoard for a date type and value, and
 * the View shows it or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface SalesBoardContract {
    interface Presenter : IPresenter<View> {
        fun getSaleBoard(date_type: String, date_value: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: SalesBoard)
        fun showError()
    }
}
