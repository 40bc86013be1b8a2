package com.fenrivel.baselib

/**
 * Minimal view contract that presenters use to show or hide loading.
 */
interface IBaseView {
    /**
     * @function 显示加载loading
     */
    fun showLoading()

    /**
     * @function 隐藏加载loading
     */
    fun dismissLoading()
}
