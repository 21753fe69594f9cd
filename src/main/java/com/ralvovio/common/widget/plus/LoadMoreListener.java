/*
 * A single callback, fired when more items should be loaded.
 */
package com.ralvovio.common.widget.plus;

public interface LoadMoreListener {
    void onLoadMore();
}
