package com.ralvovio.demo;

public final class IdRes {
    public static final int plus_refresh_header = R.id.plus_refresh_header;
    public static final int plus_content_view = R.id.plus_content_view;
    public static final int plus_refresh_footer = R.id.plus_refresh_footer;
    public static final int plus_scroll_view = R.id.plus_scroll_view;
    public static final int tvRefresh = R.id.tvRefresh;
    public static final int ivArrow = R.id.ivArrow;
    public static final int progressbar = R.id.progressbar;
    public static final int plus_footer_layout = R.id.plus_footer_layout;
    public static final int plus_footer_progress = R.id.plus_footer_progress;
    public static final int plus_footer_hint = R.id.plus_footer_hint;
    public static final int plus_footer_image = R.id.plus_footer_image;
    public static final int btn = R.id.btn;
    public static final int inputMoney = R.id.inputMoney;
    public static final int recyclerPayType = R.id.recyclerPayType;
    public static final int textBalance = R.id.textBalance;
}
