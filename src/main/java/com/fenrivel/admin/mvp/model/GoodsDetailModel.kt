/*
 * Builds the requests behind a goods detail screen: loading one goods record, fetching an image
 * token, uploading and deleting goods images, and adding a goods log entry. Each method fills two
 * new string maps. The headers map has "m" fixed to "Goods" and "a" naming the action, and the
 * params map holds the arguments. Both maps go to the matching ApiService call from
 * HttpUtils.create, and SchedulerUtils.ioToMain() is composed onto the returned Observable. No
 * state is kept between calls, so any order between them, such as getting a token before an
 * upload, is up to the caller.
 */
package com.fenrivel.admin.mvp.model

import com.fenrivel.admin.api.ApiService
import com.fenrivel.admin.mvp.model.bean.AddGoodsLog
import com.fenrivel.admin.mvp.model.bean.GoodsDetail
import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.UploadGoodsImages
import com.fenrivel.baselib.net.HttpUtils
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.scheduler.SchedulerUtils
import io.reactivex.Observable

class GoodsDetailModel {
    /**
     * Both arguments are sent as given with no check, so an empty shop id still goes out as an
     * empty "search_merchant_shop_id" value.
     */
    fun getGoodsDetail(goodsId: String, search_merchant_shop_id: String): Observable<GoodsDetail> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Goods"
        headers["a"] = "GetGoodsDetail"
        params["goods_id"] = goodsId
        params["search_merchant_shop_id"] = search_merchant_shop_id
        return HttpUtils.create(ApiService::class.java)
            .getGoodsDetail(headers, params).compose(SchedulerUtils.ioToMain())
    }

    fun getImgToken(): Observable<ImgToken> {
        val headers = HashMap<String, String>()
        // params stays empty because this action takes no arguments, but the empty map is still
        // passed as the second argument.
        val params = HashMap<String, String>()
        headers["m"] = "Goods"
        headers["a"] = "getImgToken"
        return HttpUtils.create(ApiService::class.java)
            .getImgToken(headers, params).compose(SchedulerUtils.ioToMain())
    }

    fun getUploadImages(goodsId: String, goods_img_url: String): Observable<UploadGoodsImages> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Goods"
        headers["a"] = "UploadGoodsImages"
        params["goods_id"] = goodsId
        // The whole goods_img_url string is sent as one value and is not split here.
        params["goods_img_url"] = goods_img_url
        return HttpUtils.create(ApiService::class.java)
            .getUploadGoodsImages(headers, params).compose(SchedulerUtils.ioToMain())
    }

    fun getDeleteImages(goodsId: String): Observable<BaseJson> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Goods"
        headers["a"] = "DeleteGoodsImages"
        // Only goods_id is sent, so the request names no single image.
        params["goods_id"] = goodsId
        return HttpUtils.create(ApiService::class.java)
            .getDeleteGoodsImages(headers, params).compose(SchedulerUtils.ioToMain())
    }
    fun getAddGoodsLog(goods_id: String,content:String): Observable<AddGoodsLog> {
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers["m"] = "Goods"
        headers["a"] = "AddGoodsLog"
        params["goods_id"] = goods_id
        params["content"] = content
        return HttpUtils.create(ApiService::class.java)
            .getAddGoodsLog(headers, params).compose(SchedulerUtils.ioToMain())
    }
}
