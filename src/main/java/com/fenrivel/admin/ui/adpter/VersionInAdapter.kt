/*
 * Lists version entries, showing each entry's version and memo text in the given row layout.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.Version
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class VersionInAdapter(mContext: Context, mDatas: ArrayList<Version.BeanData.VersionList>,
layout: Int) : CommonAdapter<Version.BeanData.VersionList>(mContext, mDatas, layout) {

    override fun bindData(holder: ViewHolder, data: Version.BeanData.VersionList, position: Int) {
        holder.setText(R.id.tv_admin_version, data.version)
        holder.setText(R.id.tv_admin_memo, data.memo)
    }

    /**
     * Replaces the list backing the rows and redraws all of them, so a refreshed version list
     * shows at once.
     */
    fun setData(mDatas: ArrayList<Version.BeanData.VersionList>) {
        mData = mDatas
        notifyDataSetChanged()
    }
}
