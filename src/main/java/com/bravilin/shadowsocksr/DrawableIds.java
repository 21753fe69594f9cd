/*
 * Gives fixed names to int values that all share the upper 16 bits 0x7f08, so other classes can
 * cite a name rather than a raw number. Every field is a public static final int set from a
 * literal, which makes each a compile-time constant that Java inlines at every use; nothing here
 * computes or changes a value. Read top to bottom, the names run in alphabetical order and the
 * values rise strictly with them, so no two constants share a value.
 */
package com.bravilin.shadowsocksr;

/**
 * Final, so it can't be subclassed; with no constructor declared, the language still supplies a
 * public no-argument one, though no field here needs an instance. Because each field is a constant
 * variable, reading one doesn't initialize the class.
 */
public final class DrawableIds {
    /**
     * The first and smallest value: 0x7f08000e is 2131230734 in decimal, which is how
     * Integer.toString prints it. Callers hold their own inlined copy of this number, so a change
     * here only reaches them once they are rebuilt; code built against the old value keeps it
     * without any error.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;
    public static final int abc_action_bar_item_background_material = 0x7f08000f;
    public static final int abc_btn_borderless_material = 0x7f080010;
    public static final int abc_btn_check_material = 0x7f080011;
    public static final int abc_btn_check_material_anim = 0x7f080012;
    /**
     * The _000 and _015 pair takes consecutive values, 0x7f080013 and 0x7f080014; the radio pair
     * at 0x7f080019 and 0x7f08001a and the switch pair at 0x7f08001b and 0x7f08001c are laid out
     * the same way.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080014;
    public static final int abc_btn_colored_material = 0x7f080015;
    public static final int abc_btn_default_mtrl_shape = 0x7f080016;
    public static final int abc_btn_radio_material = 0x7f080017;
    public static final int abc_btn_radio_material_anim = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001c;
    public static final int abc_cab_background_internal_bg = 0x7f08001d;
    public static final int abc_cab_background_top_material = 0x7f08001e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001f;
    public static final int abc_control_background_material = 0x7f080020;
    public static final int abc_dialog_material_background = 0x7f080021;
    public static final int abc_edit_text_material = 0x7f080022;
    public static final int abc_ic_ab_back_material = 0x7f080023;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080024;
    public static final int abc_ic_clear_material = 0x7f080025;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_go_search_api_material = 0x7f080027;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080028;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080029;
    public static final int abc_ic_menu_overflow_material = 0x7f08002a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002d;
    public static final int abc_ic_search_api_material = 0x7f08002e;
    public static final int abc_ic_voice_search_api_material = 0x7f08002f;
    /**
     * Each _holo_dark name sits one below its _holo_light partner, 0x7f080030 here and 0x7f080031
     * next, as dark sorts before light. The same holds for list_pressed at 0x36 and 0x37 and for
     * the three list_selector pairs from 0x38 to 0x3d.
     */
    public static final int abc_item_background_holo_dark = 0x7f080030;
    public static final int abc_item_background_holo_light = 0x7f080031;
    public static final int abc_list_divider_material = 0x7f080032;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080033;
    public static final int abc_list_focused_holo = 0x7f080034;
    public static final int abc_list_longpressed_holo = 0x7f080035;
    public static final int abc_list_pressed_holo_dark = 0x7f080036;
    public static final int abc_list_pressed_holo_light = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;
    public static final int abc_list_selector_holo_dark = 0x7f08003c;
    public static final int abc_list_selector_holo_light = 0x7f08003d;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003f;
    public static final int abc_ratingbar_indicator_material = 0x7f080040;
    public static final int abc_ratingbar_material = 0x7f080041;
    public static final int abc_ratingbar_small_material = 0x7f080042;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;
    public static final int abc_seekbar_thumb_material = 0x7f080048;
    public static final int abc_seekbar_tick_mark_material = 0x7f080049;
    public static final int abc_seekbar_track_material = 0x7f08004a;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;
    public static final int abc_spinner_textfield_background_material = 0x7f08004c;
    public static final int abc_star_black_48dp = 0x7f08004d;
    public static final int abc_star_half_black_48dp = 0x7f08004e;
    public static final int abc_switch_thumb_material = 0x7f08004f;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080050;
    public static final int abc_tab_indicator_material = 0x7f080051;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080052;
    public static final int abc_text_cursor_material = 0x7f080053;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080054;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    /**
     * Values are not contiguous: after 0x7f08005c here the next is 0x7f080063, a step of 7. Across
     * the class the low 16 bits run from 0x000e to 0x0233, a difference of 549, while 175
     * constants are declared, so a constant's rank in the list can't be found by subtracting the
     * first value.
     */
    public static final int abc_vector_test = 0x7f08005c;
    public static final int avd_hide_password = 0x7f080063;
    public static final int avd_show_password = 0x7f080064;
    public static final int background_stat = 0x7f080065;
    /**
     * State and transition names interleave: checked is 0x7f080068, checked_to_unchecked 0x69,
     * unchecked 0x6a and unchecked_to_checked 0x6b, since each transition name sorts right after
     * the state it starts from. The btn_radio set from 0x6c to 0x6f repeats the layout.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080068;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080069;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08006a;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006b;
    public static final int btn_radio_off_mtrl = 0x7f08006c;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08006d;
    public static final int btn_radio_on_mtrl = 0x7f08006e;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006f;
    public static final int common_full_open_on_phone = 0x7f080077;
    /**
     * The icon set, 0x7f080078 to 0x7f080080, and the text set, 0x7f080081 to 0x7f080089, use the
     * same nine suffixes in the same order. Each text value is therefore its icon counterpart plus
     * 9; for example icon_dark_focused is 0x79 and text_dark_focused is 0x82.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f080078;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080079;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f08007a;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08007b;
    public static final int common_google_signin_btn_icon_disabled = 0x7f08007c;
    public static final int common_google_signin_btn_icon_light = 0x7f08007d;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f08007e;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f08007f;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080080;
    public static final int common_google_signin_btn_text_dark = 0x7f080081;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080082;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080083;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080084;
    public static final int common_google_signin_btn_text_disabled = 0x7f080085;
    public static final int common_google_signin_btn_text_light = 0x7f080086;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080087;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080088;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080089;
    public static final int design_fab_background = 0x7f08008c;
    public static final int design_ic_visibility = 0x7f08008d;
    public static final int design_ic_visibility_off = 0x7f08008e;
    public static final int design_password_eye = 0x7f08008f;
    public static final int design_snackbar_background = 0x7f080090;
    /**
     * Within the draw_ group the values leap from 0x7f08009d to 0x7f0800a8, from 0x7f0800aa to
     * 0x7f0800c1 and from 0x7f0800c4 to 0x7f0800da, so neighbouring names here are mostly not one
     * apart.
     */
    public static final int draw_selector_background_light_default = 0x7f08009c;
    public static final int draw_selector_background_light_rectangle = 0x7f08009d;
    public static final int draw_shape_background_light_default = 0x7f0800a8;
    public static final int draw_shape_item_decoration = 0x7f0800a9;
    public static final int draw_shape_item_decoration_white = 0x7f0800aa;
    public static final int draw_shape_round_rectangle_solid_white = 0x7f0800c1;
    public static final int draw_vector_back_black = 0x7f0800c3;
    public static final int draw_vector_back_white = 0x7f0800c4;
    public static final int draw_vector_navigate_arrow = 0x7f0800da;
    public static final int draw_vector_navigate_arrow_light = 0x7f0800db;
    public static final int fab_add = 0x7f0800eb;
    public static final int googleg_disabled_color_18 = 0x7f0800ee;
    public static final int googleg_standard_color_18 = 0x7f0800ef;
    public static final int ic_action_settings = 0x7f0800f5;
    public static final int ic_arrow_down_24dp = 0x7f0800f7;
    public static final int ic_arrow_drop_down = 0x7f0800f8;
    public static final int ic_click = 0x7f0800fc;
    public static final int ic_click_white = 0x7f0800fd;
    public static final int ic_content_copy = 0x7f080101;
    public static final int ic_content_create = 0x7f080102;
    public static final int ic_content_paste = 0x7f080103;
    public static final int ic_device_nfc = 0x7f080109;
    public static final int ic_done = 0x7f08010a;
    public static final int ic_down = 0x7f08010b;
    public static final int ic_image_camera_alt = 0x7f080163;
    public static final int ic_mtrl_chip_checked_black = 0x7f080177;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080178;
    public static final int ic_mtrl_chip_close_circle = 0x7f080179;
    public static final int ic_navigation_close = 0x7f08017a;
    public static final int ic_qu_camera_launcher = 0x7f08017c;
    public static final int ic_qu_shadowsocks_launcher = 0x7f08017f;
    public static final int ic_rss = 0x7f080181;
    public static final int ic_social_share = 0x7f080189;
    /**
     * ic_start_busy 0x7f08018a and ic_start_connected 0x7f08018b are adjacent, but ic_start_idle
     * at 0x7f08018d skips 0x7f08018c. Code that treats these three as a numeric range must not
     * assume a step of 1.
     */
    public static final int ic_start_busy = 0x7f08018a;
    public static final int ic_start_connected = 0x7f08018b;
    public static final int ic_start_idle = 0x7f08018d;
    public static final int ic_stat_shadowsocks = 0x7f08018e;
    /**
     * The six material_drawer_ names are contiguous, 0x7f080199 through 0x7f08019e, with badge and
     * circle_mask first and the four shadow_ sides following in alphabetical order: bottom, left,
     * right, top.
     */
    public static final int material_drawer_badge = 0x7f080199;
    public static final int material_drawer_circle_mask = 0x7f08019a;
    public static final int material_drawer_shadow_bottom = 0x7f08019b;
    public static final int material_drawer_shadow_left = 0x7f08019c;
    public static final int material_drawer_shadow_right = 0x7f08019d;
    public static final int material_drawer_shadow_top = 0x7f08019e;
    public static final int mtrl_tabs_default_indicator = 0x7f0801b4;
    public static final int navigation_empty_icon = 0x7f0801b6;
    /**
     * The twelve names from here through notify_panel_notification_icon_bg form one unbroken run
     * from 0x7f0801b7 to 0x7f0801c2: 0x1c2 minus 0x1b7 is 11, and adding one gives the twelve.
     */
    public static final int notification_action_background = 0x7f0801b7;
    public static final int notification_bg = 0x7f0801b8;
    public static final int notification_bg_low = 0x7f0801b9;
    public static final int notification_bg_low_normal = 0x7f0801ba;
    public static final int notification_bg_low_pressed = 0x7f0801bb;
    public static final int notification_bg_normal = 0x7f0801bc;
    public static final int notification_bg_normal_pressed = 0x7f0801bd;
    public static final int notification_icon_background = 0x7f0801be;
    public static final int notification_template_icon_bg = 0x7f0801bf;
    public static final int notification_template_icon_low_bg = 0x7f0801c0;
    public static final int notification_tile_bg = 0x7f0801c1;
    public static final int notify_panel_notification_icon_bg = 0x7f0801c2;
    public static final int oval_complete = 0x7f0801c3;
    public static final int preference_list_divider_material = 0x7f0801c6;
    public static final int tooltip_frame_dark = 0x7f080232;
    /**
     * The last and largest value is 0x7f080233, or 2131231283 in decimal. A new constant keeps
     * both the alphabetical order and the rising values only if its name sorts after
     * tooltip_frame_light and its value exceeds this one.
     */
    public static final int tooltip_frame_light = 0x7f080233;
}
