/*
 * Downloads a container resource over the network on whatever thread runs it and reports the
 * outcome through a callback. run builds a URL from the ServiceUrlHolder's service URL, the
 * current path, a fixed version parameter and optional previous-version and debug parameters. It
 * then fetches the bytes, parses them into a zzk and calls onSuccess, or calls onFailure with a
 * LoadFailure reason. setCallback must be called before run, or run throws IllegalStateException.
 * The volatile path, previous version and URL holder fields let setters on another thread be seen
 * by run.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.gtm.zzk;
import com.google.android.gms.internal.gtm.zzor;
import com.google.android.gms.internal.gtm.zzpc;
import com.google.android.gms.internal.gtm.zzpd;
import com.google.android.gms.internal.gtm.zzpe;
import com.google.android.gms.internal.gtm.zzuw;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

final class ContainerLoader implements Runnable
{
  private final Context context;
  private final zzpd fetcher;
  private final String containerId;
  private final String defaultPath;
  /**
   * Not volatile, so it should be set on the thread that later starts run, or before handing the
   * loader to an executor.
   */
  private ResultCallback<zzk> callback;
  private volatile ServiceUrlHolder urlProvider;
  private volatile String path;
  private volatile String previousVersion;

  public ContainerLoader(Context context, String containerId, ServiceUrlHolder urlHolder)
  {
    this(context, containerId, new zzpd(), urlHolder);
  }

  @VisibleForTesting
  final void setPath(String path)
  {
    // Passing null restores the default path, so an earlier override can be undone.
    if (path == null)
    {
      this.path = defaultPath;
    }
    else
    {
      GtmDebugLog.debug(path.length() != 0 ? "Setting CTFE URL path: ".concat(path) : new String("Setting CTFE URL path: "));
      this.path = path;
    }
  }

  @VisibleForTesting
  final void setPreviousVersion(String previousVersion)
  {
    // String.valueOf turns null into "null" for the log message only; the field keeps the real
    // null, which run treats as having no previous version.
    String str1 = String.valueOf(previousVersion);
    GtmDebugLog.debug(str1.length() != 0 ? "Setting previous container version: ".concat(str1) : new String("Setting previous container version: "));
    this.previousVersion = previousVersion;
  }

  @VisibleForTesting
  private ContainerLoader(Context context, String containerId, zzpd fetcher, ServiceUrlHolder urlHolder)
  {
    this.context = context;
    this.fetcher = fetcher;
    this.containerId = containerId;
    this.urlProvider = urlHolder;
    String str = String.valueOf(containerId);
    // For example, container id "abc" gives the default path "/r?id=abc".
    this.defaultPath = (str.length() != 0 ? "/r?id=".concat(str) : new String("/r?id="));
    this.path = defaultPath;
    this.previousVersion = null;
  }

  final void setCallback(ResultCallback<zzk> callback)
  {
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    ResultCallback<zzk> currentCallback = callback;
    if (currentCallback == null)
    {
      throw new IllegalStateException("callback must be set before execute");
    }
    // onLoadStarted fires before the connectivity check, so callers see a start even when the load
    // then fails with NO_NETWORK.
    currentCallback.onLoadStarted();
    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .getActiveNetworkInfo();
    boolean connected;
    // A null active network is treated the same as a disconnected one.
    if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
    {
      connected = true;
    }
    else
    {
      GtmDebugLog.verbose("...no network connectivity");
      connected = false;
    }
    if (!connected)
    {
      callback.onFailure(LoadFailure.NO_NETWORK);
      return;
    }
    GtmDebugLog.verbose("Start loading resource from network ...");
    // Parameters are appended with '&', so any path given to setPath must already carry a query;
    // with path "/r?id=abc" and previous version "7" the URL ends "/r?id=abc&v=...&pv=7".
    String url = urlProvider.getServiceUrl() + path + "&v=a65833898";
    // A previous version that is empty or only whitespace is left out of the URL.
    if (previousVersion != null && !previousVersion.trim().equals(""))
    {
      url = url + "&pv=" + previousVersion;
    }
    if (ContainerPreview.getInstance().getPreviewMode().equals(ContainerPreview.PreviewMode.CONTAINER_DEBUG))
    {
      url = url.concat("&gtm_debug=x");
    }
    // The finally block closes this client on every path after this point, including the early
    // returns from the catch blocks.
    zzpc client = zzpd.zzmt();
    try
    {
      InputStream stream = null;
      try
      {
        stream = client.zzcj(url);
      }
      catch (FileNotFoundException e)
      {
        GtmDebugLog.error("No data is retrieved from the given url: " + url + ". Make sure container_id: "
            + containerId + " is correct.");
        callback.onFailure(LoadFailure.BAD_RESPONSE);
        return;
      }
      catch (zzpe e)
      {
        GtmDebugLog.error("Error when loading resource for url: " + url);
        callback.onFailure(LoadFailure.SERVER_ERROR);
        return;
      }
      catch (IOException e)
      {
        GtmDebugLog.warn("Error when loading resources from url: " + url + " " + e.getMessage(), e);
        callback.onFailure(LoadFailure.IO_ERROR);
        return;
      }
      try
      {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The whole response is buffered in memory before parsing.
        zzor.zza(stream, output);
        byte[] bytes = output.toByteArray();
        zzk resource = zzuw.zza(new zzk(), bytes);
        GtmDebugLog.verbose("Successfully loaded supplemented resource: " + resource);
        // An empty response means the container is unchanged
        if (resource.zzqk == null && resource.zzqj.length == 0)
        {
          GtmDebugLog.verbose("No change for container: " + containerId);
        }
        // An unchanged container still goes to onSuccess, so the callback must recognise the empty
        // resource itself.
        callback.onSuccess(resource);
      }
      catch (IOException e)
      {
        // A parse failure counts as a bad response, not as an I/O error.
        GtmDebugLog.warn("Error when parsing downloaded resources from url: " + url + " " + e.getMessage(), e);
        callback.onFailure(LoadFailure.BAD_RESPONSE);
        return;
      }
    }
    finally
    {
      client.close();
    }
    // Reached only after onSuccess, because every failure branch returns earlier.
    GtmDebugLog.verbose("Load resource from network finished.");
  }
}
