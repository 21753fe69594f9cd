/*
 * Translates the identity field between IdentityStatus and the mixed boolean or string form found
 * in the payload. serialize writes exactly the four forms that deserialize accepts. A true
 * boolean, an unknown string, a number or a non-primitive element ends in a JsonParseException.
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

import im.crisp.client.internal.data.config.ChatOptions.IdentityStatus;

import java.lang.reflect.Type;

/**
 * Converts the identity field of the payload to an {@link IdentityStatus} and back. <br>
 * <br>
 * This field can be:
 * <ul>
 * <li>{@link IdentityStatus#PROVIDED_OR_NOT_REQUIRED boolean false}</li>
 * <li>{@link IdentityStatus#EMAIL 'email' string}</li>
 * <li>{@link IdentityStatus#PHONE 'phone' string}</li>
 * <li>{@link IdentityStatus#UNDECIDED 'default' string}</li>
 * </ul>
 */
public final class IdentityAdapter implements JsonSerializer<IdentityStatus>, JsonDeserializer<IdentityStatus> {
    /**
     * Wire strings shared by both directions. Matching is exact and case-sensitive, so "Email"
     * does not give EMAIL.
     */
    private static final String DEFAULT_VALUE = "default", EMAIL_VALUE = "email";
    private static final String PHONE_VALUE = "phone";

    @Override
    public JsonElement serialize(IdentityStatus identity,
                                 Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        switch (identity) {
            case UNDECIDED:
                return new JsonPrimitive(DEFAULT_VALUE);
            case EMAIL:
                return new JsonPrimitive(EMAIL_VALUE);
            case PHONE:
                return new JsonPrimitive(PHONE_VALUE);
            case PROVIDED_OR_NOT_REQUIRED:
                return new JsonPrimitive(false);
        }
        // Reached only by a constant outside the four cased above, which is then written as JSON
        // null.
        return JsonNull.INSTANCE;
    }

    @Override
    public IdentityStatus deserialize(JsonElement jsonElement,
                                      Type type,
                                      JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        try {
            // Objects, arrays and JSON null make this throw IllegalStateException, which is
            // handled below.
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                // true is not a valid identity value and falls through to the final throw.
                if (!jsonElement.getAsBoolean()) {
                    return IdentityStatus.PROVIDED_OR_NOT_REQUIRED;
                }
            } else if (primitive.isString()) {
                // The string switch compares with equals. For example, "phone" gives PHONE, while
                // "sms" leaves the switch and reaches the throw.
                switch (jsonElement.getAsString()) {
                    case DEFAULT_VALUE:
                        return IdentityStatus.UNDECIDED;
                    case EMAIL_VALUE:
                        return IdentityStatus.EMAIL;
                    case PHONE_VALUE:
                        return IdentityStatus.PHONE;
                }
            }
        } catch (IllegalStateException e) {
            // Keeps the original exception as the cause.
            throw new JsonParseException(e);
        }

        // Covers true, unknown strings and numbers; the message reports the element's class rather
        // than the value that failed.
        throw new JsonParseException("identity field: expected false boolean or String, found " + jsonElement.getClass());
    }
}
