/*
 * Contract for a shop's total detail: the Presenter requests a ShopTotalDetail for a shop, type,
 * date type and date value, and the View receives it or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ShopTotalDetail
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface GetMerchantShopTotalDetailContract {
    interface Presenter : IPresenter<View> {
        /**
         * Unlike the statistics and inventory contracts, none of these parameters has a default,
         * so every caller supplies all four.
         */
        fun getMerchantShopTotalDetail(
            merchant_shop_search_id: String,
            type: String,
            date_type: String,
            date_value: String
        )
    }

    interface View : IBaseView {
        fun showSuccess(res: ShopTotalDetail)
        fun showError()
    }
}
