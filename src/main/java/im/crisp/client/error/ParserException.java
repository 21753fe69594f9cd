/*
 * Reports a response that could not be parsed, prefixing the message with a parser tag.
 */
package im.crisp.client.error;

import androidx.annotation.NonNull;

/**
 * Error reported when a response cannot be parsed.
 */
public final class ParserException extends CrispException {

    /**
     * Message for a response that has no content to parse.
     */
    public static final String emptyResponse = "Empty response";

    /**
     * Each constructor passes its message or cause straight to Throwable.
     */
    public ParserException(String detailMessage) {
        super(detailMessage);
    }

    public ParserException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ParserException(Throwable throwable) {
        super(throwable);
    }

    @NonNull
    @Override
    public String getLocalizedMessage() {
        return "(Parser Error) " + getMessage();
    }
}
