package im.crisp.client.error;

import androidx.annotation.NonNull;

/**
 * SDK configuration error.
 */
public final class ConfigurationException extends CrispException {

    /**
     * Message used when the SDK has not been configured yet.
     */
    public static final String notConfiguredMessage = "Crisp ChatBox SDK has not been configured yet. Please make sure to call Crisp.configure(String websiteID) first!";
    /**
     * Message used for an invalid website ID.
     */
    public static final String invalidWebsiteId = "Invalid WebsiteID";

    public ConfigurationException(String detailMessage) {
        super(detailMessage);
    }

    public ConfigurationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ConfigurationException(Throwable throwable) {
        super(throwable);
    }

    @NonNull
    @Override
    public String getLocalizedMessage() {
        return "(SDK Error) " + getMessage();
    }
}
