/*
 * Builds three server requests for account handling: logout, fetching an image token, and saving a
 * head image URL. Each method fills params with only the m and a entries and puts any caller data
 * in fields. It then calls the matching ApiService method through HttpUtils.create and returns the
 * Observable composed with SchedulerUtils.ioToMain(). No state is kept between calls, since the
 * maps are built fresh each time.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

class AccountManageModel {

    /**
     * 退出登录
     */
    fun getServerLogout(): Observable<BaseJson> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()

        params["m"] = "User"
        params["a"] = "Logout"

        return HttpUtils.create(ApiService::class.java).getServerLogout(params, fields)
                .compose(SchedulerUtils.ioToMain())
    }

    fun getImgToken(): Observable<ImgToken> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()

        params["m"] = "Goods"
        params["a"] = "getImgToken"

        return HttpUtils.create(ApiService::class.java).getImgToken(params, fields)
                .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 上传用户头像
     */
    fun uploadImage(url : String): Observable<UserIndex> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()

        params["m"] = "User"
        params["a"] = "SaveUserInfo"
        // The URL goes out unchanged as head_ico_url, and the reply is typed as UserIndex rather
        // than BaseJson.
        fields["head_ico_url"] = url


        return HttpUtils.create(ApiService::class.java).upLoadHeadImageUrl(params, fields)
                .compose(SchedulerUtils.ioToMain())
    }

}
