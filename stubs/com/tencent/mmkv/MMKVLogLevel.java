// Stand-in for MMKV's log levels (com.tencent:mmkv): its AAR holds only Android device libraries,
// which can't load on the JVM. Only the level that the app sets.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug
}
