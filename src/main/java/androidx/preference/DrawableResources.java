/*
 * Maps drawable resource names to int identifiers, with one public static final field per drawable
 * and no methods; callers read a field and pass its number to whatever resource lookup they use.
 * Most fields are given a literal, which makes them compile-time constants that javac copies into
 * each class that reads them. The one exception, ic_arrow_down_24dp, is assigned in the static
 * block at the end, so its value is read from this class at run time, after the class has been
 * initialized.
 */
package androidx.preference;

/**
 * Declared final so it cannot be subclassed, and it has no instance fields, so all of its data
 * lives in the static fields. Each documented field's Javadoc repeats the field's name and number,
 * so changing a value means changing both places. The documented fields run in ascending numeric
 * order, from abc_ab_share_pack_mtrl_alpha at 2131230734 to preference_list_divider_material at
 * 2131231174. The first three fields have no Javadoc and sit outside that order.
 */
public final class DrawableResources {

  /**
   * Declared without an initializer, this is a blank final that the static block at the end
   * assigns exactly once, and Java's definite-assignment rule rejects the class if that assignment
   * is removed or repeated. Because it is not a constant variable, callers do not get the number
   * inlined: each read goes to this class at run time, and the first such read triggers class
   * initialization. For the same reason it cannot be a case label in a switch or an annotation
   * argument, unlike the literal-initialized fields that follow.
   */
  public final static int ic_arrow_down_24dp;

  /**
   * Initialized from a literal, so this is a constant variable. javac copies 2131231282 into every
   * class that reads it, and reading it never triggers initialization of this class. If the number
   * here changes, classes compiled against the old value keep using the old number until they are
   * recompiled too.
   */
  public final static int tooltip_frame_dark = 2131231282;

  /**
   * Also a compile-time constant, one greater than tooltip_frame_dark (2131231283 against
   * 2131231282). Like that field, it lacks the Javadoc line giving name and number that the later
   * fields carry. Nothing in this class ties the two numbers to each other, so code that chooses
   * between them should name the field it wants rather than compute one value from the other.
   */
  public final static int tooltip_frame_light = 2131231283;

  /**
   * Drawable "abc_ab_share_pack_mtrl_alpha" (2131230734).
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230734;

  /**
   * Drawable "abc_action_bar_item_background_material" (2131230735).
   */
  public static final int abc_action_bar_item_background_material = 2131230735;

  /**
   * Drawable "abc_btn_borderless_material" (2131230736).
   */
  public static final int abc_btn_borderless_material = 2131230736;

  /**
   * Drawable "abc_btn_check_material" (2131230737).
   */
  public static final int abc_btn_check_material = 2131230737;

  /**
   * Drawable "abc_btn_check_material_anim" (2131230738).
   */
  public static final int abc_btn_check_material_anim = 2131230738;

  /**
   * Drawable "abc_btn_check_to_on_mtrl_000" (2131230739).
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230739;

  /**
   * Drawable "abc_btn_check_to_on_mtrl_015" (2131230740).
   */
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230740;

  /**
   * Drawable "abc_btn_colored_material" (2131230741).
   */
  public static final int abc_btn_colored_material = 2131230741;

  /**
   * Drawable "abc_btn_default_mtrl_shape" (2131230742).
   */
  public static final int abc_btn_default_mtrl_shape = 2131230742;

  /**
   * Drawable "abc_btn_radio_material" (2131230743).
   */
  public static final int abc_btn_radio_material = 2131230743;

  /**
   * Drawable "abc_btn_radio_material_anim" (2131230744).
   */
  public static final int abc_btn_radio_material_anim = 2131230744;

  /**
   * Drawable "abc_btn_radio_to_on_mtrl_000" (2131230745).
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;

  /**
   * Drawable "abc_btn_radio_to_on_mtrl_015" (2131230746).
   */
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;

