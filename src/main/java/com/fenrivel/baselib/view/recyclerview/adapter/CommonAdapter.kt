/*
 * Base RecyclerView adapter: subclasses fill each row in bindData, and optional listeners receive
 * the tapped item and its position. With one layout, every row inflates the constructor's layout
 * id under the default view type. With a MultipleType, getItemViewType asks it for each item's
 * layout id, RecyclerView passes that id back as viewType, and onCreateViewHolder inflates it.
 * Rows are read by index from mData, whose size is the item count, so changes to the list must be
 * followed by the usual notify calls.
 */
package com.fenrivel.baselib.view.recyclerview.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenrivel.baselib.view.MultipleType
import com.fenrivel.baselib.view.ViewHolder

abstract class CommonAdapter<T>(
    var mContext: Context,
    var mData: ArrayList<T>, private var mLayoutId: Int
) : RecyclerView.Adapter<ViewHolder>() {
    protected var mInflater: LayoutInflater? = LayoutInflater.from(mContext)
    private var mTypeSupport: MultipleType<in T>? = null
    private var mItemClickListener: OnItemClickListener? = null
    private var mItemLongClickListener: OnItemLongClickListener? = null

    /**
     * Passes -1 as the layout id, but that value is never inflated: with mTypeSupport set,
     * onCreateViewHolder first overwrites mLayoutId with viewType.
     */
    constructor(
        context: Context, data: ArrayList<T>,
        typeSupport: MultipleType<in T>
    ) : this(context, data, -1) {
        this.mTypeSupport = typeSupport
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With multiple item types, the view type is the layout id
        if (mTypeSupport != null) {
            mLayoutId = viewType
        }
        return ViewHolder(mInflater?.inflate(mLayoutId, parent, false)
            ?: throw NullPointerException())
    }

    override fun getItemViewType(position: Int): Int {
        val typeSupport = mTypeSupport
        if (typeSupport != null) {
            return typeSupport.getLayoutId(mData[position], position)
        }
        return super.getItemViewType(position)
    }

    protected abstract fun bindData(holder: ViewHolder, data: T, position: Int)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindData(holder, mData[position], position)
        if (mItemClickListener != null) {
            // Listeners are attached during binding, so one set afterwards reaches only rows bound
            // later. They read the row's position when tapped: a ranged notify moves rows without
            // binding them again.
            holder.itemView.setOnClickListener { mItemClickListener!!.onItemClick(mData[holder.adapterPosition], holder.adapterPosition) }
        }
        if (mItemLongClickListener != null) {
            // The listener's Boolean goes back to Android; true marks the long press as handled,
            // so no click follows it.
            holder.itemView.setOnLongClickListener { mItemLongClickListener!!.onItemLongClick(mData[holder.adapterPosition], holder.adapterPosition) }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        mItemClickListener = itemClickListener
    }

    fun setOnItemLongClickListener(itemLongClickListener: OnItemLongClickListener) {
        mItemLongClickListener = itemLongClickListener
    }
}
