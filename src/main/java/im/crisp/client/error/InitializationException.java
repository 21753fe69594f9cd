package im.crisp.client.error;

import androidx.annotation.NonNull;

/**
 * Error reported when starting the chat fails.
 * <br>
 * The connection can be retried by running {@link #getRetryAction()}.
 */
public final class InitializationException extends CrispException {

    private static final String startErrorMessage = "Error starting chat";

    @NonNull
    private final Runnable retryAction;

    public InitializationException(@NonNull Runnable retryAction) {
        super(startErrorMessage);
        this.retryAction = retryAction;
    }

    public InitializationException(Throwable throwable, @NonNull Runnable retryAction) {
        super(startErrorMessage, throwable);
        this.retryAction = retryAction;
    }

    /**
     * The action to run to retry the socket connection.
     */
    @NonNull
    public final Runnable getRetryAction() {
        return retryAction;
    }

    @NonNull
    @Override
    public String getLocalizedMessage() {
        return "(Initialization Error) " + getMessage();
    }
}
