/*
 * Lists a product's detail attributes as key and value pairs, one per row; setData swaps the list
 * by reference and redraws every row.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.GoodsDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class GoodsDetailInfoAdapter(mContext: Context, mDatas: ArrayList<GoodsDetail.DataBean.GoodsBean>, layout: Int) : CommonAdapter<GoodsDetail.DataBean.GoodsBean>(mContext, mDatas, layout) {

    fun setData(mDatas: ArrayList<GoodsDetail.DataBean.GoodsBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: GoodsDetail.DataBean.GoodsBean, position: Int) {
        // A null key or value is bound as an empty string, so the holder never receives null.
        holder.setText(R.id.tv_item_goods_detail_info_key, data.key?:"")
        holder.setText(R.id.tv_item_goods_detail_info_val, data.value?:"")
    }
}
