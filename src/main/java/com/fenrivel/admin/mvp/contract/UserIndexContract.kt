/*
 * Pairs a view and a presenter for the user center. The presenter loads a UserIndex and changes
 * the push setting, and the view gets a success or an error callback for each of the two requests.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter
import com.fenrivel.baselib.net.bean.BaseJson

/**
 * @introduce: 用户中心
 */
interface UserIndexContract {
    interface View : IBaseView {

        fun showSuccess(user: UserIndex)

        fun showError()

        /**
         * 修改推送数据
         */
        fun showChagneSuccess(json: BaseJson)

        /**
         * 修改推送数据
         */
        fun showChagneError()

    }

    interface Presenter : IPresenter<View> {

        fun getUserIndex()

        fun chagnePushStatus(is_push: String)
    }
}
