// Stands in for the chat SDK's "session:ping" event (im.crisp.client.internal.socket.action.event): keeps the joined session alive.
package im.crisp.client.internal.socket.action.event;

import im.crisp.client.internal.network.socket.SocketEvent;

public final class Ping extends SocketEvent {

    public Ping() {
        eventName = "session:ping";
    }
}
