package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

/**
 * Returns true if the first parameter is less than or equal to the second.
 */
final class LessEqualsPredicate extends NumberPredicate {
  private static final String FUNCTION_ID =
      com.google.android.gms.internal.gtm.zza.LESS_EQUALS.toString();

  public LessEqualsPredicate() {
    super(FUNCTION_ID);
  }

  @Override
  protected boolean evaluateNumbers(TypedNumber arg0, TypedNumber arg1, Map<String, zzl> params) {
    return arg0.compareTo(arg1) <= 0;
  }
}
