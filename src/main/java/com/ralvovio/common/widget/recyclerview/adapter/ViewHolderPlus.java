/*
 * Same as BaseViewHolder; subclasses override bind to fill the row.
 */
package com.ralvovio.common.widget.recyclerview.adapter;

import android.view.View;

public class ViewHolderPlus<T> extends BaseViewHolder<T> {

    public ViewHolderPlus(View itemView) {
        super(itemView);
    }
}
