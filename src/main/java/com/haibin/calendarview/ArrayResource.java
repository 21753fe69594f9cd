/*
 * Named int constants, one per array name. Each is a static final int with a constant value, so
 * the compiler copies the number into every class that reads it. A changed value only takes effect
 * in those classes once they are recompiled.
 */
package com.haibin.calendarview;

public final class ArrayResource {
    public static final int branch_integer_array = 2130903041;
    public static final int branch_string_array = 2130903042;
    public static final int lunar_first_of_month = 2130903052;
    public static final int lunar_str = 2130903053;
    public static final int month_string_array = 2130903054;
    public static final int solar_festival = 2130903070;
    public static final int solar_term = 2130903071;
    public static final int special_festivals = 2130903072;
    public static final int tradition_festival = 2130903075;
    public static final int trunk_integer_array = 2130903076;
    public static final int trunk_string_array = 2130903077;
    public static final int week_string_array = 2130903078;
    public static final int year_view_week_string_array = 2130903079;
}
