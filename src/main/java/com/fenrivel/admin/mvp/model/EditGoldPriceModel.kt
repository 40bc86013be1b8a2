/*
 * Sends a gold price change, made up of sale and recycle price plus type, brand and an optional id
 * and name, and returns the server's BaseJson reply.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

/**
 * 修改金价
 */
class EditGoldPriceModel {

    /**
     * id and name default to empty but are still sent. type, sale_price, recycle_price and
     * brand_id must be given. The prices are strings and are passed unchanged, with no numeric
     * check here.
     */
    fun getServerEditGoldPrice(
        type: String,
        id: String = "",
        name: String = "",
        sale_price: String,
        recycle_price: String,
        brand_id: String
    ): Observable<BaseJson> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()
        params["m"] = "User"
        params["a"] = "SetGoldPrice"
        fields["id"] = id
        fields["type"] = type
        fields["name"] = name
        fields["sale_price"] = sale_price
        fields["recycle_price"] = recycle_price
        fields["brand_id"] = brand_id

        return HttpUtils.create(ApiService::class.java).getServerEditGoldPrice(params, fields)
                .compose(SchedulerUtils.ioToMain())


    }
}
