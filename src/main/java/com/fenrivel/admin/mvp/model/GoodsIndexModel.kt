/*
 * Requests the goods index with "m" = "Goods" and "a" = "GetIndex" in the headers and an empty
 * params map, then composes SchedulerUtils.ioToMain() onto the ApiService Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.GoodsIndex
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class GoodsIndexModel {
    fun getGoodsIndex(): Observable<GoodsIndex> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Goods"
        headers["a"] = "GetIndex"

        return HttpUtils.create(ApiService::class.java).getGoodsIndex(headers, params).compose(SchedulerUtils.ioToMain())
    }
}
