// Stand-in for Play Services' Tag Manager custom function-call handler (not served).
package com.google.android.gms.tagmanager;

import java.util.Map;

interface zzan {
    Object zza(String functionName, Map<String, Object> parameters);
}
