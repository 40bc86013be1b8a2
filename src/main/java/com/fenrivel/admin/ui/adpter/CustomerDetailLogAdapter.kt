/*
 * Renders a customer's follow-up log, one entry per row, with the author's name, the content, the
 * time and a type badge. The type string picks the look: "3" gives a fixed system icon and system
 * label. Any other value loads the author's avatar and labels the row as a user entry, and "1"
 * relabels it as a customer entry. setData replaces the list and redraws, while getData exposes
 * the list the rows are bound from.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.CustomerDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.glide.GlideApp

class CustomerDetailLogAdapter(mContext: Context, mDatas: ArrayList<CustomerDetail.DataBean.LogListBean>, layout: Int) : CommonAdapter<CustomerDetail.DataBean.LogListBean>(mContext, mDatas, layout) {

    fun setData(mDatas: ArrayList<CustomerDetail.DataBean.LogListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    /**
     * Returns the same list object the adapter binds from, not a copy, so changes made through it
     * show only after a notify call.
     */
    fun getData(): ArrayList<CustomerDetail.DataBean.LogListBean> {
        return mData
    }

    override fun bindData(holder: ViewHolder, data: CustomerDetail.DataBean.LogListBean, position: Int) {
        holder.setText(R.id.tv_log_name, data.admin_name)
        holder.setText(R.id.tv_log_content, data.content)
        holder.setText(R.id.tv_log_timer, data.add_time)
        if ("3" == data.type) {//3: system log
            // An avatar load started for the row's earlier entry would overwrite the icon.
            GlideApp.with(mContext).clear(holder.getView(R.id.iv_log_head) as ImageView)
            holder.setImageResource(R.id.iv_log_head, R.mipmap.followup_system)
            holder.setText(R.id.tv_log_type, mContext.getString(R.string.customer_detail_item_log_system))
            (holder.getView(R.id.tv_log_type) as TextView).setTextColor(Color.parseColor("#4b89fb"))
        } else {
            // The user label is set first and then overwritten for type "1", so any type other
            // than "1" and "3", null included, ends up as a user entry.
            holder.setText(R.id.tv_log_type, mContext.getString(R.string.customer_detail_item_log_users))
            // The avatar request gets high priority and a cross-fade. Text color is set on every
            // bind in both branches, so a recycled row never keeps the other branch's color.
            GlideApp.with(mContext)
                    .load(data.head_img_url)
                    .placeholder(R.mipmap.head_default)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(holder.getView(R.id.iv_log_head) as ImageView)
            (holder.getView(R.id.tv_log_type) as TextView).setTextColor(Color.parseColor("#13b5b1"))
            if ("1" == data.type) {//1: customer log
                holder.setText(R.id.tv_log_type, mContext.getString(R.string.customer_detail_item_log_customer))
            }
        }
    }
}
