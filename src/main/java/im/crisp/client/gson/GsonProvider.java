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
            .OooO0Oo(Date.class, new DateAdapter())
            .OooO0Oo(IdentityStatus.class, new IdentityAdapter())
            .OooO0Oo(GameStatus.class, new GameAdapter())
            .OooO0Oo(Message2.class, new MessageAdapter())
            .OooO0Oo(Message2.MessageOrigin.class, new OriginAdapter())
            .OooO0Oo(Participant.class, new ParticipantAdapter())
            .OooO0o0(new CustomAdapterFactory())
            .OooO0Oo(ReceivedMessage.class, new ReceivedMessageAdapter())
            .OooO0Oo(SentMessage.class, new SentMessageAdapter())
            .OooO0Oo(MessageUpdate.class, new MessageUpdateAdapter());

    /**
     * Built from BUILDER as it stands here, before GSON_NULLS changes the same builder below.
     */
    private static final Gson GSON = BUILDER.create();

    private static final Gson GSON_NULLS =
            BUILDER.OooO0o().create();

    /**
     * Both instances are shared and built once, when the class is loaded.
     */
    public static Gson getGson() {
        return GSON;
    }

    public static Gson getNullSerializingGson() {
        return GSON_NULLS;
    }
}
