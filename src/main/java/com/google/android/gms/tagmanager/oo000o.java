package com.google.android.gms.tagmanager;

import java.util.Arrays;

final class oo000o {
    final String OooO00o;
    final byte[] OooO0O0;

    oo000o(String key, byte[] serialized) {
        this.OooO00o = key;
        this.OooO0O0 = serialized;
    }

    @Override
    public final String toString() {
        // Prints a hash of the bytes rather than the bytes themselves, so equal contents print the
        // same hash.
        return "KeyAndSerialized: key = " + this.OooO00o + " serialized hash = " + Arrays.hashCode(this.OooO0O0);
    }
}
