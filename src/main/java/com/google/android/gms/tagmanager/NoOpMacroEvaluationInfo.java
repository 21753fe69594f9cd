/*
 * Hands out a new NoOpRuleContainer or NoOpRuleSet on each call; it keeps no fields, so instances
 * are interchangeable.
 */
package com.google.android.gms.tagmanager;

final class NoOpMacroEvaluationInfo implements MacroEvaluationInfo {
    NoOpMacroEvaluationInfo() {
    }

    @Override
    public final RuleContainer forRules() {
        return new NoOpRuleContainer();
    }

    @Override
    public final RuleSet forFunctionCall() {
        return new NoOpRuleSet();
    }
}
