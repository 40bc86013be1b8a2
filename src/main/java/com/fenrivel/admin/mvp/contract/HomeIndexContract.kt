/*
 * Contract for the home index: a Presenter request that takes no arguments, and a View that
 * receives a HomeIndex or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.HomeIndex
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface HomeIndexContract {
    interface Presenter : IPresenter<View> {
        fun getHomeIndexUrl()
    }

    interface View : IBaseView {
        fun showSuccess(res: HomeIndex)
        fun showError()
    }
}
