/*
 * Base ImageLoader whose placeholder is a new person icon from IconFactory. Its setImage drops the
 * tag and calls onImageSet, which does nothing until a subclass overrides it to do the actual
 * loading.
 */
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public abstract class DefaultImageLoader implements DrawerImageManager.ImageLoader {

    @Override
    public void setImage(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
        onImageSet(imageView, uri, placeholder);
    }

    @Override
    public Drawable getPlaceholder(Context ctx, String tag) {
        return createDefaultDrawable(ctx);
    }

    public Drawable createDefaultDrawable(Context ctx) {
        return IconFactory.createPersonIcon(ctx);
    }

    public void onImageSet(ImageView imageView, Uri uri, Drawable placeholder) {
    }
}
