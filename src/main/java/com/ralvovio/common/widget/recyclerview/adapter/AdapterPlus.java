package com.ralvovio.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter over a list of items. Subclasses build their rows in
 * onCreateViewHolder(parent, viewType, inflater) and fill them in BaseViewHolder.bind.
 */
public abstract class AdapterPlus<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> list = new ArrayList<>();

    public AdapterPlus(Context context) {
    }

    protected abstract BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int index = position - getHeaderCount();
        holder.setItem(position, index < 0 ? null : list.get(index));
    }

    @Override
    public int getItemCount() {
        return list.size() + getHeaderCount();
    }

    /**
     * Rows shown before the items, so item i is at adapter position i + getHeaderCount().
     */
    protected int getHeaderCount() {
        return 0;
    }

    public View createView(int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public List<T> getList() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Nulls are ignored. With animate the new rows are announced one range at a time, otherwise
     * the whole list is redrawn.
     */
    public void addAll(List<T> items, boolean animate) {
        if (items == null) {
            return;
        }
        int start = getItemCount();
        list.addAll(items);
        if (animate) notifyItemRangeInserted(start, items.size());
        else notifyDataSetChanged();
    }

    public void addItem(T item, boolean animate) {
        if (item != null) {
            addAll(Collections.singletonList(item), animate);
        }
    }

    public void setList(List<T> items, boolean animate) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * @param position an adapter position, counting the header rows
     */
    public void insert(int position, T item) {
        list.add(position - getHeaderCount(), item);
        notifyItemInserted(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(T item) {
        int index = list.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index + getHeaderCount());
        }
    }
}
