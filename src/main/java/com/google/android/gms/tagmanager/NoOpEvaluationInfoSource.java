/*
 * Ignores the macro or event name and returns a new NoOpEvaluationInfo for each request.
 */
package com.google.android.gms.tagmanager;

final class NoOpEvaluationInfoSource implements EvaluationInfoSource {

  @Override
  public EvaluationInfo forMacro(String macroName) {
    return new NoOpEvaluationInfo();
  }

  @Override
  public EvaluationInfo forEvent(String eventName) {
    return new NoOpEvaluationInfo();
  }

  /**
   * OooO00o returns false unconditionally.
   */
  @Override
  public boolean OooO00o() {
    return false;
  }
}
