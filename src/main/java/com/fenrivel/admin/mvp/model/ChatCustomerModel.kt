/*
 * Loads a chat customer's detail and their multi record list, each as an Observable composed with
 * SchedulerUtils.ioToMain(). The two calls use different HttpUtils factories: create for the
 * detail and erpCreate for the records.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.CustomerDetail
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

class ChatCustomerModel {

    /**
     * Both arguments default to empty and both are always sent. A caller may pass just one of
     * them, and the other then goes out as an empty string.
     */
    fun getCustomerDetail(customer_id : String = "" ,telephone : String = ""): Observable<CustomerDetail> {

        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()
        params["m"] = "Customer"
        params["a"] = "GetCustomerInfo"
        fields["customer_id"] = customer_id
        fields["telephone"] = telephone

        return HttpUtils.create(ApiService::class.java).getCustomerDetail(params, fields)
                .compose(SchedulerUtils.ioToMain())

    }

    fun getMultiRecord(customer_id : String): Observable<MultiRecord> {

        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()
        params["m"] = "Customer"
        params["a"] = "getMultiRecord"
        // Only customer_id is sent here, and no telephone alternative is offered.
        fields["customer_id"] = customer_id

        return HttpUtils.erpCreate(ApiService::class.java).getMultiRecord(params, fields)
                .compose(SchedulerUtils.ioToMain())

    }


}
