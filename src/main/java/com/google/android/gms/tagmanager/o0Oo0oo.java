package com.google.android.gms.tagmanager;

import java.util.List;

/**
 * Two callbacks: a boolean query, and the hand-off of a list of containers.
 */
interface o0Oo0oo {
    boolean zzhy();

    void zzd(List<o0000> containers);
}
