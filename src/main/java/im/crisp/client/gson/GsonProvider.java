/*
 * Builds the two shared Gson instances the client uses. Both carry the same custom adapters for
 * dates, status fields, messages, origins, participants and socket payloads, plus a custom
 * factory. getGson leaves null fields out when writing, and getNullSerializingGson writes them as
 * JSON null.
 */
package im.crisp.client.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import im.crisp.client.internal.data.Message2;
import im.crisp.client.internal.data.Participant;
import im.crisp.client.internal.data.config.ChatOptions.GameStatus;
import im.crisp.client.internal.data.config.ChatOptions.IdentityStatus;
import im.crisp.client.internal.network.socket.payload.MessageUpdate;
import im.crisp.client.internal.network.socket.payload.ReceivedMessage;
import im.crisp.client.internal.network.socket.payload.SentMessage;

import java.util.Date;

public final class GsonProvider {

    private static final GsonBuilder BUILDER = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .registerTypeAdapter(IdentityStatus.class, new IdentityAdapter())
            .registerTypeAdapter(GameStatus.class, new GameAdapter())
            .registerTypeAdapter(Message2.class, new MessageAdapter())
            .registerTypeAdapter(Message2.MessageOrigin.class, new OriginAdapter())
            .registerTypeAdapter(Participant.class, new ParticipantAdapter())
            .registerTypeAdapterFactory(new CustomAdapterFactory())
            .registerTypeAdapter(ReceivedMessage.class, new ReceivedMessageAdapter())
            .registerTypeAdapter(SentMessage.class, new SentMessageAdapter())
            .registerTypeAdapter(MessageUpdate.class, new MessageUpdateAdapter());

    /**
     * Must be created before serializeNulls is called, because that call changes BUILDER itself.
     * If these two steps were swapped, both instances would write nulls.
     */
    private static final Gson GSON = BUILDER.create();

    /**
     * Has the same adapters as GSON because it reuses the builder, and it also writes null fields
     * out.
     */
    private static final Gson GSON_NULLS =
            BUILDER.serializeNulls().create();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getNullSerializingGson() {
        return GSON_NULLS;
    }
}
