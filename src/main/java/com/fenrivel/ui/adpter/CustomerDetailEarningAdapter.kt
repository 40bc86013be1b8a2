/*
 * List adapter for a customer's earning records. Each row shows the goods name, order number,
 * status text, stage values and bonus balance. The numeric status then picks the colour of the
 * status badge. For statuses 3 and 4 it also switches the day counter from increasing days to
 * decreasing days.
 */
package com.fenrivel.ui.adpter

import android.content.Context
import android.widget.TextView

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class CustomerDetailEarningAdapter(mContext: Context, mDatas: ArrayList<MultiRecord.DataBean.Earning>, layout: Int) :
    CommonAdapter<MultiRecord.DataBean.Earning>(mContext, mDatas, layout) {
    /**
     * Replaces the list reference and redraws every row.
     */
    fun setData(mDatas: ArrayList<MultiRecord.DataBean.Earning>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: MultiRecord.DataBean.Earning, position: Int) {
        holder.setText(R.id.tv_earning_goods_name, data.goods_name)
        holder.setText(R.id.tv_earning_order_sn, data.order_sn)
        holder.setText(R.id.tv_earning_status, data.status_txt)
        holder.setText(R.id.tv_earning_stage_value, data.stage_value)
        holder.setText(R.id.tv_earning_incr_day_total, data.incr_day_total)
        holder.setText(R.id.tv_earning_balance_bonus, data.balance_bonus)
        holder.setText(R.id.tv_earning_stage_name, data.stage_name)
        // Default label for the day counter, meaning "days increased"; statuses 3 and 4 overwrite
        // it below.
        holder.setText(R.id.tv_earning_decr_day_total, "已递增天数")
        (holder.getView(R.id.tv_earning_status) as TextView).setBackgroundResource(R.drawable.badge_yellow_radius)

        // Badge colours by status: 1 green, 2 light brown, 3 yellow, 4 blue, and 5 or any other
        // value gray. Every branch sets a background, so a recycled row never keeps the previous
        // row's colour.
        when (data.status) {
            1 -> (holder.getView(R.id.tv_earning_status) as TextView).setBackgroundResource(R.drawable.badge_green_radius)
            2 -> (holder.getView(R.id.tv_earning_status) as TextView).setBackgroundResource(R.drawable.badge_light_brown_radius)
            // For statuses 3 and 4, the counter shows decr_day_total and the label reads "days
            // decreased"; other statuses keep the values set above.
            3 -> {
                (holder.getView(R.id.tv_earning_status) as TextView).setBackgroundResource(R.drawable.badge_yellow_radius)
                holder.setText(R.id.tv_earning_incr_day_total, data.decr_day_total)
                holder.setText(R.id.tv_earning_decr_day_total, "已递减天数")
            }
            4 -> {
                (holder.getView(R.id.tv_earning_status) as TextView).setBackgroundResource(R.drawable.badge_blue_radius)
                holder.setText(R.id.tv_earning_incr_day_total, data.decr_day_total)
                holder.setText(R.id.tv_earning_decr_day_total, "已递减天数")
            }
            5 -> (holder.getView(R.id.tv_earning_status) as TextView).setBackgroundResource(R.drawable.badge_gray_radius)
            else -> (holder.getView(R.id.tv_earning_status) as TextView).setBackgroundResource(R.drawable.badge_gray_radius)
        }
    }
}
