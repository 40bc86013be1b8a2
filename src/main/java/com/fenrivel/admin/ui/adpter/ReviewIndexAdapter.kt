/*
 * Lays out the review home screen, where each adapter row holds a list of audit entries. For each
 * entry, one child view is inflated into the row's container, showing its icon, order type name
 * and a pending-count badge. Tapping a child opens the review list route with that entry's name,
 * id and count.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ReviewIndex
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.glide.GlideApp

class ReviewIndexAdapter(
    mContext: Context,
    mDatas: ArrayList<ArrayList<ReviewIndex.DataBean.AuditListBean>>,
    layout: Int
) : CommonAdapter<ArrayList<ReviewIndex.DataBean.AuditListBean>>(mContext, mDatas, layout) {

    /**
     * The old list is emptied in place before the new one is assigned, so any other holder of that
     * old list sees it empty.
     */
    fun setData(mDatas: ArrayList<ArrayList<ReviewIndex.DataBean.AuditListBean>>) {
        mData.clear()
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: ArrayList<ReviewIndex.DataBean.AuditListBean>, position: Int) {

        val llRiviewItemParent = holder.getView<LinearLayout>(R.id.ll_review_item_parent)

        mInflater?.let {
            // A reused row drops the entries of the item it showed before.
            if(llRiviewItemParent.childCount > 0){
                llRiviewItemParent.removeAllViews()
            }

            for(childItem in data){
                val itemView: View = it.inflate(R.layout.item_review_index_child, llRiviewItemParent, false)
                val icon = itemView.findViewById<ImageView>(R.id.iv_review_index_icon)
                val title = itemView.findViewById<TextView>(R.id.tv_review_index_name)
                title.text = childItem.order_type_name
                val hintCount = itemView.findViewById<TextView>(R.id.tv_review_index_count)
                // A zero or negative count hides the badge, and GONE also frees the space it took.
                if(childItem.ready_num <= 0){
                    hintCount.visibility = View.GONE
                }else{
                    hintCount.visibility = View.VISIBLE
                    // Concatenating with "" makes a String; passing the Int to setText would be
                    // read as a string resource id.
                    hintCount.text = "" + childItem.ready_num
                }

                // Because the memory cache is skipped, each bind loads the icon again, from the
                // disk cache when present. DiskCacheStrategy.ALL keeps both the source and the
                // resized image on disk.
                GlideApp.with(mContext)
                    .load(childItem.pic_url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(icon)
                // Each child gets its own listener that captures its entry, so the extras always
                // match the tapped entry.
                itemView.setOnClickListener {
                    ARouter.getInstance().build("/admin/ui/ReviewList")
                        .withString("review_title", childItem.order_type_name)
                        .withString("review_id", childItem.order_type_id)
                        .withInt("review_num", childItem.ready_num)
                        .navigation()
                }

                llRiviewItemParent.addView(itemView)
            }

        }
    }
}
