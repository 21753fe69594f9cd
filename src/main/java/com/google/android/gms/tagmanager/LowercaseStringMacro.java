/*
 * Macro that turns its ARG0 parameter into a string and returns the lowercase form as a value.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

/**
 * Returns a value containing the lowercase equivalent of the input.
 */
final class LowercaseStringMacro extends MacroFunction {
  private static final String FUNCTION_ID =
      com.google.android.gms.internal.gtm.zza.LOWERCASE_STRING.toString();
  private static final String ARG0 = zzb.ARG0.toString();

  public LowercaseStringMacro() {
    super(FUNCTION_ID, ARG0);
  }

  @Override
  public zzl evaluate(Map<String, zzl> params) {
    String input = ValueUtil.valueToString(params.get(ARG0));
    // toLowerCase() with no argument uses the default locale, so "ABC" becomes "abc", though some
    // letters map differently depending on that locale.
    return ValueUtil.objectToValue(input.toLowerCase());
  }

  @Override
  public boolean isCacheable() {
    return true;
  }
}
