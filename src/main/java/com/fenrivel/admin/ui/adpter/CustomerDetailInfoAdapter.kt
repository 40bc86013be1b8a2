/*
 * Lists a customer's detail fields as title and content pairs, one per row. setData swaps the
 * backing list by reference and redraws all rows; bindData only copies the two strings into the
 * row's text views.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.CustomerDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class CustomerDetailInfoAdapter(mContext: Context, mDatas: ArrayList<CustomerDetail.DataBean.InfoListBean>, layout: Int) : CommonAdapter<CustomerDetail.DataBean.InfoListBean>(mContext, mDatas, layout) {

    fun setData(mDatas: ArrayList<CustomerDetail.DataBean.InfoListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: CustomerDetail.DataBean.InfoListBean, position: Int) {
        holder.setText(R.id.tv_customer_detail_title, data.title)
        holder.setText(R.id.tv_customer_detail_content, data.content)
    }
}
