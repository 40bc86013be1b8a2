/*
 * Shows pushed messages as rows of title, content and creation date, copied from each entry as
 * they are. setData replaces the whole list and redraws every row, so callers must pass the full
 * list each time.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.PushLog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class MessageAdapter(mContext: Context, mDatas: ArrayList<PushLog.BeanData.PushList>, layout: Int) :
        CommonAdapter<PushLog.BeanData.PushList>(mContext, mDatas, layout) {
    fun setData(mDatas: ArrayList<PushLog.BeanData.PushList>) {
        this.mData = mDatas
        this.notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: PushLog.BeanData.PushList, position: Int) {
        holder.setText(R.id.tv_msg_title, data.title)
        holder.setText(R.id.tv_msg_content, data.content)
        holder.setText(R.id.tv_msg_create_date, data.create_date)
    }
}
