// Stand-in for Play Services' Tag Manager value helpers (not served): conversions between values
// and plain objects. A plain value keeps its text in zzqr, with type 1 for a string, 5 for a
// function id, 6 for a number and 8 for a boolean.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ValueUtil {
    private static final zzl DEFAULT_VALUE = plain(1, "");
    private static final TypedNumber DEFAULT_NUMBER = TypedNumber.fromLong(0);
    private static final Long DEFAULT_INT64 = Long.valueOf(Long.MIN_VALUE);

    private ValueUtil() {
    }

    /** The value that stands for "undefined"; callers test for it by identity. */
    static zzl getDefaultValue() {
        return DEFAULT_VALUE;
    }

    static TypedNumber getDefaultNumber() {
        return DEFAULT_NUMBER;
    }

    static Long getDefaultInt64() {
        return DEFAULT_INT64;
    }

    static zzl functionIdToValue(String id) {
        return plain(5, id);
    }

    /** Strings, booleans, numbers, maps and lists; anything else gives the default value. */
    static zzl objectToValue(Object object) {
        if (object instanceof String) {
            return plain(1, (String) object);
        }
        if (object instanceof Boolean) {
            return plain(8, object.toString());
        }
        if (object instanceof Number) {
            return plain(6, object.toString());
        }
        zzl value = new zzl();
        if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) object;
            value.type = 3;
            value.zzqo = new zzl[map.size()];
            value.zzqp = new zzl[map.size()];
            int index = 0;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                value.zzqo[index] = objectToValue(entry.getKey());
                value.zzqp[index++] = objectToValue(entry.getValue());
            }
            return value;
        }
        if (object instanceof List) {
            List<?> list = (List<?>) object;
            value.type = 2;
            value.zzqn = new zzl[list.size()];
            for (int index = 0; index < list.size(); index++) {
                value.zzqn[index] = objectToValue(list.get(index));
            }
            return value;
        }
        return DEFAULT_VALUE;
    }

    /** Plain values as their objects, lists as lists and maps as maps; others give null. */
    static Object valueToObject(zzl value) {
        if (value == null || value == DEFAULT_VALUE) {
            return null;
        }
        switch (value.type) {
            case 1:
            case 5:
                return value.zzqr;
            case 6:
                TypedNumber number = parseNumber(value.zzqr);
                return number.isLong() ? (Object) number.longValue() : (Object) number.doubleValue();
            case 8:
                return Boolean.valueOf(value.zzqr);
            case 2:
                List<Object> list = new ArrayList<>();
                for (zzl item : value.zzqn) {
                    list.add(valueToObject(item));
                }
                return list;
            case 3:
                Map<Object, Object> map = new HashMap<>();
                for (int index = 0; index < value.zzqo.length; index++) {
                    map.put(valueToObject(value.zzqo[index]), valueToObject(value.zzqp[index]));
                }
                return map;
            default:
                return null;
        }
    }

    /** A template joins its parts; a missing or default value gives "". */
    static String valueToString(zzl value) {
        if (value == null || value == DEFAULT_VALUE) {
            return "";
        }
        if (value.type == 7) {
            StringBuilder builder = new StringBuilder();
            for (zzl part : value.zzqu) {
                builder.append(valueToString(part));
            }
            return builder.toString();
        }
        Object object = valueToObject(value);
        return object == null ? "" : object.toString();
    }

    /** "true" in any case is true, a number is true unless zero; anything else is false. */
    static Boolean valueToBoolean(zzl value) {
        if (value != null && value.type == 6) {
            TypedNumber number = valueToNumber(value);
            return number != DEFAULT_NUMBER && number.doubleValue() != 0;
        }
        return Boolean.valueOf(valueToString(value));
    }

    /** The number the value holds, or the default number. */
    static TypedNumber valueToNumber(zzl value) {
        return parseNumber(valueToString(value));
    }

    static Long valueToInt64(zzl value) {
        TypedNumber number = valueToNumber(value);
        return number == DEFAULT_NUMBER ? DEFAULT_INT64 : Long.valueOf(number.longValue());
    }

    private static TypedNumber parseNumber(String text) {
        try {
            return TypedNumber.fromString(text);
        } catch (NumberFormatException e) {
            return DEFAULT_NUMBER;
        }
    }

    private static zzl plain(int type, String text) {
        zzl value = new zzl();
        value.type = type;
        value.zzqr = text;
        return value;
    }
}
