/*
 * Fetches the audit overview from ReviewIndexModel with no parameters and passes it to the view.
 * The view shows loading first, then gets either the result or an error whose throwable is logged.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ReviewIndexContract
import com.fenrivel.admin.mvp.model.ReviewIndexModel
import com.fenrivel.baselib.BasePresenter

class ReviewIndexPresenter : BasePresenter<ReviewIndexContract.View>(), ReviewIndexContract.Presenter {

    private val mModel: ReviewIndexModel by lazy {
        ReviewIndexModel()
    }


    /**
     * Maps the contract's getAuditIndex onto the model's getReviewIndex call.
     */
    override fun getAuditIndex() {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getReviewIndex()
            .subscribe({
                mRootView?.run {
                    dismissLoading()
                    showSuccess(it)
                }
            }, {
                mRootView?.run {
                    showError()
                    LogUtils.e(it)
                }
            })
        // This is the last step: subscribe has already started the request by the time the
        // disposable is registered.
        addSubscription(disposable)
    }

}
