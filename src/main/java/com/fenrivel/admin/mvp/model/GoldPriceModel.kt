/*
 * Fetches the gold price list as a GoldPrice Observable composed with SchedulerUtils.ioToMain().
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.GoldPrice
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

/**
 * 获取金价信息
 */
class GoldPriceModel {

    /**
     * Takes no input: fields stays empty, and params carries only the m and a entries, sent
     * through HttpUtils.create.
     */
    fun getGoldPriceModel() : Observable<GoldPrice>{
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()

        params["m"] = "User"
        params["a"] = "GetGoldPriceList"

        return HttpUtils.create(ApiService::class.java).getGoldPriceList(params, fields)
                .compose(SchedulerUtils.ioToMain())
    }
}
