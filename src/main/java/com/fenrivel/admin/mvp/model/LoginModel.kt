/*
 * Sends one login request with "m" = "User" and "a" = "Login" in the headers, and composes
 * SchedulerUtils.ioToMain() onto the returned Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.Login
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class LoginModel {
    fun getLogin(merchantCode: String, userName: String, userPwd: String, registration_id: String): Observable<Login> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()

        headers["m"] = "User"
        headers["a"] = "Login"
        // The argument names differ from the keys: merchantCode goes out as merchant_code,
        // userName as user_name and userPwd as password.
        params["merchant_code"] = merchantCode
        params["user_name"] = userName
        params["password"] = userPwd
        params["registration_id"] = registration_id

        return HttpUtils.create(ApiService::class.java).getLogin(headers, params).compose(SchedulerUtils.ioToMain())
    }
}
