// Stands in for the chat SDK's text content (im.crisp.client.internal.data.content.TextContent).
package im.crisp.client.internal.data.content;

import com.google.gson.annotations.SerializedName;

public final class TextContent extends MessageContent {

    @SerializedName("text")
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
