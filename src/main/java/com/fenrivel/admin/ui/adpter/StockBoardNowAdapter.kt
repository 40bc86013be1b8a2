/*
 * Shows stock rows for goods, putting four fields of each item into four text views of the given
 * row layout; setData replaces the whole list.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.StockBoard
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class StockBoardNowAdapter(mContext: Context, mDatas: ArrayList<StockBoard.GoodsDetailListBean>,
layout: Int) : CommonAdapter<StockBoard.GoodsDetailListBean>(mContext, mDatas, layout) {
    override fun bindData(holder: ViewHolder, data: StockBoard.GoodsDetailListBean, position: Int) {
        holder.setText(R.id.tv_stock_board_total_number, data.type_name)
        holder.setText(R.id.tv_stock_board_weight_number, data.total_num)
        holder.setText(R.id.tv_stock_board_piece_number, data.gold_weight_amount)
        holder.setText(R.id.tv_stock_board_sum, data.cost_amount)
    }

    /**
     * Keeps the passed list as the adapter's data and redraws every row, so rows built from the
     * earlier list are discarded.
     */
    fun setData(mDatas: ArrayList<StockBoard.GoodsDetailListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }
}
