package com.google.android.gms.tagmanager;

import android.text.TextUtils;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
final class o0000 {

	private final long OooO00o;
	private final long OooO0O0;
	private final long OooO0OO;
	private String OooO0Oo;

	o0000(long loadedAt, long refreshAt, long expiresAt) {
		this.OooO00o = loadedAt;
		this.OooO0O0 = refreshAt;
		this.OooO0OO = expiresAt;
	}

	final long OooO0O0() {
		return this.OooO00o;
	}

	final long OooO0OO() {
		return this.OooO0OO;
	}

	final void OooO00o(String version) {
		// Null, empty or whitespace-only versions are ignored and the previous value is kept; it
		// starts as null.
		if (version != null && !TextUtils.isEmpty(version.trim()))
			this.OooO0Oo = version;
	}

	final String OooO0Oo() {
		return this.OooO0Oo;
	}

}
