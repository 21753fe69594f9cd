package com.google.android.gms.tagmanager;

/**
 * Every method returns a new object. Each zzdv is given this instance.
 */
final class o00O000o implements ServiceProvider {

    @Override
    public ConfigMarker getMacroSet() {
        return new zzdv(this);
    }

    @Override
    public RuleSet getConfig() {
        return new o00oOoo();
    }

    @Override
    public ConfigMarker getRuleSet() {
        return new zzdv(this);
    }

    @Override
    public RuleSet getFunctions() {
        return new o00oOoo();
    }

    @Override
    public ConfigMarker getPredicates() {
        return new zzdv(this);
    }

    @Override
    public ConfigMarker getAppliers() {
        return new zzdv(this);
    }
}
