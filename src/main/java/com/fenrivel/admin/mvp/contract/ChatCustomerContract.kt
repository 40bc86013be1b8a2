/*
 * Contract for the customer panel in chat. It pairs a customer-info request with a multi-record
 * request, and each has its own success and error callback on the View.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.CustomerDetail
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface ChatCustomerContract {
    interface Presenter : IPresenter<View> {
        /**
         * Both parameters are nullable with empty-string defaults, so callers can supply the id,
         * the telephone, or leave either out.
         */
        fun getCustomerInfo(customer_id: String? = "", telephone: String? = "")
        fun getMultiRecord(customer_id: String)
    }

    interface View : IBaseView {
        fun showSuccess(mCustomerDetail: CustomerDetail)
        fun showError()
        fun showRecordSuccess(res: MultiRecord)
        fun showRecordError()
    }
}
