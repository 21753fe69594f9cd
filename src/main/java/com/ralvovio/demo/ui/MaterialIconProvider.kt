/*
 * Builds a PNG image URL for a Material icon name from a raw-file path in a hosted icon
 * repository. One icon set, keyed "navigation", is registered at init. buildIconUrl scans the
 * registered sets for the name and puts the set key and icon into the path. It replaces the host
 * prefix when a system property is set, and returns an empty string for unknown names.
 */
package com.ralvovio.demo.ui

import java.util.HashMap

object MaterialIconProvider {
    private val iconNames = arrayOf(
        "apps",
        "arrow_back",
        "arrow_back_ios",
        "arrow_downward",
        "arrow_drop_down",
        "arrow_drop_down_circle",
        "arrow_drop_up",
        "arrow_forward",
        "arrow_forward_ios",
        "arrow_left",
        "arrow_right",
        "arrow_upward",
        "campaign",
        "cancel",
        "check",
        "chevron_left",
        "chevron_right",
        "close",
        "double_arrow",
        "east",
        "expand_less",
        "expand_more",
        "first_page",
        "fullscreen",
        "fullscreen_exit",
        "home_work",
        "last_page",
        "legend_toggle",
        "menu",
        "menu_open",
        "more_horiz",
        "more_vert",
        "north",
        "north_east",
        "north_west",
        "payments",
        "refresh",
        "south",
        "south_east",
        "south_west",
        "subdirectory_arrow_left",
        "subdirectory_arrow_right",
        "switch_left",
        "switch_right",
        "unfold_less",
        "unfold_more",
        "west"
    )
    /**
     * Each key doubles as the directory segment in the built URL, so it must match the
     * repository's folder name.
     */
    private val iconSets = HashMap<String, Array<String>>()

    init {
        iconSets["navigation"] = iconNames
    }

    /** Returns the image URL of the given icon, or an empty string if no icon set contains it. */
    fun buildIconUrl(icon: String): String {
        // HashMap order is unspecified, so if several sets held the same name, which set's key
        // ends up in the URL would not be fixed.
        for (item in iconSets) {
            if (item.value.contains(icon)) {
                // Worked example: "menu" found in "navigation" gives
                // .../navigation/drawable-xxhdpi/ic_menu_black_48dp.png on the default host.
                val url = "https://gitlab.com/cherubits/cherubits-community/material-design-icons/-/raw/master/%s/drawable-xxhdpi/ic_%s_black_48dp.png".format(
                    item.key,
                    icon
                )
                // A host set with the system property "app.host.url" (start command, tests) stands in.
                return System.getProperty("app.host.url")?.let { url.replace("https://gitlab.com/", it) } ?: url
            }
        }
        // Matching is exact and case-sensitive via Array.contains, so "Menu" or an unlisted name
        // lands here; callers must handle the empty result.
        return ""
    }
}
