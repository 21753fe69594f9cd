/*
 * Reports an error returned by the server, as a code string or an HTTP-style status number, shown
 * after a server-error tag.
 */
package im.crisp.client.error;

import androidx.annotation.NonNull;

public final class ServerException extends CrispException {

    /**
     * SocketManager.handleServerError compares this with an event's first argument and clears the
     * stored session when they match.
     */
    public static final String invalidSession = "invalid_session";
    public static final String decodingImage = "decoding_image";

    /**
     * The message is the status code as text; for example, 500 gives "500".
     */
    public ServerException(int statusCode) {
        super(String.valueOf(statusCode));
    }

    public ServerException(String detailMessage) {
        super(detailMessage);
    }

    public ServerException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public ServerException(Throwable throwable) {
        super(throwable);
    }

    @NonNull
    @Override
    public String getLocalizedMessage() {
        return "(Server Error) " + getMessage();
    }
}
