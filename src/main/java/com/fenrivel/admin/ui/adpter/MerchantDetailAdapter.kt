/*
 * Shows one row per entry with its change type name and deducted amount. BaseQuickAdapter builds
 * the holders from the given layout and calls convert for each item, and the setText calls chain
 * on the same holder.
 */
package com.fenrivel.admin.ui.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ShopTotalDetail

class MerchantDetailAdapter(mDatas: List<ShopTotalDetail.DataBean.DataList.Old.OldList>, layout: Int) :
        BaseQuickAdapter<ShopTotalDetail.DataBean.DataList.Old.OldList, BaseViewHolder>(layout, mDatas) {
    override fun convert(helper: BaseViewHolder, item: ShopTotalDetail.DataBean.DataList.Old.OldList) {
        helper.setText(R.id.tv_item_change_type_name, item.change_type_name)
                .setText(R.id.tv_item_deduct_amount, item.deduct_amount)
    }

}
