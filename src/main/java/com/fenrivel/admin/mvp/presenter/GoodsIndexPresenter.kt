/*
 * Loads the goods index for its view. It calls showLoading and subscribes to the stream from the
 * lazily created GoodsIndexModel. A result leads to dismissLoading and showSuccess, and a failure
 * leads to showError and a log entry.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.model.GoodsIndexModel
import com.fenrivel.baselib.BasePresenter
import com.fenrivel.mvp.contract.GoodsIndexContract
import io.reactivex.functions.Consumer

class GoodsIndexPresenter : BasePresenter<GoodsIndexContract.View>(), GoodsIndexContract.Presenter {

    private val mModel: GoodsIndexModel by lazy {
        GoodsIndexModel()
    }

    override fun getGoodsIndex() {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getGoodsIndex().subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showSuccess(it)
        },
                Consumer<Throwable> {
                    // With no attached view, the failure is dropped without being logged.
                    mRootView?.apply {
                        showError()
                        LogUtils.e(it)
                    }
                })
        addSubscription(disposable)
    }
}
