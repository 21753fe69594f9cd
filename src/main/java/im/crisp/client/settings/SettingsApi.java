/*
 * Declares the two Retrofit GET endpoints of the settings service, both keyed by the website id
 * placed in the path.
 */
package im.crisp.client.settings;

import im.crisp.client.internal.data.PreludeResponse;
import im.crisp.client.internal.network.socket.payload.WebsiteSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SettingsApi {
    /**
     * First request of the fetch sequence; its response supplies the timestamp used by
     * getWebsiteSettings.
     */
    @GET("{WEBSITE_ID}/prelude/")
    Call<PreludeResponse> getPrelude(
            @Path("WEBSITE_ID") String websiteId,
            @Query("") String clientInfo
    );

    /**
     * The timestamp argument comes from the prelude response.
     */
    @GET("{WEBSITE_ID}/")
    Call<WebsiteSettings> getWebsiteSettings(
            @Path("WEBSITE_ID") String websiteId,
            @Query("") long timestamp
    );
}
