// Stand-in for Play Services' Tag Manager container holder adapter (not served).
package com.google.android.gms.tagmanager;

interface ContainerHolderControl {
    String OooO00o();

    void OooO0O0();

    void setVersion(String version);
}
