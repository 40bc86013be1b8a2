/*
 * Fetches push log entries with a single "User"/"pushLog" request. last_id is the only param, and
 * SchedulerUtils.ioToMain() is composed onto the returned Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.PushLog
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class PushLogModel {
    fun getPushLog(last_id: String): Observable<PushLog> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "User"
        headers["a"] = "pushLog"
        params["last_id"] = last_id
        return HttpUtils.create(ApiService::class.java).getPushLog(headers, params)
            .compose(SchedulerUtils.ioToMain())
    }
}
