package com.google.android.gms.tagmanager;

/**
 * Two name lookups returning EvaluationInfo, plus a boolean query.
 */
interface EvaluationInfoSource {

  EvaluationInfo forMacro(String macroName);

  EvaluationInfo forEvent(String eventName);

  boolean OooO00o();
}
