/*
 * Loads the sales detail for one shop over a chosen date type and value from the Summary module.
 * It returns an Observable of SalesBoard, the same type SalesBoardModel returns for the overall
 * board.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class SalesBoardDetailModel {

    fun getSalesBoardDetail(shopId:String,date_type:String,date_value:String): Observable<SalesBoard> {

        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Summary"
        headers["a"] = "GetShopSaleDetail"
        // The shop id goes out under search_merchant_shop_id, while StockBoardDetailModel sends
        // its shop id under merchant_shop_search_id.
        params["search_merchant_shop_id"] = shopId
        params["date_type"] = date_type
        params["date_value"] = date_value


        return HttpUtils.create(ApiService::class.java)
                .getSalesBoardDetail(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
