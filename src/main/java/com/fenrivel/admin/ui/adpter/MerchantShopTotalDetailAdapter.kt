/*
 * Fills summary rows, one per classification, with its name, count, gold weight and amount, all
 * set as text with no formatting. The list comes only from the constructor, since this adapter has
 * no setData.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ShopTotalDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class MerchantShopTotalDetailAdapter(mContext: Context, mDatas: ArrayList<ShopTotalDetail.DataBean.DataList.Classify>, layout: Int) :
        CommonAdapter<ShopTotalDetail.DataBean.DataList.Classify>(mContext, mDatas, layout) {
    override fun bindData(holder: ViewHolder, data: ShopTotalDetail.DataBean.DataList.Classify, position: Int) {
        holder.setText(R.id.tv_total_item_name, data.name)
        holder.setText(R.id.tv_total_item_num, data.num)
        holder.setText(R.id.tv_total_item_gold_weight, data.gold_weight)
        holder.setText(R.id.tv_total_item_amount, data.amount)
    }
}
