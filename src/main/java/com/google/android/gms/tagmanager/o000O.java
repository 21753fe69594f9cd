package com.google.android.gms.tagmanager;

/**
 * Supplies an o00Oo00 and an o00O.
 */
interface o000O {
    o00Oo00 zzhs();
    o00O zzil();
}
