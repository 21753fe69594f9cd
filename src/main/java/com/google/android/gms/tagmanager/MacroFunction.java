package com.google.android.gms.tagmanager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

abstract class MacroFunction {
    private final String OooO0O0;
    private final Set<String> OooO00o;

    public MacroFunction(String name, String... args) {
        this.OooO0O0 = name;
        // Required argument names. Duplicates collapse into one entry in the set.
        this.OooO00o = new HashSet<String>(args.length);

        for (String arg : args) {
            this.OooO00o.add(arg);
        }
    }

    /**
     * True when every required name is present. Extra names are allowed, and an empty requirement
     * set always passes.
     */
    final boolean OooO00o(Set<String> argNames) {
        return argNames.containsAll(this.OooO00o);
    }

    public String OooO0Oo() {
        return this.OooO0O0;
    }

    public Set<String> OooO0o0() {
        return this.OooO00o;
    }

    public abstract com.google.android.gms.internal.gtm.zzl evaluate(Map<String, com.google.android.gms.internal.gtm.zzl> collection);

    public abstract boolean isCacheable();

}
