// Stands in for the chat SDK's "session:joined" action (im.crisp.client.internal.socket.action.received):
// the session the relay joined; cached tells whether it came from the store rather than the relay.
package im.crisp.client.internal.socket.action.received;

import im.crisp.client.internal.network.socket.model.Session;
import im.crisp.client.internal.socket.action.Action;

public final class SessionJoined extends Session implements Action {

    private transient boolean cached;

    public SessionJoined(String sessionId, long timestamp) {
        super(sessionId, timestamp);
    }

    @Override
    public String getName() {
        return "session:joined";
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
