/*
 * Checks the server for an app upgrade and streams the upgrade file download to the view. Upgrade
 * info goes to showSuccess with no loading indicator. The download turns the response body into an
 * InputStream that the view reads for progress, and only errors are reported at the end.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.UpgradeContract
import com.fenrivel.admin.mvp.model.UpgradeModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.InputStream

class UpgradePresenter : BasePresenter<UpgradeContract.View>(), UpgradeContract.Presenter {
    private val mModel: UpgradeModel by lazy {
        UpgradeModel()
    }

    override fun getServerUpgrade() {
        checkViewAttached()
        addSubscription(mModel.getAppUpgradeInfo()
                .subscribe(Consumer {
                    mRootView?.apply {
                        showSuccess(it)
                    }
                }, Consumer {
                    mRootView?.apply {
                        showError()
                        LogUtils.e(it)
                    }
                }))
    }

    override fun downloadFileWithDynamicUrlAsync(url: String) {
        checkViewAttached()
        addSubscription(mModel.downloadFileWithDynamicUrlAsync(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(Function<ResponseBody, InputStream> {
                    mRootView?.loadingContentLen(it.contentLength())
                    it.byteStream()
                })
                .observeOn(Schedulers.computation())
                .doOnNext(Consumer {
                    mRootView?.loadingProgress(it)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {}, Consumer {
                    mRootView?.apply {
                        loadingProgressError()
                        LogUtils.e(it)
                    }
                }))
    }
}
