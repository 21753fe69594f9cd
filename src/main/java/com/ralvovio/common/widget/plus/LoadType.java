package com.ralvovio.common.widget.plus;

/**
 * Get is a first load, shown with the loading page; Refresh is a pull-to-refresh, shown with the
 * header.
 */
public enum LoadType {
    Get, Refresh
}
