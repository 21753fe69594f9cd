/*
 * Maps view names to fixed int identifiers, declared as compile-time constants. The compiler
 * copies each number into every class that reads it, so a changed value reaches callers only when
 * they are recompiled. Every value is distinct, and the values rise strictly in declaration order.
 * That order matches the names sorted by character code. Because the values are distinct, any
 * number of these constants can serve as case labels in one switch.
 */
package com.haibin.calendarview;

public final class ViewId {
    public static final int action_bar = 2131296323;
    public static final int action_bar_activity_content = 2131296324;
    public static final int action_bar_container = 2131296325;
    public static final int action_bar_root = 2131296326;
    public static final int action_bar_spinner = 2131296327;
    public static final int action_bar_subtitle = 2131296328;
    public static final int action_bar_title = 2131296329;
    public static final int action_container = 2131296330;
    public static final int action_context_bar = 2131296331;
    public static final int action_divider = 2131296332;
    /**
     * The numbering has gaps, such as the two unused values between action_divider and
     * action_image. The next free value can't be found by counting entries. A new constant needs a
     * value no other entry uses, or two case labels in one switch would collide and the switch
     * would not compile.
     */
    public static final int action_image = 2131296335;
    public static final int action_menu_divider = 2131296337;
    public static final int action_menu_presenter = 2131296338;
    public static final int action_mode_bar = 2131296339;
    public static final int action_mode_bar_stub = 2131296340;
    public static final int action_mode_close_button = 2131296341;
    public static final int action_text = 2131296343;
    public static final int actions = 2131296344;
    public static final int activity_chooser_view_content = 2131296345;
    public static final int add = 2131296356;
    public static final int alertTitle = 2131296361;
    public static final int async = 2131296374;
    public static final int blocking = 2131296389;
    /**
     * both_month_week_view, only_month_view and only_week_view end up far apart in the sorted
     * list. Their values (2131296390, 2131296901, 2131296902) share no range, so code handling all
     * three has to name each one.
     */
    public static final int both_month_week_view = 2131296390;
    public static final int bottom = 2131296391;
    public static final int buttonPanel = 2131296442;
    public static final int checkbox = 2131296464;
    public static final int chronometer = 2131296473;
    public static final int content = 2131296493;
    public static final int contentPanel = 2131296494;
    public static final int custom = 2131296503;
    public static final int customPanel = 2131296504;
    public static final int decor_content_parent = 2131296511;
    public static final int default_activity_button = 2131296512;
    public static final int default_mode = 2131296513;
    public static final int disabled = 2131296529;
    public static final int edit_query = 2131296545;
    public static final int end = 2131296548;
    public static final int expand = 2131296568;
    public static final int expand_activities_button = 2131296569;
    public static final int expanded_menu = 2131296570;
    /**
     * first_day_of_month sits far from last_select_day and last_select_day_ignore_current, because
     * the list is sorted by name, not grouped by meaning.
     */
    public static final int first_day_of_month = 2131296589;
    public static final int forever = 2131296596;
    public static final int frameContent = 2131296610;
    public static final int group_divider = 2131296630;
    public static final int home = 2131296654;
    public static final int icon = 2131296658;
    public static final int icon_group = 2131296660;
    public static final int image = 2131296667;
    public static final int info = 2131296684;
    public static final int italic = 2131296699;
    public static final int item_touch_helper_previous_elevation = 2131296703;
    public static final int last_select_day = 2131296711;
    public static final int last_select_day_ignore_current = 2131296712;
    public static final int left = 2131296743;
    public static final int line = 2131296747;
    public static final int line1 = 2131296748;
    public static final int line3 = 2131296750;
    /**
     * listMode sorts before list_item because an uppercase letter has a lower character code than
     * an underscore. A name placed by eye needs the same check to keep the values ascending.
     */
    public static final int listMode = 2131296753;
    public static final int list_item = 2131296754;
    public static final int ll_week = 2131296756;
    public static final int message = 2131296837;
    /**
     * mode_all, mode_fix and mode_only_current hold three consecutive values. single_mode,
     * multi_mode and range_mode do not (2131296880, 2131296950, 2131297028). A range test on
     * values therefore fits one group and not the other, while comparing against each constant
     * works for both.
     */
    public static final int mode_all = 2131296846;
    public static final int mode_fix = 2131296847;
    public static final int mode_only_current = 2131296848;
    /**
     * mon, sat and sun follow name order, not weekday order, and their values are far apart.
     */
    public static final int mon = 2131296849;
    public static final int multi_mode = 2131296880;
    public static final int multiply = 2131296881;
    public static final int none = 2131296892;
    public static final int normal = 2131296893;
    public static final int notification_background = 2131296894;
    public static final int notification_main_column = 2131296895;
    public static final int notification_main_column_container = 2131296896;
    public static final int only_month_view = 2131296901;
    public static final int only_week_view = 2131296902;
    public static final int parentPanel = 2131296909;
    public static final int progress_circular = 2131296944;
    public static final int progress_horizontal = 2131296945;
    public static final int radio = 2131296949;
    public static final int range_mode = 2131296950;
    public static final int right = 2131296967;
    public static final int right_icon = 2131296969;
    public static final int right_side = 2131296970;
    public static final int sat = 2131296977;
    public static final int screen = 2131296987;
    public static final int scrollIndicatorDown = 2131296989;
    public static final int scrollIndicatorUp = 2131296990;
    public static final int scrollView = 2131296991;
    public static final int search_badge = 2131296994;
    public static final int search_bar = 2131296995;
    public static final int search_button = 2131296996;
    public static final int search_close_btn = 2131296997;
    public static final int search_edit_frame = 2131296998;
    public static final int search_go_btn = 2131297000;
    public static final int search_mag_icon = 2131297001;
    public static final int search_plate = 2131297002;
    public static final int search_src_text = 2131297003;
    public static final int search_voice_btn = 2131297004;
    public static final int selectLayout = 2131297007;
    public static final int select_dialog_listview = 2131297009;
    public static final int shortcut = 2131297022;
    public static final int shrink = 2131297026;
    public static final int single_mode = 2131297028;
    public static final int spacer = 2131297044;
    public static final int split_action_bar = 2131297052;
    public static final int src_atop = 2131297056;
    public static final int src_in = 2131297057;
    public static final int src_over = 2131297058;
    public static final int start = 2131297061;
    public static final int submenuarrow = 2131297072;
    public static final int submit_area = 2131297073;
    public static final int sun = 2131297074;
    public static final int tabMode = 2131297085;
    public static final int tag_transition_group = 2131297096;
    public static final int tag_unhandled_key_event_manager = 2131297097;
    public static final int tag_unhandled_key_listeners = 2131297098;
    public static final int text = 2131297104;
    public static final int text2 = 2131297113;
    public static final int textSpacerNoButtons = 2131297151;
    public static final int textSpacerNoTitle = 2131297152;
    public static final int time = 2131297192;
    public static final int title = 2131297193;
    public static final int titleDividerNoCustom = 2131297194;
    public static final int title_template = 2131297198;
    public static final int top = 2131297203;
    public static final int topPanel = 2131297204;
    public static final int uniform = 2131297229;
    public static final int up = 2131297231;
    public static final int vp_month = 2131297245;
    public static final int vp_week = 2131297246;
    /**
     * wrap_content holds the highest value, 2131297252. An entry added after it keeps the
     * ascending order only if it has a larger value.
     */
    public static final int wrap_content = 2131297252;
}
