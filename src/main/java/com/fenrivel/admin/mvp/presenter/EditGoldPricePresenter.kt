/*
 * Sends an edited gold price entry to EditGoldPriceModel and reports the outcome to the attached
 * view. On success, loading is dismissed and the returned json goes to showSuccess. On failure,
 * showError is called and the throwable is logged.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.EditGoldPriceContract
import com.fenrivel.admin.mvp.model.EditGoldPriceModel
import com.fenrivel.baselib.BasePresenter

class EditGoldPricePresenter : BasePresenter<EditGoldPriceContract.View>(), EditGoldPriceContract.Presenter {
    private val mModel: EditGoldPriceModel by lazy { EditGoldPriceModel() }

    override fun getServerEditGoldPrice(type: String,
                                        id: String,
                                        name: String,
                                        sale_price: String,
                                        recycle_price: String,
                                        brand_id: String) {
        checkViewAttached()
        mRootView?.showLoading()
        // All six parameters are String, so the compiler cannot catch a swapped argument such as
        // sale_price and recycle_price; keep the model's order.
        val disposable = mModel.getServerEditGoldPrice(type, id, name, sale_price, recycle_price, brand_id)
            .subscribe({ json ->
                mRootView?.apply {
                    dismissLoading()
                    showSuccess(json)
                }
            },{ e ->
                mRootView?.apply {
                    showError()
                    LogUtils.e(e)
                }
            })
        addSubscription(disposable)
    }


}
