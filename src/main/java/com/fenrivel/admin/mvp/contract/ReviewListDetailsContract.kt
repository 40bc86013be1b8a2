/*
 * Contract for review list details, declared as a class nesting Presenter and View. The Presenter
 * loads an order's check detail and confirms the order, and the View receives a ReviewDetails or
 * BaseJson result, or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.net.bean.ReviewDetails

class ReviewListDetailsContract {
    interface Presenter : IPresenter<ReviewListDetailsContract.View> {
        fun getOrderCheckDetail(order_id: String, order_type_id: String)

        /**
         * Takes no merchant_shop_id, and only audit_info has a default.
         */
        fun getReviewConfirmOrder(order_id: String, order_type_id: String, type: String, audit_info: String = "")
    }

    interface View : IBaseView {
        fun showSuccess(res: ReviewDetails)
        fun showError()
        fun showConfirmOrderSuccess(res: BaseJson)

        fun showConfirmOrderError()
    }
}
