package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

/**
 * Returns a value containing the lowercase equivalent of the input.
 */
final class o000O0O0 extends MacroFunction {
  private static final String OooO0OO =
      com.google.android.gms.internal.gtm.zza.LOWERCASE_STRING.toString();
  private static final String OooO0Oo = zzb.ARG0.toString();

  public o000O0O0() {
    super(OooO0OO, OooO0Oo);
  }

  @Override
  public zzl evaluate(Map<String, zzl> params) {
    // toLowerCase() without a Locale follows the device default locale, so results can differ
    // between devices.
    String input = ValueUtil.valueToString(params.get(OooO0Oo));
    return ValueUtil.objectToValue(input.toLowerCase());
  }

  @Override
  public boolean isCacheable() {
    return true;
  }
}
