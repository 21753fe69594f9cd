/*
 * Maps string resource names to int identifiers as public static final fields, with no methods.
 * Most fields get a literal and so are compile-time constants inlined into the classes that read
 * them. The exceptions are copy, expand_button_title, not_set, preference_copied and
 * summary_collapsed_preference_list, which are blank finals filled in by the static block at the
 * end. Their values are therefore read from this class at run time, once it has been initialized.
 */
package androidx.preference;

/**
 * Final, with no instance fields, so it carries no state beyond its static fields. Each field's
 * Javadoc gives the field's name and number, including the five assigned in the static block. For
 * those five, the documented number and the assignment sit in different places and must be edited
 * together.
 */
public final class StringResources {

  /**
   * String "abc_action_bar_home_description" (2131820544).
   */
  public static final int abc_action_bar_home_description = 2131820544;

  /**
   * String "abc_action_bar_up_description" (2131820545).
   */
  public static final int abc_action_bar_up_description = 2131820545;

  /**
   * String "abc_action_menu_overflow_description" (2131820546).
   */
  public static final int abc_action_menu_overflow_description = 2131820546;

  /**
   * String "abc_action_mode_done" (2131820547).
   */
  public static final int abc_action_mode_done = 2131820547;

  /**
   * String "abc_activity_chooser_view_see_all" (2131820548).
   */
  public static final int abc_activity_chooser_view_see_all = 2131820548;

  /**
   * String "abc_activitychooserview_choose_application" (2131820549).
   */
  public static final int abc_activitychooserview_choose_application = 2131820549;

  /**
   * String "abc_capital_off" (2131820550).
   */
  public static final int abc_capital_off = 2131820550;

  /**
   * String "abc_capital_on" (2131820551).
   */
  public static final int abc_capital_on = 2131820551;

  /**
   * String "abc_menu_alt_shortcut_label" (2131820552).
   */
  public static final int abc_menu_alt_shortcut_label = 2131820552;

  /**
   * String "abc_menu_ctrl_shortcut_label" (2131820553).
   */
  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  /**
   * String "abc_menu_delete_shortcut_label" (2131820554).
   */
  public static final int abc_menu_delete_shortcut_label = 2131820554;

  /**
   * String "abc_menu_enter_shortcut_label" (2131820555).
   */
  public static final int abc_menu_enter_shortcut_label = 2131820555;

  /**
   * String "abc_menu_function_shortcut_label" (2131820556).
   */
  public static final int abc_menu_function_shortcut_label = 2131820556;

  /**
   * String "abc_menu_meta_shortcut_label" (2131820557).
   */
  public static final int abc_menu_meta_shortcut_label = 2131820557;

  /**
   * String "abc_menu_shift_shortcut_label" (2131820558).
   */
  public static final int abc_menu_shift_shortcut_label = 2131820558;

  /**
   * String "abc_menu_space_shortcut_label" (2131820559).
   */
  public static final int abc_menu_space_shortcut_label = 2131820559;

  /**
   * String "abc_menu_sym_shortcut_label" (2131820560).
   */
  public static final int abc_menu_sym_shortcut_label = 2131820560;

  /**
   * String "abc_prepend_shortcut_label" (2131820561).
   */
  public static final int abc_prepend_shortcut_label = 2131820561;

  /**
   * String "abc_search_hint" (2131820562).
   */
  public static final int abc_search_hint = 2131820562;

  /**
   * String "abc_searchview_description_clear" (2131820563).
   */
  public static final int abc_searchview_description_clear = 2131820563;

  /**
   * String "abc_searchview_description_query" (2131820564).
   */
  public static final int abc_searchview_description_query = 2131820564;

  /**
   * String "abc_searchview_description_search" (2131820565).
   */
  public static final int abc_searchview_description_search = 2131820565;

  /**
   * String "abc_searchview_description_submit" (2131820566).
   */
  public static final int abc_searchview_description_submit = 2131820566;

  /**
   * String "abc_searchview_description_voice" (2131820567).
   */
  public static final int abc_searchview_description_voice = 2131820567;

  /**
   * String "abc_shareactionprovider_share_with" (2131820568).
   */
  public static final int abc_shareactionprovider_share_with = 2131820568;

  /**
   * String "abc_shareactionprovider_share_with_application" (2131820569).
   */
  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  /**
   * String "abc_toolbar_collapse_description" (2131820570).
   */
  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * String "copy" (2131820743).
   */
  public static final int copy;

  /**
   * String "expand_button_title" (2131820833).
   */
  public static final int expand_button_title;

  /**
   * String "not_set" (2131821026).
   */
  public static final int not_set;

  /**
   * String "preference_copied" (2131821107).
   */
  public static final int preference_copied;

  /**
   * String "search_menu_title" (2131821151).
   */
  public static final int search_menu_title = 2131821151;

  /**
   * String "status_bar_notification_info_overflow" (2131821219).
   */
  public static final int status_bar_notification_info_overflow = 2131821219;

  /**
   * String "summary_collapsed_preference_list" (2131821243).
   */
  public static final int summary_collapsed_preference_list;

  /**
   * String "v7_preference_off" (2131821423).
   */
  public static final int v7_preference_off = 2131821423;

  /**
   * String "v7_preference_on" (2131821424).
   */
  public static final int v7_preference_on = 2131821424;

  static {
    // Each of these five lines is the only assignment of its field. Java requires a blank static
    // final to be definitely assigned exactly once in a static initializer, so deleting or
    // duplicating a line fails compilation. The block runs once, on the first active use of the
    // class.
    copy = 2131820743;
    // Matches 2131820833 in the Javadoc of expand_button_title. Because this value is not inlined,
    // a change here reaches callers without recompiling them.
    expand_button_title = 2131820833;
    // The first read of not_set initializes this class if that has not yet happened, which runs
    // all five assignments together.
    not_set = 2131821026;
    // As a blank final, preference_copied cannot be a switch case label, whereas
    // literal-initialized fields such as v7_preference_on can.
    preference_copied = 2131821107;
    // The last of the five assignments; once it runs, every field in the class holds its
    // documented number, with summary_collapsed_preference_list set to 2131821243.
    summary_collapsed_preference_list = 2131821243;
  }
}
