/*
 * Static aliases of thirteen more layout resource ids from R, held apart from LayoutIds though
 * both read R.layout, so each layout is reached through the class that lists it.
 */
package com.ralvovio.demo;

public final class LayoutRes {
    /**
     * The plus_ refresh layouts: the classic refresh frame, the empty, error and loading frames,
     * and the list footer.
     */
    public static final int plus_layout_classic_refresh = R.layout.plus_layout_classic_refresh;
    public static final int plus_frame_refresh_empty = R.layout.plus_frame_refresh_empty;
    public static final int plus_frame_refresh_error = R.layout.plus_frame_refresh_error;
    public static final int plus_frame_refresh_loading = R.layout.plus_frame_refresh_loading;
    public static final int plus_recycler_footerview = R.layout.plus_recycler_footerview;
    /**
     * Splash, store and ticket screens, then the ticket reply dialog, header and its two row
     * layouts.
     */
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_store = R.layout.activity_store;
    public static final int activity_ticket = R.layout.activity_ticket;
    public static final int activity_ticket_create = R.layout.activity_ticket_create;
    public static final int dialog_ticket_reply = R.layout.dialog_ticket_reply;
    public static final int header_ticket_reply = R.layout.header_ticket_reply;
    public static final int item_ticket_reply_service = R.layout.item_ticket_reply_service;
    public static final int item_ticket_reply_user = R.layout.item_ticket_reply_user;
}
