package com.google.android.gms.tagmanager;

/**
 * Supplies a RuleContainer and a RuleSet.
 */
interface o000O {
    RuleContainer zzhs();
    RuleSet zzil();
}