  /**
   * Drawable "abc_btn_switch_to_on_mtrl_00001" (2131230747).
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;

  /**
   * Drawable "abc_btn_switch_to_on_mtrl_00012" (2131230748).
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;

  /**
   * Drawable "abc_cab_background_internal_bg" (2131230749).
   */
  public static final int abc_cab_background_internal_bg = 2131230749;

  /**
   * Drawable "abc_cab_background_top_material" (2131230750).
   */
  public static final int abc_cab_background_top_material = 2131230750;

  /**
   * Drawable "abc_cab_background_top_mtrl_alpha" (2131230751).
   */
  public static final int abc_cab_background_top_mtrl_alpha = 2131230751;

  /**
   * Drawable "abc_control_background_material" (2131230752).
   */
  public static final int abc_control_background_material = 2131230752;

  /**
   * Drawable "abc_dialog_material_background" (2131230753).
   */
  public static final int abc_dialog_material_background = 2131230753;

  /**
   * Drawable "abc_edit_text_material" (2131230754).
   */
  public static final int abc_edit_text_material = 2131230754;

  /**
   * Drawable "abc_ic_ab_back_material" (2131230755).
   */
  public static final int abc_ic_ab_back_material = 2131230755;

  /**
   * Drawable "abc_ic_arrow_drop_right_black_24dp" (2131230756).
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;

  /**
   * Drawable "abc_ic_clear_material" (2131230757).
   */
  public static final int abc_ic_clear_material = 2131230757;

  /**
   * Drawable "abc_ic_commit_search_api_mtrl_alpha" (2131230758).
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;

  /**
   * Drawable "abc_ic_go_search_api_material" (2131230759).
   */
  public static final int abc_ic_go_search_api_material = 2131230759;

  /**
   * Drawable "abc_ic_menu_copy_mtrl_am_alpha" (2131230760).
   */
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;

  /**
   * Drawable "abc_ic_menu_cut_mtrl_alpha" (2131230761).
   */
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;

  /**
   * Drawable "abc_ic_menu_overflow_material" (2131230762).
   */
  public static final int abc_ic_menu_overflow_material = 2131230762;

  /**
   * Drawable "abc_ic_menu_paste_mtrl_am_alpha" (2131230763).
   */
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;

  /**
   * Drawable "abc_ic_menu_selectall_mtrl_alpha" (2131230764).
   */
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;

  /**
   * Drawable "abc_ic_menu_share_mtrl_alpha" (2131230765).
   */
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;

  /**
   * Drawable "abc_ic_search_api_material" (2131230766).
   */
  public static final int abc_ic_search_api_material = 2131230766;

  /**
   * Drawable "abc_ic_voice_search_api_material" (2131230767).
   */
  public static final int abc_ic_voice_search_api_material = 2131230767;

  /**
   * Drawable "abc_item_background_holo_dark" (2131230768).
   */
  public static final int abc_item_background_holo_dark = 2131230768;

  /**
   * Drawable "abc_item_background_holo_light" (2131230769).
   */
  public static final int abc_item_background_holo_light = 2131230769;

  /**
   * Drawable "abc_list_divider_material" (2131230770).
   */
  public static final int abc_list_divider_material = 2131230770;

  /**
   * Drawable "abc_list_divider_mtrl_alpha" (2131230771).
   */
  public static final int abc_list_divider_mtrl_alpha = 2131230771;

  /**
   * Drawable "abc_list_focused_holo" (2131230772).
   */
  public static final int abc_list_focused_holo = 2131230772;

  /**
   * Drawable "abc_list_longpressed_holo" (2131230773).
   */
  public static final int abc_list_longpressed_holo = 2131230773;

  /**
   * Drawable "abc_list_pressed_holo_dark" (2131230774).
   */
  public static final int abc_list_pressed_holo_dark = 2131230774;

  /**
   * Drawable "abc_list_pressed_holo_light" (2131230775).
   */
  public static final int abc_list_pressed_holo_light = 2131230775;

