/*
 * Loads chat messages for a customer_id and from_id through ChatMessageModel, also passing
 * last_id. The ChatMessage result or an error is sent to the view, with loading shown first and
 * dismissed on success.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ChatMessageContract
import com.fenrivel.admin.mvp.model.ChatMessageModel
import com.fenrivel.admin.mvp.model.bean.ChatMessage
import com.fenrivel.baselib.BasePresenter

import io.reactivex.functions.Consumer

class ChatMessagePresenter : BasePresenter<ChatMessageContract.View>(), ChatMessageContract.Presenter {

    private val mModel: ChatMessageModel by lazy {
        ChatMessageModel()
    }


    override fun getMessageList(customer_id: String, from_id: String, last_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The three non-null ids are forwarded unchanged, and the disposable is registered through
        // addSubscription once subscribed.
        val disposable = mModel.getMessageList(customer_id, from_id, last_id)
                .subscribe(Consumer<ChatMessage> { t ->
                    mRootView?.dismissLoading()
                    mRootView?.showSuccess(t)
                }, Consumer<Throwable> { e ->
                    mRootView?.apply {
                        showError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }


}
