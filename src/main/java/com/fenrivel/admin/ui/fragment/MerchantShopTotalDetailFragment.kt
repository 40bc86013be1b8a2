/*
 * Shows one shop's totals breakdown from the DataList and type string passed to the constructor.
 * onActivityCreated fills three total fields and copies classify_list into the list behind the
 * first RecyclerView. Only when type is "2" does it also relabel the old-material columns and fill
 * the second RecyclerView from old_exchange.
 */
package com.fenrivel.admin.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.ShopTotalDetail
import com.fenrivel.admin.ui.adpter.MerchantDetailAdapter
import com.fenrivel.admin.ui.adpter.MerchantShopTotalDetailAdapter
import kotlinx.android.synthetic.main.fragment_merchant_shop_total_detail.*

@SuppressLint("ValidFragment")
class MerchantShopTotalDetailFragment(private val totals: ShopTotalDetail.DataBean.DataList, private val type: String) : Fragment() {
    // The adapter gets this same list instance, so rows added before it is attached appear on
    // first layout.
    private val data = arrayListOf<ShopTotalDetail.DataBean.DataList.Classify>()
    private val adapter by lazy {
        // Because this is lazy, activity!! is first evaluated when the adapter is attached in
        // onActivityCreated, when the activity is available.
        MerchantShopTotalDetailAdapter(activity!!, data, R.layout.fragment_merchant_shop_total_detail_item)
    }
    private val mAdapter by lazy {
        MerchantDetailAdapter(mDatas,R.layout.item_merchant_head_child)
    }
    // This is declared after mAdapter, but mAdapter is lazy, so this list is already initialised
    // when the adapter first reads it.
    private val mDatas = arrayListOf<ShopTotalDetail.DataBean.DataList.Old.OldList>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_merchant_shop_total_detail, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Type "2" shows the old-material exchange labels and list
        if (type == "2") {
            tv_old_materials_num.text = "旧料件数"
            tv_old_materials_weight.text = "旧料克重"
            tv_old_materials_amount.text = "回收金额"
            tv_old_num.text = "件数"
            tv_old_weight.text = "克重"
            tv_old_amount.text = "回收金额"
            // For any other type, mDatas stays empty, so rl_details shows no rows and the labels
            // keep their layout text.
            mDatas.addAll(totals.old_exchange.list)
        }
        // The totals are shown as given, with no formatting or unit added here.
        tv_total_amount.text = totals.total.amount
        tv_total_num.text = totals.total.num
        tv_total_weight.text = totals.total.weight
        data.addAll(totals.classify_list)
        rv_totalDetall.layoutManager = LinearLayoutManager(activity)
        rv_totalDetall.adapter = adapter
        rl_details.layoutManager = LinearLayoutManager(activity)
        rl_details.adapter = mAdapter
    }
}
