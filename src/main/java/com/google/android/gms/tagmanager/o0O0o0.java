/*
 * Implements zzm.zza by passing the stored Context to zzbb.OooO0O0 on every OooO00o call.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

final class o0O0o0 implements zzm.zza {
    private final Context context;

    o0O0o0(Context context) {
        this.context = context;
    }

    @Override
    public final zzbx OooO00o() {
        return zzbb.OooO0O0(this.context);
    }
}
