// Stand-in for Play Services' common.util.VisibleForTesting (not served): a marker annotation.
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
