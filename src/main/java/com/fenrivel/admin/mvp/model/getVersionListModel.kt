/*
 * Requests the version list from the User module's getVersionList action with last_id as its only
 * parameter. It returns the Version response as an Observable after the ioToMain() transformer.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.Version
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class getVersionListModel {

    fun getVersionList(last_id: String): Observable<Version> {

        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "User "
        headers["a"] = "getVersionList"

        params["last_id"] = last_id


        return HttpUtils.create(ApiService::class.java)
                .getVersionList(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
