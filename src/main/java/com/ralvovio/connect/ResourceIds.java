/*
 * Holds integer constants that code in this package passes to Context.getString to load strings,
 * as VpnConnectionBase does for its notification titles and texts. Each field is a static final
 * int initialized with a literal, so the compiler copies the value into every class that reads it.
 * A changed value therefore reaches already-compiled callers only after they are rebuilt. Fields
 * are in alphabetical order by name, and their values rise in the same order.
 */
package com.ralvovio.connect;

public final class ResourceIds {
    /**
     * The abc_ entries rise in steps of exactly one, from this value to
     * abc_toolbar_collapse_description. Most of the other neighbouring entries below leave gaps
     * between their values.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int app_name = 2131820606;
    public static final int appbar_scrolling_view_behavior = 2131820610;
    public static final int bottom_sheet_behavior = 2131820617;
    public static final int character_counter_content_description = 2131820621;
    public static final int character_counter_pattern = 2131820623;
    public static final int copy = 2131820743;
    /**
     * The nine cube_ptr_ entries are likewise consecutive, ending at cube_ptr_seconds_ago.
     */
    public static final int cube_ptr_hours_ago = 2131820746;
    public static final int cube_ptr_last_update = 2131820747;
    public static final int cube_ptr_minutes_ago = 2131820748;
    public static final int cube_ptr_pull_down = 2131820749;
    public static final int cube_ptr_pull_down_to_refresh = 2131820750;
    public static final int cube_ptr_refresh_complete = 2131820751;
    public static final int cube_ptr_refreshing = 2131820752;
    public static final int cube_ptr_release_to_refresh = 2131820753;
    public static final int cube_ptr_seconds_ago = 2131820754;
    public static final int error_connect_vpn = 2131820807;
    public static final int expand_button_title = 2131820833;
    public static final int fab_transformation_scrim_behavior = 2131820835;
    public static final int fab_transformation_sheet_behavior = 2131820836;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820864;
    public static final int mtrl_chip_close_icon_content_description = 2131820988;
    public static final int none = 2131821025;
    public static final int not_set = 2131821026;
    public static final int notification_ticker = 2131821029;
    public static final int notification_vip_trial = 2131821031;
    /**
     * VpnConnectionBase.updateTraffic formats this string with four arguments, in order: upload
     * speed, download speed, total traffic and connected duration. It then splits the resolved
     * text on the literal || to build the lines of the expanded notification.
     */
    public static final int notification_vpn_connect_content_traffic = 2131821032;
    /**
     * Formatted with one argument, the name from getSavedConfigName, and used as the notification
     * title while the state is Connected.
     */
    public static final int notification_vpn_connected_title = 2131821033;
    /**
     * Formatted with the application label from getAppName and used as the body text whenever
     * updateNotification runs outside the Connected state.
     */
    public static final int notification_vpn_idle_content = 2131821034;
    /**
     * Loaded with no format arguments as the title whenever updateNotification runs in any state
     * other than Connected.
     */
    public static final int notification_vpn_idle_title = 2131821035;
    public static final int password_toggle_content_description = 2131821062;
    public static final int path_password_eye = 2131821063;
    public static final int path_password_eye_mask_strike_through = 2131821064;
    public static final int path_password_eye_mask_visible = 2131821065;
    public static final int path_password_strike_through = 2131821066;
    public static final int permission_request_content_phone_content = 2131821086;
    public static final int permission_request_content_phone_title = 2131821087;
    public static final int permission_request_content_storage_content = 2131821088;
    public static final int permission_request_content_storage_title = 2131821089;
    public static final int permission_request_title = 2131821090;
    public static final int plus_list_empty_hint = 2131821098;
    public static final int plus_list_error_hint = 2131821099;
    public static final int plus_list_error_retry = 2131821100;
    public static final int plus_refresh_footer_error = 2131821101;
    public static final int plus_refresh_footer_loading = 2131821102;
    public static final int plus_refresh_footer_nomore = 2131821103;
    public static final int preference_copied = 2131821107;
    public static final int recycler_hint_empty = 2131821130;
    public static final int recycler_hint_error = 2131821131;
    public static final int recycler_hint_head_time = 2131821132;
    public static final int search_menu_title = 2131821151;
    public static final int status_bar_notification_info_overflow = 2131821219;
    public static final int summary_collapsed_preference_list = 2131821243;
    public static final int text_cancel = 2131821264;
    public static final int text_confirm = 2131821266;
    public static final int text_confirm2 = 2131821267;
    public static final int time24_format = 2131821309;
    public static final int time_am_format = 2131821310;
    public static final int time_pm_format = 2131821311;
    public static final int v7_preference_off = 2131821423;
    public static final int v7_preference_on = 2131821424;
}
