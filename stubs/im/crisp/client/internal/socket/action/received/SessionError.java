// Stands in for the chat SDK's "session:error" action (im.crisp.client.internal.socket.action.received):
// carries the relay's error, such as "invalid_session".
package im.crisp.client.internal.socket.action.received;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.socket.action.Action;

public final class SessionError implements Action {

    @SerializedName("error")
    private String error;

    @Override
    public String getName() {
        return "session:error";
    }

    @Override
    public String getError() {
        return error;
    }
}