  /**
   * Drawable "abc_list_selector_background_transition_holo_dark" (2131230776).
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230776;

  /**
   * Drawable "abc_list_selector_background_transition_holo_light" (2131230777).
   */
  public static final int abc_list_selector_background_transition_holo_light = 2131230777;

  /**
   * Drawable "abc_list_selector_disabled_holo_dark" (2131230778).
   */
  public static final int abc_list_selector_disabled_holo_dark = 2131230778;

  /**
   * Drawable "abc_list_selector_disabled_holo_light" (2131230779).
   */
  public static final int abc_list_selector_disabled_holo_light = 2131230779;

  /**
   * Drawable "abc_list_selector_holo_dark" (2131230780).
   */
  public static final int abc_list_selector_holo_dark = 2131230780;

  /**
   * Drawable "abc_list_selector_holo_light" (2131230781).
   */
  public static final int abc_list_selector_holo_light = 2131230781;

  /**
   * Drawable "abc_menu_hardkey_panel_mtrl_mult" (2131230782).
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;

  /**
   * Drawable "abc_popup_background_mtrl_mult" (2131230783).
   */
  public static final int abc_popup_background_mtrl_mult = 2131230783;

  /**
   * Drawable "abc_ratingbar_indicator_material" (2131230784).
   */
  public static final int abc_ratingbar_indicator_material = 2131230784;

  /**
   * Drawable "abc_ratingbar_material" (2131230785).
   */
  public static final int abc_ratingbar_material = 2131230785;

  /**
   * Drawable "abc_ratingbar_small_material" (2131230786).
   */
  public static final int abc_ratingbar_small_material = 2131230786;

  /**
   * Drawable "abc_scrubber_control_off_mtrl_alpha" (2131230787).
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;

  /**
   * Drawable "abc_scrubber_control_to_pressed_mtrl_000" (2131230788).
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;

  /**
   * Drawable "abc_scrubber_control_to_pressed_mtrl_005" (2131230789).
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;

  /**
   * Drawable "abc_scrubber_primary_mtrl_alpha" (2131230790).
   */
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;

  /**
   * Drawable "abc_scrubber_track_mtrl_alpha" (2131230791).
   */
  public static final int abc_scrubber_track_mtrl_alpha = 2131230791;

  /**
   * Drawable "abc_seekbar_thumb_material" (2131230792).
   */
  public static final int abc_seekbar_thumb_material = 2131230792;

  /**
   * Drawable "abc_seekbar_tick_mark_material" (2131230793).
   */
  public static final int abc_seekbar_tick_mark_material = 2131230793;

  /**
   * Drawable "abc_seekbar_track_material" (2131230794).
   */
  public static final int abc_seekbar_track_material = 2131230794;

  /**
   * Drawable "abc_spinner_mtrl_am_alpha" (2131230795).
   */
  public static final int abc_spinner_mtrl_am_alpha = 2131230795;

  /**
   * Drawable "abc_spinner_textfield_background_material" (2131230796).
   */
  public static final int abc_spinner_textfield_background_material = 2131230796;

  /**
   * Drawable "abc_switch_thumb_material" (2131230799).
   */
  public static final int abc_switch_thumb_material = 2131230799;

  /**
   * Drawable "abc_switch_track_mtrl_alpha" (2131230800).
   */
  public static final int abc_switch_track_mtrl_alpha = 2131230800;

  /**
   * Drawable "abc_tab_indicator_material" (2131230801).
   */
  public static final int abc_tab_indicator_material = 2131230801;

  /**
   * Drawable "abc_tab_indicator_mtrl_alpha" (2131230802).
   */
  public static final int abc_tab_indicator_mtrl_alpha = 2131230802;

  /**
   * Drawable "abc_text_cursor_material" (2131230803).
   */
  public static final int abc_text_cursor_material = 2131230803;

