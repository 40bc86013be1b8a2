/*
 * Shows old stock rows with type, count, gold weight and recycle amount, and paints rows in
 * alternating background colours; setData replaces the list and redraws it.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.StockBoard
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class StockBoardOldAdapter(mContext: Context, mDatas: ArrayList<StockBoard.OldStockListBean>,
layout: Int) : CommonAdapter<StockBoard.OldStockListBean>(mContext, mDatas, layout) {

    override fun bindData(holder: ViewHolder, data: StockBoard.OldStockListBean, position: Int) {
        holder.setText(R.id.tv_stock_board_old_type, data.goods_type_name)
        holder.setText(R.id.tv_stock_board_old_count, data.goods_num)
        holder.setText(R.id.tv_stock_board_old_weight, data.gold_weight)
        holder.setText(R.id.tv_stock_board_old_recovery_amount, data.recycle_amount)
        // Even positions (0, 2, ...) get the grey tone and odd ones get white; both branches set a
        // colour because a reused row would otherwise keep the one from its previous position.
        if (position % 2 == 0) {
            holder.getView<LinearLayout>(R.id.ll_board_old).setBackgroundColor(Color.parseColor("#f5f5f5"))
        } else {
            holder.getView<LinearLayout>(R.id.ll_board_old).setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

    fun setData(mDatas: ArrayList<StockBoard.OldStockListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }
}
