/*
 * Orders zzi objects by the canonical name of their runtime class, so sorting lines them up
 * alphabetically by class name.
 */
package com.google.android.gms.analytics;

import java.util.Comparator;

final class ClassNameComparator implements Comparator<zzi> {

    ClassNameComparator(zze parent) {
    }

    @Override
    public final int compare(zzi first, zzi second) {
        return first.getClass().getCanonicalName().compareTo(second.getClass().getCanonicalName());
    }
}
