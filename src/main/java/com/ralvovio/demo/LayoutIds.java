package com.ralvovio.demo;

public final class LayoutIds {
    public static final int plus_page_empty = R.layout.plus_page_empty;
    public static final int plus_page_error = R.layout.plus_page_error;
    public static final int plus_page_loading = R.layout.plus_page_loading;
    public static final int plus_pull_refresh = R.layout.plus_pull_refresh;
    public static final int activity_forget = R.layout.activity_forget;
    public static final int activity_line_list = R.layout.activity_line_list;
    public static final int activity_setting = R.layout.activity_setting;
    public static final int fragment_main_connect2 = R.layout.fragment_main_connect2;
    public static final int item_notification = R.layout.item_notification;
}
