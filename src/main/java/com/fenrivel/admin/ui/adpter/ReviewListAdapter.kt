/*
 * Binds each order in a review list: order number, creation time, a coloured status name, and a
 * stack of key/value rows built from extend_list. Taps reach the subclass as the row position.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ReviewList
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

abstract class ReviewListAdapter(
    mContext: Context,
    mDatas: ArrayList<ReviewList.DataBean.OrderListBean>,
    layout: Int
) : CommonAdapter<ReviewList.DataBean.OrderListBean>(mContext, mDatas, layout) {

    /**
     * Uses the given list itself as the data and redraws every row.
     */
    fun setData(mDatas: ArrayList<ReviewList.DataBean.OrderListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: ReviewList.DataBean.OrderListBean, position: Int) {
        holder.setText(R.id.tv_review_order_sn, data.order_sn)
        holder.setText(R.id.tv_review_time, data.create_time)


        val tvReviewStatus = holder.getView<TextView>(R.id.tv_review_status)
        tvReviewStatus.text = data.status_name
        // Statuses "1" and "2" share one colour; every other status, empty included, gets the
        // other.
        tvReviewStatus.setTextColor(if("1" == data.status || "2" == data.status) Color.parseColor("#1fbe65") else Color.parseColor("#ec4141"))

        // 解析extend数据 动态加载
        val ll_review_stock_info = holder.getView<LinearLayout>(R.id.ll_review_stock_info)

        mInflater?.let {
            // A reused row drops the key/value rows of the order it showed before.
            if (ll_review_stock_info.childCount > 0) {
                ll_review_stock_info.removeAllViews()
            }
            val extendList = data.extend_list
            // An empty extend_list leaves the container empty after the clear above.
            for (child in extendList) {
                val itemView: View = it.inflate(R.layout.item_review_list_child, ll_review_stock_info, false)
                val tvReviewChildTitle = itemView.findViewById<TextView>(R.id.tv_review_child_title)
                tvReviewChildTitle.text = child.key
                val tvReviewChildValue = itemView.findViewById<TextView>(R.id.tv_review_child_value)
                tvReviewChildValue.text = child.value
                ll_review_stock_info.addView(itemView)
            }

        }

        // Passes the position this bind received; the listener keeps that value until the row is
        // bound again.
        holder.setOnItemClickListener(View.OnClickListener { setItemClickListener(position) })
    }

    /**
     * Implemented by the owning screen to react to a tap on the order at that position.
     */
    abstract fun setItemClickListener(position: Int)
}
