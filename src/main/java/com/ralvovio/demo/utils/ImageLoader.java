/*
 * Static helpers that start Glide loads into an ImageView, each skipped when isActivityAlive
 * reports the context gone. Every load center-crops, and the circular variants add CircleCrop
 * after it. Placeholder and error drawables come from DrawableIds. ImageRequestListener is a no-op
 * RequestListener base for listeners that override one callback.
 */
package com.ralvovio.demo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.Target;
import com.ralvovio.demo.DrawableIds;
import com.bumptech.glide.request.RequestListener;

public class ImageLoader {

    static ImageRequestListener<Drawable> placeholderListener = new ImageRequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            ((ImageView) model).setBackgroundResource(DrawableIds.transparent);
            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
    };

    /**
     * Returning false from both callbacks leaves Glide's default handling in place, so the target
     * still receives the loaded resource or the error drawable.
     */
    static class ImageRequestListener<R> implements RequestListener<R> {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Null yields false, and an Activity counts as alive only while it is not finishing. Any other
     * Context, such as the application context, is treated as alive.
     */
    private static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing();
        }
        else {
            return true;
        }
    }

    /**
     * Returns a fresh CenterCrop on each call.
     */
    private static CenterCrop createTransform(Context context) {
        return new CenterCrop();
    }

    public static void loadImage(Context context, ImageView targetView, String url) {
        // The same loading drawable is shown while the image loads and stays in place if the load
        // fails.
        loadImageWithPlaceholders(context, targetView, url,
                DrawableIds.draw_loading_image, DrawableIds.draw_loading_image
        );
    }

    public static void loadImageWithPlaceholders(Context context, ImageView targetView, String url, int placeholderId, int fallbackId) {
        if (isActivityAlive(context)) {
            Glide.with(context)
                  .load(url)
                  .placeholder(placeholderId)
                  .error(fallbackId)
                  .transform(createTransform(context))
                  .into(targetView);
        }
    }

    public static void loadCircleImage(Context context, ImageView targetView, int drawableId) {
        if (isActivityAlive(context)) {
            // Loads a drawable resource id rather than a URL, and uses the circle loading drawable
            // for both placeholder and error.
            int placeholderId = DrawableIds.draw_loading_image_circle;
            // Transformations run in the order given, so the image is first center-cropped to the
            // view's bounds and then cut to a circle.
            Glide.with(context)
                  .load(drawableId)
                  .placeholder(placeholderId)
                  .error(placeholderId)
                  .transform(createTransform(context), new CircleCrop())
                  .into(targetView);
        }
    }

    public static void loadLogo(Context context, ImageView targetView, String url) {
        if (isActivityAlive(context)) {
            // The logo shows while the URL loads and stays if the load fails.
            int logoId = DrawableIds.ic_logo_new;
            Glide.with(context)
                  .load(url)
                  .placeholder(logoId)
                  .error(logoId)
                  .transform(createTransform(context), new CircleCrop())
                  .into(targetView);
        }
    }

}
