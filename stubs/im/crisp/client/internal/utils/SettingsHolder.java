// Stands in for the chat SDK's settings holder (im.crisp.client.internal.utils.SettingsHolder):
// the website settings that MessageStore last stored.
package im.crisp.client.internal.utils;

import im.crisp.client.internal.network.socket.payload.WebsiteSettings;

public final class SettingsHolder {

    public static WebsiteSettings settings;
}
