// Stands in for the chat SDK's "session:created" action (im.crisp.client.internal.socket.action.received).
package im.crisp.client.internal.socket.action.received;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.socket.action.Action;

public final class SessionCreated implements Action {

    @SerializedName("session_id")
    private String sessionId;

    @Override
    public String getName() {
        return "session:created";
    }

    public String getSessionId() {
        return sessionId;
    }
}
