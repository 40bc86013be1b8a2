/*
 * Fetches the gold price list from GoldPriceModel and shows it in the attached view, with loading
 * shown before the request and dismissed on success.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.GoldPriceContract
import com.fenrivel.admin.mvp.model.GoldPriceModel
import com.fenrivel.baselib.BasePresenter

class GoldPricePresenter : BasePresenter<GoldPriceContract.View>(),
        GoldPriceContract.Presenter {

    private val mModel: GoldPriceModel by lazy {
        GoldPriceModel()
    }

    override fun getGoldPriceList() {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getGoldPriceModel()
                .subscribe({ goldPrice ->
                    mRootView?.apply {
                        dismissLoading()
                        showSuccess(goldPrice)
                    }
                }, { e ->
                    mRootView?.apply {
                        // The error path calls showError and logs; dismissLoading is called only
                        // on the success path.
                        showError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }

}
