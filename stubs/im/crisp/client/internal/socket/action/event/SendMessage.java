// Stands in for the chat SDK's "message:send" event (im.crisp.client.internal.socket.action.event):
// the visitor's text message.
package im.crisp.client.internal.socket.action.event;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.data.Message2.MessageOrigin;
import im.crisp.client.internal.data.Message2.MessageSender;
import im.crisp.client.internal.data.Message2.MessageType;
import im.crisp.client.internal.data.content.MessageContent;
import im.crisp.client.internal.data.content.TextContent;
import im.crisp.client.internal.network.socket.SocketEvent;

import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public final class SendMessage extends SocketEvent {

    @SerializedName("fingerprint")
    private final long fingerprint = ThreadLocalRandom.current().nextLong(1L << 50);

    @SerializedName("from")
    private final MessageSender from = MessageSender.USER;

    @SerializedName("origin")
    private final MessageOrigin origin = new MessageOrigin("chat");

    @SerializedName("type")
    private final MessageType type = MessageType.TEXT;

    @SerializedName("timestamp")
    private final Date timestamp = new Date();

    @SerializedName("content")
    private final MessageContent content;

    public SendMessage(String text) {
        eventName = "message:send";
        content = new TextContent(text);
    }

    public MessageContent getContent() {
        return content;
    }
}
