// Stand-in for Play Services' Tag Manager container refresher (not served).
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzop;

interface ContainerRefresher {
    void refresh();

    void handleResult(zzop result);
}
