/*
 * Supports app upgrades in two ways: one method asks the User module's AppUpgrade action for
 * upgrade information, and the other downloads from a caller-supplied URL as a raw ResponseBody.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.Upgrade
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable
import okhttp3.ResponseBody

class UpgradeModel {

    fun getAppUpgradeInfo(): Observable<Upgrade> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, Any>()

        headers["m"] = "User"
        headers["a"] = "AppUpgrade"

        return HttpUtils.create(ApiService::class.java)
                .getAppUpgradeInfo(headers, params).compose(SchedulerUtils.ioToMain())
    }

    fun downloadFileWithDynamicUrlAsync(url: String): Observable<ResponseBody> {
        // No ioToMain() transformer is applied here, so the caller chooses the schedulers for the
        // download and for handling its body.
        return HttpUtils.create(ApiService::class.java).downloadFileWithDynamicUrlAsync(url)
    }


}
