/*
 * Contract for a chat conversation: the Presenter fetches messages for a customer and a sender,
 * and the View receives a ChatMessage or an error.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ChatMessage
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface ChatMessageContract {
    interface Presenter : IPresenter<View> {
        /**
         * last_id has no default, so every call must pass it.
         */
        fun getMessageList(customer_id: String, from_id: String, last_id: String)
    }

    interface View : IBaseView {
        fun showSuccess(res: ChatMessage)
        fun showError()
    }
}
