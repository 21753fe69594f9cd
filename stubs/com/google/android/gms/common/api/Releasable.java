// Stand-in for Play Services' common.api.Releasable (not served).
package com.google.android.gms.common.api;

public interface Releasable {
    void release();
}
