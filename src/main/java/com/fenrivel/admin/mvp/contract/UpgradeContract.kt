/*
 * Pairs a view and a presenter for checking the server's upgrade info and for downloading a file
 * from a URL. The view receives the Upgrade result, the downloaded stream, its content length or
 * an error callback.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.Upgrade
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

import java.io.IOException
import java.io.InputStream

/**
 * @introduce: 检查版本更新
 */
interface UpgradeContract {
    interface View : IBaseView {

        fun showSuccess(res: Upgrade)

        fun showError()

        @Throws(IOException::class)
        fun loadingProgress(res: InputStream)

        fun loadingProgressError()

        fun loadingContentLen(len: Long)
    }

    interface Presenter : IPresenter<View> {

        fun getServerUpgrade()

        fun downloadFileWithDynamicUrlAsync(url : String)

    }
}
