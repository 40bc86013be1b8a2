/*
 * Serves the customer chat screen with two independent requests to ChatCustomerModel. One looks up
 * customer detail by id or telephone, and the other fetches a MultiRecord by customer id. Each
 * request has its own success and error view callbacks, so a failure in one never reaches the
 * other's handlers.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ChatCustomerContract
import com.fenrivel.admin.mvp.model.ChatCustomerModel
import com.fenrivel.admin.mvp.model.bean.CustomerDetail
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.baselib.BasePresenter

import io.reactivex.functions.Consumer

class ChatCustomerPresenter : BasePresenter<ChatCustomerContract.View>(), ChatCustomerContract.Presenter {

    private val mModel: ChatCustomerModel by lazy {
        ChatCustomerModel()
    }


    override fun getCustomerInfo(customer_id: String?, telephone: String?) {
        checkViewAttached()
        mRootView?.showLoading()
        // Null customer_id or telephone becomes an empty string, so getCustomerInfo(null, "123")
        // requests ("", "123").
        val disposable = mModel.getCustomerDetail(customer_id ?: "", telephone ?: "")
                .subscribe(Consumer<CustomerDetail> {
                    mRootView?.dismissLoading()
                    mRootView?.showSuccess(it)
                }, Consumer<Throwable> { e ->
                    mRootView?.apply {
                        showError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }

    override fun getMultiRecord(customer_id: String) {
        checkViewAttached()
        // No loading indicator is shown for this request. Results go to showRecordSuccess or
        // showRecordError, not the showSuccess and showError pair used by getCustomerInfo.
        val disposable = mModel.getMultiRecord(customer_id)
                .subscribe(Consumer<MultiRecord> {
                    mRootView?.showRecordSuccess(it)
                }, Consumer<Throwable> { e ->
                    mRootView?.apply {
                        showRecordError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)

    }
}
