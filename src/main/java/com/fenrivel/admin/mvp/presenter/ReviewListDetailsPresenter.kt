/*
 * Drives an order details screen. It fetches an order's check details and sends a confirm request,
 * both through the lazily built model, and pushes each outcome to the attached view. Both calls
 * take the same path: check the view, show loading and subscribe to the model's stream. On success
 * it dismisses loading and hands over the result; on error it shows the error and logs it.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ReviewListDetailsContract
import com.fenrivel.admin.mvp.model.ReviewListDetailModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class ReviewListDetailsPresenter : BasePresenter<ReviewListDetailsContract.View>(), ReviewListDetailsContract.Presenter {

    /**
     * The model is built on first use, so it is not created until a request is made.
     */
    private val mModel: ReviewListDetailModel by lazy {
        ReviewListDetailModel()
    }

    override fun getOrderCheckDetail(order_id: String, order_type_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(mModel.getOrderCheckDetail(order_id, order_type_id).subscribe(Consumer { details ->
            mRootView?.let {
                it.dismissLoading()
                it.showSuccess(details)
            }
        }, Consumer { e ->
            mRootView?.let {
                it.showError()
                LogUtils.e(e)
            }
        }))
    }

    override fun getReviewConfirmOrder(order_id: String, order_type_id: String, type: String, audit_info: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(mModel.getReviewConfirmOrder(order_id, order_type_id, type, audit_info).subscribe(Consumer { json ->
            mRootView?.let {
                it.dismissLoading()
                it.showConfirmOrderSuccess(json)
            }
        }, Consumer { e ->
            mRootView?.let {
                it.showError()
                LogUtils.e(e)
            }
        }))
    }

}
