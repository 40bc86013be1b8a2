/*
 * Renders a chat thread in one RecyclerView, with a row layout for each message kind registered in
 * init against the companion codes. convert picks the binding from the holder's view type. Text
 * rows set date and content, and image rows load content as an image source through Glide. Sent
 * and received text and image rows also load an avatar through loadMyheadimg, whose URLs are
 * static fields of ChatMessageActivity. Click and long-click listeners on message views reach the
 * host through the adapter's child listeners.
 */
package com.fenrivel.admin.ui.adpter

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ChatMessage
import com.fenrivel.admin.ui.activity.ChatMessageActivity
import com.fenrivel.framelib.ui.util.SpannableMaker

import android.widget.TextView

/**
 * Each Chat reports its own item type, which must match a code registered here for a layout to be
 * chosen.
 */
class ChatMessageAdapter(data: List<ChatMessage.DataBean.Chat>) : BaseMultiItemQuickAdapter<ChatMessage.DataBean.Chat, BaseViewHolder>(data) {
    init {
        addItemType(SEND_CONTENT, R.layout.item_chat_send)
        addItemType(SEND_IMG, R.layout.item_chat_send_picture)
        // Template and coupon messages share one layout, and convert binds them the same way.
        addItemType(SEND_TEMPLATE, R.layout.item_chat_coupon)
        addItemType(SEND_COUPON, R.layout.item_chat_coupon)
        addItemType(RECEIVE_CONTENT, R.layout.item_chat_receive)
        addItemType(RECEIVE_IMG, R.layout.item_chat_receive_picture)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessage.DataBean.Chat) {

        // Options for message images: failure image, center crop, memory and disk caching, high
        // priority; built again on every bind.
        var options = RequestOptions()
                .error(R.mipmap.pic_failure)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
        // Codes 11–14 are outgoing and 21–22 incoming; any other type binds nothing.
        when (helper.itemViewType) {
            SEND_CONTENT -> {
                helper.setText(R.id.tv_chat_msg_send_date, item.date)
                        .setText(R.id.tv_chat_msg_send_content, item.content)
                        .addOnLongClickListener(R.id.tv_chat_msg_send_content)
                // Status 1 selects the user's own avatar URL and the iv_chat_msg_img view.
                loadMyheadimg(helper, 1)
            }
            SEND_IMG -> {
                loadMyheadimg(helper, 1)
                helper.setText(R.id.tv_chat_msg_send_date, item.date)
                helper.addOnClickListener(R.id.iv_chat_msg_send_pic)
                // For image messages, content holds the image source rather than text.
                Glide.with(mContext).load(item.content).apply(options).into(helper.getView(R.id.iv_chat_msg_send_pic))
            }
            // Template and coupon rows load no avatar and register no listeners.
            SEND_TEMPLATE -> {
                helper.setText(R.id.tv_chat_msg_send_date, item.date)
                        .setText(R.id.tv_chat_msg_send_content, item.content)
            }
            SEND_COUPON -> {
                helper.setText(R.id.tv_chat_msg_send_date, item.date)
                        .setText(R.id.tv_chat_msg_send_content, item.content)
            }
            RECEIVE_CONTENT -> {
            // Any status other than 1 loads the other party's avatar into
            // iv_chat_msg_recevice_img.
            loadMyheadimg(helper, 2)
            // Received text goes through SpannableMaker at the view's pixel text size cut to Int
            // (42.6f becomes 42); sent text is set plain.
            helper.setText(R.id.tv_chat_msg_receive_date, item.date)
                    .setText(R.id.tv_chat_msg_receive_content, SpannableMaker.buildEmotionSpannable(mContext, item.content, helper.getView<TextView>(R.id.tv_chat_msg_receive_content).textSize.toInt()))
                    .addOnLongClickListener(R.id.tv_chat_msg_receive_content)
            }
            RECEIVE_IMG -> {
                loadMyheadimg(helper, 2)
                helper.setText(R.id.tv_chat_msg_receive_date, item.date)
                helper.addOnClickListener(R.id.iv_chat_msg_recevice_pic)
                Glide.with(mContext).load(item.content).apply(options).into(helper.getView(R.id.iv_chat_msg_recevice_pic))
            }
        }
    }

    /**
     * Loads the avatar for a row, showing head_default while waiting; status picks both the URL
     * and the target view.
     */
    fun loadMyheadimg(helper: BaseViewHolder, status: Int) {
        var options = RequestOptions()
                .placeholder(R.mipmap.head_default)           //等待时显示的图片，占位图
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
        val url = if (status == 1) ChatMessageActivity.MY_HEADIMH else ChatMessageActivity.TO_HEADIMH
        Glide.with(mContext).load(url)
                .apply(options).into(helper.getView(when (status) {
            1 -> R.id.iv_chat_msg_img
            else -> R.id.iv_chat_msg_recevice_img
        }))
    }

    /**
     * Codes must stay distinct, since each one selects exactly one layout in init.
     */
    companion object {
        private const val SEND_CONTENT: Int = 11
        private const val SEND_IMG: Int = 12
        private const val SEND_TEMPLATE: Int = 13
        private const val SEND_COUPON: Int = 14
        private const val RECEIVE_CONTENT: Int = 21
        private const val RECEIVE_IMG: Int = 22
    }

}
