/*
 * Holds thirteen named int constants that all share the upper 16 bits 0x7f03, so other code can
 * cite a name instead of a raw number.
 */
package com.bravilin.shadowsocksr;

public final class AttrIds {
    public static final int arr_color_random = 0x7f030000;
    public static final int bypass_private_route = 0x7f030004;
    /**
     * Each _entry constant is one below its _value partner, as here 0x7f030006 and 0x7f030007; the
     * obfs, protocol and route pairs follow suit.
     */
    public static final int enc_method_entry = 0x7f030006;
    public static final int enc_method_value = 0x7f030007;
    public static final int frontproxy_type_entry = 0x7f030008;
    public static final int obfs_entry = 0x7f030010;
    public static final int obfs_value = 0x7f030011;
    public static final int protocol_entry = 0x7f030012;
    public static final int protocol_value = 0x7f030013;
    public static final int ptr_recycler_refresh_hint = 0x7f030014;
    public static final int quickSideBarLetters = 0x7f030015;
    public static final int route_entry = 0x7f030016;
    public static final int route_value = 0x7f030017;
}
