/*
 * Root error type of the SDK. It extends Throwable directly, so callers must catch or declare it,
 * and getLocalizedMessage puts a category tag in front of the message, which each subclass
 * replaces with its own tag.
 */
package im.crisp.client.error;

import androidx.annotation.NonNull;

/**
 * Generic SDK error.
 */
public class CrispException extends Throwable {

    public static final String noSession = "no_session";

    public static final String socketDisabled = "Socket disabled";

    public CrispException(String detailMessage) {
        super(detailMessage);
    }

    public CrispException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CrispException(Throwable throwable) {
        super(throwable);
    }

    @NonNull
    @Override
    public String getLocalizedMessage() {
        return "(Generic Error) " + getMessage();
    }
}
