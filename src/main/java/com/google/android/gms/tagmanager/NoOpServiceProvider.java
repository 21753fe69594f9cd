/*
 * Supplies empty markers and rule sets. Four of the six methods return a NoOpConfigMarker and the
 * other two a NoOpRuleSet, and no state is held between calls.
 */
package com.google.android.gms.tagmanager;

/**
 * Every method returns a new object. Each NoOpConfigMarker is given this instance.
 */
final class NoOpServiceProvider implements ServiceProvider {

    /**
     * Repeated calls give distinct objects, so callers cannot rely on comparing results by
     * identity.
     */
    @Override
    public ConfigMarker getMacroSet() {
        return new NoOpConfigMarker(this);
    }

    @Override
    public RuleSet getConfig() {
        return new NoOpRuleSet();
    }

    @Override
    public ConfigMarker getRuleSet() {
        return new NoOpConfigMarker(this);
    }

    @Override
    public RuleSet getFunctions() {
        return new NoOpRuleSet();
    }

    @Override
    public ConfigMarker getPredicates() {
        return new NoOpConfigMarker(this);
    }

    @Override
    public ConfigMarker getAppliers() {
        return new NoOpConfigMarker(this);
    }
}
