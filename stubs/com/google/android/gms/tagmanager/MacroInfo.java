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

/**
 * Collects, per rule, the tags and tag names it adds or blocks, in lists that listFor creates on
 * first use, plus one default tag; the getters return the live collections.
 */
final class MacroInfo {
    private final Set<zzox> rules = new HashSet<>();
    private final Map<zzox, List<zzot>> addedTags = new HashMap<>();
    private final Map<zzox, List<String>> addedNames = new HashMap<>();
    private final Map<zzox, List<zzot>> blockedTags = new HashMap<>();
    private final Map<zzox, List<String>> blockedNames = new HashMap<>();
    private zzot defaultTag;

    void addRule(zzox rule) {
        rules.add(rule);
    }

    void addAddedTag(zzox rule, zzot tag) {
        listFor(addedTags, rule).add(tag);
    }

    void addAddedTagName(zzox rule, String name) {
        listFor(addedNames, rule).add(name);
    }

    void addBlockedTag(zzox rule, zzot tag) {
        listFor(blockedTags, rule).add(tag);
    }

    void addBlockedTagName(zzox rule, String name) {
        listFor(blockedNames, rule).add(name);
    }

    void setDefaultTag(zzot tag) {
        defaultTag = tag;
    }

    Set<zzox> getRules() {
        return rules;
    }

    Map<zzox, List<zzot>> getAddedTags() {
        return addedTags;
    }

    Map<zzox, List<String>> getAddedTagNames() {
        return addedNames;
    }

    Map<zzox, List<zzot>> getBlockedTags() {
        return blockedTags;
    }

    Map<zzox, List<String>> getBlockedTagNames() {
        return blockedNames;
    }

    zzot getDefaultTag() {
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
