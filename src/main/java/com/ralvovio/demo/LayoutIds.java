package com.ralvovio.demo;

public final class LayoutIds {
    public static final int plus_page_empty = R.layout.plus_page_empty;
    public static final int plus_page_error = R.layout.plus_page_error;
    public static final int plus_page_loading = R.layout.plus_page_loading;
    public static final int plus_pull_refresh = R.layout.plus_pull_refresh;
}
