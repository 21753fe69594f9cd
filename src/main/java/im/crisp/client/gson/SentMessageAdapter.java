/*
 * Turns a sent-message socket payload into a SentMessage with the same field-by-field steps as the
 * received variant: optional flags, context-parsed typed fields, and content chosen by message
 * type. Caught failures are rethrown as JsonParseException around the original exception.
 */
package im.crisp.client.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.Message2;
import im.crisp.client.internal.data.Message2.MessageOrigin;
import im.crisp.client.internal.data.Message2.MessageSender;
import im.crisp.client.internal.data.Message2.MessageType;
import im.crisp.client.internal.data.Participant;
import im.crisp.client.internal.data.content.MessageContent;
import im.crisp.client.internal.data.content.TextContent;
import im.crisp.client.internal.network.socket.payload.SentMessage;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class SentMessageAdapter implements JsonDeserializer<SentMessage> {

    @Override
    public SentMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        try {
            JsonObject object = json.getAsJsonObject();

            // Must be numeric; a string such as "abc" throws NumberFormatException, which is
            // caught at the end.
            long fingerprint = object.getAsJsonPrimitive("fingerprint").getAsLong();
            MessageSender from = context.deserialize(object.getAsJsonPrimitive("from"), MessageSender.class);
            // An absent is_me key counts as false; the read key follows the same rule.
            boolean isMe = object.has("is_me") && object.getAsJsonPrimitive("is_me").getAsBoolean();
            MessageOrigin origin = context.deserialize(object.getAsJsonPrimitive("origin"), MessageOrigin.class);
            List preview;
            // Presence of the key is the only check, and a present preview is parsed as an array
            // of PREVIEW_LIST_TYPE.
            if (object.has("preview"))
                preview = context.deserialize(object.getAsJsonArray("preview"), Message2.PREVIEW_LIST_TYPE);
            else
                preview = null;
            boolean read = object.has("read") && object.getAsJsonPrimitive("read").getAsBoolean();

            // Timestamp, user and type carry no has check and are expected in the payload.
            Date timestamp = context.deserialize(object.getAsJsonPrimitive("timestamp"), Date.class);
            Participant user = context.deserialize(object.getAsJsonObject("user"), Participant.class);

            MessageType type = context.deserialize(object.getAsJsonPrimitive("type"), MessageType.class);
            // The declared type decides which class an object content is parsed into.
            Class<? extends MessageContent> contentType = MessageType.TYPE_TO_CLASS.get(type);

            // Stops before reading content when the type has no mapped class.
            if (contentType == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found "
                        + type);
            }

            JsonElement rawContent = object.get("content");
            MessageContent content;
            // A primitive becomes TextContent even for non-text types; for example, type audio
            // with content "x" gives TextContent("x").
            if (rawContent.isJsonPrimitive()) {
                String message = rawContent.getAsString();
                content = new TextContent(message);
            } else {
                content = context.deserialize(rawContent.getAsJsonObject(), contentType);
            }

            return new SentMessage(content, fingerprint, from, isMe, origin, preview, timestamp, type, read, user);
        } catch (JsonParseException | IllegalStateException e) {
            throw new JsonParseException(e);
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }

}
