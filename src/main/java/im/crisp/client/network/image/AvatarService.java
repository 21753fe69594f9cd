/*
 * Retrofit interface for fetching avatar images as raw bodies, built by AvatarLoader against its
 * base URL; each method fills the ID and pixel size into the path.
 */
package im.crisp.client.network.image;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Represents the service responsible for retrieving website and operator avatars.
 */
public interface AvatarService {

  /**
   * AvatarLoader passes the session timestamp here, so the request URL changes when the session
   * timestamp does.
   */
  @GET("avatar/website/{WEBSITE_ID}/{AVATAR_SIZE}/")
  Call<ResponseBody> getWebsiteAvatar(
      @Path("WEBSITE_ID") String websiteId,
      @Path("AVATAR_SIZE") int avatarSize,
      @Query("") long timestamp
  );

  /**
   * AvatarLoader passes the current time in milliseconds, so each operator request gets a fresh
   * URL.
   */
  @GET("avatar/operator/{USER_ID}/{AVATAR_SIZE}/")
  Call<ResponseBody> getOperatorAvatar(
      @Path("USER_ID") String userId,
      @Path("AVATAR_SIZE") int avatarSize,
      @Query("") long timestamp
  );
}
