// Stand-in for Play Services' lazily worded failed certificate check (not served): a failure
// whose message is made only when it is read.
package com.google.android.gms.common;

import java.util.concurrent.Callable;

final class LazyFailureResult extends CertificateCheckResult {
    private final Callable<String> errorMessage;

    LazyFailureResult(Callable<String> errorMessage) {
        super(false, null, null);
        this.errorMessage = errorMessage;
    }

    @Override
    String getErrorMessage() {
        try {
            return errorMessage.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
