// Stands in for the chat SDK's "session:clear" event (im.crisp.client.internal.socket.action.event): asks the relay for a new session.
package im.crisp.client.internal.socket.action.event;

import im.crisp.client.internal.network.socket.SocketEvent;

public final class ClearSession extends SocketEvent {

    public ClearSession() {
        eventName = "session:clear";
    }
}
