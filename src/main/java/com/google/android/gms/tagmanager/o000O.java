package com.google.android.gms.tagmanager;

/**
 * Supplies an RuleContainer and an RuleSet.
 */
interface o000O {
    RuleContainer zzhs();
    RuleSet zzil();
}
