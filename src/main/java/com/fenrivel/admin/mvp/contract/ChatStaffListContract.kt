/*
 * Contract for choosing chat staff: the Presenter loads the shop list and the staff list for a
 * shop.
 */
package com.fenrivel.admin.mvp.contract

import com.fenrivel.admin.mvp.model.bean.ShopList
import com.fenrivel.admin.mvp.model.bean.StaffList
import com.fenrivel.baselib.IBaseView
import com.fenrivel.baselib.IPresenter

interface ChatStaffListContract {
    interface Presenter : IPresenter<View> {
        fun getShopList()
        fun getStaffList(current_shop_id: String, count_type: String)
    }

    /**
     * The View declares one showError for both requests, so the callback alone cannot tell which
     * request failed.
     */
    interface View : IBaseView {
        fun showShopListSuccess(res: ShopList)
        fun showSuccess(res: StaffList)
        fun showError()
    }
}
