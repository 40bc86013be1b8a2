/*
 * Renders settlement rows that each show a name plus four title and value pairs taken from the
 * first four entries of item_list. The row whose layout position equals the last data index is
 * styled as a summary line. It gets white value cells, red values and hidden dividers. Every other
 * row gets its cell background, dark values and visible dividers set again on each bind, so
 * recycled views never keep the summary look.
 */
package com.fenrivel.framelib.ui.adpater

import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrivel.baselib.net.bean.Settlement
import com.fenrivel.framelib.R
import java.util.ArrayList

/**
 * @describe  结算列表
 */
class SettlementAdapter(mDatas: ArrayList<Settlement.DataBean.SetList.ChildList>, layout: Int) :
        BaseQuickAdapter<Settlement.DataBean.SetList.ChildList, BaseViewHolder>(layout, mDatas) {
    /**
     * item_list must hold at least four entries, because indexes 0 to 3 are read directly and
     * fewer entries throw an index error.
     */
    override fun convert(helper: BaseViewHolder, item: Settlement.DataBean.SetList.ChildList) {
        helper.setText(R.id.tv_item_settlement_title, item.name)
                .setText(R.id.tv_item_settlement_1, item.item_list[0].title)
                .setText(R.id.tv_item_settlement_2, item.item_list[1].title)
                .setText(R.id.tv_item_settlement_3, item.item_list[2].title)
                .setText(R.id.tv_item_settlement_4, item.item_list[3].title)
                .setText(R.id.tv_item_settlement_value_1, item.item_list[0].value)
                .setText(R.id.tv_item_settlement_value_2, item.item_list[1].value)
                .setText(R.id.tv_item_settlement_value_3, item.item_list[2].value)
                .setText(R.id.tv_item_settlement_value_4, item.item_list[3].value)
        // layoutPosition is compared with the last data index, so this matches the last row only
        // when no header rows come first. That row gets a white background, red values and no
        // dividers; a reused view of another row gets the layout's cells, dark values and dividers.
        if (data.size - 1 == helper.layoutPosition) {
            // For example, with five rows only layout position 4 takes this branch.
            helper.setBackgroundColor(R.id.tv_item_settlement_value_1, Color.parseColor("#ffffff"))
                    .setBackgroundColor(R.id.tv_item_settlement_value_2, Color.parseColor("#ffffff"))
                    .setBackgroundColor(R.id.tv_item_settlement_value_3, Color.parseColor("#ffffff"))
                    .setBackgroundColor(R.id.tv_item_settlement_value_4, Color.parseColor("#ffffff"))
            helper.setTextColor(R.id.tv_item_settlement_value_1, Color.parseColor("#DF0011"))
                    .setTextColor(R.id.tv_item_settlement_value_2, Color.parseColor("#DF0011"))
                    .setTextColor(R.id.tv_item_settlement_value_3, Color.parseColor("#DF0011"))
                    .setTextColor(R.id.tv_item_settlement_value_4, Color.parseColor("#DF0011"))
            // Three dividers separate the four value cells, so all three are hidden here.
            helper.setVisible(R.id.tv_line_1, false)
                    .setVisible(R.id.tv_line_2, false)
                    .setVisible(R.id.tv_line_3, false)
        } else {
            // Puts the same cell background and dark text on all four value cells, undoing any
            // summary styling left on a reused view.
            for (id in arrayOf(R.id.tv_item_settlement_value_1, R.id.tv_item_settlement_value_2, R.id.tv_item_settlement_value_3, R.id.tv_item_settlement_value_4)) {
                helper.setBackgroundColor(id, ContextCompat.getColor(mContext, R.color.cell_bg))
                        .setTextColor(id, ContextCompat.getColor(mContext, R.color.text_dark))
            }
            helper.setVisible(R.id.tv_line_1, true)
                    .setVisible(R.id.tv_line_2, true)
                    .setVisible(R.id.tv_line_3, true)
        }

    }

}
