// Stand-in for Play Services' Tag Manager resource (not served): its rules and its macros by
// instance name.
package com.google.android.gms.internal.gtm;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class zzov {
    private final Collection<zzox> rules;
    private final Map<String, List<zzot>> macros;
    private final String version;

    zzov(Collection<zzox> rules, Map<String, List<zzot>> macros, String version) {
        this.rules = rules;
        this.macros = macros;
        this.version = version;
    }

    public static zzow zzmn() {
        return new zzow();
    }

    public Collection<zzox> zzls() {
        return rules;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, List<zzot>> zzmo() {
        return macros;
    }
}
