/*
 * Runs the goods search for its view. The seven search strings go straight to GoodsListModel. A
 * result is sent to showSuccess after dismissLoading, and a failure goes to showError plus a log
 * line.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.model.GoodsListModel
import com.fenrivel.baselib.BasePresenter
import com.fenrivel.mvp.contract.GoodsListContract
import io.reactivex.functions.Consumer

class GoodsListPresenter : BasePresenter<GoodsListContract.View>(), GoodsListContract.Presenter {
    private val mModel: GoodsListModel by lazy {
        GoodsListModel()
    }

    override fun getSearchGoods(last_id: String, search_code: String, search_list: String, kg_order: String, update_order: String, label_order: String, search_merchant_shop_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // The arguments keep the caller's order and values, empty strings included, because
        // nothing is checked or defaulted here.
        val disposable = mModel.getSearchGoods(last_id, search_code, search_list, kg_order, update_order, label_order, search_merchant_shop_id).subscribe(Consumer {
            mRootView?.dismissLoading()
            mRootView?.showSuccess(it)
        }, Consumer<Throwable> {
            mRootView?.apply {
                showError()
                LogUtils.e(it)
            }
        })
        addSubscription(disposable)

    }
}
