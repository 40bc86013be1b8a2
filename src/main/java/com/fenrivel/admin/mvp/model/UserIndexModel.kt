/*
 * Reads the user's index data and toggles the push setting through the User module. Each method
 * builds fresh header and parameter maps and calls the service obtained from HttpUtils. It returns
 * that service's Observable after the ioToMain() transformer, and the class keeps no state between
 * calls.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class UserIndexModel {

    fun getUserIndex(): Observable<UserIndex> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "User"
        headers["a"] = "getIndex"

        // The parameter map is sent empty, so only the module and action headers identify this
        // request.
        return HttpUtils.create(ApiService::class.java)
                .getUserIndex(headers, params).compose(SchedulerUtils.ioToMain())
    }

    /**
     * is_push is sent verbatim.
     */
    fun chagnePushStatus(is_push:String): Observable<BaseJson> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "User"
        headers["a"] = "chagnePushStatus"
        params["is_push"] = is_push

        return HttpUtils.create(ApiService::class.java)
                .chagnePushStatus(headers, params).compose(SchedulerUtils.ioToMain())
    }
}
