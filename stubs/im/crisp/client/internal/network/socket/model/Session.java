// Stands in for the chat SDK's chat session (im.crisp.client.internal.network.socket.model.Session).
package im.crisp.client.internal.network.socket.model;

import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("timestamp")
    private long timestamp;

    public Session(String sessionId, long timestamp) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
