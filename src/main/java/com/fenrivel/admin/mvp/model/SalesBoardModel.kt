/*
 * Loads the overall sales board for a date type and value from the Summary module's GetSaleBoard
 * action with no shop filter. SalesBoardDetailModel, by contrast, adds a shop id and calls
 * GetShopSaleDetail, while both return a SalesBoard Observable after ioToMain() is applied.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class SalesBoardModel {

    fun getSalesBoard(date_type:String,date_value:String): Observable<SalesBoard> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Summary"
        headers["a"] = "GetSaleBoard"
        params["date_type"] = date_type
        params["date_value"] = date_value


        return HttpUtils.create(ApiService::class.java)
                .getHomeSalesBoard(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
