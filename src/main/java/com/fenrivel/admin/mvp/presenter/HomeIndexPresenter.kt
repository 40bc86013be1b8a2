/*
 * Fetches the home index URL data for its view from a lazily created HomeIndexModel. Loading is
 * shown during the request, a result goes to showSuccess, and a failure goes to showError plus a
 * log entry.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.HomeIndexContract
import com.fenrivel.admin.mvp.model.HomeIndexModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class HomeIndexPresenter : BasePresenter<HomeIndexContract.View>(), HomeIndexContract.Presenter {

    private val mModel: HomeIndexModel by lazy {
        HomeIndexModel()
    }

    override fun getHomeIndexUrl() {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getHomeIndexUrl().subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showSuccess(it)
        },
                Consumer<Throwable> {
                    mRootView?.apply {
                        showError()
                        LogUtils.e(it)
                    }
                })
        // The Disposable goes to addSubscription rather than being kept in this class.
        addSubscription(disposable)
    }
}
