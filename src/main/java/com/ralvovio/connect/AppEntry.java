/*
 * Holds one installed app's label, icon, uid and package name, loaded once from the PackageManager
 * at construction, plus a selected flag that drives ordering.
 */
package com.ralvovio.connect;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class AppEntry implements Comparable<AppEntry> {
    private CharSequence label;
    private Drawable icon;
    private int uid;
    private String packageName;
    private boolean selected = false;

    public AppEntry(PackageManager pm, ApplicationInfo app, String packageName) {
        this.label = app.loadLabel(pm);
        this.icon = app.loadIcon(pm);
        this.uid = app.uid;
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Entries with the same flag compare equal, so a stable sort keeps their existing order among
     * themselves. A null argument returns -1, placing this entry ahead of null.
     */
    @Override
    public int compareTo(@Nullable AppEntry o) {
        // sort selected apps first
        if (o == null) {
            return -1;
        }

        if (this.selected && o.selected) {
            return 0;
        } else if (this.selected) {
            return -1;
        } else if (o.selected) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }
}
