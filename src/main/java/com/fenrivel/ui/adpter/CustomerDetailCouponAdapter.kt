/*
 * List adapter for a customer's coupons; each row shows the coupon's code, name, subtitle, saved
 * amount, expiry date and the goods it applies to.
 */
package com.fenrivel.ui.adpter

import android.content.Context

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.MultiRecord
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

class CustomerDetailCouponAdapter(mContext: Context, mDatas: ArrayList<MultiRecord.DataBean.Coupon>, layout: Int) :
    CommonAdapter<MultiRecord.DataBean.Coupon>(mContext, mDatas, layout) {
    /**
     * Replaces the backing list with the given reference and refreshes every row.
     */
    fun setData(mDatas: ArrayList<MultiRecord.DataBean.Coupon>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: MultiRecord.DataBean.Coupon, position: Int) {
        holder.setText(R.id.tv_coupon_code, data.code)
        holder.setText(R.id.tv_coupon_name, data.coupon_name)
        holder.setText(R.id.tv_coupon_subtitle, data.subtitle)
        // save_price is converted to text with toString before it is bound.
        holder.setText(R.id.tv_coupon_save_price, data.save_price.toString())
        // The expiry and scope fields get fixed Chinese label prefixes, meaning "valid until" and
        // "applicable goods".
        holder.setText(R.id.tv_coupon_indate, "有效期至:${data.indate}")
        holder.setText(R.id.tv_coupon_use_range, "适用商品:${data.use_range}")
    }

}
