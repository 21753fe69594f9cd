package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class o00000O0 extends oOO00O {

	private static final String OooO0o0 = zza.GREATER_EQUALS.toString();

	public o00000O0() {
		super(OooO0o0);
	}

	@Override
	protected final boolean OooO0oO(TypedNumber left, TypedNumber right, Map<String, zzl> collection) {
		// Equal values pass here because a comparison result of 0 counts as a match.
		return left.compareTo(right) >= 0;
	}
}
