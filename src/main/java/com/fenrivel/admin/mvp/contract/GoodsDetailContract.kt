/*
 * Contract for the goods detail screen, covering five requests: loading the detail, adding a log,
 * deleting images, fetching an image token and uploading images. The View pairs each request with
 * its own success and error callback, and each success callback takes a different result type.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.AddGoodsLog
import com.fenrivel.admin.mvp.model.bean.GoodsDetail
import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.UploadGoodsImages
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson

interface GoodsDetailContract {
    interface Presenter : IPresenter<View> {
        fun getGoodsDeatil(goods_id: String, search_merchant_shop_id: String)
        fun getAddGoodsLog(goods_id: String, content: String) // 添加日志
        fun getDeleteImages(goodsId: String) // 删除图片
        fun getImgToken()
        /**
         * Sends the images as a URL string keyed by goodsId, not as file data.
         */
        fun getUploadImages(goodsId: String, goods_img_url: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: GoodsDetail)
        fun showError()
        fun showUploadSuccess(res: UploadGoodsImages)
        fun showUploadError()
        fun showAddLogSuccess(res: AddGoodsLog)
        fun showAddlogError()
        /**
         * Delete success carries only a generic BaseJson, while upload success carries
         * UploadGoodsImages and log success carries AddGoodsLog.
         */
        fun showDelImgSuccess(res: BaseJson)
        fun showDelImgError()
        fun showImgTokenSuccess(res: ImgToken)
        fun showImgTokenError()
    }
}
