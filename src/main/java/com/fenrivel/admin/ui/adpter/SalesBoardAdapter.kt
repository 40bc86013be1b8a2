/*
 * Binds sales ranking rows showing a one-based rank, store name and paid amount, and leaves row
 * taps to a subclass through onItemClickListener; setData swaps in a new list and redraws all
 * rows.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

abstract class SalesBoardAdapter(mContext: Context, mDatas: ArrayList<SalesBoard.OrderListBean>,
layout: Int) : CommonAdapter<SalesBoard.OrderListBean>(mContext, mDatas, layout) {

    override fun bindData(holder: ViewHolder, data: SalesBoard.OrderListBean, position: Int) {

        // Rank is one-based and padded to two digits below ten, so position 3 gives pos 4 and
        // "04", and position 11 gives "12".
        var pos = position + 1
        val rankText = if (10 > pos) {
            "0$pos"
        } else {
            pos.toString()
        }
        val tvRanking = holder.getView(R.id.tv_ranking) as TextView
        // Cleared first because ranks one to three show only a medal image, and a reused row may
        // still hold an earlier number.
        tvRanking.text = ""
        when (pos) {
            1 -> tvRanking.setBackgroundResource(R.mipmap.champion)
            2 -> tvRanking.setBackgroundResource(R.mipmap.runner_up)
            3 -> tvRanking.setBackgroundResource(R.mipmap.third)
            else -> {
                tvRanking.setBackgroundResource(R.drawable.circle_shape_bbbbbf)
                tvRanking.text = rankText
            }
        }
        holder.setText(R.id.tv_sale_store_name, data.merchant_shop_name)
        holder.setText(R.id.tv_sale_sales, data.pay_amount)

        // The subclass callback receives the zero-based position, not the one-based rank.
        holder.setOnItemClickListener(View.OnClickListener { onItemClickListener(position) })
    }

    abstract fun onItemClickListener(position: Int)

    fun setData(mDatas: ArrayList<SalesBoard.OrderListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }
}
