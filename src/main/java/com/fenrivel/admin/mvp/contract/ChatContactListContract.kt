/*
 * Contract for the chat contact list: the Presenter asks for the latest contacts of a sender
 * within a shop, and the View receives a ChatList or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ChatList
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface ChatContactListContract {
    interface Presenter : IPresenter<View> {
        fun getLastContactList(from_id: String, current_shop_id: String, count_type: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: ChatList)
        fun showError()
    }
}
