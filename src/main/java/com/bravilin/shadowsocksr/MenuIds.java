/*
 * Names two int constants sharing the upper 16 bits 0x7f0d.
 */
package com.bravilin.shadowsocksr;

public final class MenuIds {
    public static final int app_manager_menu = 0x7f0d0002;
    public static final int profile_manager_menu = 0x7f0d000f;
}
