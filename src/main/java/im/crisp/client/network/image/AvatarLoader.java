package im.crisp.client.network.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import im.crisp.client.cache.MessageStore;
import im.crisp.client.error.ConfigurationException;
import im.crisp.client.error.CrispException;
import im.crisp.client.error.ServerException;
import im.crisp.client.network.ConnectivityMonitor;
import im.crisp.client.internal.network.socket.model.Session;
import im.crisp.client.internal.util.ClientInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.internal.EverythingIsNonNull;

/**
 * A client to load {@link Bitmap}s of website and operator avatars.
 * It is a simpler REST interface to the Crisp services.
 */
public final class AvatarLoader {

  private static final String TAG = "CrispImageREST";

  private static final String BASE_URL = "https://image.crisp.chat/";

  /**
   * Computed once when the class loads and used in every avatar URL and request.
   */
  private static final int AVATAR_SIZE =
      (int) ClientInfo.dpToPx(42);

  /**
   * A callback that accepts a {@link Bitmap} or throwable response
   * when loading an image.
   */
  public interface Callback {

    /**
     * Accepts the bitmap for the loaded avatar.
     *
     * @param bitmap The bitmap result
     */
    void onSuccess(@NonNull Bitmap bitmap);

    /**
     * Accepts the error thrown from loading an avatar
     *
     * @param e The error from loading the avatar
     */
    void onFailure(@NonNull Throwable e);
  }

  private static AvatarService service;

  /**
   * Built on first use with the connectivity-checking client, so requests fail before sending when
   * offline.
   */
  private static AvatarService getService() {
    if (service == null) {
      Retrofit retrofit =
          new Retrofit.Builder()
              .baseUrl(BASE_URL)
              .client(ConnectivityMonitor.createHttpClient())
              .build();
      service = retrofit.create(AvatarService.class);
    }
    return service;
  }

  /**
   * Builds the avatar URL of an operator.
   */
  @Nullable
  public static URL getOperatorAvatarUrl(final String userId) {
    try {
      // The current time in milliseconds as the query makes every call a new URL, e.g.
      // ".../avatar/operator/{userId}/{size}/?{millis}".
      return new URL(
          BASE_URL + "avatar/operator/" + userId + "/" + AVATAR_SIZE + "/?" +
          new java.util.Date().getTime());
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Loads the {@link Bitmap} of the avatar of the configured website.
   *
   * @param callback The callback executed when the bitmap is loaded or a failure is thrown
   */
  public static void loadWebsiteAvatar(@NonNull final Callback callback) {
    // The website avatar needs a session. Without one the callback gets "no_session" and no
    // request is made.
    Session session = MessageStore.getInstance().getSession();
    if (session != null) {
      try {
        getService()
            .getWebsiteAvatar(ConnectivityMonitor.getWebsiteId(), AVATAR_SIZE, session.getTimestamp())
            .enqueue(new retrofit2.Callback<ResponseBody>() {
              @Override
              @EverythingIsNonNull
              public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                callback.onFailure(new ServerException(t));
              }

              @Override
              @EverythingIsNonNull
              public void onResponse(
                  final Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                  final ResponseBody body = response.body();
                  // A successful response with no body calls neither onSuccess nor onFailure.
                  if (body != null) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    body.close();
                    // decodeStream returns null for data it cannot decode; that is reported as
                    // "decoding_image".
                    if (bitmap != null) {
                      callback.onSuccess(bitmap);
                    } else {
                      callback.onFailure(new ServerException(ServerException.decodingImage));
                    }
                  }
                } else {
                  callback.onFailure(new ServerException(response.code()));
                }
              }
            });
      } catch (ConfigurationException e) {
        // A website ID that does not form a valid URL is reported through the callback instead of
        // thrown.
        callback.onFailure(e);
      }
    } else {
      callback.onFailure(new CrispException(CrispException.noSession));
    }
  }

  /**
   * Loads the {@link Bitmap} of the avatar of an operator.
   *
   * @param callback The callback executed when the bitmap is loaded or a failure is thrown
   */
  public static void loadOperatorAvatar(@NonNull final Callback callback, final String userId) {
    // No session is needed here; each load sends the current time.
    getService()
        .getOperatorAvatar(userId, AVATAR_SIZE, new java.util.Date().getTime())
        .enqueue(new retrofit2.Callback<ResponseBody>() {
          @Override
          @EverythingIsNonNull
          public void onFailure(final Call<ResponseBody> call, final Throwable t) {
            callback.onFailure(new ServerException(t));
          }

          @Override
          @EverythingIsNonNull
          public void onResponse(
              final Call<ResponseBody> call, final Response<ResponseBody> response) {
            if (response.isSuccessful()) {
              final ResponseBody body = response.body();
              if (body != null) {
                final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                body.close();
                if (bitmap != null) {
                  callback.onSuccess(bitmap);
                } else {
                  callback.onFailure(new ServerException(ServerException.decodingImage));
                }
              }
            } else {
              callback.onFailure(new ServerException(response.code()));
            }
          }
        });
  }

  /**
   * Null without a session or when the website ID or URL is invalid. Otherwise the URL is keyed on
   * the session timestamp, like the request.
   */
  @Nullable
  public static URL getWebsiteAvatarUrl() {
    Session session = MessageStore.getInstance().getSession();
    if (session == null) {
      return null;
    }
    try {
      return new URL(
          BASE_URL + "avatar/website/" + ConnectivityMonitor.getWebsiteId() + "/" +
          AVATAR_SIZE + "/?" + session.getTimestamp());
    } catch (MalformedURLException | ConfigurationException e) {
      e.printStackTrace();
      return null;
    }
  }
}
