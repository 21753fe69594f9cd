/*
 * Outcome of a certificate check: a success flag plus an optional message and cause. All successes
 * share one cached instance, failures are built per call, and lazyFailure hands its Callable
 * message to LazyFailureResult instead of a built string.
 */
package com.google.android.gms.common;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.AndroidUtilsLight;
import com.google.android.gms.common.util.Hex;

import java.util.concurrent.Callable;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@CheckReturnValue
class CertificateCheckResult {
    final boolean success;
    @Nullable
    private final Throwable cause;
    @Nullable
    private final String errorMessage;
    /**
     * Every success() call returns this same object.
     */
    private static final CertificateCheckResult SUCCESS = new CertificateCheckResult(true, null, null);

    CertificateCheckResult(boolean success, @Nullable String errorMessage, @Nullable Throwable cause) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    static CertificateCheckResult success() {
        return SUCCESS;
    }

    static CertificateCheckResult failure(@NonNull String errorMessage) {
        return new CertificateCheckResult(false, errorMessage, null);
    }

    static CertificateCheckResult failure(@NonNull String errorMessage, @NonNull Throwable cause) {
        return new CertificateCheckResult(false, errorMessage, cause);
    }

    static CertificateCheckResult lazyFailure(Callable<String> lazyErrorMessage) {
        return new LazyFailureResult(lazyErrorMessage);
    }

    /**
     * Passes the package name, an uppercase hex SHA-1 of the certificate's bytes, the match flag
     * and a fixed string as format arguments; isDebugCert picks which of two rejection phrases
     * goes first.
     */
    static String failureMessage(String packageName, CertificateData knownCertificate, boolean didMatch, boolean isDebugCert) {
        return String.format("", isDebugCert ? "debug cert rejected" : "not whitelisted", packageName,
                Hex.bytesToStringUppercase(AndroidUtilsLight.getDigest("SHA-1").digest(knownCertificate.getBytes())), didMatch,
                "12451009.false");
    }

    @Nullable
    String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Acts only on failed results, and only when the GoogleCertificatesRslt tag is loggable at
     * debug level.
     */
    final void logFailure() {
        if (!this.success && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            if (this.cause != null) {
                getErrorMessage();
            } else {
                getErrorMessage();
            }
        }
    }
}
