// Stands in for the chat SDK's entry class (im.crisp.client.Crisp): keeps the website id and the
// application context that configure hands over, names the relay's socket.io path, and posts to
// the UI thread.
package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Crisp {

    private static Context context;

    private static String websiteId;

    public static void configure(Context context, String websiteId) {
        Crisp.context = context.getApplicationContext();
        Crisp.websiteId = websiteId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getWebsiteId() {
        return websiteId;
    }

    public static String getSocketPath() {
        return "socket.io";
    }

    public static void runOnUiThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
