/*
 * Contract for the stock board: a Presenter request that takes no arguments, and a View that
 * receives a StockBoard or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.StockBoard
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface StockBoardContract {
    interface Presenter : IPresenter<View> {
        fun getStockBoard()
    }

    interface View : IBaseView {
        fun showSuccess(res: StockBoard)
        fun showError()
    }
}
