/*
 * Static aliases of thirty layout resource ids from R, so code can inflate layouts under these
 * names. Each value is its R.layout field, so renaming or removing a layout file makes the
 * matching line fail to compile.
 */
package com.ralvovio.demo;

public final class LayoutIds {
    /**
     * The plus_ page-state layouts for empty, error and loading, and the pull-refresh layout.
     */
    public static final int plus_page_empty = R.layout.plus_page_empty;
    public static final int plus_page_error = R.layout.plus_page_error;
    public static final int plus_page_loading = R.layout.plus_page_loading;
    public static final int plus_pull_refresh = R.layout.plus_pull_refresh;
    /**
     * Activity layouts named forget, line list and setting; a second activity run follows below.
     */
    public static final int activity_forget = R.layout.activity_forget;
    public static final int activity_line_list = R.layout.activity_line_list;
    public static final int activity_setting = R.layout.activity_setting;
    /**
     * A fragment layout and a list row layout, named after main connect and notifications.
     */
    public static final int fragment_main_connect2 = R.layout.fragment_main_connect2;
    public static final int item_notification = R.layout.item_notification;
    /**
     * The second run of activity layouts: feedback, invite, orders, password update, recharge,
     * share and ticket list.
     */
    public static final int activity_feedback = R.layout.activity_feedback;
    public static final int activity_invite = R.layout.activity_invite;
    public static final int activity_order = R.layout.activity_order;
    public static final int activity_orders = R.layout.activity_orders;
    public static final int activity_password_update = R.layout.activity_password_update;
    public static final int activity_recharge = R.layout.activity_recharge;
    public static final int activity_share = R.layout.activity_share;
    public static final int activity_ticket_list = R.layout.activity_ticket_list;
    /**
     * Dialog layouts for order purchase, pay code and version update.
     */
    public static final int dialog_order_purchase = R.layout.dialog_order_purchase;
    public static final int dialog_pay_qrcode = R.layout.dialog_pay_qrcode;
    public static final int dialog_version_update = R.layout.dialog_version_update;
    public static final int fragment_main_mine = R.layout.fragment_main_mine;
    public static final int header_invite = R.layout.header_invite;
    /**
     * List row layouts, each named item_*.
     */
    public static final int item_invite_back = R.layout.item_invite_back;
    public static final int item_invite_code = R.layout.item_invite_code;
    public static final int item_order = R.layout.item_order;
    public static final int item_pay = R.layout.item_pay;
    public static final int item_pay_alipay = R.layout.item_pay_alipay;
    public static final int item_pay_wechat = R.layout.item_pay_wechat;
    public static final int item_store_plan_content = R.layout.item_store_plan_content;
    public static final int item_ticket = R.layout.item_ticket;
}
