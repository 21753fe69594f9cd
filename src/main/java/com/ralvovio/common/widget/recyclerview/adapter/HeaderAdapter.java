package com.ralvovio.common.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * An AdapterPlus with a header row at position 0 when hasHeader() is true. The header holder is
 * bound with a null item.
 */
public abstract class HeaderAdapter<T> extends AdapterPlus<T> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    public HeaderAdapter(Context context) {
        super(context);
    }

    public boolean hasHeader() {
        return false;
    }

    protected abstract BaseViewHolder<T> onCreateHeaderViewHolder(ViewGroup parent, LayoutInflater inflater);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, LayoutInflater.from(parent.getContext()));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : getDataItemViewType(position - getHeaderCount());
    }

    /**
     * The view type of the item at index in the list, not counting the header.
     */
    public int getDataItemViewType(int index) {
        return 0;
    }

    @Override
    protected int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    public int getDataItemCount() {
        return getList().size();
    }

    public void notifyHeaderChanged() {
        if (hasHeader()) {
            notifyItemChanged(0);
        }
    }
}
