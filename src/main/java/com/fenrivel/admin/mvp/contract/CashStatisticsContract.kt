/*
 * Contract for cash statistics: the Presenter requests a Statistics result filtered by shop, date
 * type and date value, and the View receives it or a bare error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.Statistics

interface CashStatisticsContract {
    interface Presenter : IPresenter<CashStatisticsContract.View> {
        /**
         * All three filters are nullable and default to an empty string, so callers may omit any
         * of them or pass null explicitly.
         */
        fun getStatistics(
            merchant_shop_search_id: String? = "",
            date_type: String? = "",
            date_value: String? = ""
        )
    }

    interface View : IBaseView {
        fun showSuccess(res: Statistics)
        fun showError()
    }
}
