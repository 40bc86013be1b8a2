/*
 * Requests the audit index with an empty params map. Its "a" value, "GetIndex", is the same one
 * the goods index sends, so only "m" = "Audit" tells the two requests apart.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.ReviewIndex
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class ReviewIndexModel {
    fun getReviewIndex(): Observable<ReviewIndex> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Audit"
        headers["a"] = "GetIndex"
        return HttpUtils.create(ApiService::class.java).getAuditIndex(headers, params)
            .compose(SchedulerUtils.ioToMain())
    }
}
