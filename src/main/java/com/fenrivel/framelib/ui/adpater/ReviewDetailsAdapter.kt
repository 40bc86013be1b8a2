/*
 * Shows review detail rows in a list as title and data pairs. The data text is red for type "1"
 * rows and dark for all others. setData swaps the whole backing list and redraws every row.
 */
package com.fenrivel.framelib.ui.adpater

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.fenrivel.baselib.net.bean.ReviewDetails
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.framelib.R
import java.util.ArrayList

/**
 * @describe  审核明细数据适配器
 */
class ReviewDetailsAdapter(mContext: Context, mDatas: ArrayList<ReviewDetails.DataBean.Review>, layout: Int) :
        CommonAdapter<ReviewDetails.DataBean.Review>(mContext, mDatas, layout) {

    /**
     * Replaces the list reference instead of copying its items, then refreshes all rows at once.
     */
    fun setData(mDatas: ArrayList<ReviewDetails.DataBean.Review>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: ReviewDetails.DataBean.Review, position: Int) {
        holder.setText(R.id.tv_review_item_title, data.title)
        holder.setText(R.id.tv_review_item_data, data.data)
        // Rows with type "1" show their data in red, the others in the layout's dark text.
        if (data.type == "1") {
            holder.getView<TextView>(R.id.tv_review_item_data).setTextColor(Color.parseColor("#FF0000"))
        } else {
            // This reset is needed because row views are reused; without it, a recycled row that
            // once showed type "1" would keep its red text.
            holder.getView<TextView>(R.id.tv_review_item_data).setTextColor(ContextCompat.getColor(mContext, R.color.text_dark))
        }
    }
}
