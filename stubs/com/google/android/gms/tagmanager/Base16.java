// Stand-in for Play Services' hex codec (not served).
package com.google.android.gms.tagmanager;

final class Base16 {
    private Base16() {
    }

    /** Decodes hex text; text of odd length or with other characters throws. */
    static byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("purported base16 string has odd number of characters");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int index = 0; index < bytes.length; index++) {
            int high = Character.digit(hex.charAt(index * 2), 16);
            int low = Character.digit(hex.charAt(index * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("purported base16 string has illegal character");
            }
            bytes[index] = (byte) (high << 4 | low);
        }
        return bytes;
    }

    static String encode(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString().toUpperCase();
    }
}
