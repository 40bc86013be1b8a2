/*
 * Shows one row per staff member with name, customer count and avatar, and opens the chat record
 * screen when a row is tapped. setData replaces the list together with a shop name and id. Those
 * two strings stay empty until setData is called. The click handler reads them, and the list, at
 * tap time rather than at bind time, so a later setData changes what an already bound row sends.
 * Each tap forwards the tapped staff member's fields plus the whole current list serialized as
 * JSON.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.StaffList
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class ChatStaffAdapter(mContext: Context, mDatas: ArrayList<StaffList.DataBean.Staff>, layout: Int) : CommonAdapter<StaffList.DataBean.Staff>(mContext, mDatas, layout) {

    private var merchant_shop_name: String = ""
    private var merchant_shop_id: String = ""

    /**
     * Swaps in the new list by reference and refreshes every row; the shop name and id are kept
     * only for navigation and are not shown in any row.
     */
    fun setData(mDatas: ArrayList<StaffList.DataBean.Staff>, merchant_shop_name: String, merchant_shop_id: String) {
        mData = mDatas
        this.merchant_shop_name = merchant_shop_name
        this.merchant_shop_id = merchant_shop_id
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: StaffList.DataBean.Staff, position: Int) {
        // A failure while binding text or the image is only printed. The click listener below is
        // set outside the try, so the row stays tappable even then.
        try {
            holder.setText(R.id.tv_chat_staff_name, data.name)
                    .setText(R.id.tv_char_customer_count, data.customer_count)

            // Memory cache stays on and all disk variants are cached, so scrolling back to a staff
            // member reuses the avatar; the default head image shows while it loads.
            val options = RequestOptions()
                    .placeholder(R.mipmap.head_default)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
            Glide.with(mContext)
                    .load(data.headimg)
                    .apply(options)
                    .into(holder.getView(R.id.iv_chat_staff_img) as ImageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.setOnItemClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // staff_list carries mData as it is at tap time, serialized with fastjson, so the
                // target screen gets every staff member, not only the one tapped.
                ARouter.getInstance()
                        .build("/admin/ui/ChatRecord")
                        .withString("from_id", data.id)
                        .withString("from_name", data.name)
                        .withString("staff_list", JSON.toJSONString(mData))
                        .withString("merchant_shop_name", merchant_shop_name)
                        .withString("count_type", data.count_type)
                        .withString("merchant_shop_id", merchant_shop_id)
                        .navigation()
            }
        })
    }
}
