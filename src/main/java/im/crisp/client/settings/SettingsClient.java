/*
 * Fetches a website's settings in two asynchronous Retrofit requests. A prelude request must
 * report the socket as enabled, and then the settings request runs with the prelude's timestamp.
 * Results and errors go to a caller-supplied Callback. The Retrofit service is created once and
 * kept in a static field, and its converter uses GsonProvider's shared Gson, so the custom
 * adapters apply to the responses.
 */
package im.crisp.client.settings;

import androidx.annotation.NonNull;

import retrofit2.converter.gson.GsonConverterFactory;

import im.crisp.client.internal.data.PreludeResponse;
import im.crisp.client.error.ConfigurationException;
import im.crisp.client.error.CrispException;
import im.crisp.client.error.ParserException;
import im.crisp.client.error.ServerException;
import im.crisp.client.gson.GsonProvider;
import im.crisp.client.network.ConnectivityMonitor;
import im.crisp.client.internal.network.socket.payload.WebsiteSettings;
import im.crisp.client.internal.util.ClientInfo;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.internal.EverythingIsNonNull;

public final class SettingsClient {

    private static final String TAG = "CrispSettingsREST";

    /**
     * Default base URL; it ends with a slash, which Retrofit requires for relative endpoint paths.
     */
    private static final String BASE_URL = "https://settings.crisp.chat/client/website/";

    /**
     * Set lazily by getApi and reused by every later request.
     */
    private static SettingsApi api = null;

    private static SettingsApi getApi() {
        if (api == null) {
            // A JVM system property can replace the base URL, and the HTTP client comes from
            // ConnectivityMonitor.
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("crisp.settings.url", BASE_URL))
                    .client(ConnectivityMonitor.createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build()
                    .create(SettingsApi.class);
        }
        return api;
    }

    public static void fetch(@NonNull Callback callback) {
        try {
            // If getWebsiteId throws ConfigurationException, it goes to onError on the calling
            // thread and no request is sent.
            final String websiteId = ConnectivityMonitor.getWebsiteId();
            fetchPrelude(websiteId, callback);
        } catch (ConfigurationException exception) {
            callback.onError(exception);
        }
    }

    private static void fetchPrelude(final String websiteId, final Callback callback) {
        getApi().getPrelude(websiteId, ClientInfo.get())
                .enqueue(new retrofit2.Callback<PreludeResponse>() {
                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<PreludeResponse> call,
                                           Response<PreludeResponse> response) {
                        // Retrofit gives a null body for non-2xx responses, so an HTTP error on
                        // the prelude is also reported as socketDisabled.
                        PreludeResponse prelude = response.body();
                        if (prelude != null && prelude.socketEnabled) {
                            // The second request starts only here, so settings are never requested
                            // when the prelude fails or reports the socket as off.
                            fetchWebsiteSettings(websiteId, prelude.timestamp, callback);
                        } else {
                            callback.onError(new CrispException(CrispException.socketDisabled));
                        }
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<PreludeResponse> call,
                                          Throwable throwable) {
                        // Network and conversion failures arrive through onFailure and are wrapped
                        // in ServerException.
                        callback.onError(new ServerException(throwable));
                    }
                });
    }

    private static void fetchWebsiteSettings(String websiteId, long timestamp,
                                             final Callback callback) {
        getApi().getWebsiteSettings(websiteId, timestamp)
                .enqueue(new retrofit2.Callback<WebsiteSettings>() {
                    @Override
                    @EverythingIsNonNull
                    public void onFailure(Call<WebsiteSettings> call,
                                          Throwable throwable) {
                        // Same wrapping as for the prelude, so callers see one error type for
                        // transport failures of either request.
                        callback.onError(new ServerException(throwable));
                    }

                    @Override
                    @EverythingIsNonNull
                    public void onResponse(Call<WebsiteSettings> call,
                                           Response<WebsiteSettings> response) {
                        // A null body, from an empty or non-2xx response, becomes a
                        // ParserException with emptyResponse.
                        WebsiteSettings settings = response.body();
                        if (settings != null) {
                            callback.onSuccess(settings);
                        } else {
                            callback.onError(new ParserException(ParserException.emptyResponse));
                        }
                    }
                });
    }

    /**
     * Receives the outcome of fetch: onSuccess with the parsed settings, or onError with a
     * ConfigurationException, CrispException, ServerException or ParserException.
     */
    public interface Callback {

        void onSuccess(WebsiteSettings settings);

        void onError(Throwable throwable);

    }

}
