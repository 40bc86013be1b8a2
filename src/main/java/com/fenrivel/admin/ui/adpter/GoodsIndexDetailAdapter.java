/*
 * Binds goods index entries into a list where tapping a row toggles its checkbox and records that
 * row's selected state by position. Selection lives in a SparseBooleanArray keyed by position, so
 * positions never set read as false and show no checkbox. bindData redraws each row from that map,
 * and each click updates the map before telling the listener. setData replaces both this adapter's
 * typed list and the base adapter's list, so item count and bound names stay in step.
 */
package com.fenrivel.admin.ui.adpter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import com.fenrivel.admin.R;
import com.fenrivel.admin.mvp.model.bean.GoodsIndex;
import com.fenrivel.baselib.view.ViewHolder;
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class GoodsIndexDetailAdapter extends CommonAdapter {
    private Context context;
    private ArrayList<GoodsIndex.DataBean.SearchListBean.ListBean> data;
    private OnItemClickListener onItemClickListener;
    /**
     * Callers can read or replace this map; setSelectLists redraws every row so the checkboxes
     * match the new map.
     */
    private SparseBooleanArray selectLists = new SparseBooleanArray();

    public GoodsIndexDetailAdapter(@NotNull Context context, @NotNull ArrayList datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.data = datas;
    }

    public void setData(ArrayList data) {
        this.data = data;
        // The base list gives the item count, so it takes the new list too.
        setMData(data);
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectLists() {
        return selectLists;
    }

    public void setSelectLists(SparseBooleanArray selectLists) {
        this.selectLists = selectLists;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindData(@NotNull ViewHolder holder, Object o, int position) {
        // The name comes from this adapter's own list at the same position; the item argument o is
        // not used.
        holder.setText(R.id.tv_inventory_detail_item, data.get(position).getName());
        if (!selectLists.get(position)) {
            holder.setViewVisibility(R.id.select_checkbox, View.GONE);
        } else {
            holder.setViewVisibility(R.id.select_checkbox, View.VISIBLE);
        }
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox's current visibility decides the toggle, and the map is then
                // written to match it.
                if (holder.getView(R.id.select_checkbox).getVisibility() == View.GONE) {
                    selectLists.put(position, true);
                    holder.setViewVisibility(R.id.select_checkbox, View.VISIBLE);
                } else {
                    selectLists.put(position, false);
                    holder.setViewVisibility(R.id.select_checkbox, View.GONE);
                }
                // Called after the toggle, so the listener sees the updated state through
                // getSelectLists; setOnItemClickListener must have been called before any row is
                // tapped.
                onItemClickListener.onItemContentClick(holder.itemView, position);
            }
        });

    }

    public interface OnItemClickListener {
        void onItemContentClick(View view, int pos);
    }
}
