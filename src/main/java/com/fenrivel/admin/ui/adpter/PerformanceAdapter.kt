/*
 * Ranks staff by list order: a row's rank is its position plus one, shown as a medal for the top
 * three and as a padded number otherwise. Each row also shows the worker's name, sales and old
 * material amount, and shows the refund amount only when it holds a real value.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.Performance
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

/**
 * @desc 店员绩效
 */
class PerformanceAdapter(mContext: Context, mDatas: ArrayList<Performance.CustomerDataBean>, layout: Int) :
        CommonAdapter<Performance.CustomerDataBean>(mContext, mDatas, layout) {
    fun setData(mDatas: ArrayList<Performance.CustomerDataBean>) {
        this.mData = mDatas
        this.notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: Performance.CustomerDataBean, position: Int) {
        // Ranks below 10 get a leading zero: position 4 gives "05", and position 11 gives "12".
        val no = position + 1
        val rankText: String
        if (10 > no) {
            rankText = "0$no"
        } else rankText = no.toString()
        // the first three ranks get medal images, the rest a numbered circle
        val view = holder.getView<TextView>(R.id.tv_performance_item_no)
        // Clearing the text first stops a recycled row that showed a number from carrying it onto
        // a medal.
        view.text = ""
        when (no) {
            1 -> view.setBackgroundResource(R.mipmap.champion)
            2 -> view.setBackgroundResource(R.mipmap.runner_up)
            3 -> view.setBackgroundResource(R.mipmap.third)
            else -> {
                view.setBackgroundResource(R.drawable.circle_shape_bbbbbf)
                view.text = rankText
            }
        }
        holder.setText(R.id.tv_performance_item_name_of_worker, data.user_name)
        holder.setText(R.id.tv_performance_item_sales, data.sale_amount)
        holder.setText(R.id.tv_performance_item_old_material_amount, data.old_amount)
        // A refund of "0.00", "---", null or empty hides the view. Any other value is shown and
        // the view made visible again, since a recycled row may have hidden it.
        if ("0.00" == data.refund_amount || "---" == data.refund_amount || data.refund_amount.isNullOrEmpty()) {
            holder.setViewVisibility(R.id.tv_performance_item_refund_amount, View.GONE)
        } else {
            holder.setText(R.id.tv_performance_item_refund_amount, data.refund_amount)
            holder.setViewVisibility(R.id.tv_performance_item_refund_amount, View.VISIBLE)
        }
    }
}
