/*
 * Binds stock item rows: text fields come straight from each GoodsListBean, the status code picks
 * a colored badge, and the picture is loaded with Glide. The load callbacks record on the bean
 * whether the picture arrived. The picture's click listener reads that flag to decide whether to
 * open the full-size viewer through ARouter. Row taps go to the abstract onItemClickListener,
 * which subclasses implement using the bound position.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.GoodsList
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.glide.GlideApp

/**
 * @desc 库存列表
 */
abstract class GoodsListAdapter(mContext: Context, mDatas: ArrayList<GoodsList.DataBean.GoodsListBean>, layout: Int) :
        CommonAdapter<GoodsList.DataBean.GoodsListBean>(mContext, mDatas, layout) {

    /**
     * Replaces the backing list wholesale and redraws every row; the new list is not merged with
     * the old one.
     */
    fun setData(mDatas: ArrayList<GoodsList.DataBean.GoodsListBean>) {
        this.mData = mDatas
        this.notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: GoodsList.DataBean.GoodsListBean, position: Int) {
        holder.setText(R.id.tv_item_goods_name, data.goods_name)
        // Code and stock count are filled into string resources by format, defined at the end of
        // this class.
        holder.setText(R.id.tv_item_goods_code, format(R.string.goods_list_item_code, data.stock_code))
        // The label price is built as HTML so that only the price after the prefix is drawn in
        // red.
        holder.getView<TextView>(R.id.tv_item_goods_label_price).text = Html.fromHtml("标签价: " + "<font color='#FF0000'>" + data.label_price + "</font>")
        holder.setText(R.id.tv_item_stock_count, format(R.string.goods_list_item_stock, data.stock_num))
        holder.setText(R.id.tv_item_goods_status, data.status_name)
        holder.setText(R.id.tv_item_goods_library_name, "所在位置: " + data.library_name)
        holder.setText(R.id.tv_item_goods_gold_weight, "克重: " + data.gold_weight)

        val view = holder.getView<TextView>(R.id.tv_item_goods_status)
        view?.let {
            view.text = data.status_name
            // Status codes "1" to "8" each pick one badge drawable. Any other code sets nothing,
            // so the view keeps whatever background it already had.
            when (data.status) {
                "1" -> view.background = mContext.resources.getDrawable(R.drawable.badge_green_radius)
                "2" -> view.background = mContext.resources.getDrawable(R.drawable.badge_red_radius)
                "3" -> view.background = mContext.resources.getDrawable(R.drawable.badge_purple_radius)
                "4" -> view.background = mContext.resources.getDrawable(R.drawable.badge_brown_radius)
                "5" -> view.background = mContext.resources.getDrawable(R.drawable.badge_blue_radius)
                "6" -> view.background = mContext.resources.getDrawable(R.drawable.badge_yellow_radius)
                "7" -> view.background = mContext.resources.getDrawable(R.drawable.badge_light_blue_radius)
                "8" -> view.background = mContext.resources.getDrawable(R.drawable.badge_light_brown_radius)
            }
        }

        // Loads into a target bound to the holder's ImageView, so a reused row's new load cancels
        // the one started for its earlier item. Results are kept in the memory cache and, via
        // DiskCacheStrategy.ALL, on disk.
        GlideApp
                .with(mContext)
                .load(data.pic_url)
                .centerCrop()
                .placeholder(R.mipmap.noimg)
                .error(R.mipmap.noimg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transition(DrawableTransitionOptions().crossFade())
                .into(object : DrawableImageViewTarget(holder.getView<ImageView>(R.id.iv_item_goods_img)) {
                    // Shows the placeholder as soon as a load begins, replacing any image left
                    // from the row's earlier item.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        holder.getView<ImageView>(R.id.iv_item_goods_img).setImageDrawable(placeholder)
                    }

                    // the tag records whether the image loaded, so it can be opened full size
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        holder.getView<ImageView>(R.id.iv_item_goods_img).setImageDrawable(resource)
                        data.setTag(true)
                    }

                    // On failure the error drawable is shown and the flag is cleared, so a tap on
                    // the picture does nothing.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        holder.getView<ImageView>(R.id.iv_item_goods_img).setImageDrawable(errorDrawable)
                        data.setTag(false)
                    }
                })

        // Opens the photo viewer route with the picture URL as the "url" extra, but only when the
        // bound item's flag says its picture loaded.
        holder.getView<ImageView>(R.id.iv_item_goods_img).setOnClickListener {
            if (data.isTag)
                ARouter.getInstance()
                        .build("/app/ui/ChatPhotoView")
                        .withString("url", data.pic_url)
                        .navigation()
        }

        // The position is captured when the row is bound and handed to onItemClickListener on tap.
        holder.setOnItemClickListener(View.OnClickListener {
            onItemClickListener(position)
        })
    }

    abstract fun onItemClickListener(position: Int)

    /**
     * Uses the resource string as a format pattern with source as its one argument. For a pattern
     * "Code: %s" and source "A12", the result is "Code: A12".
     */
    private fun format(resId: Int, source: String): CharSequence = String.format(mContext.getString(resId), source)
}
