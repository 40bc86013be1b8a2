/*
 * Requests an inventory summary under module "Summary" and returns the ApiService Observable with
 * SchedulerUtils.ioToMain() composed on.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.Settlement
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class InventoryModel {
    fun getInventory(
        merchant_shop_search_id: String = "",
        date_type: String = "",
        date_value: String = ""
    ): Observable<Settlement> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Summary"
        headers["a"] = "Inventory"
        // merchant_shop_search_id goes out under the key "search_merchant_shop_id". With the
        // default arguments all three keys are still sent, each as an empty string.
        params["search_merchant_shop_id"] = merchant_shop_search_id
        params["date_type"] = date_type
        params["date_value"] = date_value
        return HttpUtils.create(ApiService::class.java)
            .Inventory(headers, params).compose(SchedulerUtils.ioToMain())
    }
}
