/*
 * Declares the MVP pairing for account management. The Presenter exposes logout, image-token fetch
 * and avatar upload, and the View has one success and one argument-free error callback for each.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson

interface AccountManageContract {
    interface Presenter : IPresenter<View> {
        fun getServerLogout()
        fun getImgToken()
        /**
         * Receives the image as a URL string, not as file data.
         */
        fun uploadImg(head_ico_url: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: BaseJson)
        fun showError()
        fun showImgTokenSuccess(res: ImgToken)
        fun showImgTokenError()
        fun showUploadImgSuccess(res: UserIndex)
        fun showUploadImgError()
    }
}
