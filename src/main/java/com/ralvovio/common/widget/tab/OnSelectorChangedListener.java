/*
 * Reports the selected index and view, and whether to animate the change.
 */
package com.ralvovio.common.widget.tab;

public interface OnSelectorChangedListener<T> {
    void onSelectorChanged(int index, T view, boolean useAnimation);
}
