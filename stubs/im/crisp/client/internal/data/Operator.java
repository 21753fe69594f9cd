// Stands in for the chat SDK's operator (im.crisp.client.internal.data.Operator): whose avatar
// ImageCache shows; one without an avatar of its own shows the website's.
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;

public final class Operator {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("avatar")
    private String avatar;

    public boolean usesWebsiteAvatar() {
        return avatar == null;
    }
}
