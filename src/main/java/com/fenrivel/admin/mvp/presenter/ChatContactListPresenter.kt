/*
 * Fetches the recent chat contact list for a from_id, current_shop_id and count_type through
 * ChatContactListModel. The ChatList is delivered to the view, with loading shown before the
 * request and dismissed when the result arrives.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ChatContactListContract
import com.fenrivel.admin.mvp.model.ChatContactListModel
import com.fenrivel.admin.mvp.model.bean.ChatList
import com.fenrivel.baselib.BasePresenter

import io.reactivex.functions.Consumer

class ChatContactListPresenter : BasePresenter<ChatContactListContract.View>(), ChatContactListContract.Presenter {

    private val mModel: ChatContactListModel by lazy {
        ChatContactListModel()
    }

    override fun getLastContactList(from_id: String, current_shop_id: String, count_type: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // All three parameters are non-null Kotlin strings and are forwarded unchanged, so no
        // empty-string substitution happens here.
        val disposable = mModel.getLastContactList(from_id, current_shop_id, count_type)
                .subscribe(Consumer<ChatList> { t ->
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
