/*
 * Exposes a ServiceProvider and accepts a replacement set of zzot rules.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzot;

import java.util.Set;

interface RuleContainer {

	ServiceProvider getProvider();

	void setRules(Set<zzot> rules);
}
