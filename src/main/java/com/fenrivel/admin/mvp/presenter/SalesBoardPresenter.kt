/*
 * Loads the sales board summary for a date type and value and hands it to the attached view,
 * showing loading during the request.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.SalesBoardContract
import com.fenrivel.admin.mvp.model.SalesBoardModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class SalesBoardPresenter : BasePresenter<SalesBoardContract.View>(), SalesBoardContract.Presenter {

    /**
     * Kotlin's default lazy is synchronized, so one model, created on the first call, serves every
     * request from this presenter.
     */
    private val mModel: SalesBoardModel by lazy {
        SalesBoardModel()
    }

    override fun getSaleBoard(date_type: String, date_value: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(mModel.getSalesBoard(date_type, date_value).subscribe(Consumer { board ->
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
