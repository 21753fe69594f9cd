// Stand-in for Play Services' Tag Manager custom function-call handler (not served).
package com.google.android.gms.tagmanager;

import java.util.Map;

interface CustomCallHandler {
    Object call(String functionName, Map<String, Object> parameters);
}
