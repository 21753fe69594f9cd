// Stands in for the chat SDK's "session:resume" event (im.crisp.client.internal.socket.action.event):
// joins the session with that id.
package im.crisp.client.internal.socket.action.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.network.socket.SocketEvent;

public final class ResumeSession extends SocketEvent {

    @SerializedName("session_id")
    private final String sessionId;

    public ResumeSession(String sessionId) {
        eventName = "session:resume";
        this.sessionId = sessionId;
    }
}
