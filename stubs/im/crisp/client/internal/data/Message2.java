// Stands in for the chat SDK's message model (im.crisp.client.internal.data.Message2) with the
// nested sender, origin and type that the message adapters read.
package im.crisp.client.internal.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import im.crisp.client.internal.data.content.AnimationContent;
import im.crisp.client.internal.data.content.AudioContent;
import im.crisp.client.internal.data.content.FieldContent;
import im.crisp.client.internal.data.content.FileContent;
import im.crisp.client.internal.data.content.MessageContent;
import im.crisp.client.internal.data.content.PickerContent;
import im.crisp.client.internal.data.content.TextContent;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Message2 {

    public static final Type PREVIEW_LIST_TYPE = new TypeToken<List<Object>>() {}.getType();

    private final MessageContent content;
    private final long fingerprint;
    private final MessageSender from;
    private final boolean isMe;
    private final MessageOrigin origin;
    private final List preview;
    private final Date timestamp;
    private final MessageType type;
    private final boolean read;
    private final Participant user;

    public Message2(MessageContent content, long fingerprint, MessageSender from, boolean isMe,
                    MessageOrigin origin, List preview, Date timestamp, MessageType type,
                    boolean read, Participant user) {
        this.content = content;
        this.fingerprint = fingerprint;
        this.from = from;
        this.isMe = isMe;
        this.origin = origin;
        this.preview = preview;
        this.timestamp = timestamp;
        this.type = type;
        this.read = read;
        this.user = user;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getFingerprint() {
        return fingerprint;
    }

    public MessageType getType() {
        return type;
    }

    public Participant getUser() {
        return user;
    }

    public enum MessageSender {
        @SerializedName("user") USER,
        @SerializedName("operator") OPERATOR
    }

    public enum MessageType {
        @SerializedName("text") TEXT,
        @SerializedName("file") FILE,
        @SerializedName("animation") ANIMATION,
        @SerializedName("audio") AUDIO,
        @SerializedName("picker") PICKER,
        @SerializedName("field") FIELD;

        public static final Map<MessageType, Class<? extends MessageContent>> TYPE_TO_CLASS = new EnumMap<>(MessageType.class);

        static {
            TYPE_TO_CLASS.put(TEXT, TextContent.class);
            TYPE_TO_CLASS.put(FILE, FileContent.class);
            TYPE_TO_CLASS.put(ANIMATION, AnimationContent.class);
            TYPE_TO_CLASS.put(AUDIO, AudioContent.class);
            TYPE_TO_CLASS.put(PICKER, PickerContent.class);
            TYPE_TO_CLASS.put(FIELD, FieldContent.class);
        }
    }

    /** Where a message was written; an unknown value throws EnumConstantNotPresentException. */
    public static final class MessageOrigin {

        private enum Origin { chat, email }

        private final Origin value;

        public MessageOrigin(String value) {
            try {
                this.value = Origin.valueOf(value);
            } catch (IllegalArgumentException e) {
                throw new EnumConstantNotPresentException(Origin.class, value);
            }
        }

        public String getValue() {
            return value.name();
        }
    }
}
