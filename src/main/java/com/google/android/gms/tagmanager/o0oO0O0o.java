package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Looper;

final class o0oO0O0o implements TagManager.zza {
    o0oO0O0o() {
    }

    /**
     * Builds a new zzy on every call, passing all arguments straight through.
     */
    @Override
    public final zzy OooO00o(Context context, TagManager tagManager, Looper looper, String str, int i, ServiceUrlHolder urlHolder) {
        return new zzy(context, tagManager, looper, str, i, urlHolder);
    }
}
