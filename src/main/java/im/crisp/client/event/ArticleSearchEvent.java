/*
 * Builds a socket event that searches help-center articles for a keyword, tagged with the device's
 * preferred locale. The public constructor chains to the private one for the sender and event
 * name, then stamps the time. It hands the query to a nested payload, which looks up the locale
 * from ClientInfo when it is built.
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
 * Searches articles in the help-center by keywords.
 */
@SuppressWarnings("WeakerAccess")
public final class ArticleSearchEvent extends SocketEvent {

  public static final String EVENT_NAME = "helpdesk:article:search";

  private ArticleSearchEvent() {
    this.source = "visitor";
    this.eventName = ArticleSearchEvent.EVENT_NAME;
  }

  public ArticleSearchEvent(@NonNull final String query) {
    this();
    this.timestamp = new Date();
    // The query is passed through unchanged, so an empty string is sent as "" rather than turned
    // into null as the animation list event does.
    this.search = new SearchPayload(query);
  }

  @SerializedName("from")
  private final String source;

  @SerializedName("id")
  private Date timestamp;

  @SerializedName("search")
  private SearchPayload search;

  /** Search from payload. */
  private static final class SearchPayload {

    private SearchPayload(@Nullable final String query) {
      this.query = query;
      // The locale list is read once, when the event is created, not when it is sent.
      final List<String> locales = ClientInfo.getLocales();
      // Only the first locale counts: a list of ["fr", "en"] sends "fr", and an empty list sends a
      // null locale.
      this.locale = locales.isEmpty() ? null : locales.get(0);
    }

    /** Search keyword/query. */
    @SerializedName("query")
    private final String query;

    /** Search targeted locale (the first one, if any). */
    @SerializedName("locale")
    private final String locale;

  }

}
