/*
 * Changes the shop's status through the Summary module's ChangeShopStatus action and returns the
 * generic BaseJson reply as an Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class SettingModel {

    fun getChangeShopStatus(status: String): Observable<BaseJson> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "Summary"
        headers["a"] = "ChangeShopStatus"
        // The status argument is forwarded as given under is_close, so its meaning follows that
        // key rather than the parameter name.
        params["is_close"] = status

        return HttpUtils.create(ApiService::class.java)
                .getChangeShopStatus(headers, params).compose(SchedulerUtils.ioToMain())
    }

}
