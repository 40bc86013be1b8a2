/*
 * Contract for editing a gold price. The Presenter sends one update carrying type, optional id and
 * name, sale and recycle prices and brand, and the View receives a BaseJson or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson

interface EditGoldPriceContract {
    interface Presenter : IPresenter<View> {
        /**
         * id and name default to empty strings and may be omitted; type, both prices and brand_id
         * must always be given as Strings.
         */
        fun getServerEditGoldPrice(
            type: String,
            id: String = "",
            name: String = "",
            sale_price: String,
            recycle_price: String,
            brand_id: String
        )
    }

    interface View : IBaseView {
        fun showSuccess(res: BaseJson)
        fun showError()
    }
}
