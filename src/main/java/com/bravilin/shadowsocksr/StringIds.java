/*
 * Names two int constants sharing the upper 16 bits 0x7f0f.
 */
package com.bravilin.shadowsocksr;

public final class StringIds {
    public static final int bytes = 0x7f0f0000;
    public static final int removed = 0x7f0f0006;
}
