/*
 * Contract for the shop performance board: the Presenter requests a Performance result for a shop,
 * date type and date value, all required, and the View shows it or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.Performance
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface PerformanceContract {
    interface Presenter : IPresenter<View> {
        fun getShopSaleBoard(
            search_merchant_shop_id: String,
            date_type: String,
            date_value: String
        )
    }

    interface View : IBaseView {
        fun showSuccess(res: Performance)
        fun showError()
    }
}
