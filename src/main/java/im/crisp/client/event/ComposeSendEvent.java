package im.crisp.client.event;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.network.socket.SocketEvent;

/**
 * Tells that the visitor is currently writing in the message box (the composer).
 */
@SuppressWarnings("WeakerAccess")
public class ComposeSendEvent extends SocketEvent {

  public static final String EVENT_NAME = "message:compose:send";

  public ComposeSendEvent(@Nullable final String excerpt, final ComposeAction type) {
    this.eventName = ComposeSendEvent.EVENT_NAME;

    // Null becomes "" so the excerpt key always carries a string when sent.
    this.excerpt = excerpt == null ? "" : excerpt;
    this.type = type;
  }

  /** Compose excerpt. */
  @SerializedName("excerpt")
  private String excerpt;

  /** Compose action. */
  @SerializedName("type")
  private ComposeAction type;

  /** Enumerates the possible compose actions. */
  public enum ComposeAction {
    /**
     * The wire values come from these annotations, so renaming the constants does not change what
     * is sent.
     */
    @SerializedName("start") START,
    @SerializedName("stop")  STOP
  }

}
