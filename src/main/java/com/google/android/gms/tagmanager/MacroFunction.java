/*
 * Base for macro functions: each has an id and a set of required argument keys, and subclasses
 * supply evaluate, which turns an argument map into a zzl, plus whether that result is cacheable.
 */
package com.google.android.gms.tagmanager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

abstract class MacroFunction {
    private final String functionId;
    private final Set<String> requiredKeys;

    public MacroFunction(String functionId, String... requiredKeys) {
        this.functionId = functionId;
        this.requiredKeys = new HashSet<String>(requiredKeys.length);

        // Duplicate key names collapse into one entry.
        for (String key : requiredKeys) {
            this.requiredKeys.add(key);
        }
    }

    final boolean hasRequiredKeys(Set<String> keys) {
        // With no required keys this is always true, since every set contains the empty set.
        return keys.containsAll(this.requiredKeys);
    }

    public String getFunctionId() {
        return this.functionId;
    }

    public Set<String> getRequiredKeys() {
        // This returns the live internal set, so changes made through it also change what
        // hasRequiredKeys checks.
        return this.requiredKeys;
    }

    public abstract com.google.android.gms.internal.gtm.zzl evaluate(Map<String, com.google.android.gms.internal.gtm.zzl> collection);

    public abstract boolean isCacheable();

}
