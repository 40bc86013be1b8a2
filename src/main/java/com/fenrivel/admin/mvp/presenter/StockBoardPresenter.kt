/*
 * Loads the stock board, which takes no arguments, through StockBoardModel and reports it to the
 * view. showLoading comes first, then a result goes to dismissLoading and showSuccess, while a
 * failure goes to showError and the log.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.StockBoardContract
import com.fenrivel.admin.mvp.model.StockBoardModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class StockBoardPresenter : BasePresenter<StockBoardContract.View>(), StockBoardContract.Presenter {

    private val mModel: StockBoardModel by lazy {
        StockBoardModel()
    }

    override fun getStockBoard() {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(mModel.getStockBoard().subscribe(
                Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showSuccess(it)
                    }
                }, Consumer {
            mRootView?.apply {
                showError()
                LogUtils.e(it)
            }
        }))
    }

}
