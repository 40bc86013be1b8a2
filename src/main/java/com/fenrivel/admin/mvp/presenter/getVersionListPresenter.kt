/*
 * Loads a version list page into the attached view. getVersionList shows loading, subscribes to
 * the model's stream, and routes the result to the view: success hides loading and passes the data
 * on, failure shows the error state. The subscription is handed to addSubscription so that
 * BasePresenter keeps it.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.GetVersionListContract
import com.fenrivel.admin.mvp.model.getVersionListModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class getVersionListPresenter : BasePresenter<GetVersionListContract.View>(), GetVersionListContract.Presenter {
    private val mModel: getVersionListModel by lazy { getVersionListModel() }

    override fun getVersionList(last_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // last_id is passed through unchanged, and the page it selects is up to the model.
        val disposable = mModel.getVersionList(last_id).subscribe(
                Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showSuccess(it)
                    }
                },
                Consumer {
                    // The throwable is logged inside apply, so an error is logged only while a
                    // view is still attached.
                    mRootView?.apply {
                        showError()
                        LogUtils.e(it)
                    }
                }
        )
        addSubscription(disposable)
    }

}
