/*
 * Binds filter rows for goods, each showing a name and its current choice, and turns a row tap
 * into a call to the abstract itemClickCallBack that subclasses implement. setData swaps the whole
 * backing list and redraws it, and getData hands back that same list.
 */
package com.fenrivel.admin.ui.adpter

import android.content.Context
import android.view.View

import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.model.bean.GoodsIndex
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter

abstract class GoodsIndexAdapter(mContext: Context, mDatas: ArrayList<GoodsIndex.DataBean.SearchListBean>, layout: Int) :
        CommonAdapter<GoodsIndex.DataBean.SearchListBean>(mContext, mDatas, layout) {
    fun setData(mDatas: ArrayList<GoodsIndex.DataBean.SearchListBean>) {
        this.mData = mDatas
        this.notifyDataSetChanged()
    }

    fun getData(): ArrayList<GoodsIndex.DataBean.SearchListBean> {
        return this.mData
    }

    /**
     * Each row's index field picks the chosen child in data.list. For a type "1" row with index 2,
     * a tap passes data.list[2].id as childId and 2 as childIndex, so index must lie within the
     * list.
     */
    override fun bindData(holder: ViewHolder, data: GoodsIndex.DataBean.SearchListBean, position: Int) {
        data.index.let { index ->
            holder.setText(R.id.tv_item_goods_index_key, data.name)
            // isChoose is shown as the value text beside the name.
            holder.setText(R.id.tv_item_goods_index_value, data.isChoose)
            holder.setOnItemClickListener(View.OnClickListener {
                // type "1" passes the selected child entry; other types report empty ids
                if (mData[position].type == "1") {
                    if (data.list.isNotEmpty())
                        itemClickCallBack(data.id, position, data.list[index].id, index, data.list)
                } else
                    itemClickCallBack("", position, "", index, data.list)
            })
        }
    }

    abstract fun itemClickCallBack(parentId: String, parentIndex: Int, childId: String, childIndex: Int, mChilds: ArrayList<GoodsIndex.DataBean.SearchListBean.ListBean>)
}
