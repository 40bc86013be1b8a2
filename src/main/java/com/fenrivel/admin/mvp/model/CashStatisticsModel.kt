/*
 * Requests summary statistics for one merchant shop search id and date selection, returned as a
 * Statistics Observable composed with SchedulerUtils.ioToMain().
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.Statistics
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

class CashStatisticsModel {
    /**
     * All three arguments default to empty strings and each is always put into fields, so an
     * omitted value is sent as empty rather than dropped. merchant_shop_search_id goes out under
     * the key search_merchant_shop_id.
     */
    fun getStatistics(
        merchant_shop_search_id: String = "",
        date_type: String = "",
        date_value: String = ""
    ): Observable<Statistics> {

        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()

        params["m"] = "Summary"
        params["a"] = "Statistics"
        fields["search_merchant_shop_id"] = merchant_shop_search_id
        fields["date_type"] = date_type
        fields["date_value"] = date_value

        return HttpUtils.create(ApiService::class.java).Statistics(params, fields)
                .compose(SchedulerUtils.ioToMain())
    }
}
