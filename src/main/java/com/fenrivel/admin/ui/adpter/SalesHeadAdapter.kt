/*
 * Fills each sales-board head row with its title, tag value, tag title and percentage, then shows
 * an arrow and colors the row from tag_color_type. setData swaps in a new list and calls
 * notifyDataSetChanged so every visible row is bound again.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.SalesBoard
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

import java.util.ArrayList

class SalesHeadAdapter(mContext: Context, mDatas: ArrayList<SalesBoard.Head.HeadList>,layout: Int) : CommonAdapter<SalesBoard.Head.HeadList>(mContext, mDatas,layout){

    /**
     * Replaces the adapter's list with the given one and redraws all rows.
     */
    fun setData(mDatas: ArrayList<SalesBoard.Head.HeadList>){
        mData = mDatas
        notifyDataSetChanged()
    }
    override fun bindData(holder: ViewHolder, data: SalesBoard.Head.HeadList, position: Int) {
        holder.setText(R.id.tv_item_title,data.title)
        holder.setText(R.id.tv_item_tag_value,data.tag_value)
        holder.setText(R.id.tv_item_tag_title,data.tag_title)
        holder.setText(R.id.tv_item_tag_percentage,data.tag_percentage)

        // A tag_color_type of "0" hides the arrow view entirely and shows the percentage in the
        // layout's gray.
        if(data.tag_color_type=="0"){
            holder.setViewVisibility(R.id.tv_item_tag_color_type,View.GONE)
            (holder.getView(R.id.tv_item_tag_percentage) as TextView).setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
        }else{
            holder.setViewVisibility(R.id.tv_item_tag_color_type,View.VISIBLE)
            // Only "1" gives the red up arrow; any other non-"0" value, including null or an empty
            // string, falls through to the green down arrow.
            if(data.tag_color_type=="1"){
                //红色
                holder.setText(R.id.tv_item_tag_color_type,"↑")
                (holder.getView(R.id.tv_item_tag_color_type) as TextView).setTextColor(Color.parseColor("#e30000"))
                (holder.getView(R.id.tv_item_tag_percentage) as TextView).setTextColor(Color.parseColor("#e30000"))
            }else{
                //绿色
                holder.setText(R.id.tv_item_tag_color_type,"↓")
                (holder.getView(R.id.tv_item_tag_color_type) as TextView).setTextColor(Color.parseColor("#009944"))
                (holder.getView(R.id.tv_item_tag_percentage) as TextView).setTextColor(Color.parseColor("#009944"))

            }


        }



    }

}
