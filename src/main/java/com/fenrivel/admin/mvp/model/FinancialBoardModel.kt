/*
 * Fetches the shop finance board for one date, returned as a FinancialBoard Observable through
 * HttpUtils.create.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.FinancialBoard
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils

import io.reactivex.Observable

class FinancialBoardModel {

    fun getFinancialBoard(date: String): Observable<FinancialBoard> {
        val params: HashMap<String, String> = HashMap()
        val fields: HashMap<String, String> = HashMap()

        params["m"] = "Summary"
        params["a"] = "GetShopFinanceBoard"

        // The date string is sent unchanged, and no format check is done here.
        fields["date"] = date

        return HttpUtils.create(ApiService::class.java).getHomeFinancialBoard(params, fields)
            .compose(SchedulerUtils.ioToMain())
    }

}
