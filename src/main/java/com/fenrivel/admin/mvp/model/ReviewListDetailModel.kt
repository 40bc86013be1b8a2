/*
 * Wraps two audit requests for one order: one fetches its check detail and the other confirms it.
 * Both build a header map naming the module and action, and a parameter map of the caller's
 * strings. Both return the service's Observable after SchedulerUtils.ioToMain() is applied, and
 * since the class holds no state the calls can be made in any order.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.net.bean.ReviewDetails
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class ReviewListDetailModel {

    fun getOrderCheckDetail(order_id: String, order_type_id: String):
            Observable<ReviewDetails> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Audit"
        headers["a"] = "GetOrderCheckDetail"
        params["order_id"] = order_id
        params["order_type_id"] = order_type_id

        return HttpUtils.create(ApiService::class.java)
                .getOrderCheckDetail(headers, params).compose(SchedulerUtils.ioToMain())
    }

    /**
     * type and audit_info are sent unchanged beside the same order_id and order_type_id pair used
     * by getOrderCheckDetail, and nothing is checked here.
     */
    fun getReviewConfirmOrder(order_id: String, order_type_id: String, type: String, audit_info: String):
            Observable<BaseJson> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Audit"
        headers["a"] = "ConfirmOrder"
        params["order_id"] = order_id
        params["order_type_id"] = order_type_id
        params["type"] = type
        params["audit_info"] = audit_info

        return HttpUtils.create(ApiService::class.java)
                .getAuditConfirmOrder(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
