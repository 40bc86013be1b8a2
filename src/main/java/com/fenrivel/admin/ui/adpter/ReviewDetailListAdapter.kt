/*
 * Binds each review record into a row whose cells are built at bind time from the record's
 * extend_list. The first two values share one two-line cell that stretches to fill the row, each
 * later value gets a fixed-width cell, and a trailing detail cell closes the row. setData swaps
 * the list and redraws everything. A tap on a row with a non-empty record_id is handed to the
 * subclass through onItemClickListener together with is_detail.
 */
package com.fenrivel.admin.ui.adpter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ReviewDetail
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.commonlib.utils.DensityUtils

abstract class ReviewDetailListAdapter(
    mContext: Context,
    mDatas: ArrayList<ReviewDetail.DataBean.RecordListBean>,
    layout: Int
) : CommonAdapter<ReviewDetail.DataBean.RecordListBean>(mContext, mDatas, layout) {

    /**
     * Assigns the given list itself as the adapter's data, not a copy, and redraws every row.
     */
    fun setData(mDatas: ArrayList<ReviewDetail.DataBean.RecordListBean>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder, data: ReviewDetail.DataBean.RecordListBean, position: Int) {
        // When mInflater is null no cells are built, but the click listener below is still set.
        mInflater?.let {
            // 解析extend数据 动态加载
            val ll_review_detail_item_parent = holder.getView<LinearLayout>(R.id.ll_review_detail_item_parent)
            // A reused row drops the cells of the record it showed before.
            if (ll_review_detail_item_parent.childCount > 0) {
                ll_review_detail_item_parent.removeAllViews()
            }
            val extendList = data.extend_list
            // The range is inclusive, so the loop runs extend_list.size + 1 times, and the extra
            // last pass builds the detail cell. With [A, B, "", D], index 0 gives "A\nB", 1 is
            // skipped, 2 gives "-" at 85dp, 3 gives D at 70dp, and 4 gives the detail cell at
            // 55dp.
            for (index in 0..extendList.size) {
                // 前两项合并为一个两行的条目，最后追加一个详情条目
                val itemView: TextView = it.inflate(R.layout.item_review_detail_list_child, ll_review_detail_item_parent, false) as TextView
                // widthStep sets the cell width: 100 - widthStep * 15 dp. The detail cell keeps 3,
                // which gives 55dp.
                var widthStep = 3
                if (index < extendList.size) {
                    if (0 == index) {
                        itemView.text = "${extendList[0]}" + "\n" + extendList[1]
                        widthStep = index
                    } else {
                        // Index 1 already appears in the merged first cell, so it adds no view.
                        // Later indexes shift down by one, which makes the first fixed cell 85dp.
                        if(1 == index) continue else widthStep = index - 1
                        // A blank value shows "-" so the cell never renders empty.
                        itemView.text = if (TextUtils.isEmpty(extendList[index])) "-" else extendList[index]
                    }
                } else {
                    // Reached only when index equals the list size, which is the final pass.
                    itemView.gravity = Gravity.END.or(Gravity.CENTER_VERTICAL)
                    itemView.text = mContext.getString(R.string.zbe_common_detail)
                    // An is_detail of "1" gives one colour; any other value, empty included, gives
                    // the second.
                    itemView.setTextColor(if("1" == data.is_detail) Color.parseColor("#4b89fb") else Color.parseColor("#dadada"))
                }
                // The first cell uses weight 1, so it takes whatever width the fixed cells leave;
                // its widthStep is not read.
                if (index == 0) {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    itemView.gravity = Gravity.START.or(Gravity.CENTER_VERTICAL)
                    layoutParams.weight = 1f
                    itemView.layoutParams = layoutParams
                } else if (index > 0) {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    itemView.width = DensityUtils.dp2px(mContext, 100f - widthStep * 15)
                    layoutParams.weight = 0f
                    itemView.layoutParams = layoutParams
                }

                ll_review_detail_item_parent.addView(itemView)
            }
        }

        holder.setOnItemClickListener(View.OnClickListener {
            // Taps on rows without a record_id are ignored.
            if (!TextUtils.isEmpty(data.record_id)) onItemClickListener(data.record_id, data.is_detail)
        })
    }

    /**
     * Implemented by the owning screen; it receives the tapped record's record_id and is_detail.
     */
    abstract fun onItemClickListener(record: String, is_detail: String)


}
