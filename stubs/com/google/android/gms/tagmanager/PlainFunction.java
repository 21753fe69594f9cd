// Stand-in base for Play Services' Tag Manager tags, predicates and macros that these files
// register but whose work is Play Services' own (not served): each takes its class name as its
// function id and gives the default value.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

abstract class PlainFunction extends MacroFunction {
    PlainFunction(String functionId) {
        super(functionId);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public zzl evaluate(Map<String, zzl> parameters) {
        return ValueUtil.getDefaultValue();
    }
}
