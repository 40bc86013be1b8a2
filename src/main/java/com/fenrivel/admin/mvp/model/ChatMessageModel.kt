/*
 * Requests chat messages for a customer and a sender through HttpUtils.erpCreate, returned as a
 * ChatMessage Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ChatMessage
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

/**
 * 聊天记录
 */
class ChatMessageModel {

    /**
     * 获取消息列表
     */
    fun getMessageList(customer_id: String, from_id: String, last_id: String): Observable<ChatMessage> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()
        params["m"] = "exclusive_server"
        params["a"] = "getMessageList"
        fields["customer_id"] = customer_id
        fields["from_id"] = from_id
        // last_id is passed through exactly as given. The model keeps no state, so every call
        // sends only what the caller supplies.
        fields["last_id"] = last_id

        return HttpUtils.erpCreate(ApiService::class.java).getMessageList(params, fields)
                .compose(SchedulerUtils.ioToMain())

    }
}
