/*
 * Parses a message update payload into a MessageUpdate holding a fingerprint and new content. The
 * content class comes from the message already kept in MessageStore under the same fingerprint,
 * not from the payload. So the update can be parsed only after that message has been stored.
 */
package im.crisp.client.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.cache.MessageStore;
import im.crisp.client.internal.data.Message2;
import im.crisp.client.internal.data.Message2.MessageType;
import im.crisp.client.internal.data.content.MessageContent;
import im.crisp.client.internal.data.content.TextContent;
import im.crisp.client.internal.network.socket.payload.MessageUpdate;

import java.lang.reflect.Type;

public final class MessageUpdateAdapter implements JsonDeserializer<MessageUpdate> {

    @Override
    public MessageUpdate deserialize(JsonElement json,
                                     Type typeOfT,
                                     JsonDeserializationContext context) throws JsonParseException {
        try {
            JsonObject object = json.getAsJsonObject();

            long fingerprint = object.getAsJsonPrimitive("fingerprint").getAsLong();
            // Looks up the shared store instance; if no message is found, parsing stops.
            Message2 ref = MessageStore.getInstance().findMessage(fingerprint);
            if (ref == null)
                throw new IllegalArgumentException("message with fingerprint " + fingerprint + "not found");

            MessageType type = ref.getType();
            Class<? extends MessageContent> contentType = MessageType.TYPE_TO_CLASS.get(type);
            // The stored message's type must map to a content class, the same guard the full
            // message adapters use.
            if (contentType == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found "
                        + type);
            }

            JsonElement rawContent = object.get("content");
            MessageContent content;
            // Primitive content is taken as text whatever the stored type; an object is parsed as
            // the stored type's class.
            if (rawContent.isJsonPrimitive()) {
                String message = rawContent.getAsString();
                content = new TextContent(message);
            } else {
                content = context.deserialize(rawContent.getAsJsonObject(), contentType);
            }

            return new MessageUpdate(fingerprint, content);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JsonParseException(e);
        }
    }

}
