// Stand-in for Play Services' Tag Manager Container (not served).
package com.google.android.gms.tagmanager;

public interface Container {
    long getLastRefreshTime();

    boolean isDefault();
}
