/*
 * Fetches the staff list for one shop and the list of shops for the chat feature. Both calls go
 * through HttpUtils.erpCreate and are composed with SchedulerUtils.ioToMain(). Neither method
 * holds state; each one builds fresh maps on every call.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ShopList
import com.fenrivel.admin.mvp.model.bean.StaffList
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

/**
 * 员工列表model
 */
class ChatStaffListModel {

    /**
     * 获取店员列表
     */
    fun getStaffList(current_shop_id : String, count_type : String): Observable<StaffList> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()
        params["m"] = "exclusive_server"
        params["a"] = "getStaffList"
        fields["current_shop_id"] = current_shop_id
        // count_type is sent here as in ChatContactListModel, but no from_id is included.
        fields["count_type"] = count_type


        return HttpUtils.erpCreate(ApiService::class.java).getStaffList(params, fields)
                .compose(SchedulerUtils.ioToMain())

    }

    /**
     * 获取指定门店列表
     */
    fun getShopList() : Observable<ShopList>{
        // Only the m and a entries are set, and fields stays empty because this request takes no
        // caller input.
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()
        params["m"] = "exclusive_server"
        params["a"] = "getShopList"

        return HttpUtils.erpCreate(ApiService::class.java).getShopList(params, fields)
                .compose(SchedulerUtils.ioToMain())
    }
}
