// Stand-in for Play Services' Tag Manager resource builder (not served): it groups the macros
// by instance name.
package com.google.android.gms.internal.gtm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class zzow {
    private final Map<String, List<zzot>> macros = new HashMap<>();

    public zzow zzc(zzot macro) {
        zzl name = macro.zzlu().get(zzb.INSTANCE_NAME.toString());
        String key = name == null ? null : name.zzqr;
        List<zzot> named = macros.get(key);
        if (named == null) {
            named = new ArrayList<>();
            macros.put(key, named);
        }
        named.add(macro);
        return this;
    }

    public zzov zzmp() {
        return new zzov(Collections.<zzox>emptyList(), macros, null);
    }
}
