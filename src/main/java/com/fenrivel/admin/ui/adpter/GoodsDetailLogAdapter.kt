/*
 * Renders a product's change log, one entry per row, with author name, content, time and a type
 * badge. Only type "2" is treated as a user entry, with the author's avatar loaded through Glide
 * and the user label. Every other value, null included, gets the fixed system icon and system
 * label. Unlike the customer log, the branch tests the user type rather than the system type, and
 * there is no separate customer label.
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
import com.fenrivel.admin.mvp.model.bean.GoodsDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.glide.GlideApp

class GoodsDetailLogAdapter(mContext: Context, mDatas: ArrayList<GoodsDetail.DataBean.LogListBean>, layout: Int) : CommonAdapter<GoodsDetail.DataBean.LogListBean>(mContext, mDatas, layout) {

    fun setData(mDatas: ArrayList<GoodsDetail.DataBean.LogListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: GoodsDetail.DataBean.LogListBean, position: Int) {
        holder.setText(R.id.tv_log_name, data.admin_name)
        holder.setText(R.id.tv_log_content, data.content)
        holder.setText(R.id.tv_log_timer, data.add_time)
        if ("2" == data.type) {//2: user log, otherwise system log
            // The avatar load uses high priority, full disk caching and a cross-fade, with the
            // default head image shown while it loads.
            GlideApp.with(mContext)
                    .load(data.head_img_url)
                    .placeholder(R.mipmap.head_default)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(holder.getView(R.id.iv_log_head) as ImageView)
            // The labels come from the customer detail strings, so both log screens share the same
            // user and system wording.
            holder.setText(R.id.tv_log_type, mContext.getString(R.string.customer_detail_item_log_users))
            (holder.getView(R.id.tv_log_type) as TextView).setTextColor(Color.parseColor("#13b5b1"))
        } else {
            // An avatar load started for the row's earlier entry would overwrite the icon.
            GlideApp.with(mContext).clear(holder.getView(R.id.iv_log_head) as ImageView)
            // The icon is set only after the pending load is cleared; in the other order, a late
            // avatar could still replace it.
            holder.setImageResource(R.id.iv_log_head, R.mipmap.followup_system)
            holder.setText(R.id.tv_log_type, mContext.getString(R.string.customer_detail_item_log_system))
            (holder.getView(R.id.tv_log_type) as TextView).setTextColor(Color.parseColor("#4b89fb"))
        }
    }
}
