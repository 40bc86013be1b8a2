/*
 * Contract for the gold price list: the Presenter's request takes no arguments, and the View
 * receives a GoldPrice or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.GoldPrice
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface GoldPriceContract {
    interface Presenter : IPresenter<View> {
        fun getGoldPriceList()
    }

    interface View : IBaseView {
        fun showSuccess(res: GoldPrice)
        fun showError()
    }
}
