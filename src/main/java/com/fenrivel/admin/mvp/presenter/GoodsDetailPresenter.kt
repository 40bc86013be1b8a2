/*
 * Sends the goods detail screen's requests: each method gets a stream from the lazily built
 * GoodsDetailModel and subscribes with one consumer for the result and one for the failure. Every
 * request except the image token shows loading first. A result clears loading and goes to the
 * matching success method, and a failure goes to the matching error method and is logged.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.GoodsDetailContract
import com.fenrivel.admin.mvp.model.GoodsDetailModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class GoodsDetailPresenter : BasePresenter<GoodsDetailContract.View>(), GoodsDetailContract.Presenter {

    /**
     * Built on the first request, so a presenter whose methods are never called creates no model.
     */
    private val mModel: GoodsDetailModel by lazy {
        GoodsDetailModel()
    }

    override fun getAddGoodsLog(goods_id: String, content: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The result reaches showAddLogSuccess unchanged, but if mRootView is null when it
        // arrives, loading is not cleared and nothing is shown.
        val disposable = mModel.getAddGoodsLog(goods_id, content).subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showAddLogSuccess(it)
        },
                Consumer<Throwable> {
                    // Logging sits inside the null-safe apply, so a failure that arrives after the
                    // view is gone is neither shown nor logged.
                    mRootView?.apply {
                        showAddlogError()
                        LogUtils.e(it)
                    }
                })
        // The returned Disposable is the only handle on this request, and it is passed to
        // addSubscription rather than kept here.
        addSubscription(disposable)
    }

    override fun getDeleteImages(goodsId: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getDeleteImages(goodsId).subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showDelImgSuccess(it)
        },
                Consumer<Throwable> {
                    mRootView?.apply {
                        showDelImgError()
                        LogUtils.e(it)
                    }
                })
        addSubscription(disposable)
    }

    override fun getUploadImages(goodsId: String, goods_img_url: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getUploadImages(goodsId, goods_img_url).subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showUploadSuccess(it)
        },
                Consumer<Throwable> {
                    mRootView?.apply {
                        showUploadError()
                        LogUtils.e(it)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * Unlike the other requests, this one calls neither showLoading nor dismissLoading, so
     * fetching the token leaves the loading state unchanged.
     */
    override fun getImgToken() {
        checkViewAttached()
        val disposable = mModel.getImgToken().subscribe(Consumer {
            mRootView?.showImgTokenSuccess(it)
        },
                Consumer<Throwable> {
                    mRootView?.apply {
                        showImgTokenError()
                        LogUtils.e(it)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * Forwards goods_id and search_merchant_shop_id, in that order, to the model's getGoodsDetail.
     */
    override fun getGoodsDeatil(goods_id: String, search_merchant_shop_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getGoodsDetail(goods_id, search_merchant_shop_id).subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showSuccess(it)
        },
                Consumer<Throwable> {
                    mRootView?.apply {
                        showError()
                        LogUtils.e(it)
                    }
                })
        addSubscription(disposable)
    }
}
