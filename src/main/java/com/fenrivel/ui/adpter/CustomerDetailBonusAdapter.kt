/*
 * List adapter for a customer's bonus records, showing each record's comment, date and points in
 * one row.
 */
package com.fenrivel.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class CustomerDetailBonusAdapter(mContext: Context, mDatas: ArrayList<MultiRecord.DataBean.Bonus>, layout: Int) :
    CommonAdapter<MultiRecord.DataBean.Bonus>(mContext, mDatas, layout) {
    /**
     * Replaces the backing list with the given list itself, not a copy, and redraws every row.
     */
    fun setData(mDatas: ArrayList<MultiRecord.DataBean.Bonus>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: MultiRecord.DataBean.Bonus, position: Int) {
        holder.setText(R.id.tv_bouns_comment, data.comment)
        holder.setText(R.id.tv_bouns_date, data.date)
        // The points value is read from each record's nested point object.
        holder.setText(R.id.tv_bouns_point, data.point.point)
    }

}
