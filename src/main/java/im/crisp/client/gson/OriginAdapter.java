/*
 * Writes a MessageOrigin as its string value and reads one back by passing the string to the
 * MessageOrigin constructor, so the wire form is a single JSON string.
 */
package im.crisp.client.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.data.Message2.MessageOrigin;

import java.lang.reflect.Type;

public class OriginAdapter implements JsonSerializer<MessageOrigin>, JsonDeserializer<MessageOrigin> {

    @Override
    public JsonElement serialize(MessageOrigin origin, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(origin.getValue());
    }

    @Override
    public MessageOrigin deserialize(JsonElement jsonElement,
                                     Type type,
                                     JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        try {
            // Reading the string and constructing the origin are both inside the try, so failures
            // of the two kinds caught below from either step are reported.
            final String value = jsonElement.getAsString();
            return new MessageOrigin(value);
        } catch (ClassCastException | EnumConstantNotPresentException e) {
            // The cause is kept, and Gson callers see a JsonParseException.
            throw new JsonParseException(e);
        }
    }

}
