/*
 * Loads the stock board detail for one shop id through StockBoardDetailModel. The view shows
 * loading, and the model's stream is subscribed and its subscription passed to addSubscription. A
 * result then hides loading and reaches showSuccess, while an error reaches showError and is
 * logged.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.StockBoardDetailContract
import com.fenrivel.admin.mvp.model.StockBoardDetailModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class StockBoardDetailPresenter : BasePresenter<StockBoardDetailContract.View>(), StockBoardDetailContract.Presenter {

    private val mModel: StockBoardDetailModel by lazy {
        StockBoardDetailModel()
    }

    override fun getStockBoardDetail(shopId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(mModel.getStockBoardDetail(shopId).subscribe(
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
