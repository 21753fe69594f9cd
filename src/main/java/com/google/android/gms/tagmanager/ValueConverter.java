/*
 * Converts a single zzl value into a RangeBuilder.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

interface ValueConverter {
  RangeBuilder convert(zzl value);
}
