/*
 * Pairs a key with its serialized bytes; toString prints the array's content hash instead of the
 * bytes, or 0 when the array is null.
 */
package com.google.android.gms.tagmanager;

import java.util.Arrays;

final class KeyAndSerialized {
    final String key;
    final byte[] serialized;

    KeyAndSerialized(String key, byte[] serialized) {
        this.key = key;
        this.serialized = serialized;
    }

    @Override
    public final String toString() {
        return "KeyAndSerialized: key = " + this.key + " serialized hash = " + Arrays.hashCode(this.serialized);
    }
}
