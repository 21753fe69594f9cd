/*
 * Adds nothing to BaseViewHolder, which stores the item and calls bind.
 */
package com.ralvovio.common.widget.recyclerview.adapter;

import android.view.View;

public class ItemHolder<T> extends BaseViewHolder<T> {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
