/*
 * Reports an email address the server rejected, showing the server's error code or status number
 * after a server-error tag.
 */
package im.crisp.client.error;

import androidx.annotation.NonNull;

public final class InvalidEmailException extends CrispException {

    /**
     * Error code that SocketManager.handleServerError compares with an event's first argument; it
     * then becomes this exception's message.
     */
    public static final String invalidEmailFormat = "email:invalid_format";

    /**
     * The status code becomes the message as text; for example, 422 gives "422".
     */
    public InvalidEmailException(int statusCode) {
        super(String.valueOf(statusCode));
    }

    public InvalidEmailException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidEmailException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public InvalidEmailException(Throwable throwable) {
        super(throwable);
    }

    @NonNull
    @Override
    public String getLocalizedMessage() {
        return "(Server Error) " + getMessage();
    }
}
