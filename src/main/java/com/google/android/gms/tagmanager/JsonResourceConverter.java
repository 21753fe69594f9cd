package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzov;
import com.google.android.gms.internal.gtm.zzow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for converting json to rule objects.
 */
final class JsonResourceConverter {

  /**
   * Parses a JSON object of names and values and returns a resource holding
   * one constant macro per entry.
   */
  public static zzov resourceFromJson(String json) throws JSONException {
    // Throws JSONException unless the string is a JSON object.
    JSONObject jsonObj = new JSONObject(json);
    zzl value = ValueUtil.objectToValue(unwrapJson(jsonObj));
    zzow container = zzov.zzmn();
    // zzqo and zzqp are read by the same index, so entry i of one pairs with entry i of the other.
    for (int i = 0; i < value.zzqo.length; i++) {
      container.zzc(zzot.zzml()
          .zzb(zzb.INSTANCE_NAME.toString(), value.zzqo[i])
          .zzb(zzb.FUNCTION.toString(), ValueUtil.functionIdToValue(ConstantMacro.getFunctionName()))
          .zzb(ConstantMacro.getValueName(), value.zzqp[i])
          .zzmm());
    }
    return container.zzmp();
  }

  /**
   * Converts JSON objects into maps, recursively. JSON arrays and JSON nulls
   * are rejected; any other value is returned as it is.
   */
  @VisibleForTesting
  private static Object unwrapJson(Object obj) throws JSONException {
    if (obj instanceof JSONArray) {
      // These are RuntimeExceptions, not JSONException, so a caller that catches only
      // JSONException will not catch them.
      throw new RuntimeException("JSONArrays are not supported");
    } else if (JSONObject.NULL.equals(obj)) {
      throw new RuntimeException("JSON nulls are not supported");
    } else if (obj instanceof JSONObject) {
      JSONObject jsonObj = (JSONObject)obj;
      Map<String, Object> unwrapped = new HashMap<String, Object>();
      Iterator<String> keys = jsonObj.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        // Nested objects are converted recursively. HashMap does not keep the key order of the
        // JSON.
        unwrapped.put(key, unwrapJson(jsonObj.get(key)));
      }
      return unwrapped;
    } else {
      // Strings, numbers and booleans are returned unchanged.
      return obj;
    }
  }
}
