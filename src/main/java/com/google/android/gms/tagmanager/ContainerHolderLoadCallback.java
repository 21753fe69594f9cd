package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzk;
import com.google.android.gms.internal.gtm.zzop;

final class ContainerHolderLoadCallback implements ResultCallback {
    private final ContainerHolderImpl holder;

    ContainerHolderLoadCallback(ContainerHolderImpl holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadStarted() {

    }

    @Override
    public final void onFailure(LoadFailure failure) {
        // A failure resets to zero only while OooOOO0 on the holder is false; the failure value is
        // ignored.
        if (!this.holder.OooOOO0) {
            this.holder.OooOo00(0L);
        }
    }


    @Override
    public final void onSuccess(Object resource) {

        zzop loadedResource = (zzop) resource;

        zzk resourceData = loadedResource.zzauy;

        // older resources only carry the zzi part, so the zzk is built from it
        if (resourceData == null) {
            com.google.android.gms.internal.gtm.zzi resourceInfo = loadedResource.zzqk;
            resourceData = new zzk();
            resourceData.zzqk = resourceInfo;
            resourceData.zzqj = null;
            // This branch reads zzqk.version, so zzqk must be present whenever zzauy is null.
            resourceData.zzql = resourceInfo.version;
        }

        // The rebuilt or original zzk is stored together with zzaux in one call.
        holder.storeResource(resourceData, loadedResource.zzaux, true);

    }

}
