// Stand-in for Play Services' analytics hit-parameter helpers (not served).
package com.google.android.gms.internal.gtm;

import java.util.Map;

public final class zzcz {
    private zzcz() {
    }

    /** Puts the value unless it is null or the key is already set. */
    public static void zzc(Map params, String key, String value) {
        if (value != null && !params.containsKey(key)) {
            params.put(key, value);
        }
    }

    /** Puts the value unless it is null. */
    public static void zzb(Map params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /** Puts a flag as "1" or "0". */
    public static void zzb(Map params, String key, boolean value) {
        params.put(key, value ? "1" : "0");
    }

    /** Copies the key's value from the source, when it holds one. */
    public static void zza(Map<String, String> target, String key, Map source) {
        Object value = source.get(key);
        if (value != null) {
            target.put(key, value.toString());
        }
    }

    /** The number in the text, or the default when it holds none. */
    public static double zza(String text, double defaultValue) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Whether a client falls outside the sample rate (in percent), judged by its id's hash. */
    public static boolean zza(double sampleRate, String clientId) {
        if (sampleRate <= 0 || sampleRate >= 100) {
            return false;
        }
        int bucket = clientId == null ? 0 : Math.abs(clientId.hashCode() % 10000);
        return bucket >= sampleRate * 100;
    }

    /** The whole number in the text, or 0 when it holds none. */
    public static long zzag(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
