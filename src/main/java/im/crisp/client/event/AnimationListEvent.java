/*
 * Builds a socket event asking the server for one page of animations matching a visitor's search
 * text; Gson writes out the annotated fields. The private constructor fixes the sender and event
 * name, and the public one chains to it, then stamps the creation time and wraps the query in a
 * nested payload.
 */
package im.crisp.client.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.network.socket.SocketEvent;

import java.util.Date;

/**
 * Send a list animation event to the server.
 */
@SuppressWarnings("WeakerAccess")
public final class AnimationListEvent extends SocketEvent {

  public static final String EVENT_NAME = "media:animation:list";

  /**
   * Kept private so every instance goes through the public constructor and gets a timestamp and
   * payload.
   */
  private AnimationListEvent() {
    this.source = "visitor";
    this.eventName = AnimationListEvent.EVENT_NAME;
  }

  public AnimationListEvent(@NonNull final String query) {
    this();
    this.timestamp = new Date();
    // An empty query is sent as null instead of "", so "" gives a null query while "cats" is sent
    // unchanged.
    this.list = new ListPayload(query.length() > 0 ? query : null);
  }

  @SerializedName("from")
  private final String source;

  /**
   * The "id" key carries the Date taken when the event was built.
   */
  @SerializedName("id")
  private Date timestamp;

  @SerializedName("list")
  private ListPayload list;

  /** Animation list from payload. */
  private static final class ListPayload {

    private ListPayload(@Nullable final String query) {
      this.query = query;
    }

    /** Animation search keyword/query. */
    @SerializedName("query")
    private String query;

    /**
     * The page is fixed at 1, as nothing assigns it.
     */
    @SerializedName("page")
    private final int page = 1;

  }

}
