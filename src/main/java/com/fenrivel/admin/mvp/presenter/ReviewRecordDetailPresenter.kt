/*
 * Fetches the detail of one audit record, keyed by order type, order and record id, and shows it
 * on the attached view.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.ReviewRecordDetailContract
import com.fenrivel.admin.mvp.model.ReviewRecordDetailModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class ReviewRecordDetailPresenter : BasePresenter<ReviewRecordDetailContract.View>(), ReviewRecordDetailContract.Presener {

    private val mModel: ReviewRecordDetailModel by lazy {
        ReviewRecordDetailModel()
    }

    override fun getAuditRecordDetail(order_type_id: String, order_id: String, record_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // Arguments go to the model in the order received, order_type_id first. On error the view
        // gets showError, and the throwable is logged only while mRootView is not null.
        addSubscription(mModel.getAuditRecordDetail(order_type_id, order_id, record_id).subscribe(Consumer { detail ->
            mRootView?.let {
                it.dismissLoading()
                it.showSuccess(detail)
            }
        }, Consumer { e ->
            mRootView?.let {
                it.showError()
                LogUtils.e(e)
            }
        }))
    }

}
