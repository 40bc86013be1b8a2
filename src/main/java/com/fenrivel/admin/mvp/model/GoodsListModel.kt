/*
 * Runs a goods search in one request: the seven string arguments are copied into params, the
 * SearchGoods action is sent through ApiService, and SchedulerUtils.ioToMain() is composed onto
 * the returned Observable.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.GoodsList
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class GoodsListModel {

    fun getSearchGoods(
        last_id: String,
        search_code: String,
        search_list: String,
        kg_order: String,
        update_order: String,
        label_order: String,
        search_merchant_shop_id: String
    ): Observable<GoodsList> {

        // New maps are built on each call, so one search's filters never carry over to the next.
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Goods"
        headers["a"] = "SearchGoods"
        // search_code goes out under the key "stock_code".
        params["last_id"] = last_id
        params["stock_code"] = search_code
        // The other keys keep the argument names as they stand, and every key is written even when
        // its value is empty, so each request carries all seven keys.
        params["search_list"] = search_list
        params["kg_order"] = kg_order
        params["update_order"] = update_order
        params["label_order"] = label_order
        params["search_merchant_shop_id"] = search_merchant_shop_id
        return HttpUtils.create(ApiService::class.java).getSearchGoods(headers, params)
            .compose(SchedulerUtils.ioToMain())
    }
}
