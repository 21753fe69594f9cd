package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.internal.gtm.zzk;

/**
 * Source of zzk resources, delivered to a registered callback and released when finished.
 */
interface OooOO0 extends Releasable {

	void OooO00o(ResultCallback<zzk> resourceCallback);

	void OooO0o0(long time, String requestedVersion);

	void OooO0oO(String version);

}
