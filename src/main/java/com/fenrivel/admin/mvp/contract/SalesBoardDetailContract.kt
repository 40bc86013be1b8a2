/*
 * Contract for one shop's sales board detail: it returns the same SalesBoard type as
 * SalesBoardContract, but the request also needs a shopId.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface SalesBoardDetailContract {
    interface Presenter : IPresenter<View> {
        fun getSalesBoardDetail(shopId: String, date_type: String, date_value: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: SalesBoard)
        fun showError()
    }
}
