// Stand-in for Play Services' common.util.AndroidUtilsLight (not served): the digest look-up
// under the name its caller uses.
package com.google.android.gms.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AndroidUtilsLight {
    private AndroidUtilsLight() {
    }

    /** The digest for the algorithm, or null where the platform has none. */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
