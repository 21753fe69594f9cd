// Stands in for the chat SDK's settings prelude (im.crisp.client.internal.data.PreludeResponse):
// whether the website's chat socket is on, and the timestamp of its current settings.
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;

public final class PreludeResponse {

    @SerializedName("socket_enabled")
    public boolean socketEnabled;

    @SerializedName("timestamp")
    public long timestamp;
}
