/*
 * Requests the total detail for a merchant shop search id, a type and a date selection, returned
 * as a ShopTotalDetail Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ShopTotalDetail
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

class GetMerchantShopTotalDetailModel {
    /**
     * Unlike CashStatisticsModel, no argument has a default. The id is sent under its own name,
     * merchant_shop_search_id, not search_merchant_shop_id.
     */
    fun getMerchantShopTotalDetail(
        merchant_shop_search_id: String,
        type: String,
        date_type: String,
        date_value: String
    ): Observable<ShopTotalDetail> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()

        params["m"] = "Summary"
        params["a"] = "GetMerchantShopTotalDetail"

        fields["merchant_shop_search_id"] = merchant_shop_search_id
        fields["type"] = type
        fields["date_type"] = date_type
        fields["date_value"] = date_value

        return HttpUtils.create(ApiService::class.java).getMerchantShopTotalDetail(params, fields)
            .compose(SchedulerUtils.ioToMain())
    }
}
