// Stand-in for Play Services' Tag Manager macro info (not served): for one macro name, the rules
// that add or block its tags, those tags and their names, and its default tag.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class o0O0000O {
    private final Set<zzox> rules = new HashSet<>();
    private final Map<zzox, List<zzot>> addedTags = new HashMap<>();
    private final Map<zzox, List<String>> addedNames = new HashMap<>();
    private final Map<zzox, List<zzot>> blockedTags = new HashMap<>();
    private final Map<zzox, List<String>> blockedNames = new HashMap<>();
    private zzot defaultTag;

    void OooO00o(zzox rule) {
        rules.add(rule);
    }

    void OooO0O0(zzox rule, zzot tag) {
        listFor(addedTags, rule).add(tag);
    }

    void OooO0OO(zzox rule, String name) {
        listFor(addedNames, rule).add(name);
    }

    void OooO0o0(zzox rule, zzot tag) {
        listFor(blockedTags, rule).add(tag);
    }

    void OooO0o(zzox rule, String name) {
        listFor(blockedNames, rule).add(name);
    }

    void OooO0Oo(zzot tag) {
        defaultTag = tag;
    }

    Set<zzox> OooO0oO() {
        return rules;
    }

    Map<zzox, List<zzot>> OooO0oo() {
        return addedTags;
    }

    Map<zzox, List<String>> OooO() {
        return addedNames;
    }

    Map<zzox, List<zzot>> OooOO0O() {
        return blockedTags;
    }

    Map<zzox, List<String>> OooOO0() {
        return blockedNames;
    }

    zzot OooOO0o() {
        return defaultTag;
    }

    private static <T> List<T> listFor(Map<zzox, List<T>> map, zzox rule) {
        List<T> list = map.get(rule);
        if (list == null) {
            list = new ArrayList<>();
            map.put(rule, list);
        }
        return list;
    }
}
