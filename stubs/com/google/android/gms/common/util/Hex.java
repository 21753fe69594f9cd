// Stand-in for Play Services' common.util.Hex (not served).
package com.google.android.gms.common.util;

public final class Hex {
    private Hex() {
    }

    public static String bytesToStringUppercase(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
