/*
 * One no-argument callback to run when a refresh is asked for.
 */
package com.ralvovio.common.widget.plus;

public interface OnRefreshListener {
    void onRefresh();
}
