// Stands in for the chat SDK's outbound event base (im.crisp.client.internal.network.socket.SocketEvent):
// an event is sent under its name with its own fields, written by GsonProvider, as the payload.
package im.crisp.client.internal.network.socket;

import im.crisp.client.gson.GsonProvider;
import im.crisp.client.internal.socket.action.OutboundAction;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SocketEvent implements OutboundAction {

    protected transient String eventName;

    @Override
    public String getName() {
        return eventName;
    }

    @Override
    public JSONObject getData() {
        try {
            return new JSONObject(GsonProvider.getGson().toJson(this));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
