/*
 * Connects the account screen's view to AccountManageModel for three requests: fetching an image
 * token, uploading a head icon URL and logging out on the server. Each method calls
 * checkViewAttached, subscribes to the model's stream and sends the value or error to that
 * request's own view callbacks. It then registers the disposable with addSubscription.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.AccountManageContract
import com.fenrivel.admin.mvp.model.AccountManageModel
import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.baselib.BasePresenter
import com.fenrivel.baselib.net.bean.BaseJson

import io.reactivex.functions.Consumer

class AccountManagePresenter : BasePresenter<AccountManageContract.View>(), AccountManageContract.Presenter {

    /**
     * Kotlin's lazy delegate builds the model on first access, so every request from this
     * presenter shares one AccountManageModel instance.
     */
    private val mModel: AccountManageModel by lazy {
        AccountManageModel()
    }

    override fun getImgToken() {
        checkViewAttached()
        // This request shows no loading indicator, and the ImgToken value goes straight to
        // showImgTokenSuccess.
        val disposable = mModel.getImgToken()
                .subscribe(Consumer<ImgToken> { t ->
                    mRootView?.showImgTokenSuccess(t)
                }, Consumer<Throwable> { e ->
                    mRootView?.apply {
                        showImgTokenError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }

    override fun uploadImg(head_ico_url: String) {
        checkViewAttached()
        // The head_ico_url string is passed unchanged to uploadImage, and the UserIndex it emits
        // is handed to the view.
        val disposable = mModel.uploadImage(head_ico_url)
                .subscribe(Consumer<UserIndex> {
                    mRootView?.dismissLoading()
                    mRootView?.showUploadImgSuccess(it)
                }, Consumer<Throwable> { e ->
                    mRootView?.apply {
                        showUploadImgError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }

    override fun getServerLogout() {
        checkViewAttached()
        // Loading is shown before subscribing, so the view shows it even if the request fails at
        // once.
        mRootView?.showLoading()
        val disposable = mModel.getServerLogout()
                .subscribe(Consumer<BaseJson> {
                    mRootView?.dismissLoading()
                    mRootView?.showSuccess(it)
                }, Consumer<Throwable> { e ->
                    mRootView?.apply {
                        showError()
                        LogUtils.e(e)
                    }
                })
        addSubscription(disposable)
    }
}
