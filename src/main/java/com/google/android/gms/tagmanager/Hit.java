package com.google.android.gms.tagmanager;

import android.text.TextUtils;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
final class Hit {

	private final long hitId;
	private final long hitTime;
	private final long hitFirstSendTime;
	private String hitUrl;

	Hit(long hitId, long hitTime, long firstSendTime) {
		this.hitId = hitId;
		this.hitTime = hitTime;
		this.hitFirstSendTime = firstSendTime;
	}

	final long getHitId() {
		return this.hitId;
	}

	final long getHitFirstSendTime() {
		return this.hitFirstSendTime;
	}

	final void setHitUrl(String hitUrl) {
		// Null, empty or whitespace-only URLs are ignored and the previous value is kept; it
		// starts as null.
		if (hitUrl != null && !TextUtils.isEmpty(hitUrl.trim()))
			this.hitUrl = hitUrl;
	}

	final String getHitUrl() {
		return this.hitUrl;
	}

}
