// Stands in for the chat SDK's "message:received" payload (im.crisp.client.internal.network.socket.payload):
// the message, passed on as an action.
package im.crisp.client.internal.network.socket.payload;

import im.crisp.client.internal.data.Message2;
import im.crisp.client.internal.data.Participant;
import im.crisp.client.internal.data.content.MessageContent;
import im.crisp.client.internal.socket.action.Action;

import java.util.Date;
import java.util.List;

public final class ReceivedMessage extends Message2 implements Action {

    public ReceivedMessage(MessageContent content, long fingerprint, MessageSender from, boolean isMe,
                    MessageOrigin origin, List preview, Date timestamp, MessageType type,
                    boolean read, Participant user) {
        super(content, fingerprint, from, isMe, origin, preview, timestamp, type, read, user);
    }

    @Override
    public String getName() {
        return "message:received";
    }
}
