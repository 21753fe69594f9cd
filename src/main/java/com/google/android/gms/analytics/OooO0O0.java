package com.google.android.gms.analytics;

import java.util.Comparator;

final class OooO0O0 implements Comparator<zzi> {

    OooO0O0(zze parent) {
    }

    @Override
    public final int compare(zzi first, zzi second) {
        return first.getClass().getCanonicalName().compareTo(second.getClass().getCanonicalName());
    }
}
