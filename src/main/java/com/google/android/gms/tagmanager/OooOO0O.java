package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.internal.gtm.zzop;
import com.google.android.gms.internal.gtm.zzov;

/**
 * Source of zzop resources, delivered to a registered callback; zzt looks one up by id.
 */
interface OooOO0O extends Releasable {

    void OooO00o(ResultCallback<zzop> callback);

    void OooO0Oo(zzop resource);

    void OooO0OO();

    zzov zzt(int id);

}
