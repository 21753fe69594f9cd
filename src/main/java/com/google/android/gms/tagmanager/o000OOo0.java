package com.google.android.gms.tagmanager;

/**
 * Each call returns a new instance. Nothing is cached.
 */
final class o000OOo0 implements Oooo0 {

    @Override
    public RuleSet zzhr() {
        return new o00oOoo();
    }

    @Override
    public RuleContainer zzhs() {
        return new o00O00();
    }
}
