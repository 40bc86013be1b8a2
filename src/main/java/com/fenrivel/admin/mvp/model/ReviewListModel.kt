/*
 * Requests one page of audit orders filtered by order type, status, admin user and date, and
 * returns it as an Observable after the ioToMain() transformer.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ReviewList
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class ReviewListModel {

    /**
     * last_id is the first parameter and the only one with a default, so a caller can omit it only
     * by naming the rest, as in getReviewOrderList(order_type_id = "1", status = "0",
     * admin_user_id = "", date_id = ""), which sends last_id as an empty string.
     */
    fun getReviewOrderList(last_id: String="", order_type_id: String, status: String,admin_user_id:String,date_id:String):
            Observable<ReviewList> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Audit"
        headers["a"] = "GetOrderList"
        params["order_type_id"] = order_type_id
        params["last_id"] = last_id
        params["status"] = status
        params["admin_user_ids"] = admin_user_id
        params["date_id"] = date_id

        return HttpUtils.create(ApiService::class.java)
                .getAuditGetOrderList(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
