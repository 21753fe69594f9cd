/*
 * Holds only public static final int constants, one per field name, with no methods and no
 * instance state. Each value is a compile-time constant, so the Java compiler copies the number
 * into any class that reads the field, and a changed value reaches that class only when it is
 * recompiled. Values rise strictly from the first field to the last, so no two fields share a
 * number. The sequence has gaps, and many runs of neighbouring names hold consecutive numbers.
 */
package com.bravilin.shadowsocksr;

/**
 * The class is final and declares no constructor, so it cannot be subclassed but still gets the
 * implicit public no-argument constructor; an instance carries nothing, since every field is
 * static.
 */
public final class StringResources {
	/**
	 * The abc_ fields from here through abc_toolbar_collapse_description are 27 consecutive
	 * values, 2131820544 to 2131820570 (570 − 544 + 1 = 27), and this is the smallest value in the
	 * class. With no spare number inside the run, a field inserted here would have to reuse a
	 * neighbour's value or break the ascending order.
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
	/**
	 * The step from about (2131820571) to about_title (2131820580) skips nine, so no field in this
	 * class holds 2131820572 through 2131820579.
	 */
	public static final int about = 2131820571;
	public static final int about_title = 2131820580;
	/**
	 * From acl_file down to app_name the values run without a break from 2131820581 to 2131820606,
	 * 26 fields across the acl, aclupdate, action, add_profile, allgroups and androidx_startup
	 * names.
	 */
	public static final int acl_file = 2131820581;
	public static final int aclupdate = 2131820582;
	public static final int aclupdate_downloading = 2131820583;
	public static final int aclupdate_failed = 2131820584;
	public static final int aclupdate_successfully = 2131820585;
	public static final int aclupdate_summary = 2131820586;
	public static final int aclupdate_url_notset = 2131820587;
	public static final int action_apply_all = 2131820588;
	public static final int action_export = 2131820589;
	public static final int action_export_err = 2131820590;
	public static final int action_export_msg = 2131820591;
	public static final int action_full_test = 2131820592;
	public static final int action_import = 2131820593;
	public static final int action_import_err = 2131820594;
	public static final int action_import_msg = 2131820595;
	public static final int action_sort = 2131820596;
	public static final int add_profile_dialog = 2131820597;
	public static final int add_profile_methods_manual_settings = 2131820598;
	public static final int add_profile_methods_scan_qr_code = 2131820599;
	public static final int add_profile_methods_ssr_sub = 2131820600;
	public static final int add_profile_nfc_hint = 2131820601;
	public static final int add_profile_nfc_hint_title = 2131820602;
	public static final int add_profile_scanner_permission_required = 2131820603;
	public static final int allgroups = 2131820604;
	public static final int androidx_startup = 2131820605;
	public static final int app_name = 2131820606;
	/**
	 * From here the numbers stop being consecutive: 2131820610, 2131820614, 2131820617,
	 * 2131820619, 2131820621 and 2131820623 each skip at least one value, and child_count_error
	 * then jumps by 56 to 2131820679.
	 */
	public static final int appbar_scrolling_view_behavior = 2131820610;
	/**
	 * Several settings have a name and a name_summary field with adjacent values, here 2131820614
	 * and 2131820615, and likewise china_dns, dns, ipv6, port, remote_port, sitekey and udp_dns.
	 * This is not a rule of the class: aclupdate is 2131820582 but aclupdate_summary is
	 * 2131820586.
	 */
	public static final int auto_connect = 2131820614;
	public static final int auto_connect_summary = 2131820615;
	public static final int black_list = 2131820616;
	public static final int bottom_sheet_behavior = 2131820617;
	public static final int bypass_apps = 2131820619;
	public static final int character_counter_content_description = 2131820621;
	public static final int character_counter_pattern = 2131820623;
	public static final int child_count_error = 2131820679;
	public static final int china_dns = 2131820680;
	public static final int china_dns_summary = 2131820681;
	public static final int close = 2131820684;
	/**
	 * The 15 common_google_play_services_ fields hold 2131820688 to 2131820702 in order, and the
	 * run continues without a break through common_open_on_phone, both common_signin_button_text
	 * fields and connect, 19 values in all, ending at 2131820706.
	 */
	public static final int common_google_play_services_enable_button = 2131820688;
	public static final int common_google_play_services_enable_text = 2131820689;
	public static final int common_google_play_services_enable_title = 2131820690;
	public static final int common_google_play_services_install_button = 2131820691;
	public static final int common_google_play_services_install_text = 2131820692;
	public static final int common_google_play_services_install_title = 2131820693;
	public static final int common_google_play_services_notification_channel_name = 2131820694;
	public static final int common_google_play_services_notification_ticker = 2131820695;
	public static final int common_google_play_services_unknown_issue = 2131820696;
	public static final int common_google_play_services_unsupported_text = 2131820697;
	public static final int common_google_play_services_update_button = 2131820698;
	public static final int common_google_play_services_update_text = 2131820699;
	public static final int common_google_play_services_update_title = 2131820700;
	public static final int common_google_play_services_updating_text = 2131820701;
	public static final int common_google_play_services_wear_update_text = 2131820702;
	public static final int common_open_on_phone = 2131820703;
	public static final int common_signin_button_text = 2131820704;
	public static final int common_signin_button_text_long = 2131820705;
	public static final int connect = 2131820706;
	/**
	 * After connect the values jump by 31 to 2131820737. connection_test_available through copy
	 * are consecutive up to 2131820743, and copy_url then skips 2131820744.
	 */
	public static final int connection_test_available = 2131820737;
	public static final int connection_test_error = 2131820738;
	public static final int connection_test_error_status_code = 2131820739;
	public static final int connection_test_fail = 2131820740;
	public static final int connection_test_pending = 2131820741;
	public static final int connection_test_testing = 2131820742;
	public static final int copy = 2131820743;
	public static final int copy_url = 2131820745;
	/**
	 * The nine cube_ptr_ fields take 2131820746 to 2131820754 in the order listed, directly after
	 * copy_url.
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
	/**
	 * The seven define_ fields are consecutive, 2131820759 to 2131820765, and dns follows only at
	 * 2131820790.
	 */
	public static final int define_AndroidIconics = 2131820759;
	public static final int define_fastadapter = 2131820760;
	public static final int define_materialdrawer = 2131820761;
	public static final int define_materialize = 2131820762;
	public static final int define_processor_blink_alpha = 2131820763;
	public static final int define_processor_blink_scale = 2131820764;
	public static final int define_processor_spin = 2131820765;
	public static final int dns = 2131820790;
	public static final int dns_summary = 2131820791;
	/**
	 * dr at 2131820800 and enc_method at 2131820804 are isolated values, each with unused numbers
	 * on both sides.
	 */
	public static final int dr = 2131820800;
	public static final int enc_method = 2131820804;
	public static final int expand_button_title = 2131820833;
	public static final int fab_transformation_scrim_behavior = 2131820835;
	public static final int fab_transformation_sheet_behavior = 2131820836;
	/**
	 * fastadapter_lib_version is a separate field from library_fastadapter_libraryVersion further
	 * down, with a different value (2131820837 against 2131820897). The same holds for
	 * iconics_lib_version, materialdrawer_lib_version and materialize_lib_version, so reading one
	 * of these pairs does not read the other.
	 */
	public static final int fastadapter_lib_version = 2131820837;
	public static final int feature_cat = 2131820838;
	public static final int forward_success = 2131820842;
	/**
	 * The seven frontproxy_ fields run from 2131820844 to 2131820850 without a gap, so each one is
	 * frontproxy_addr's value plus its position; frontproxy_username, the seventh, is 2131820844 +
	 * 6.
	 */
	public static final int frontproxy_addr = 2131820844;
	public static final int frontproxy_enable = 2131820845;
	public static final int frontproxy_password = 2131820846;
	public static final int frontproxy_port = 2131820847;
	public static final int frontproxy_set = 2131820848;
	public static final int frontproxy_type = 2131820849;
	public static final int frontproxy_username = 2131820850;
	public static final int gotcha = 2131820860;
	public static final int group_name = 2131820861;
	public static final int hide_bottom_view_on_scroll_behavior = 2131820864;
	public static final int iconics_lib_version = 2131820866;
	public static final int ignore_battery_optimization = 2131820867;
	public static final int ignore_battery_optimization_summary = 2131820868;
	public static final int invalid_server = 2131820869;
	public static final int ipv6 = 2131820878;
	public static final int ipv6_summary = 2131820879;
	/**
	 * The 44 library_ fields form one unbroken run from 2131820881 to 2131820924. Each of the four
	 * prefixes carries the same eleven suffixes in the same order, so a suffix sits at a fixed
	 * offset inside its block; for example, library_fastadapter_author is 2131820881 + 11 =
	 * 2131820892. A suffix added to only one prefix has no free slot inside this run.
	 */
	public static final int library_AndroidIconics_author = 2131820881;
	public static final int library_AndroidIconics_authorWebsite = 2131820882;
	public static final int library_AndroidIconics_isOpenSource = 2131820883;
	public static final int library_AndroidIconics_libraryDescription = 2131820884;
	public static final int library_AndroidIconics_libraryName = 2131820885;
	public static final int library_AndroidIconics_libraryVersion = 2131820886;
	public static final int library_AndroidIconics_libraryWebsite = 2131820887;
	public static final int library_AndroidIconics_licenseId = 2131820888;
	public static final int library_AndroidIconics_owner = 2131820889;
	public static final int library_AndroidIconics_repositoryLink = 2131820890;
	public static final int library_AndroidIconics_year = 2131820891;
	public static final int library_fastadapter_author = 2131820892;
	public static final int library_fastadapter_authorWebsite = 2131820893;
	public static final int library_fastadapter_isOpenSource = 2131820894;
	public static final int library_fastadapter_libraryDescription = 2131820895;
	public static final int library_fastadapter_libraryName = 2131820896;
	public static final int library_fastadapter_libraryVersion = 2131820897;
	public static final int library_fastadapter_libraryWebsite = 2131820898;
	public static final int library_fastadapter_licenseId = 2131820899;
	public static final int library_fastadapter_owner = 2131820900;
	public static final int library_fastadapter_repositoryLink = 2131820901;
	public static final int library_fastadapter_year = 2131820902;
	public static final int library_materialdrawer_author = 2131820903;
	public static final int library_materialdrawer_authorWebsite = 2131820904;
	public static final int library_materialdrawer_isOpenSource = 2131820905;
	public static final int library_materialdrawer_libraryDescription = 2131820906;
	public static final int library_materialdrawer_libraryName = 2131820907;
	public static final int library_materialdrawer_libraryVersion = 2131820908;
	public static final int library_materialdrawer_libraryWebsite = 2131820909;
	public static final int library_materialdrawer_licenseId = 2131820910;
	public static final int library_materialdrawer_owner = 2131820911;
	public static final int library_materialdrawer_repositoryLink = 2131820912;
	public static final int library_materialdrawer_year = 2131820913;
	public static final int library_materialize_author = 2131820914;
	public static final int library_materialize_authorWebsite = 2131820915;
	public static final int library_materialize_isOpenSource = 2131820916;
	public static final int library_materialize_libraryDescription = 2131820917;
	public static final int library_materialize_libraryName = 2131820918;
	public static final int library_materialize_libraryVersion = 2131820919;
	public static final int library_materialize_libraryWebsite = 2131820920;
	public static final int library_materialize_licenseId = 2131820921;
	public static final int library_materialize_owner = 2131820922;
	public static final int library_materialize_repositoryLink = 2131820923;
	public static final int library_materialize_year = 2131820924;
	public static final int loading = 2131820935;
	public static final int material_drawer_close = 2131820942;
	public static final int material_drawer_open = 2131820943;
	public static final int materialdrawer_lib_version = 2131820962;
	public static final int materialize_lib_version = 2131820963;
	public static final int method_unsafe = 2131820981;
	public static final int misc_cat = 2131820982;
	public static final int mtrl_chip_close_icon_content_description = 2131820988;
	/**
	 * none jumps from mtrl_chip_close_icon_content_description at 2131820988 to 2131821025. none,
	 * not_set and obfs through on then follow in two short runs.
	 */
	public static final int none = 2131821025;
	public static final int not_set = 2131821026;
	public static final int obfs = 2131821036;
	public static final int obfs_param = 2131821037;
	public static final int obfs_param_summary = 2131821038;
	public static final int on = 2131821039;
	/**
	 * password_toggle_content_description and the four path_password_ fields are consecutive,
	 * 2131821062 to 2131821066.
	 */
	public static final int password_toggle_content_description = 2131821062;
	public static final int path_password_eye = 2131821063;
	public static final int path_password_eye_mask_strike_through = 2131821064;
	public static final int path_password_eye_mask_visible = 2131821065;
	public static final int path_password_strike_through = 2131821066;
	public static final int ping = 2131821094;
	/**
	 * The six plus_ fields run from 2131821098 to 2131821103 and continue straight into port and
	 * port_summary. preference_copied then skips 2131821106.
	 */
	public static final int plus_list_empty_hint = 2131821098;
	public static final int plus_list_error_hint = 2131821099;
	public static final int plus_list_error_retry = 2131821100;
	public static final int plus_refresh_footer_error = 2131821101;
	public static final int plus_refresh_footer_loading = 2131821102;
	public static final int plus_refresh_footer_nomore = 2131821103;
	public static final int port = 2131821104;
	public static final int port_summary = 2131821105;
	public static final int preference_copied = 2131821107;
	/**
	 * The profile fields take 2131821108 to 2131821112, and protocol skips 2131821113.
	 */
	public static final int profile_default = 2131821108;
	public static final int profile_manager_dialog = 2131821109;
	public static final int profile_manager_dialog_content = 2131821110;
	public static final int profile_name = 2131821111;
	public static final int profiles = 2131821112;
	/**
	 * From protocol to route_list, 22 fields hold 2131821114 to 2131821135 with no gap (1135 −
	 * 1114 + 1 = 22), across the protocol, proxied_apps, proxy, quick, reboot, received, recovery,
	 * recycler_hint, remote_port and route_list names.
	 */
	public static final int protocol = 2131821114;
	public static final int protocol_param = 2131821115;
	public static final int protocol_param_summary = 2131821116;
	public static final int proxied_apps = 2131821117;
	public static final int proxied_apps_summary = 2131821118;
	public static final int proxy = 2131821119;
	public static final int proxy_cat = 2131821120;
	public static final int proxy_click = 2131821121;
	public static final int proxy_empty = 2131821122;
	public static final int quick_switch = 2131821123;
	public static final int quick_toggle = 2131821124;
	public static final int reboot_required = 2131821125;
	public static final int received = 2131821126;
	public static final int recovering = 2131821127;
	public static final int recovery = 2131821128;
	public static final int recovery_summary = 2131821129;
	public static final int recycler_hint_empty = 2131821130;
	public static final int recycler_hint_error = 2131821131;
	public static final int recycler_hint_head_time = 2131821132;
	public static final int remote_port = 2131821133;
	public static final int remote_port_summary = 2131821134;
	public static final int route_list = 2131821135;
	public static final int search_menu_title = 2131821151;
	public static final int sent = 2131821152;
	public static final int service_failed = 2131821173;
	public static final int share = 2131821177;
	public static final int share_message = 2131821178;
	public static final int share_message_nfc_disabled = 2131821179;
	public static final int share_message_without_nfc = 2131821180;
	public static final int sitekey = 2131821199;
	public static final int sitekey_summary = 2131821200;
	/**
	 * From ssrsub_add to sub_autoupdate_success the values are unbroken, 2131821203 to 2131821223,
	 * 21 fields that mix the ssrsub_, start_service, stat, status_bar, stop and sub_ names.
	 */
	public static final int ssrsub_add = 2131821203;
	public static final int ssrsub_autoupdate_enable = 2131821204;
	public static final int ssrsub_error = 2131821205;
	public static final int ssrsub_list = 2131821206;
	public static final int ssrsub_ok = 2131821207;
	public static final int ssrsub_progres = 2131821208;
	public static final int ssrsub_progres_text = 2131821209;
	public static final int ssrsub_remove_tip = 2131821210;
	public static final int ssrsub_remove_tip_delete = 2131821211;
	public static final int ssrsub_remove_tip_direct = 2131821212;
	public static final int ssrsub_remove_tip_title = 2131821213;
	public static final int start_service = 2131821214;
	public static final int start_service_default = 2131821215;
	public static final int stat = 2131821216;
	public static final int stat_profiles = 2131821217;
	public static final int stat_summary = 2131821218;
	public static final int status_bar_notification_info_overflow = 2131821219;
	public static final int stop = 2131821220;
	public static final int stop_service = 2131821221;
	public static final int stopping = 2131821222;
	public static final int sub_autoupdate_success = 2131821223;
	public static final int summary_collapsed_preference_list = 2131821243;
	public static final int text_cancel = 2131821264;
	/**
	 * text_confirm and text_confirm2 differ only by a trailing digit but hold distinct values,
	 * 2131821266 and 2131821267, and text_cancel below them leaves 2131821265 unused.
	 */
	public static final int text_confirm = 2131821266;
	public static final int text_confirm2 = 2131821267;
	/**
	 * time24_format, time_am_format, time_pm_format and tips_testing are consecutive, 2131821309
	 * to 2131821312.
	 */
	public static final int time24_format = 2131821309;
	public static final int time_am_format = 2131821310;
	public static final int time_pm_format = 2131821311;
	public static final int tips_testing = 2131821312;
	public static final int toggle_service_state = 2131821366;
	public static final int traffic_summary = 2131821368;
	public static final int turn_on_nfc = 2131821375;
	public static final int udp_dns = 2131821376;
	public static final int udp_dns_summary = 2131821377;
	public static final int undo = 2131821378;
	/**
	 * v7_preference_off and v7_preference_on hold adjacent values. vpn_error, at 2131821426, is
	 * the largest value in the class, so a field appended after it needs a number above that to
	 * keep the ascending order.
	 */
	public static final int v7_preference_off = 2131821423;
	public static final int v7_preference_on = 2131821424;
	public static final int vpn_error = 2131821426;

}
