/*
 * Fetches home index data in one request, with "m" = "Summary" and "a" = "GetHttpUrlData" in the
 * headers and an empty params map. SchedulerUtils.ioToMain() is composed onto the Observable from
 * ApiService.getHomeIndexUri.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.HomeIndex
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class HomeIndexModel {
    fun getHomeIndexUrl(): Observable<HomeIndex> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Summary"
        headers["a"] = "GetHttpUrlData"

        return HttpUtils.create(ApiService::class.java).getHomeIndexUri(headers, params).compose(SchedulerUtils.ioToMain())
    }
}
