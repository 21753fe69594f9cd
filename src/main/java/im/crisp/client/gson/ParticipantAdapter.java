/*
 * Reads a participant object into either a user Participant or the website participant, depending
 * on which keys are present.
 */
package im.crisp.client.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.Participant;

import java.lang.reflect.Type;

public final class ParticipantAdapter implements JsonDeserializer<Participant> {

    private static final String WEBSITE_TYPE = "website";

    @Override
    public Participant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            JsonObject object = json.getAsJsonObject();

            // nickname is read with no presence check, even in the website case where it is not
            // used.
            final String nickname = object.getAsJsonPrimitive("nickname").getAsString();
            final String userId;
            if (object.has("user_id"))
                userId = object.getAsJsonPrimitive("user_id").getAsString();
            else
                userId = null;
            final String rawType;
            if (object.has("type"))
                rawType = object.getAsJsonPrimitive("type").getAsString();
            else
                rawType = null;

            // user_id takes precedence over type, so
            // {"nickname":"A","user_id":"u1","type":"website"} gives a user participant. Only when
            // user_id is absent does type "website" select Participant.forWebsite().
            if (userId != null)
                return new Participant(nickname, userId);
            else if (WEBSITE_TYPE.equals(rawType))
                return Participant.forWebsite();

            // Reached when user_id is absent and type is missing or holds any other string.
            throw new JsonParseException("Participant must contain at least a user_id or a type " + WEBSITE_TYPE);
        } catch (JsonParseException | IllegalStateException e) {
            throw new JsonParseException(e);
        }
    }
}
