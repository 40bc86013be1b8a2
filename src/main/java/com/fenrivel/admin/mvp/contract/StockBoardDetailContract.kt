/*
 * Pairs a view that receives either a StockBoardDetail result or an error callback with a
 * presenter that requests that detail for one shop id.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.StockBoardDetail
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

/**
 * @introduce: 门店库存变动明细
 */
interface StockBoardDetailContract {
    interface View : IBaseView {

        fun showSuccess(res: StockBoardDetail)

        fun showError()
    }

    interface Presenter : IPresenter<View> {

        fun getStockBoardDetail(shopId: String)

    }
}
