/*
 * Contract for inventory: the Presenter requests a Settlement for a shop and date, and the View
 * receives it or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.Settlement

interface InventoryContract {
    interface Presenter : IPresenter<View> {
        /**
         * All three filters are nullable with empty-string defaults, the same signature as the
         * statistics request.
         */
        fun getInventory(
            merchant_shop_search_id: String? = "",
            date_type: String? = "",
            date_value: String? = ""
        )
    }

    interface View : IBaseView {
        fun showSuccess(res: Settlement)
        fun showError()
    }
}
