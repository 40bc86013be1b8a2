/*
 * Loads a shop sales board: the shop id and the two date arguments go into params under their own
 * names, and SchedulerUtils.ioToMain() is composed onto the ApiService Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.Performance
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class PerformanceModel {
    fun getShopSaleBoard(
        search_merchant_shop_id: String,
        date_type: String,
        date_value: String
    ): Observable<Performance> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        // The module here is "User", although InventoryModel sends the same three params keys
        // under "Summary".
        headers["m"] = "User"
        headers["a"] = "GetShopSaleBoard"
        params["search_merchant_shop_id"] = search_merchant_shop_id
        params["date_type"] = date_type
        params["date_value"] = date_value
        return HttpUtils.create(ApiService::class.java).getShopSaleBoard(headers, params)
            .compose(SchedulerUtils.ioToMain())
    }
}
