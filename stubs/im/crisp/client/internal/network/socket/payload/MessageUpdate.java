// Stands in for the chat SDK's "message:updated" payload (im.crisp.client.internal.network.socket.payload):
// new content for the message with that fingerprint.
package im.crisp.client.internal.network.socket.payload;

import im.crisp.client.internal.data.content.MessageContent;
import im.crisp.client.internal.socket.action.Action;

public final class MessageUpdate implements Action {

    private final long fingerprint;

    private final MessageContent content;

    public MessageUpdate(long fingerprint, MessageContent content) {
        this.fingerprint = fingerprint;
        this.content = content;
    }

    @Override
    public String getName() {
        return "message:updated";
    }
}
