/*
 * Binds each Chart into a row of the given layout by writing its name and amount into two text
 * views.
 */
package com.fenrivel.admin.ui.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrivel.admin.R
import com.fenrivel.baselib.net.bean.Chart

class ChartAdapter(mDatas: ArrayList<Chart>, layout: Int) : BaseQuickAdapter<Chart, BaseViewHolder>(layout, mDatas) {

    override fun convert(helper: BaseViewHolder, item: Chart) {
        helper.setText(R.id.tv_item_chart_name, item.name)
                .setText(R.id.tv_item_chart_value, item.amount)
    }
}
