/*
 * Fetches the detail of one audit record, identified by order type, order id and record id,
 * through the Audit module's GetRecordDetail action, and returns it as an Observable after
 * SchedulerUtils.ioToMain() is applied.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ReviewRecordDetail
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class ReviewRecordDetailModel {

    /**
     * All three ids are required and sent unchanged, with no default or check applied here.
     */
    fun getAuditRecordDetail(order_type_id: String, order_id: String, record_id: String):
            Observable<ReviewRecordDetail> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Audit"
        headers["a"] = "GetRecordDetail"
        params["order_type_id"] = order_type_id
        params["order_id"] = order_id
        params["record_id"] = record_id

        return HttpUtils.create(ApiService::class.java)
                .getAuditRecordDetail(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
