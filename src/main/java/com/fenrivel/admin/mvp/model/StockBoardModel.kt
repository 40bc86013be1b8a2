/*
 * Fetches the stock board with no arguments from the Summary module's GetShopStockBoard action,
 * returned as an Observable after ioToMain().
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.StockBoard
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class StockBoardModel {

    fun getStockBoard(): Observable<StockBoard> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Summary"
        headers["a"] = "GetShopStockBoard"

        // The parameter map stays empty but is still passed, because the service method takes both
        // maps.
        return HttpUtils.create(ApiService::class.java)
                .getHomeStockBoard(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
