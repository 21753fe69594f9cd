package com.google.android.gms.tagmanager;

/**
 * Provides an o00O through zzhr and an o00Oo00 through zzhs.
 */
interface Oooo0 {

    o00O zzhr();

    o00Oo00 zzhs();

}
