/*
 * Sends a password change as a "User"/"ModifyPwd" request and returns the BaseJson Observable with
 * SchedulerUtils.ioToMain() composed on.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class ModifyPwdModel {
    fun getServerModifyPwd(oldPwd: String, newPwd: String): Observable<BaseJson> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "User"
        headers["a"] = "ModifyPwd"
        // Both passwords go out exactly as passed, and no comparison or check between them happens
        // here.
        params["old_pwd"] = oldPwd
        params["new_pwd"] = newPwd
        return HttpUtils.create(ApiService::class.java)
            .getServerModifyPwd(headers, params)
            .compose(SchedulerUtils.ioToMain())
    }
}
