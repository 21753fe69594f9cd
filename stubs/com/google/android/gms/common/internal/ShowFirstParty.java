// Stand-in for Play Services' common.internal.ShowFirstParty (not served): a marker annotation.
package com.google.android.gms.common.internal;

public @interface ShowFirstParty {
}
