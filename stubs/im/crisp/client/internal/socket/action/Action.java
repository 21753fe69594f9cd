// Stands in for the chat SDK's inbound action (im.crisp.client.internal.socket.action.Action).
package im.crisp.client.internal.socket.action;

public interface Action {

    String getName();

    /** The server's error for this action, or null. */
    default String getError() {
        return null;
    }
}
