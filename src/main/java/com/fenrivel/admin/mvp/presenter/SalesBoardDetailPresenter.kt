/*
 * Loads sales board detail for one shop over a date range given as a type and a value, and routes
 * the result or the error to the attached view.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.SalesBoardDetailContract
import com.fenrivel.admin.mvp.model.SalesBoardDetailModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class SalesBoardDetailPresenter : BasePresenter<SalesBoardDetailContract.View>(), SalesBoardDetailContract.Presenter {

    private val mModel: SalesBoardDetailModel by lazy {
        SalesBoardDetailModel()
    }

    override fun getSalesBoardDetail(shopId: String, date_type: String, date_value: String) {
        checkViewAttached()
        // Loading is shown before the request is subscribed, and the success callback dismisses it
        // before showing the board.
        mRootView?.showLoading()
        addSubscription(mModel.getSalesBoardDetail(shopId, date_type, date_value).subscribe(Consumer { board ->
            mRootView?.let {
                it.dismissLoading()
                it.showSuccess(board)
            }
        }, Consumer { e ->
            mRootView?.let {
                it.showError()
                LogUtils.e(e)
            }
        }))
    }

}
