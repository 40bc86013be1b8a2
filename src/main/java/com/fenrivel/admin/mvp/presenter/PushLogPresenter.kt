/*
 * Loads push log entries from PushLogModel for a given last_id and shows them on the view. The
 * loading indicator is dismissed on both the success path and the error path, before the outcome
 * is shown.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.PushLogContract
import com.fenrivel.admin.mvp.model.PushLogModel
import com.fenrivel.baselib.BasePresenter

class PushLogPresenter : BasePresenter<PushLogContract.View>(), PushLogContract.Presenter {

    private val mModel: PushLogModel by lazy {
        PushLogModel()
    }

    /**
     * last_id is passed through to the model unchanged. The presenter keeps no paging state of its
     * own.
     */
    override fun getPushLog(last_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getPushLog(last_id)
            .subscribe({
                mRootView?.run {
                    dismissLoading()
                    showSuccess(it)

                }
            }, {
                mRootView?.run {
                    dismissLoading()
                    showError()
                    LogUtils.e(it)
                }
            })
        addSubscription(disposable)
    }

}
