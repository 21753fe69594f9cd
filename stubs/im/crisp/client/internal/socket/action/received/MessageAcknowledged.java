// Stands in for the chat SDK's "message:acknowledge:read:send" action (im.crisp.client.internal.socket.action.received).
package im.crisp.client.internal.socket.action.received;

import im.crisp.client.internal.socket.action.Action;

public final class MessageAcknowledged implements Action {

    @Override
    public String getName() {
        return "message:acknowledge:read:send";
    }
}
