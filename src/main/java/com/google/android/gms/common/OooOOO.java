package com.google.android.gms.common;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.AndroidUtilsLight;
import com.google.android.gms.common.util.Hex;

import java.util.concurrent.Callable;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@CheckReturnValue
class OooOOO {
    final boolean OooO0O0;
    @Nullable
    private final Throwable OooO0Oo;
    @Nullable
    private final String OooO0OO;
    private static final OooOOO OooO00o = new OooOOO(true, null, null);

    OooOOO(boolean success, @Nullable String errorMessage, @Nullable Throwable cause) {
        this.OooO0O0 = success;
        this.OooO0OO = errorMessage;
        this.OooO0Oo = cause;
    }

    static OooOOO OooO00o() {
        return OooO00o;
    }

    static OooOOO OooO0O0(@NonNull String errorMessage) {
        return new OooOOO(false, errorMessage, null);
    }

    static OooOOO OooO0OO(@NonNull String errorMessage, @NonNull Throwable cause) {
        return new OooOOO(false, errorMessage, cause);
    }

    static OooOOO OooO0Oo(Callable<String> lazyErrorMessage) {
        return new OooOOOO(lazyErrorMessage);
    }

    static String OooO0o0(String packageName, OooO0O0 knownCertificate, boolean didMatch, boolean isDebugCert) {
        return String.format("", isDebugCert ? "debug cert rejected" : "not whitelisted", packageName,
                Hex.bytesToStringUppercase(AndroidUtilsLight.OooO0O0("SHA-1").digest(knownCertificate.o00000O())), Boolean.valueOf(didMatch),
                "12451009.false");
    }

    @Nullable
    String OooO0o() {
        return this.OooO0OO;
    }

    final void OooO0oO() {
        if (!this.OooO0O0 && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            if (this.OooO0Oo != null) {
                OooO0o();
            } else {
                OooO0o();
            }
        }
    }
}
