/*
 * View-presenter contract for goods search: the presenter takes paging and filter strings, and the
 * view gets a GoodsList or an error.
 */
package com.fenrivel.mvp.contract

import com.fenrivel.admin.mvp.model.bean.GoodsList
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface GoodsListContract {
    interface View : IBaseView {
        fun showSuccess(res: GoodsList)
        fun showError()
    }

    interface Presenter : IPresenter<View> {
        /**
         * The first three parameters default to empty strings; callers must pass the ordering and
         * shop parameters.
         */
        fun getSearchGoods(
            last_id: String = "",
            search_code: String = "",
            search_list: String = "",
            kg_order: String,
            update_order: String,
            label_order: String,
            search_merchant_shop_id: String
        )
    }
}
