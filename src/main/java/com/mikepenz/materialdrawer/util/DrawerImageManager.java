/*
 * Keeps one lazily created shared manager. loadImage rejects URIs with disallowed schemes, then
 * asks the loader for a placeholder and hands it, with the URI and tag, to setImage. The default
 * loader is an anonymous DefaultImageLoader that overrides nothing, so the placeholder is built
 * but setImage leaves the view untouched.
 */
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Default manager responsible for loading required images.
 * By default only http and https URIs are loaded.
 */
public class DrawerImageManager {

    private boolean allowAllSchemes = false;
    private ImageLoader imageLoader;
    private static DrawerImageManager instance;

    private DrawerImageManager(ImageLoader loader) {
        imageLoader = loader;
    }

    public static DrawerImageManager getInstance() {
        if (instance == null) {
            instance = new DrawerImageManager(new DefaultImageLoader() {});
        }
        return instance;
    }

    public boolean loadImage(final ImageView imageView, Uri uri, String tag) {
        if (!allowAllSchemes) {
            String scheme = uri.getScheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                return false;
            }
        }

        ImageLoader loader = imageLoader;
        if (loader != null) {
            Drawable placeholder = loader.getPlaceholder(imageView.getContext(), tag);
            loader.setImage(imageView, uri, placeholder, tag);
        }

        // true means the scheme passed, not that an image loaded. It is returned even when
        // imageLoader is null.
        return true;
    }

    public interface ImageLoader {
        void setImage(ImageView view, Uri uri, Drawable placeholder, String tag);

        Drawable getPlaceholder(Context ctx, String tag);
    }
}
