/*
 * Drives a review detail screen with two independent requests to ReviewDetailModel. One loads an
 * order's detail, and the other submits an audit decision for that order. Each request has its own
 * view callbacks: the detail load uses showLoading, showSuccess and showError, while the
 * confirmation uses the ConfirmOrder-named variants, so the screen can show the two states
 * separately. Both disposables are handed to the base presenter.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ReviewDetailContract
import com.fenrivel.admin.mvp.model.ReviewDetailModel
import com.fenrivel.baselib.BasePresenter

class ReviewDetailPresenter : BasePresenter<ReviewDetailContract.View>(), ReviewDetailContract.Presenter {


    private val mModel: ReviewDetailModel by lazy {
        ReviewDetailModel()
    }

    /**
     * The order is identified by its id, type and serial number along with last_id, and all four
     * are forwarded to the model unchanged.
     */
    override fun getReviewOrderDetail(
        last_id: String,
        order_type_id: String,
        order_id: String,
        order_sn: String
    ) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getReviewOrderDetail(last_id, order_type_id, order_id, order_sn)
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
        addSubscription(disposable)
    }

    /**
     * This can be called while a detail load is still in flight, because each request has its own
     * disposable and its own view callbacks.
     */
    override fun getReviewConfirmOrder(
        order_id: String,
        order_type_id: String,
        type: String,
        audit_info: String,
        merchant_shop_id: String
    ) {
        checkViewAttached()
        mRootView?.showConfirmOrderLoding()
        // The five arguments, including the decision type and audit_info text, go to the model in
        // the same order they arrive.
        val disposable =
            mModel.getReviewConfirmOrder(order_id, order_type_id, type, audit_info, merchant_shop_id)
                .subscribe({
                    mRootView?.run {
                        dismissConfirmOrderLoding()
                        showConfirmOrderSuccess(it)
                    }
                }, {
                    mRootView?.run {
                        showConfirmOrderError()
                        LogUtils.e(it)
                    }
                })
        addSubscription(disposable)
    }
}
