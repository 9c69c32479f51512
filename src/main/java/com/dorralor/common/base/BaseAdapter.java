/*
 * Generic RecyclerView adapter over a list of items, where subclasses supply the layout, the
 * holder and the binding. onCreateViewHolder inflates the layout against the parent without
 * attaching it and passes the view to createViewHolder. onBindViewHolder calls bindItem and then,
 * only when a listener is set, puts a click handler on the whole row. setData and removeAll
 * replace the list and redraw every row.
 */
package com.dorralor.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类: 子类给出布局、ViewHolder和绑定
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * Starts as an empty list; setData and removeAll replace the reference rather than changing
     * this list.
     */
    protected List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract VH createViewHolder(View view);

    protected abstract void bindItem(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindItem(holder, position);
        // A listener set after rows were bound reaches only rows bound afterwards, because the
        // handler is attached here at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that has moved since binding reports its current position.
                    onItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> list) {
        // A null list becomes an empty one, so getItemCount and bindItem never see null. A
        // non-null list is kept by reference, so the caller's later changes show up here after the
        // next notify.
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void removeAll() {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public static abstract class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
            // Called from the constructor, so it runs before the subclass's own field
            // initializers. A subclass field given a value in its declaration would overwrite what
            // bindViewHolder assigned to it.
            bindViewHolder(itemView);
        }

        public abstract void bindViewHolder(View itemView);
    }
}
