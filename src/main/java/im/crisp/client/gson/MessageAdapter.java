/*
 * Builds a Message2 by reading each field of a message object by hand. Typed fields (sender,
 * origin, preview, timestamp, user, type, content) are handed to the Gson context, so the other
 * registered adapters do the nested work. The message type selects the content class through
 * MessageType.TYPE_TO_CLASS. The parse problems caught at the end are reported as
 * JsonParseException.
 */
package im.crisp.client.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.Message2;
import im.crisp.client.internal.data.Message2.MessageType;
import im.crisp.client.internal.data.Participant;
import im.crisp.client.internal.data.content.MessageContent;
import im.crisp.client.internal.data.content.TextContent;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class MessageAdapter implements JsonDeserializer<Message2> {
    @Override
    public Message2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        try {
            JsonObject object = json.getAsJsonObject();

            // fingerprint, from, origin, timestamp, user, type and content are read without a has
            // check, so the object is expected to carry them.
            long fingerprint = object.getAsJsonPrimitive("fingerprint").getAsLong();
            Message2.MessageSender from = context.deserialize(object.getAsJsonPrimitive("from"), Message2.MessageSender.class);
            // An optional flag that counts as false when the key is absent; read follows the same
            // rule.
            boolean isMe = object.has("is_me") && object.getAsJsonPrimitive("is_me").getAsBoolean();
            Message2.MessageOrigin origin = context.deserialize(object.getAsJsonPrimitive("origin"), Message2.MessageOrigin.class);

            List preview;
            // A missing key and an explicit JSON null both give a null preview list.
            if (object.has("preview") && !object.get("preview").isJsonNull())
                preview = context.deserialize(object.getAsJsonArray("preview"), Message2.PREVIEW_LIST_TYPE);
            else
                preview = null;

            boolean read = object.has("read") && object.getAsJsonPrimitive("read").getAsBoolean();

            Date timestamp = context.deserialize(object.getAsJsonPrimitive("timestamp"), Date.class);
            Participant user = context.deserialize(object.getAsJsonObject("user"), Participant.class);

            MessageType type = context.deserialize(object.getAsJsonPrimitive("type"), MessageType.class);
            // A type with no mapped content class is rejected before content is looked at.
            Class<? extends MessageContent> contentType = MessageType.TYPE_TO_CLASS.get(type);

            if (contentType == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found "
                        + type);
            }

            JsonElement rawContent = object.get("content");
            MessageContent content;
            // Primitive content becomes TextContent whatever the declared type, so type file with
            // content "hi" still yields TextContent("hi"). An object is parsed as the mapped
            // class.
            if (rawContent.isJsonPrimitive()) {
                String message = rawContent.getAsString();
                content = new TextContent(message);
            } else {
                content = context.deserialize(rawContent.getAsJsonObject(), contentType);
            }

            return new Message2(content, fingerprint, from, isMe, origin, preview, timestamp, type, read, user);
        } catch (JsonParseException | IllegalStateException e) {
            throw new JsonParseException(e);
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }
}
