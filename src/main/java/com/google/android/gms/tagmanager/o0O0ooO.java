package com.google.android.gms.tagmanager;

/**
 * Each call returns a new instance, and nothing is cached between calls.
 */
final class o0O0ooO implements o000O {
    o0O0ooO() {
    }

    @Override
    public final RuleContainer zzhs() {
        return new o00O00();
    }

    @Override
    public final RuleSet zzil() {
        return new o00oOoo();
    }
}
