// Stand-in for Play Services' Tag Manager debug-info part (not served): it records nothing.
package com.google.android.gms.tagmanager;

final class zzdv implements ConfigMarker {
    zzdv(ServiceProvider provider) {
    }
}
