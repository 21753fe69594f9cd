package com.google.android.gms.tagmanager;

/**
 * Provides a RuleSet through zzhr and a RuleContainer through zzhs.
 */
interface Oooo0 {

    RuleSet zzhr();

    RuleContainer zzhs();

}