  /**
   * Drawable "abc_textfield_activated_mtrl_alpha" (2131230807).
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  /**
   * Drawable "abc_textfield_default_mtrl_alpha" (2131230808).
   */
  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  /**
   * Drawable "abc_textfield_search_activated_mtrl_alpha" (2131230809).
   */
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  /**
   * Drawable "abc_textfield_search_default_mtrl_alpha" (2131230810).
   */
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  /**
   * Drawable "abc_textfield_search_material" (2131230811).
   */
  public static final int abc_textfield_search_material = 2131230811;

  /**
   * Drawable "abc_vector_test" (2131230812).
   */
  public static final int abc_vector_test = 2131230812;

  /**
   * Drawable "btn_checkbox_checked_mtrl" (2131230824).
   */
  public static final int btn_checkbox_checked_mtrl = 2131230824;

  /**
   * Drawable "btn_checkbox_checked_to_unchecked_mtrl_animation" (2131230825).
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230825;

  /**
   * Drawable "btn_checkbox_unchecked_mtrl" (2131230826).
   */
  public static final int btn_checkbox_unchecked_mtrl = 2131230826;

  /**
   * Drawable "btn_checkbox_unchecked_to_checked_mtrl_animation" (2131230827).
   */
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230827;

  /**
   * Drawable "btn_radio_off_mtrl" (2131230828).
   */
  public static final int btn_radio_off_mtrl = 2131230828;

  /**
   * Drawable "btn_radio_off_to_on_mtrl_animation" (2131230829).
   */
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230829;

  /**
   * Drawable "btn_radio_on_mtrl" (2131230830).
   */
  public static final int btn_radio_on_mtrl = 2131230830;

  /**
   * Drawable "btn_radio_on_to_off_mtrl_animation" (2131230831).
   */
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230831;

  /**
   * Drawable "notification_action_background" (2131231159).
   */
  public static final int notification_action_background = 2131231159;

  /**
   * Drawable "notification_bg" (2131231160).
   */
  public static final int notification_bg = 2131231160;

  /**
   * Drawable "notification_bg_low" (2131231161).
   */
  public static final int notification_bg_low = 2131231161;

  /**
   * Drawable "notification_bg_low_normal" (2131231162).
   */
  public static final int notification_bg_low_normal = 2131231162;

  /**
   * Drawable "notification_bg_low_pressed" (2131231163).
   */
  public static final int notification_bg_low_pressed = 2131231163;

  /**
   * Drawable "notification_bg_normal" (2131231164).
   */
  public static final int notification_bg_normal = 2131231164;

  /**
   * Drawable "notification_bg_normal_pressed" (2131231165).
   */
  public static final int notification_bg_normal_pressed = 2131231165;

  /**
   * Drawable "notification_icon_background" (2131231166).
   */
  public static final int notification_icon_background = 2131231166;

  /**
   * Drawable "notification_template_icon_bg" (2131231167).
   */
  public static final int notification_template_icon_bg = 2131231167;

  /**
   * Drawable "notification_template_icon_low_bg" (2131231168).
   */
  public static final int notification_template_icon_low_bg = 2131231168;

  /**
   * Drawable "notification_tile_bg" (2131231169).
   */
  public static final int notification_tile_bg = 2131231169;

  /**
   * Drawable "notify_panel_notification_icon_bg" (2131231170).
   */
  public static final int notify_panel_notification_icon_bg = 2131231170;

  /**
   * Drawable "preference_list_divider_material" (2131231174).
   */
  public static final int preference_list_divider_material = 2131231174;

  static {
    // Runs once, when the class is first initialized. That happens on the first read of
    // ic_arrow_down_24dp or another first active use, but not on reads of the literal-initialized
    // fields, since those are inlined into callers and never touch this class. This is the only
    // assignment of that field. Until it completes the field holds the default 0, which only code
    // running during this class's own initialization could see. Changing 2131230967 here reaches
    // callers without recompiling them, unlike a change to any other field in this class.
    ic_arrow_down_24dp = 2131230967;
  }
}
