package com.google.android.gms.tagmanager;

/**
 * Supplies a RuleContainer and a RuleSet.
 */
interface MacroEvaluationInfo {
    RuleContainer forRules();
    RuleSet forFunctionCall();
}
