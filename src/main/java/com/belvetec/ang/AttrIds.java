/*
 * Named int constants that act as fixed identifiers, one per name; the class has no logic, and
 * other code reads a field by name wherever such an id is required.
 */
package com.belvetec.ang;

public final class AttrIds {

    /**
     * Each field is a compile-time constant, so its number is copied into any code that reads it,
     * and a changed value only reaches that code once it is recompiled.
     */
    public static final int arr_color_random = 2130903040;
    public static final int bypass_private_ip_address = 2130903043;
    public static final int headertypekcps = 2130903049;
    public static final int headertypes = 2130903050;
    public static final int headertypetcps = 2130903051;
    public static final int networks = 2130903055;
    public static final int ptr_recycler_refresh_hint = 2130903060;
    public static final int quickSideBarLetters = 2130903061;
    public static final int routing_domain_strategy = 2130903064;
    public static final int routing_mode = 2130903065;
    public static final int routing_mode_value = 2130903066;
    public static final int routing_tag = 2130903067;
    public static final int securitys = 2130903068;
    public static final int share_method = 2130903069;
    public static final int ss_securitys = 2130903073;
    public static final int streamsecuritys = 2130903074;
}
