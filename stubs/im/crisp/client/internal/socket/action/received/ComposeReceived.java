// Stands in for the chat SDK's "message:compose:received" action (im.crisp.client.internal.socket.action.received).
package im.crisp.client.internal.socket.action.received;

import im.crisp.client.internal.socket.action.Action;

public final class ComposeReceived implements Action {

    @Override
    public String getName() {
        return "message:compose:received";
    }
}
