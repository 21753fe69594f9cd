/*
 * Fixed int identifiers, one per name, grouped by the name prefixes abc_, btn_, design_, draw_,
 * ic_, material_, mtrl_, notification_ and a few others; other code passes a field wherever such
 * an id is expected. There are no methods and no mutable state, so nothing here runs at run time.
 * As declared, no two names share a value, and code should look an id up by its name rather than
 * by its position or by arithmetic on a neighbouring value.
 */
package com.belvetec.ang;

/**
 * Every field is a static final int with a literal value, which makes it a compile-time constant:
 * code that reads one gets the number copied in when it is compiled. Changing a value here
 * therefore only reaches that code after it is recompiled too, and renaming a field breaks every
 * reader that names it.
 */
public final class DrawableIds {

    /**
     * From here through abc_vector_test the values climb by exactly one per line, from 2131230734
     * up to 2131230812, so this run holds 79 names and no value in that range is skipped.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;
    public static final int abc_action_bar_item_background_material = 2131230735;
    public static final int abc_btn_borderless_material = 2131230736;
    public static final int abc_btn_check_material = 2131230737;
    public static final int abc_btn_check_material_anim = 2131230738;
    /**
     * The _000 and _015 endings, like the _00001 and _00012 endings further down, are only part of
     * the names; the two values are adjacent numbers, and nothing here derives one from the other.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_colored_material = 2131230741;
    public static final int abc_btn_default_mtrl_shape = 2131230742;
    public static final int abc_btn_radio_material = 2131230743;
    public static final int abc_btn_radio_material_anim = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;
    public static final int abc_cab_background_internal_bg = 2131230749;
    public static final int abc_cab_background_top_material = 2131230750;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230751;
    public static final int abc_control_background_material = 2131230752;
    public static final int abc_dialog_material_background = 2131230753;
    public static final int abc_edit_text_material = 2131230754;
    public static final int abc_ic_ab_back_material = 2131230755;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;
    public static final int abc_ic_clear_material = 2131230757;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;
    public static final int abc_ic_go_search_api_material = 2131230759;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;
    public static final int abc_ic_menu_overflow_material = 2131230762;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;
    public static final int abc_ic_search_api_material = 2131230766;
    public static final int abc_ic_voice_search_api_material = 2131230767;
    public static final int abc_item_background_holo_dark = 2131230768;
    public static final int abc_item_background_holo_light = 2131230769;
    public static final int abc_list_divider_material = 2131230770;
    public static final int abc_list_divider_mtrl_alpha = 2131230771;
    public static final int abc_list_focused_holo = 2131230772;
    public static final int abc_list_longpressed_holo = 2131230773;
    public static final int abc_list_pressed_holo_dark = 2131230774;
    public static final int abc_list_pressed_holo_light = 2131230775;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
    public static final int abc_list_selector_background_transition_holo_light = 2131230777;
    public static final int abc_list_selector_disabled_holo_dark = 2131230778;
    public static final int abc_list_selector_disabled_holo_light = 2131230779;
    public static final int abc_list_selector_holo_dark = 2131230780;
    public static final int abc_list_selector_holo_light = 2131230781;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
    public static final int abc_popup_background_mtrl_mult = 2131230783;
    public static final int abc_ratingbar_indicator_material = 2131230784;
    public static final int abc_ratingbar_material = 2131230785;
    public static final int abc_ratingbar_small_material = 2131230786;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230791;
    public static final int abc_seekbar_thumb_material = 2131230792;
    public static final int abc_seekbar_tick_mark_material = 2131230793;
    public static final int abc_seekbar_track_material = 2131230794;
    public static final int abc_spinner_mtrl_am_alpha = 2131230795;
    public static final int abc_spinner_textfield_background_material = 2131230796;
    public static final int abc_star_black_48dp = 2131230797;
    public static final int abc_star_half_black_48dp = 2131230798;
    public static final int abc_switch_thumb_material = 2131230799;
    public static final int abc_switch_track_mtrl_alpha = 2131230800;
    public static final int abc_tab_indicator_material = 2131230801;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230802;
    public static final int abc_text_cursor_material = 2131230803;
    public static final int abc_text_select_handle_left_mtrl = 2131230804;
    public static final int abc_text_select_handle_middle_mtrl = 2131230805;
    public static final int abc_text_select_handle_right_mtrl = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * After the abc_ run the values jump from 2131230812 to 2131230819, so the ids do not form one
     * dense sequence, and stepping from one name to the next by adding one would land on a number
     * no field here holds.
     */
    public static final int avd_hide_password = 2131230819;
    public static final int avd_show_password = 2131230820;
    /**
     * These eight btn_ names again run without a break, 2131230824 through 2131230831, alternating
     * a resting state with its transition name.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230824;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230825;
    public static final int btn_checkbox_unchecked_mtrl = 2131230826;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230827;
    public static final int btn_radio_off_mtrl = 2131230828;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230829;
    public static final int btn_radio_on_mtrl = 2131230830;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230831;
    /**
     * The five design_ names and donate share one unbroken run, 2131230860 through 2131230865,
     * even though their prefixes differ, so a run of values does not mark a prefix group.
     */
    public static final int design_fab_background = 2131230860;
    public static final int design_ic_visibility = 2131230861;
    public static final int design_ic_visibility_off = 2131230862;
    public static final int design_password_eye = 2131230863;
    public static final int design_snackbar_background = 2131230864;
    public static final int donate = 2131230865;
    /**
     * The draw_ names come in small blocks separated by jumps: 2131230876 and 877, then 888 to
     * 890, then 913 alone, 915 and 916, and 938 and 939.
     */
    public static final int draw_selector_background_light_default = 2131230876;
    public static final int draw_selector_background_light_rectangle = 2131230877;
    public static final int draw_shape_background_light_default = 2131230888;
    public static final int draw_shape_item_decoration = 2131230889;
    public static final int draw_shape_item_decoration_white = 2131230890;
    public static final int draw_shape_round_rectangle_solid_white = 2131230913;
    public static final int draw_vector_back_black = 2131230915;
    public static final int draw_vector_back_white = 2131230916;
    public static final int draw_vector_navigate_arrow = 2131230938;
    public static final int draw_vector_navigate_arrow_light = 2131230939;
    /**
     * The first ic_ block still rises with each line but in uneven steps, for example 2131230964,
     * then 966, 967, 969 and 970, ending at ic_feedback_white_24dp with 2131230991.
     */
    public static final int ic_action_done = 2131230964;
    public static final int ic_add_white_24dp = 2131230966;
    public static final int ic_arrow_down_24dp = 2131230967;
    public static final int ic_attach_money_black_24dp = 2131230969;
    public static final int ic_attach_money_white_24dp = 2131230970;
    public static final int ic_clock_black_24dp = 2131230974;
    public static final int ic_close_grey_800_24dp = 2131230975;
    public static final int ic_copy_white = 2131230980;
    public static final int ic_delete_black_24dp = 2131230981;
    public static final int ic_delete_white_24dp = 2131230982;
    public static final int ic_description_black_24dp = 2131230983;
    public static final int ic_description_white_24dp = 2131230984;
    public static final int ic_done = 2131230986;
    public static final int ic_edit_black_24dp = 2131230988;
    public static final int ic_fab_check = 2131230989;
    public static final int ic_fab_uncheck = 2131230990;
    public static final int ic_feedback_white_24dp = 2131230991;
    /**
     * ic_v (2131231121) and ic_v_idle (2131231123) are declared above ic_image_photo (2131231076)
     * although their values are larger, and ic_v_connected_black, declared further down, holds
     * 2131231122, the value between them; declaration order therefore says nothing about value
     * order.
     */
    public static final int ic_v = 2131231121;
    public static final int ic_v_idle = 2131231123;
    /**
     * From ic_image_photo the ascending order resumes, from 2131231076 up to
     * ic_whatshot_white_24dp at 2131231125, stepping around the three ic_v values declared
     * elsewhere in this class.
     */
    public static final int ic_image_photo = 2131231076;
    public static final int ic_info_black_24dp = 2131231077;
    public static final int ic_keyboard_black_24dp = 2131231078;
    public static final int ic_logcat_white_24dp = 2131231083;
    public static final int ic_mtrl_checked_circle = 2131231094;
    public static final int ic_mtrl_chip_checked_black = 2131231095;
    public static final int ic_mtrl_chip_checked_circle = 2131231096;
    public static final int ic_mtrl_chip_close_circle = 2131231097;
    public static final int ic_qu_scan_black_24dp = 2131231101;
    public static final int ic_qu_settings_black_24dp = 2131231102;
    public static final int ic_qu_switch_black_24dp = 2131231104;
    public static final int ic_save_white_24dp = 2131231106;
    public static final int ic_scan_black_24dp = 2131231107;
    public static final int ic_select_all_white_24dp = 2131231108;
    public static final int ic_settings_white_24dp = 2131231109;
    public static final int ic_share_black_24dp = 2131231110;
    public static final int ic_share_white_24dp = 2131231111;
    public static final int ic_shortcut_background = 2131231112;
    public static final int ic_start_busy = 2131231114;
    public static final int ic_start_connected = 2131231115;
    public static final int ic_start_connected_black = 2131231116;
    public static final int ic_start_idle = 2131231117;
    public static final int ic_subscriptions_black_24dp = 2131231119;
    public static final int ic_subscriptions_white_24dp = 2131231120;
    public static final int ic_v_connected_black = 2131231122;
    public static final int ic_whatshot_black_24dp = 2131231124;
    public static final int ic_whatshot_white_24dp = 2131231125;
    /**
     * material_cursor_drawable stands alone at 2131231128; the nine material_ic_ names after it
     * run unbroken from 2131231135 to 2131231143.
     */
    public static final int material_cursor_drawable = 2131231128;
    public static final int material_ic_calendar_black_24dp = 2131231135;
    public static final int material_ic_clear_black_24dp = 2131231136;
    public static final int material_ic_edit_black_24dp = 2131231137;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231138;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231139;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231140;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231141;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231142;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231143;
    /**
     * From mtrl_dialog_background through notify_panel_notification_icon_bg the values run without
     * a gap, 2131231147 up to 2131231170, which is 24 names across the mtrl_, nav, navigation_,
     * notification_ and notify_ prefixes.
     */
    public static final int mtrl_dialog_background = 2131231147;
    public static final int mtrl_dropdown_arrow = 2131231148;
    public static final int mtrl_ic_arrow_drop_down = 2131231149;
    public static final int mtrl_ic_arrow_drop_up = 2131231150;
    public static final int mtrl_ic_cancel = 2131231151;
    public static final int mtrl_ic_error = 2131231152;
    public static final int mtrl_navigation_bar_item_background = 2131231153;
    public static final int mtrl_popupmenu_background = 2131231154;
    public static final int mtrl_popupmenu_background_dark = 2131231155;
    public static final int mtrl_tabs_default_indicator = 2131231156;
    public static final int nav_header_bg = 2131231157;
    public static final int navigation_empty_icon = 2131231158;
    public static final int notification_action_background = 2131231159;
    public static final int notification_bg = 2131231160;
    public static final int notification_bg_low = 2131231161;
    public static final int notification_bg_low_normal = 2131231162;
    public static final int notification_bg_low_pressed = 2131231163;
    public static final int notification_bg_normal = 2131231164;
    public static final int notification_bg_normal_pressed = 2131231165;
    public static final int notification_icon_background = 2131231166;
    public static final int notification_template_icon_bg = 2131231167;
    public static final int notification_template_icon_low_bg = 2131231168;
    public static final int notification_tile_bg = 2131231169;
    public static final int notify_panel_notification_icon_bg = 2131231170;
    /**
     * The tail spreads out again: 2131231171, then 2131231174 and 2131231175, then 2131231201, and
     * finally the tooltip pair at 2131231282 and 2131231283, the largest values in the class.
     */
    public static final int oval_complete = 2131231171;
    public static final int preference_list_divider_material = 2131231174;
    public static final int side_nav_bar = 2131231175;
    public static final int test_custom_background = 2131231201;
    public static final int tooltip_frame_dark = 2131231282;
    public static final int tooltip_frame_light = 2131231283;
}
