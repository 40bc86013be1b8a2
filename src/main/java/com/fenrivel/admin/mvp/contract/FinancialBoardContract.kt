/*
 * Contract for the financial board: the Presenter requests a FinancialBoard for a date, and the
 * View shows it or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.FinancialBoard
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface FinancialBoardContract {
    interface Presenter : IPresenter<View> {
        /**
         * Implementations inherit the empty-string default for date, and in Kotlin they may not
         * redeclare it.
         */
        fun getFinancialBoard(date: String = "")
    }

    interface View : IBaseView {
        fun showSuccess(res: FinancialBoard)
        fun showError()
    }
}
