// Stand-in for Play Services' Tag Manager function call (a tag, predicate or macro) (not served):
// its properties by key.
package com.google.android.gms.internal.gtm;

import java.util.HashMap;
import java.util.Map;

public final class zzot {
    private final Map<String, zzl> properties;

    private zzot(Map<String, zzl> properties) {
        this.properties = properties;
    }

    public static Builder zzml() {
        return new Builder();
    }

    public Map<String, zzl> zzlu() {
        return properties;
    }

    /** The value to push to the data layer after the call; none in this stand-in. */
    public zzl zzji() {
        return null;
    }

    public void zza(String key, zzl value) {
        properties.put(key, value);
    }

    public static final class Builder {
        private final Map<String, zzl> properties = new HashMap<>();

        public Builder zzb(String key, zzl value) {
            properties.put(key, value);
            return this;
        }

        public zzot zzmm() {
            return new zzot(new HashMap<>(properties));
        }
    }
}
