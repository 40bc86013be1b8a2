/*
 * Contract for the review order list: the Presenter requests a ReviewList by order type with
 * optional filters, and the View receives it or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ReviewList
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface ReviewListContract {
    interface Presenter : IPresenter<View> {
        /**
         * order_type_id is the only required argument; last_id, status, admin_user_id and date_id
         * default to empty strings.
         */
        fun getReviewOrderList(
            last_id: String = "",
            order_type_id: String,
            status: String = "",
            admin_user_id: String = "",
            date_id: String = ""
        )
    }

    interface View : IBaseView {
        fun showSuccess(res: ReviewList)
        fun showError()
    }
}
