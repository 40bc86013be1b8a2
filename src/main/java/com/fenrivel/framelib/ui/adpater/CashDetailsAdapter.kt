/*
 * Binds a two-level cash statistics list in which StaList rows act as groups and ChildList rows as
 * their children, each type drawn with its own layout registered in init. A group row shows its
 * title and value, and shows an arrow only when it has children. Tapping an open group collapses
 * it. Tapping a closed group first calls collapse on every position from the header count up to
 * the data size, then expands the tapped group at its adapter position.
 */
package com.fenrivel.framelib.ui.adpater

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenrivel.baselib.net.bean.Statistics
import com.fenrivel.framelib.R

/**
 * @describe  现金统计二级列表适配器
 */
class CashDetailsAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * View type keys that convert switches on; each must match the item type the entities report.
     */
    companion object {
        val TYPE_LEVEL_0 = 0
        val TYPE_LEVEL_1 = 1
    }

    init {
        addItemType(TYPE_LEVEL_0, R.layout.item_cash_details)
        addItemType(TYPE_LEVEL_1, R.layout.item_cash_child_details)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_LEVEL_0 -> {
                val staList = item as Statistics.DataBean.StaList
                helper.setText(R.id.tv_cash_details_title, staList.title)
                        .setText(R.id.tv_cash_details_value, staList.value)
                        .setVisible(R.id.iv_cash_details_down, staList.list.size > 0)
                        .setImageResource(R.id.iv_cash_details_down,
                                if (staList.isExpanded) R.mipmap.cash_down else R.mipmap.cash_up)
                helper.itemView.setOnClickListener {
                    // Read at click time, not at bind time, so the position reflects rows added or
                    // removed by earlier expands and collapses.
                    val pos = helper.adapterPosition
                    if (staList.isExpanded) {
                        collapse(pos)
                    } else {
                        val group: Statistics.DataBean.StaList = data[pos] as Statistics.DataBean.StaList
                        //展开父布局之前先关闭之前展开的父布局
                        for (i in headerLayoutCount until data.size) {
                            collapse(i)
                        }
                        //展开指定父布局
                        expand(data.indexOf(group) + headerLayoutCount)
                    }
                }
            }
            TYPE_LEVEL_1 -> {
                val child = item as Statistics.DataBean.StaList.ChildList
                helper.setText(R.id.tv_cash_child_title, child.title)
                helper.setText(R.id.tv_cash_child_value, child.value)
            }
        }
    }
}
