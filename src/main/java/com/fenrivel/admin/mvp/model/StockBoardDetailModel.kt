/*
 * Fetches stock detail for one shop from the Summary module's GetShopStockDetail action and
 * returns it as an Observable after the ioToMain() transformer.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.StockBoardDetail
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class StockBoardDetailModel {

    fun getStockBoardDetail(shopId:String):Observable<StockBoardDetail>{
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Summary"
        headers["a"] = "GetShopStockDetail"
        // This key, merchant_shop_search_id, is ordered differently from the
        // search_merchant_shop_id that SalesBoardDetailModel sends.
        params["merchant_shop_search_id"] = shopId


        return HttpUtils.create(ApiService::class.java)
                .getStockBoardDetail(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
