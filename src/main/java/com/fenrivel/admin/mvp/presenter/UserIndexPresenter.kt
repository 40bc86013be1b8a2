/*
 * Loads the user index and changes the push setting through UserIndexModel. Each method shows
 * loading, subscribes to the model's stream and registers the subscription with addSubscription.
 * getUserIndex reports through showSuccess or showError, while chagnePushStatus reports through
 * showChagneSuccess or showChagneError, and both log errors.
 */
package com.fenrivel.admin.mvp.presenter

import com.apkfuns.logutils.LogUtils
import com.fenrivel.admin.mvp.contract.UserIndexContract
import com.fenrivel.admin.mvp.model.UserIndexModel
import com.fenrivel.baselib.BasePresenter
import io.reactivex.functions.Consumer

class UserIndexPresenter : BasePresenter<UserIndexContract.View>(), UserIndexContract.Presenter {

    private val mModel: UserIndexModel by lazy {
        UserIndexModel()
    }


    override fun getUserIndex() {

        mRootView?.showLoading()
        addSubscription(mModel.getUserIndex().subscribe(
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

    /**
     * is_push goes to the model as given; on success, loading is hidden before showChagneSuccess
     * receives the result.
     */
    override fun chagnePushStatus(is_push: String) {
        mRootView?.showLoading()
        addSubscription(mModel.chagnePushStatus(is_push).subscribe(
                Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showChagneSuccess(it)
                    }
                }, Consumer {
            mRootView?.apply {
                showChagneError()
                LogUtils.e(it)
            }
        }))
    }

}
