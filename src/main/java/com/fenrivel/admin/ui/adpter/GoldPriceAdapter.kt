/*
 * Lists gold price rows with type name, sale price and recycle price, and lets authorized users
 * open the price editing screen for a row. Authorization lives in one flag, set through
 * setUserAuth and read during each bind, so it takes effect for rows bound after the call. setData
 * swaps the list and redraws everything. Each bind also shortens a divider line so it ends before
 * the modify label.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.GoldPrice
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.commonlib.utils.DensityUtils
import com.fenrivel.framelib.BaseSkinActivity

class GoldPriceAdapter(mContext: Context, mDatas: ArrayList<GoldPrice.DataBean.PriceBean.List>, layout: Int) : CommonAdapter<GoldPrice.DataBean.PriceBean.List>(mContext, mDatas, layout) {

    private var isAuth = false //是否有权限

    fun setData(mDatas: ArrayList<GoldPrice.DataBean.PriceBean.List>) {
        mData = mDatas
        notifyDataSetChanged()
    }

    override fun bindData(holder: ViewHolder, data: GoldPrice.DataBean.PriceBean.List, position: Int) {
        try {
            holder.setText(R.id.tv_gold_name, data.goods_type_name)
                    .setText(R.id.tv_sale_price, data.sale_price)
                    .setText(R.id.tv_recycle_price, data.recycle_price)

            val tvModify = holder.getView(R.id.tv_gold_price_modify) as TextView
            // The divider's end margin is the label's measured width plus 15 dp. For example, a
            // first measured value of 120 px and 15 dp converted to 45 px give a marginEnd of 165.
            val textWidth = DensityUtils.measureSpec(tvModify)[0]
            val margin = DensityUtils.dp2px(mContext, 15f)
            val horizontalLineView = holder.getView(R.id.line_horizontal) as View
            val marInfo = horizontalLineView.layoutParams as RelativeLayout.LayoutParams
            marInfo.marginEnd = textWidth + margin
            // Reassigning layoutParams makes the view take up the changed margin; editing the
            // object alone would not request a new layout.
            horizontalLineView.layoutParams = marInfo

            if (isAuth) {
                holder.setOnItemClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The row's bean travels as a JSON string, and the screen is opened for a
                        // result. This needs mContext to be a BaseSkinActivity; the cast runs at
                        // tap time, outside the try in bindData.
                        ARouter.getInstance().build("/admin/ui/ModifyGoldPrice")
                                .withString("price", JSON.toJSONString(data))
                                .navigation(mContext as BaseSkinActivity, BaseSkinActivity.REQUEST_CODE)
                    }
                })
            } else {
                // Without authorization, no listener is set here and the modify label is drawn in
                // a different color.
                tvModify.setTextColor(Color.parseColor("#646466"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only stores the flag; call it before setData or a refresh so rows bind with the new value.
     */
    fun setUserAuth(isAuth: Boolean) {
        this.isAuth = isAuth
    }

}
