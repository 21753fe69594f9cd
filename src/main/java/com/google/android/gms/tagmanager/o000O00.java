package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

/**
 * Returns true if the first parameter is less than or equal to the second.
 */
final class o000O00 extends oOO00O {
  private static final String OooO0o0 =
      com.google.android.gms.internal.gtm.zza.LESS_EQUALS.toString();

  public o000O00() {
    super(OooO0o0);
  }

  @Override
  protected boolean OooO0oO(TypedNumber arg0, TypedNumber arg1, Map<String, zzl> params) {
    return arg0.compareTo(arg1) <= 0;
  }
}
