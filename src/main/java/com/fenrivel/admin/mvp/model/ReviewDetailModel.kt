/*
 * Backs an order review flow with two requests under module "Audit". GetOrderDetail reads an order
 * identified by order_type_id, order_id and order_sn. ConfirmOrder submits a decision along with
 * its audit_info text. Each method builds its own maps and composes SchedulerUtils.ioToMain() onto
 * the ApiService Observable. Nothing in this class links the two calls, so the caller decides
 * their order.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ReviewDetail
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class ReviewDetailModel {
    fun getReviewOrderDetail(
        last_id: String,
        order_type_id: String,
        order_id: String,
        order_sn: String
    ): Observable<ReviewDetail> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Audit"
        headers["a"] = "GetOrderDetail"
        // All four keys are written even when their values are empty strings.
        params["last_id"] = last_id
        params["order_type_id"] = order_type_id
        params["order_id"] = order_id
        params["order_sn"] = order_sn
        return HttpUtils.create(ApiService::class.java).getAuditGetOrderDetail(headers, params)
            .compose(SchedulerUtils.ioToMain())
    }

    fun getReviewConfirmOrder(
        order_id: String,
        order_type_id: String,
        type: String,
        audit_info: String,
        merchant_shop_id: String
    ): Observable<BaseJson> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Audit"
        headers["a"] = "ConfirmOrder"
        params["order_id"] = order_id
        params["order_type_id"] = order_type_id
        // type is forwarded as an unchecked string, so its allowed values are set outside this
        // method.
        params["type"] = type
        params["audit_info"] = audit_info
        // merchant_shop_id goes out as "order_merchant_shop_id", unlike the
        // "search_merchant_shop_id" key used by the other requests.
        params["order_merchant_shop_id"] = merchant_shop_id
        return HttpUtils.create(ApiService::class.java).getAuditConfirmOrder(headers, params)
            .compose(SchedulerUtils.ioToMain())
    }
}
