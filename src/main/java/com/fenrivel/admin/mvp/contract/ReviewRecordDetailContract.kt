/*
 * Contract for a review record's detail: the request needs order type, order id and record id, and
 * the View receives a ReviewRecordDetail or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ReviewRecordDetail
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface ReviewRecordDetailContract {
    interface Presener : IPresenter<View> {
        fun getAuditRecordDetail(order_type_id: String, order_id: String, record_id: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: ReviewRecordDetail)
        fun showError()
    }
}
