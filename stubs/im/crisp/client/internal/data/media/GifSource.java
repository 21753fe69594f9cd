// Stands in for the chat SDK's GIF reference (im.crisp.client.internal.data.media.GifSource).
package im.crisp.client.internal.data.media;

import com.google.gson.annotations.SerializedName;

import java.net.MalformedURLException;
import java.net.URL;

public final class GifSource {

    @SerializedName("url")
    private String url;

    public URL getUrl() {
        try {
            return url != null ? new URL(url) : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
