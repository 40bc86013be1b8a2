/*
 * Fetches the recent chat contact list for a sender and a shop, returned as a ChatList Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ChatList
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

/**
 * 联系人列表model
 */
class ChatContactListModel {

    /**
     * 获取最近（成员）聊天列表
     */
    fun getLastContactList(from_id : String, current_shop_id : String, count_type : String): Observable<ChatList> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()
        params["m"] = "exclusive_server"
        params["a"] = "getLastContactList"
        fields["from_id"] = from_id
        fields["current_shop_id"] = current_shop_id
        fields["count_type"] = count_type


        // Unlike the models built on HttpUtils.create, this request uses the service instance
        // returned by HttpUtils.erpCreate. All three arguments are passed unchanged into fields.
        return HttpUtils.erpCreate(ApiService::class.java).getLastContactList(params, fields)
                .compose(SchedulerUtils.ioToMain())

    }
}
