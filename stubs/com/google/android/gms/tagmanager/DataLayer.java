// Stand-in for Play Services' Tag Manager DataLayer (not served): a model of nested maps that
// pushes merge into; a dotted key such as "a.b" names a value inside nested maps.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class DataLayer {
    /** Counted down once the stored entries are loaded. */
    final CountDownLatch entriesLoaded = new CountDownLatch(1);
    private final Map<String, Object> model = new HashMap<>();

    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("expected an even number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int index = 0; index < keysAndValues.length; index += 2) {
            map.put(keysAndValues[index].toString(), keysAndValues[index + 1]);
        }
        return map;
    }

    /** The nested maps that put the value under the dotted key. */
    static Map<String, Object> expandKeyValue(String key, Object value) {
        String[] parts = key.split("\\.");
        Object nested = value;
        for (int index = parts.length - 1; index >= 0; index--) {
            Map<String, Object> map = new HashMap<>();
            map.put(parts[index], nested);
            nested = map;
        }
        return (Map<String, Object>) nested;
    }

    public synchronized Object get(String key) {
        Object value = model;
        for (String part : key.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    public synchronized void push(Map<String, Object> update) {
        merge(update, model);
    }

    /** Merges entries loaded from storage. */
    synchronized void mergeStored(Map<String, Object> update) {
        merge(update, model);
    }

    /** Removes the value under the dotted key. */
    synchronized void removeKey(String key) {
        String[] parts = key.split("\\.");
        Object value = model;
        for (int index = 0; index < parts.length - 1 && value instanceof Map; index++) {
            value = ((Map<?, ?>) value).get(parts[index]);
        }
        if (value instanceof Map) {
            ((Map<?, ?>) value).remove(parts[parts.length - 1]);
        }
    }

    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = entry.getValue();
            Object old = into.get(entry.getKey());
            if (value instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) value, (Map<String, Object>) old);
            } else if (value instanceof Map) {
                Map<String, Object> copy = new HashMap<>();
                merge((Map<String, Object>) value, copy);
                into.put(entry.getKey(), copy);
            } else {
                into.put(entry.getKey(), value);
            }
        }
    }

    /** One stored entry: a key and its value. */
    static final class Entry {
        final String key;
        final Object value;

        Entry(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /** The storage that keeps entries across runs. */
    interface PersistentStore {
        /** Loads the stored entries and hands them to the callback. */
        void loadSaved(EntriesLoadedCallback callback);

        void saveEntries(List<Entry> entries, long lifetimeMillis);

        /** Removes the stored entries under the key. */
        void removeEntries(String key);
    }
}
