package im.crisp.client.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import im.crisp.client.Crisp;
import im.crisp.client.error.ConfigurationException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.annotations.EverythingIsNonNull;

/**
 * The connectivity monitor monitors the Internet connectivity and notifies
 * listeners about connectivity changes.
 * It also resolves the WebSite ID configuration and caches its value.
 */
public final class ConnectivityMonitor {

  private static final String BASE_URL = "https://crisp.chat/";

  private static final ArrayList<ConnectivityListener> listeners = new ArrayList<>();

  private static ConnectivityReceiver receiver;

  private static ConnectivityManager.NetworkCallback networkCallback;

  private static String websiteId;

  /**
   * Creates a new {@link OkHttpClient} instance for HTTP requests configured
   * with an interceptor that ensures there is Internet connectivity
   * before continuing.
   *
   * @return The HTTP client
   */
  public static OkHttpClient createHttpClient() {
    OkHttpClient.Builder b = new OkHttpClient.Builder();
    // Checked before each request goes out. With no network the call fails with an IOException
    // instead of reaching the server.
    b.addInterceptor(new Interceptor() {
      @Override
      @EverythingIsNonNull
      public Response intercept(final Interceptor.Chain chain) throws IOException {
        if (!ConnectivityMonitor.isNetworkAvailable()) {
          throw new IOException("No network connectivity");
        }
        return chain.proceed(chain.request());
      }
    });
    return b.build();
  }

  /**
   * Retrieves the WebSite ID configured in {@link Crisp}.
   * If it contains multiple path segments, the last one is retrieved as ID.
   *
   * @return The currently configured WebsiteId
   * @throws ConfigurationException If the configured WebSite ID does not form a valid URL.
   */
  public static String getWebsiteId() throws ConfigurationException {
    try {
      // Resolved once and then reused. Later calls return the cached value without reading
      // Crisp.getWebsiteId() again.
      if (websiteId == null) {
        String hostPath = Crisp.getWebsiteId();
        URL url = new URL(BASE_URL + hostPath);
        // Rebuilding through URI quotes characters not allowed in a path and keeps only the path.
        // Example: "a/b/xyz" gives path "/a/b/xyz" and ID "xyz".
        String path = new URI(url.getProtocol(), url.getHost(), url.getPath(), null)
          .toURL()
          .getPath();
        // split drops trailing empty strings, so a trailing slash is ignored: "/abc/" gives "abc".
        String[] pathSegments = path.split("/");
        websiteId = pathSegments[pathSegments.length - 1];
      }
    } catch (MalformedURLException | URISyntaxException | ArrayIndexOutOfBoundsException e) {
      // Both parse failures, and an ID with no path segment, surface as one
      // ConfigurationException. websiteId stays null, so the next call tries again.
      throw new ConfigurationException(ConfigurationException.invalidWebsiteId, e);
    }

    return websiteId;
  }

  /**
   * Adds a new connectivity change listener to be notified about changes in the
   * network's connectivity.
   *
   * @param listener The connectivity listener
   * @return True if the listener is added and hasn't been added before
   */
  public static synchronized boolean addListener(final ConnectivityListener listener) {
    // Duplicates are detected with equals(), so a listener is notified at most once per event.
    if (listeners.contains(listener)) {
      return false;
    }
    // Monitoring is registered only when going from zero to one listener. removeListener
    // unregisters it when the last one leaves.
    boolean firstListener = listeners.size() == 0;
    listeners.add(listener);
    if (firstListener) {
      registerMonitoring();
    }
    return true;
  }

  /**
   * Removes a connectivity change listener from being notified about changes in the
   * network's connectivity.
   *
   * @param listener The connectivity listener
   * @return True if the listener is removed, false if it is not registered and no action is taken
   */
  public static synchronized boolean removeListener(final ConnectivityListener listener) {
    if (!listeners.contains(listener)) {
      return false;
    }
    listeners.remove(listener);
    if (listeners.isEmpty()) {
      unregisterMonitoring();
    }
    return true;
  }

  /**
   * Runs under the class lock. A listener that adds or removes listeners from this callback
   * changes the list mid-iteration and triggers ConcurrentModificationException.
   */
  private static synchronized void notifyConnected() {
    for (final ConnectivityListener listener : listeners) {
      listener.onConnected();
    }
  }

  private static synchronized void notifyDisconnected() {
    for (final ConnectivityListener listener : listeners) {
      listener.onDisconnected();
    }
  }

  private static void registerMonitoring() {
    final Context context = Crisp.getContext();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      // Reused across register cycles so unregisterMonitoring passes the same receiver that was
      // registered.
      if (receiver == null) {
        receiver = new ConnectivityReceiver();
      }
      context.registerReceiver(
          receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    } else {
      // The same instance is kept so unregisterNetworkCallback receives the exact callback that
      // was registered.
      if (networkCallback == null) {
        networkCallback =
            new ConnectivityManager.NetworkCallback() {
              @Override
              public void onAvailable(final Network network) {
                ConnectivityMonitor.notifyConnected();
              }

              @Override
              public void onLost(final Network network) {
                ConnectivityMonitor.notifyDisconnected();
              }
            };
      }
      final ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      cm.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
    }
  }

  private static void unregisterMonitoring() {
    final Context context = Crisp.getContext();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      context.unregisterReceiver(receiver);
    } else {
      final ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      cm.unregisterNetworkCallback(networkCallback);
    }
  }

  /**
   * Checks if there is connection to the network.
   *
   * @return true if it is connected, false otherwise
   */
  public static boolean isNetworkAvailable() {
    final Context context = Crisp.getContext();
    final ConnectivityManager connMgr =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Check the network connectivity using NetworkCapabilities for API 29+
      final NetworkCapabilities capabilities =
          connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());

      // Only cellular, Wi-Fi and Ethernet count. Null capabilities means there is no active
      // network.
      return capabilities != null
          && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
              || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    } else {
      // Check the network connectivity for API 28 and lower
      final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
      // On these releases a network that is still connecting also counts as available.
      return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
  }

  /**
   * The callback used by this connectivity monitor to be notified about
   * changes in the network's connectivity.
   */
  public interface ConnectivityListener {

    void onConnected();

    void onDisconnected();
  }

  /** Handles the disconnection broadcast. To be used from API level 20 or before. */
  private static class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      // A broadcast without extras is ignored. A missing EXTRA_NO_CONNECTIVITY reads as false and
      // reports connected.
      final Bundle extras = intent.getExtras();
      if (extras != null) {
        final boolean noConnectivity = extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
        if (noConnectivity) {
          ConnectivityMonitor.notifyDisconnected();
        } else {
          ConnectivityMonitor.notifyConnected();
        }
      }
    }
  }
}
