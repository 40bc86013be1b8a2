/*
 * Shows each extra key/value pair of a review detail as one row with a key text and a value text.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ReviewDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class ReviewDetailMoreAdapter(
    mContext: Context,
    mDatas: ArrayList<ReviewDetail.DataBean.DetailBean.ExtendListBean>,
    layout: Int
) : CommonAdapter<ReviewDetail.DataBean.DetailBean.ExtendListBean>(mContext, mDatas, layout) {

    /**
     * Uses the given list itself as the data and redraws all rows.
     */
    fun setData(mDatas: ArrayList<ReviewDetail.DataBean.DetailBean.ExtendListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    /**
     * Both texts are set on every bind, so a reused row never keeps an old pair.
     */
    override fun bindData(holder: ViewHolder, data: ReviewDetail.DataBean.DetailBean.ExtendListBean, position: Int) {
        holder.setText(R.id.tv_review_detail_head_more_key, data.key)
        holder.setText(R.id.tv_review_detail_head_more_val, data.value)
    }

}
