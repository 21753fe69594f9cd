package com.google.android.gms.tagmanager;

/**
 * Provides a RuleSet through forTagCalls and a RuleContainer through forRules.
 */
interface EventInfo {

    RuleSet forTagCalls();

    RuleContainer forRules();

}
