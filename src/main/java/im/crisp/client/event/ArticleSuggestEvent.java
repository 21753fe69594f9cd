/*
 * Builds a socket event that asks the help-center for article suggestions from a partly typed
 * keyword, together with the first preferred locale. Construction runs in two steps: the private
 * constructor sets the sender and event name, then the public one adds the timestamp and a
 * payload. The payload stores the fragment and reads the locale from ClientInfo.
 */
package im.crisp.client.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.network.socket.SocketEvent;
import im.crisp.client.internal.util.ClientInfo;

import java.util.Date;
import java.util.List;

/**
 * Suggests articles in the help-center from a part of a keyword.
 */
@SuppressWarnings("WeakerAccess")
public final class ArticleSuggestEvent extends SocketEvent {

  public static final String EVENT_NAME = "helpdesk:article:suggest";

  private ArticleSuggestEvent() {
    this.source = "visitor";
    this.eventName = ArticleSuggestEvent.EVENT_NAME;
  }

  public ArticleSuggestEvent(@NonNull final String part) {
    this();
    this.timestamp = new Date();
    // The fragment goes into the payload as given, with no check for empty text.
    this.suggestion = new SuggestPayload(part);
  }

  @SerializedName("from")
  private final String source;

  @SerializedName("id")
  private Date timestamp;

  /**
   * The Java field is named suggestion, but it is serialized under the "suggest" key.
   */
  @SerializedName("suggest")
  private SuggestPayload suggestion;

  /** Suggestion from payload. */
  private static final class SuggestPayload {

    private SuggestPayload(@Nullable final String part) {
      this.part = part;
      final List<String> locales = ClientInfo.getLocales();
      // An empty locale list leaves the locale null, and otherwise its first entry is used, e.g.
      // ["de", "en"] yields "de".
      this.locale = locales.isEmpty() ? null : locales.get(0);
    }

    /** Suggestion keyword/query. */
    @SerializedName("part")
    private final String part;

    /** Suggestion targeted locale (the first one, if any). */
    @SerializedName("locale")
    private final String locale;

  }

}
