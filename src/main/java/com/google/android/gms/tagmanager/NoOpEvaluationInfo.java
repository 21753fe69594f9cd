/*
 * Returns a new no-op event or macro info on every call, holding no state.
 */
package com.google.android.gms.tagmanager;

final class NoOpEvaluationInfo implements EvaluationInfo {

    @Override
    public final EventInfo forEvent() {
        return new NoOpEventInfo();
    }

    @Override
    public final MacroEvaluationInfo forMacro() {
        return new NoOpMacroEvaluationInfo();
    }

}
