package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.internal.gtm.zzop;
import com.google.android.gms.internal.gtm.zzov;

/**
 * Source of zzop resources, delivered to a registered callback; findResource looks one up by id.
 */
interface ContainerResourceSource extends Releasable {

    void setCallback(ResultCallback<zzop> callback);

    void OooO0Oo(zzop resource);

    void OooO0OO();

    zzov findResource(int id);

}
