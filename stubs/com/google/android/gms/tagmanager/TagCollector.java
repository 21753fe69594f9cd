// Stand-in for Play Services' Tag Manager rule tag collector (not served).
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.Set;

interface TagCollector {
    void collect(zzox rule, Set<zzot> tags, Set<zzot> blockedTags, ServiceProvider provider);
}
