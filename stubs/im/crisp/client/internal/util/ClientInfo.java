// Stands in for the chat SDK's device facts (im.crisp.client.internal.util.ClientInfo): the
// locales, dp to px, and the client string sent with the settings prelude.
package im.crisp.client.internal.util;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;

public final class ClientInfo {

    public static List<String> getLocales() {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < locales.size(); i++) {
            tags.add(locales.get(i).toLanguageTag());
        }
        return tags;
    }

    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static String get() {
        return "android;" + Build.VERSION.RELEASE;
    }
}
