// Stands in for the chat SDK's action parser (im.crisp.client.internal.socket.action.ActionParser):
// reads an event's payload with GsonProvider's adapters; null when it doesn't fit.
package im.crisp.client.internal.socket.action;

import com.google.gson.JsonParseException;

import im.crisp.client.gson.GsonProvider;

import org.json.JSONObject;

public final class ActionParser {

    public static <T> T parse(JSONObject data, Class<T> type) {
        try {
            return GsonProvider.getGson().fromJson(data.toString(), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
