/*
 * Contract for an order review. The Presenter loads a review detail and confirms an order, and the
 * View has result callbacks for both plus a show and dismiss loading pair for the confirm step.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ReviewDetail
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson

interface ReviewDetailContract {
    interface Presenter : IPresenter<View> {
        /**
         * Only order_type_id is required; last_id, order_id and order_sn default to empty strings,
         * so callers may pass whichever identifier they have.
         */
        fun getReviewOrderDetail(
            last_id: String = "",
            order_type_id: String,
            order_id: String = "",
            order_sn: String = ""
        )

        /**
         * audit_info is the only optional argument; merchant_shop_id is required here, unlike the
         * confirm call in ReviewListDetailsContract.
         */
        fun getReviewConfirmOrder(
            order_id: String,
            order_type_id: String,
            type: String,
            audit_info: String = "",
            merchant_shop_id: String
        )
    }

    interface View : IBaseView {
        fun showSuccess(res: ReviewDetail)
        fun showError()
        fun showConfirmOrderSuccess(res: BaseJson)
        fun showConfirmOrderError()
        /**
         * Only the confirm step has its own loading callbacks; the detail load has none in this
         * contract.
         */
        fun showConfirmOrderLoding()
        fun dismissConfirmOrderLoding()
    }
}
