// Stand-in for Play Services' certificate base common.internal.zzn (not served).
package com.google.android.gms.common.internal;

public abstract class zzn implements zzl {
}
