package com.fenrivel.baselib

/**
 * V is contravariant, so a presenter for a wider view type fits where a narrower one is expected.
 */
interface IPresenter<in V : IBaseView> {
    /**
     * @function 绑定View
     */
    fun attachView(mRootView: V)

    /**
     * @function 取消绑定
     */
    fun detachView()
}
