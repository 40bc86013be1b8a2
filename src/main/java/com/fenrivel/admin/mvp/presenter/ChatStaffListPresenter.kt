/*
 * Fetches staff lists and shop lists from ChatStaffListModel and passes them to the attached view.
 * Each request subscribes to the model's stream. A result goes to the view's success method, and a
 * failure goes to showError with a log entry. The disposable is then passed to addSubscription.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ChatStaffListContract
import com.fenrivel.admin.mvp.model.ChatStaffListModel
import com.fenrivel.baselib.BasePresenter

class ChatStaffListPresenter : BasePresenter<ChatStaffListContract.View>(), ChatStaffListContract.Presenter {
    /**
     * Built on first use.
     */
    private val mModel: ChatStaffListModel by lazy { ChatStaffListModel() }
    override fun getStaffList(current_shop_id: String, count_type: String) {
    checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getStaffList(current_shop_id, count_type)
        .subscribe({
            // The ?. call skips the update if mRootView is null when the result arrives.
            list -> mRootView?.apply {
            dismissLoading()
            showSuccess(list)
        }
    },{
        e -> mRootView?.apply {
            showError()
            LogUtils.e(e)
        }
    })
        addSubscription(disposable)
    }

    override fun getShopList() {
        checkViewAttached()
        val disposable = mModel.getShopList()
            .subscribe({
                    list -> mRootView?.apply {
                    dismissLoading()
                    showShopListSuccess(list)
                }
            },{
                    e -> mRootView?.apply {
                    showError()
                    LogUtils.e(e)
                }
            })
        addSubscription(disposable)
    }


}
