// Stand-in for Play Services' Tag Manager debug-info part (not served): it records nothing.
package com.google.android.gms.tagmanager;

final class NoOpConfigMarker implements ConfigMarker {
    NoOpConfigMarker(ServiceProvider provider) {
    }
}
