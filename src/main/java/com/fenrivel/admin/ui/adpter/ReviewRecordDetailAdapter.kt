/*
 * Shows the key/value pairs of a review record's detail. Both texts of a pair are drawn in a
 * highlight colour when its isColor flag is "1", and in a default colour otherwise.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ReviewRecordDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class ReviewRecordDetailAdapter(
    mContext: Context,
    mDatas: ArrayList<ReviewRecordDetail.DataBean.DetailBean.ExtendListBean>,
    layout: Int
) : CommonAdapter<ReviewRecordDetail.DataBean.DetailBean.ExtendListBean>(mContext, mDatas, layout) {

    /**
     * Uses the given list itself as the data and redraws all rows.
     */
    fun setData(mDatas: ArrayList<ReviewRecordDetail.DataBean.DetailBean.ExtendListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: ReviewRecordDetail.DataBean.DetailBean.ExtendListBean, position: Int) {
        // Both branches set the colour because rows are reused. Without the else branch, a
        // highlight colour would stay on a later plain pair.
        if(data.isColor == "1"){
            holder.getView<TextView>(R.id.tv_review_record_detail_key).setTextColor(Color.parseColor("#009c50"))
            holder.getView<TextView>(R.id.tv_review_record_detail_val).setTextColor(Color.parseColor("#009c50"))
        }else{
            holder.getView<TextView>(R.id.tv_review_record_detail_key).setTextColor(Color.parseColor("#323233"))
            holder.getView<TextView>(R.id.tv_review_record_detail_val).setTextColor(Color.parseColor("#323233"))
        }
        holder.setText(R.id.tv_review_record_detail_key, data.key)
        holder.setText(R.id.tv_review_record_detail_val, data.value)
    }
}
