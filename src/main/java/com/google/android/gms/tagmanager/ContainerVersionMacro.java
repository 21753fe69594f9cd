package com.google.android.gms.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

@VisibleForTesting
final class ContainerVersionMacro extends MacroFunction {

    private static final String FUNCTION_ID = zza.CONTAINER_VERSION.toString();

    private final String version;

    /**
     * The version is fixed at construction, so every evaluation returns the same value.
     */
    public ContainerVersionMacro(String version) {
        super(FUNCTION_ID);

        this.version = version;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final zzl evaluate(Map<String, zzl> collection) {
        String version = this.version;
        zzl value;

        // A null version yields the default value from ValueUtil.getDefaultValue() instead of a string, and the
        // argument map is never read.
        if (version == null) {
            value = ValueUtil.getDefaultValue();
        }
        else {
            value = ValueUtil.objectToValue(version);
        }

        return value;
    }

}
