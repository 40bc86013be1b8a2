// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter): a
// RecyclerView.Adapter over a list the caller hands in (and may change itself), that inflates the item
// layout, binds each item through convert(), and passes item and child clicks to the listeners set.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the caller's list, or a new empty one for null, as the data, tells RecyclerView about
 * inserts, and on bind hands each item to convert(); expand and collapse splice an expandable
 * item's sub-items into that same list right below it.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface UpFetchListener {
        void onUpFetch();
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;
    private UpFetchListener mUpFetchListener;
    private boolean mUpFetchEnable;
    private int mStartUpFetchPosition;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one item to its holder. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    /** This adapter shows no header views, so adapter positions are data positions. */
    public int getHeaderLayoutCount() {
        // Always 0 in this stub, so every header shift in this class adds nothing; the library
        // returns 1 once a header layout has been added.
        return 0;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    // ---- up fetch: binding a row at or above the start position asks for older rows ----

    public boolean isUpFetchEnable() {
        return mUpFetchEnable;
    }

    public void setUpFetchEnable(boolean upFetchEnable) {
        mUpFetchEnable = upFetchEnable;
    }

    public int getStartUpFetchPosition() {
        return mStartUpFetchPosition;
    }

    public void setStartUpFetchPosition(int startUpFetchPosition) {
        mStartUpFetchPosition = startUpFetchPosition;
    }

    public void setUpFetchListener(UpFetchListener listener) {
        mUpFetchListener = listener;
    }

    // ---- expandable items ----

    /** Shows the sub-items of the expandable item at this adapter position; returns how many were added. */
    public int expand(int position) {
        AbstractExpandableItem<?> item = expandableAt(position);
        if (item == null || item.isExpanded()) return 0;
        item.setExpanded(true);
        int index = position - getHeaderLayoutCount();
        List<?> subItems = item.getSubItems();
        for (int i = 0; i < subItems.size(); i++) {
            @SuppressWarnings("unchecked") T sub = (T) subItems.get(i);
            mData.add(index + 1 + i, sub);
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItems.size());
        return subItems.size();
    }

    /** Takes away the sub-items shown below the expandable item at this adapter position; returns how many. */
    public int collapse(int position) {
        AbstractExpandableItem<?> item = expandableAt(position);
        if (item == null || !item.isExpanded()) return 0;
        item.setExpanded(false);
        int index = position - getHeaderLayoutCount();
        int removed = 0;
        // Only the direct sub-items sitting right below the item are removed; the library also
        // collapses sub-items that are themselves expanded.
        for (Object sub : item.getSubItems()) {
            int at = index + 1;
            if (at < mData.size() && mData.get(at) == sub) {
                mData.remove(at);
                removed++;
            }
        }
        notifyItemChanged(position);
        if (removed > 0) notifyItemRangeRemoved(position + 1, removed);
        return removed;
    }

    private AbstractExpandableItem<?> expandableAt(int position) {
        Object item = getItem(position - getHeaderLayoutCount());
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Counts only the data rows, while the library also counts header, footer, empty and
        // load-more views.
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    /** The view type of the item at this data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout inflated for a view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        // Every holder the project asks for is a plain BaseViewHolder.
        @SuppressWarnings("unchecked") K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        // There is no in-progress flag in this stub, so every bind at or above the start position
        // calls onUpFetch again; the library skips the call while an up fetch is running.
        if (mUpFetchEnable && mUpFetchListener != null && position <= mStartUpFetchPosition) {
            mUpFetchListener.onUpFetch();
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int at = holder.dataPosition();
                if (at >= 0 && mOnItemClickListener != null) mOnItemClickListener.onItemClick(this, v, at);
            });
        }
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }
}
