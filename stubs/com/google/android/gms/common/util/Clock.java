// Stand-in for Play Services' common.util.Clock (not served).
package com.google.android.gms.common.util;

public interface Clock {
    long currentTimeMillis();
}
