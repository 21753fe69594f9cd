package com.ralvovio.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an AdapterPlus. The adapter stores the row's item, readable as getItemObject(), and
 * then calls bind.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private T itemObject;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    void setItem(int position, T item) {
        itemObject = item;
        bind(position, item);
    }

    /**
     * @param item the row's item; null for a HeaderAdapter's header
     */
    public void bind(int position, T item) {
    }

    public T getItemObject() {
        return itemObject;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
