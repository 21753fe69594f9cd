// Stands in for the chat SDK's website settings (im.crisp.client.internal.network.socket.payload):
// the website's name and theme colour, read from the settings server and passed on as an action.
package im.crisp.client.internal.network.socket.payload;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.internal.socket.action.Action;

public final class WebsiteSettings implements Action {

    @SerializedName("website")
    private String website;

    @SerializedName("color")
    private ThemeColor themeColor;

    @Override
    public String getName() {
        return "website:settings";
    }

    public String getWebsite() {
        return website;
    }

    public ThemeColor getThemeColor() {
        return themeColor != null ? themeColor : ThemeColor.BLUE;
    }

    public enum ThemeColor {
        @SerializedName("blue") BLUE(0xFF1E88E5),
        @SerializedName("green") GREEN(0xFF43A047),
        @SerializedName("red") RED(0xFFE53935);

        private final int shade600;

        ThemeColor(int shade600) {
            this.shade600 = shade600;
        }

        public int getShade600() {
            return shade600;
        }
    }
}
