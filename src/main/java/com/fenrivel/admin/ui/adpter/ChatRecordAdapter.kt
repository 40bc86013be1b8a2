/*
 * Binds each conversation summary row. The content is rendered through SpannableMaker at the text
 * view's pixel size, and the row also shows the date, the nickname and an avatar loaded by Glide
 * from headimg. A click on ll_chat_record is registered as a child click, so the host's child
 * click listener receives it.
 */
package com.fenrivel.admin.ui.adpter

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ChatList
import com.fenrivel.framelib.ui.util.SpannableMaker

import android.widget.TextView

class ChatRecordAdapter(mDatas: ArrayList<ChatList.DataBean.Chat>, layout: Int) : BaseQuickAdapter<ChatList.DataBean.Chat, BaseViewHolder>(layout, mDatas) {
    override fun convert(helper: BaseViewHolder, item: ChatList.DataBean.Chat) {
        helper.setText(R.id.tv_admin_chat_list_content, SpannableMaker.buildEmotionSpannable(mContext, item.content, helper.getView<TextView>(R.id.tv_admin_chat_list_content).textSize.toInt()))
                .setText(R.id.tv_admin_chat_list_date, item.date)
                .setText(R.id.tv_admin_chat_list_name, item.nickname ?: "")
                .addOnClickListener(R.id.ll_chat_record)
        var options = RequestOptions()
                .placeholder(R.mipmap.head_default)           //等待时显示的图片，占位图
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
        // head_default shows until the avatar loads, and the image is cached in memory and on
        // disk.
        Glide.with(mContext).load(item.headimg)
                .apply(options).into(helper.getView(R.id.iv_admin_chat_list_img))
    }


}
