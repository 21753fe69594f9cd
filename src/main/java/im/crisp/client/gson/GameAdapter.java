/*
 * Maps a game field between GameStatus and its wire form. The string "default" means POSSIBLE,
 * boolean false means ALREADY_PLAYED_OR_DECLINED, and JSON null means no status. serialize writes
 * exactly the forms that deserialize accepts for these two constants, and any other payload value
 * is rejected with a JsonParseException.
 */
package im.crisp.client.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.data.config.ChatOptions.GameStatus;

import java.lang.reflect.Type;

public final class GameAdapter implements JsonSerializer<GameStatus>, JsonDeserializer<GameStatus> {

    /**
     * Shared by both directions, so the string that is written and the string that is accepted
     * stay the same.
     */
    private static final String DEFAULT_VALUE = "default";

    @Override
    public JsonElement serialize(GameStatus game,
                                 Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        switch (game) {
            case POSSIBLE:
                return new JsonPrimitive(DEFAULT_VALUE);
            case ALREADY_PLAYED_OR_DECLINED:
                return new JsonPrimitive(false);
        }
        // Reached by any constant other than the two cased above, which is then written as JSON
        // null.
        return JsonNull.INSTANCE;
    }

    @Override
    public GameStatus deserialize(JsonElement jsonElement,
                                  Type type,
                                  JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // JSON null reads back as a null status rather than an error, matching what serialize
        // writes for the other constants.
        if (jsonElement.isJsonNull()) {
            return null;
        }

        try {
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            // Only false is accepted among booleans. true falls through to the final throw, as do
            // numbers and every string except "default".
            if (primitive.isBoolean()) {
                if (!jsonElement.getAsBoolean()) {
                    return GameStatus.ALREADY_PLAYED_OR_DECLINED;
                }
            } else if (primitive.isString()) {
                if (DEFAULT_VALUE.equals(jsonElement.getAsString())) {
                    return GameStatus.POSSIBLE;
                }
            }
        } catch (IllegalStateException e) {
            // getAsJsonPrimitive throws IllegalStateException for objects and arrays such as
            // {"a":1}, and it is rewrapped here.
            throw new JsonParseException(e);
        }

        // The message names the element's class, not its value.
        throw new JsonParseException("game field: expected false boolean, default String or null, found " + jsonElement.getClass());
    }
}
