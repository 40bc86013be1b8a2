/*
 * Loads one page of review orders filtered by type, status, admin user and date, and pushes it to
 * the attached view with the usual loading, success and error steps.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ReviewListContract
import com.fenrivel.admin.mvp.model.ReviewListModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class ReviewListPresenter : BasePresenter<ReviewListContract.View>(), ReviewListContract.Presenter {

    private val mModel: ReviewListModel by lazy {
        ReviewListModel()
    }

    override fun getReviewOrderList(last_id: String, order_type_id: String, status: String, admin_user_id: String, date_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The returned disposable is passed to addSubscription, and both callbacks go through
        // mRootView?.let, so nothing reaches the view once it is null.
        addSubscription(mModel.getReviewOrderList(last_id, order_type_id, status, admin_user_id, date_id).subscribe(Consumer { list ->
            mRootView?.let {
                it.dismissLoading()
                it.showSuccess(list)
            }
        }, Consumer { e ->
            mRootView?.let {
                it.showError()
                LogUtils.e(e)
            }
        }
        ))
    }

}
