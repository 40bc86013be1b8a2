/*
 * Fills a three-column grid of sales headline cells. Each cell has a title, a tag value and title,
 * and an optional up or down indicator with a signed percentage. Divider lines are switched per
 * cell from its adapter position and the total item count, so only inner edges get lines.
 */
package com.fenrivel.admin.ui.adpter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.SalesBoard

class SaleHeadAdapter(mDatas: List<SalesBoard.Head.Items>, layout: Int) :
    BaseQuickAdapter<SalesBoard.Head.Items, BaseViewHolder>(layout, mDatas) {
    /**
     * Kept so that convert can read the item count for the bottom-line rule.
     */
    val mDatas: List<SalesBoard.Head.Items> = mDatas

    override fun convert(helper: BaseViewHolder, item: SalesBoard.Head.Items) {
        helper.setText(R.id.tv_item_title, item.title)
            .setText(R.id.tv_item_tag_value, item.tag_value)
            .setText(R.id.tv_item_tag_title, item.tag_title)
            .setText(R.id.tv_item_tag_percentage, item.tag_percentage)

        // A value of "0" removes the indicator and percentage with GONE. "1" shows the red icon
        // with a "+" sign, and any other value shows the green icon with a "-" sign.
        if (item.tag_color_type == "0") {
            helper.setGone(R.id.tv_item_tag_color_type, false)
            helper.setGone(R.id.tv_item_tag_percentage, false)
        } else {
            helper.setGone(R.id.tv_item_tag_color_type, true)
            helper.setGone(R.id.tv_item_tag_percentage, true)
            if (item.tag_color_type == "1") {
                // 红
                helper.getView<ImageView>(R.id.tv_item_tag_color_type).setBackgroundResource(R.mipmap.s_red)
                helper.getView<TextView>(R.id.tv_item_tag_percentage).setTextColor(Color.parseColor("#eb5050"))
                helper.setText(R.id.tv_item_tag_percentage, "+" + item.tag_percentage)
            } else {
                // 绿
                helper.getView<ImageView>(R.id.tv_item_tag_color_type).setBackgroundResource(R.mipmap.s_green)
                helper.getView<TextView>(R.id.tv_item_tag_percentage).setTextColor(Color.parseColor("#33c595"))
                helper.setText(R.id.tv_item_tag_percentage, "-" + item.tag_percentage)
            }
        }
        // 第三列不需要右侧 横线
        if ((helper.adapterPosition + 1) % 3 == 0) {
            // setVisible hides the line with INVISIBLE, so it keeps its space and the cell widths
            // stay equal.
            helper.setVisible(R.id.tv_hz_line, false)
        } else {
            helper.setVisible(R.id.tv_hz_line, true)
        }
        // 除最后一行外都需要底部 横线；
        val size = mDatas.size
        // Counts the items in every row above the last one. With 7 items, (6 / 3) * 3 = 6, so
        // positions 0 to 5 show the bottom line. With 6 items the count is 3, so the last row of
        // three has none.
        val rowSize = ((size - 1) / 3 * 3)
        if (helper.adapterPosition + 1 <= rowSize) {
            helper.setVisible(R.id.tv_vt_line, true)
        } else {
            helper.setVisible(R.id.tv_vt_line, false)
        }
    }
}
