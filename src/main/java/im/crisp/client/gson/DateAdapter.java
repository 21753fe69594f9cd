/*
 * Converts java.util.Date to and from a JSON number of milliseconds since the epoch, so dates
 * travel as plain longs.
 */
package im.crisp.client.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // Writes Date.getTime(); for example, a date one second after the epoch becomes 1000.
        return new JsonPrimitive(date.getTime());
    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // getAsLong can throw ClassCastException for a non-number element, and that is rewrapped
        // so the caller gets a JsonParseException.
        try {
            return new Date(jsonElement.getAsLong());
        } catch (ClassCastException e) {
            throw new JsonParseException(e);
        }
    }
}
