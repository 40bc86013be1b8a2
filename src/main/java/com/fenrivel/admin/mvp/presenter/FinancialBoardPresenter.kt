/*
 * Loads the financial board for a given date string from FinancialBoardModel and shows it in the
 * attached view. Loading is shown before the request. A result dismisses it and goes to
 * showSuccess, while an error calls showError and is logged.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.FinancialBoardContract
import com.fenrivel.admin.mvp.model.FinancialBoardModel
import com.fenrivel.baselib.BasePresenter

class FinancialBoardPresenter : BasePresenter<FinancialBoardContract.View>(), FinancialBoardContract.Presenter {

    /**
     * Built lazily on first fetch.
     */
    private val mModel: FinancialBoardModel by lazy { FinancialBoardModel() }

    override fun getFinancialBoard(date: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getFinancialBoard(date)
                .subscribe({ financialBoard ->
                    mRootView?.apply {
                        dismissLoading()
                        showSuccess(financialBoard)
                    }
                }, { e ->
                    mRootView?.apply {
                        showError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }
}
