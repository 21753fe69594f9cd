package com.google.android.gms.tagmanager;

/**
 * Provides an RuleSet through zzhr and an RuleContainer through zzhs.
 */
interface Oooo0 {

    RuleSet zzhr();

    RuleContainer zzhs();

}
