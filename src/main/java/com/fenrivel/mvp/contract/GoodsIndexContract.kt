/*
 * View-presenter contract for goods index data: the presenter exposes getGoodsIndex, and the view
 * takes a GoodsIndex or an error.
 */
package com.fenrivel.mvp.contract

import com.fenrivel.admin.mvp.model.bean.GoodsIndex
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface GoodsIndexContract {
    interface View : IBaseView {
        fun showSuccess(res: GoodsIndex)
        fun showError()
    }

    interface Presenter : IPresenter<View> {
        fun getGoodsIndex()
    }
}
