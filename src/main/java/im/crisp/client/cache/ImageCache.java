/*
 * Downloads, stores and displays chat images (website and operator avatars, link previews and
 * GIFs) using one DiskLruCache under the app cache directory. Each public entry point first reads
 * a key from disk; on a miss it fetches over HTTPS, through AvatarLoader for avatars or an
 * AsyncTask for previews and GIFs, writes the bytes under the same key, and then displays the
 * result. Bitmaps always reach views through postBitmap, which runs applyScaledBitmap on the UI
 * thread. Only GIF tasks are tracked in pendingTasks, so cancelPendingTasks never affects preview
 * downloads.
 */
package im.crisp.client.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jakewharton.disklrucache.DiskLruCache;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.data.Operator;
import im.crisp.client.internal.data.media.GifSource;
import im.crisp.client.network.image.AvatarLoader;
import im.crisp.client.internal.ui.widget.image.BitmapView;
import im.crisp.client.internal.utils.DrawableImageView;
import im.crisp.client.internal.utils.GifDecoder;
import im.crisp.client.internal.utils.PlaceholderDrawable;
import im.crisp.client.internal.utils.ScaledBitmapDrawable;
import im.crisp.client.internal.utils.SettingsHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.HttpsURLConnection;

/**
 * Cache system for images
 *
 * Downloads and stores images locally.
 * Uses disk cache.
 */
public final class ImageCache {
    /**
     * Cache size limit passed to DiskLruCache.open: 20 * 1024 * 1024 = 20971520 bytes, above which
     * least recently used entries are evicted.
     */
    private static final int MAX_CACHE_BYTES = 20 * 1024 * 1024;
    /**
     * Passed to DiskLruCache.open; the library treats a journal written with a different app
     * version as invalid and starts the cache afresh.
     */
    private static final int APP_VERSION = 1;
    // One value per cache entry
    private static final int SINGLE_CACHE_OBJECT = 1;
    /**
     * Keys are a prefix plus either URL.hashCode() or an operator userId, so each kind of image
     * lives in its own key space inside the one cache.
     */
    private static final String GIF_KEY_PREFIX = "gif_";
    private static final String AVATAR_WEBSITE_KEY = "avatar_website";
    private static final String AVATAR_OPERATOR_KEY_PREFIX = "avatar_operator_";
    private static final String PREVIEW_KEY_PREFIX = "preview_";
    /**
     * Appended to the canonical path of the context cache directory in the constructor.
     */
    private static final String CACHE_DIR = "/im.crisp.client/cache/img";
    private static final String CACHE_TAG = "CrispImageCache";

    /**
     * GIF callback
     *
     * Implements feedback for methods to decode GIF images
     */
    public interface Callback {
        /**
         * Called when the GIF has been successfully decoded
         * @param decoder GIF decoder
         */
        void onSuccess(@NonNull GifDecoder decoder);

        /**
         * Called in case of failure
         */
        void onFailure();
    }

    /**
     * Downloads one GIF straight into its cache entry, then on the UI thread reloads it through
     * loadGif and reports the decoder or a failure to the listener.
     */
    private final class GifDownloadTask extends AsyncTask<URL, Integer, URL> {
        private final Callback listener;

        private GifDownloadTask(@NonNull Callback listener) {
            this.listener = listener;
        }

        @Override
        protected URL doInBackground(URL... params) {
            // Only the first URL is used; fetchGif always passes exactly one.
            URL url = params[0];
            OutputStream out = null;
            HttpsURLConnection conn = null;
            InputStream in = null;
            DiskLruCache.Editor editor = null;
            try {
                // Put a GIF value into the disk cache
                String gifKey = GIF_KEY_PREFIX + url.hashCode();
                // DiskLruCache returns null while another editor holds this key, for example a
                // second fetch of the same URL still running; that case ends as onFailure.
                editor = ImageCache.getInstance().diskCache.edit(gifKey);
                if (editor == null) {
                    return null;
                }
                // Index 0 is the only value slot, since the cache was opened with one value per
                // entry.
                out = editor.newOutputStream(0);

                conn = (HttpsURLConnection) url.openConnection();
                conn.connect();
                // Any status other than 200 returns null without committing, so the finally block
                // aborts the partly opened entry and the listener gets onFailure.
                if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                    return null;
                }

                in = conn.getInputStream();
                byte[] data = new byte[4096];
                int count;
                // Copies the body in 4096-byte chunks, checking for cancellation before each
                // write.
                while ((count = in.read(data)) != -1) {
                    // Cancel task
                    if (isCancelled()) {
                        // Returning the URL without commit lets the finally block abort the edit,
                        // and because the task is cancelled AsyncTask delivers this URL to
                        // onCancelled, which removes the key.
                        return url;
                    }

                    out.write(data, 0, count);
                }
                // Only a full read reaches commit; every early return or exception leaves the
                // entry uncommitted.
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ignore) {}
                if (conn != null) {
                    conn.disconnect();
                }
                // A download that failed or was cancelled gives its entry up, so a later fetch can
                // edit it again.
                if (editor != null) {
                    editor.abortUnlessCommitted();
                }
            }
            return url;
        }

        @Override
        protected void onPostExecute(URL url) {
            // The task leaves the pending queue before the callback runs, so a later
            // cancelPendingTasks no longer sees it.
            pendingTasks.remove(this);
            if (url == null) {
                listener.onFailure();
                return;
            }
            // Re-reads the committed bytes from disk rather than keeping them in memory; a decode
            // status other than OK yields null and thus onFailure.
            GifDecoder decoder = ImageCache.getInstance().loadGif(url);
            if (decoder != null) {
                listener.onSuccess(decoder);
            } else {
                listener.onFailure();
            }
        }

        @Override
        protected void onCancelled(URL url) {
            // Called instead of onPostExecute after cancel, so the listener is always told of
            // failure and the queue entry is dropped either way.
            pendingTasks.remove(this);
            listener.onFailure();
            if (url != null) {
                // Remove cached version for cancelled task
                removeGif(url);
            }
        }
    }

    /**
     * Downloads a preview image into the cache and, when done, decodes it from disk and posts it
     * to the target view; these tasks are not queued, so they cannot be cancelled through
     * cancelPendingTasks.
     */
    private final class PreviewDownloadTask extends AsyncTask<URL, Integer, URL> {
        private final DrawableImageView target;

        private PreviewDownloadTask(@NonNull DrawableImageView target) {
            this.target = target;
        }

        @Override
        protected URL doInBackground(URL... params) {
            URL url = params[0];
            OutputStream out = null;
            HttpsURLConnection conn = null;
            InputStream in = null;
            DiskLruCache.Editor editor = null;
            try {
                // Put a preview value into the disk cache
                String imageKey = PREVIEW_KEY_PREFIX + url.hashCode();
                // A null editor means the key is already being written; the task returns null and
                // onPostExecute then does nothing.
                editor = ImageCache.getInstance().diskCache.edit(imageKey);
                if (editor == null) {
                    return null;
                }
                out = editor.newOutputStream(0);

                conn = (HttpsURLConnection) url.openConnection();
                conn.connect();
                if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                    return null;
                }

                in = conn.getInputStream();
                byte[] data = new byte[4096];
                int count;
                // Unlike the GIF task this loop has no cancellation check and always reads to the
                // end of the body.
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ignore) {}
                if (conn != null) {
                    conn.disconnect();
                }
                // A download that failed or was cancelled gives its entry up, so a later fetch can
                // edit it again.
                if (editor != null) {
                    editor.abortUnlessCommitted();
                }
            }
            return url;
        }

        @Override
        protected void onPostExecute(URL url) {
            // On any failure the target is left unchanged; no placeholder or error image is set.
            if (url == null) {
                return;
            }
            Bitmap cacheBitmap = loadPreview(url);
            if (cacheBitmap != null) {
                // Uses the width measured when the download finishes, which may differ from the
                // one checked in displayPreview.
                int width = target.getMeasuredWidth();
                // Targets that are not BitmapView get the fixed preview height, a border and a
                // centre crop; a BitmapView keeps its measured height, no border, and receives the
                // bitmap as is through the MATRIX branch.
                boolean hasBorder = !(target instanceof BitmapView);
                int height = hasBorder ? ScaledBitmapDrawable.PREVIEW_HEIGHT : target.getMeasuredHeight();
                float borderWidth = hasBorder ? ScaledBitmapDrawable.PREVIEW_BORDER_WIDTH : 0;
                ImageView.ScaleType scaleType = hasBorder ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.MATRIX;
                postBitmap(target, width, height, borderWidth, scaleType, cacheBitmap);
            }
        }
    }

    /**
     * Static instance
     */
    private static ImageCache instance;

    /**
     * Opened once in the constructor and shared by both task types, which reach it through
     * getInstance().
     */
    private DiskLruCache diskCache;
    /**
     * Holds only GIF tasks; a ConcurrentLinkedQueue lets cancelPendingTasks remove through its
     * iterator while tasks remove themselves in their callbacks.
     */
    private ConcurrentLinkedQueue<GifDownloadTask> pendingTasks;

    /**
     * Needs Crisp.getContext() to be set, since the cache directory comes from it.
     */
    private ImageCache() {
        pendingTasks = new ConcurrentLinkedQueue<>();
        File diskCacheDir = Crisp.getContext().getCacheDir();
        try {
            String cachePath = diskCacheDir.getCanonicalPath() + CACHE_DIR;
            // If opening fails the exception is printed and diskCache remains null.
            diskCache = DiskLruCache.open(new File(cachePath), APP_VERSION, SINGLE_CACHE_OBJECT, MAX_CACHE_BYTES);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single instance on first call; later calls return the same object and
     * cache.
     */
    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    // Display Methods
    private void showPlaceholder(@NonNull final AppCompatImageView target, final int dimen) {
        // Without a context nothing is shown, not even the placeholder background.
        final Context ctx = Crisp.getContext();
        if (ctx == null) {
            return;
        }
        Crisp.runOnUiThread(() -> {
            // Both the background and the scaled placeholder bitmap are built inside the UI-thread
            // runnable, using the theme shade 600 colour and a dimen × dimen square.
            final PlaceholderDrawable placeholder = new PlaceholderDrawable(SettingsHolder.settings.getThemeColor().getShade600(), dimen);
            target.setBackground(placeholder);
            Bitmap avatarBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.avatar_placeholder);
            Bitmap avatarCoverBitmap = Bitmap.createScaledBitmap(avatarBitmap, dimen, dimen, false);
            ScaledBitmapDrawable scaledDrawable = new ScaledBitmapDrawable(avatarCoverBitmap, -1);
            target.setImageDrawable(scaledDrawable);
        });
    }

    /**
     * Avatars are always square, so the same dimen serves as width and height.
     */
    private void displayBitmap(@NonNull final AppCompatImageView target, final int dimen, final float borderWidth, final ImageView.ScaleType scaleType, @NonNull final Bitmap bitmap) {
        postBitmap(target, dimen, dimen, borderWidth, scaleType, bitmap);
    }

    private void postBitmap(@NonNull final AppCompatImageView target, final int width, final int height, final float borderWidth, final ImageView.ScaleType scaleType, @NonNull final Bitmap bitmap) {
        Crisp.runOnUiThread(() -> applyScaledBitmap(target, scaleType, bitmap, width, height, borderWidth));
    }

    /**
     * Chooses how to render by scale type: MATRIX hands the raw bitmap to a BitmapView,
     * CENTER_CROP crops to the target's aspect ratio before scaling, and any other type (FIT_XY
     * for avatars) stretches to exactly width × height.
     */
    private static void applyScaledBitmap(AppCompatImageView target, ImageView.ScaleType scaleType, Bitmap scaledBitmap, int width, int height, float borderWidth) {
        // Clears any placeholder background set earlier by showPlaceholder.
        target.setBackgroundResource(android.R.color.transparent);
        switch (scaleType) {
            case MATRIX:
                ((BitmapView) target).setBitmap(scaledBitmap);
                break;
            case CENTER_CROP:
                // Scaling factor
                float scale;
                Matrix matrix = new Matrix();
                int bitmapWidth = scaledBitmap.getWidth();
                int bitmapHeight = scaledBitmap.getHeight();
                // Picks the larger ratio so the scaled image covers the whole target; e.g. target
                // 200×100 with an 800×200 bitmap gives max(0.25, 0.5) = 0.5.
                scale = Math.max((float) width / bitmapWidth, (float) height / bitmapHeight);
                matrix.setScale(scale, scale);
                // Source area that fills the target after scaling: with the numbers above, 200 /
                // 0.5 = 400 wide and 100 / 0.5 = 200 high.
                int visibleWidth = (int) Math.floor(width / scale);
                int visibleHeight = (int) Math.floor(height / scale);
                // Get rect bitmap so that we don't distort images
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, (bitmapWidth - visibleWidth) / 2, (bitmapHeight - visibleHeight) / 2, visibleWidth, visibleHeight, matrix, false);
                // Display
                ScaledBitmapDrawable scaledDrawable = new ScaledBitmapDrawable(scaledBitmap, borderWidth);
                ((DrawableImageView) target).setDrawable(scaledDrawable);
                break;
            default:
                // Ignores the aspect ratio; for square avatars with dimen 96, any source becomes
                // 96×96.
                scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, width, height, false);
                scaledDrawable = new ScaledBitmapDrawable(scaledBitmap, borderWidth);
                target.setImageDrawable(scaledDrawable);
                break;
        }
    }

    @Nullable
    private Bitmap loadBitmap(String imageKey) {
        try {
            // A null snapshot means the key is absent or was never committed, and ends as a null
            // result.
            DiskLruCache.Snapshot snapshot = diskCache.get(imageKey);
            if (snapshot != null) {
                InputStream is = snapshot.getInputStream(0);
                // decodeStream returns null for data it cannot decode, which callers handle as a
                // cache miss. The snapshot is closed once decoded.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                snapshot.close();
                return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Re-encodes the bitmap as PNG, which is lossless, so the quality argument of 100 has no
     * effect; returns false if the key is locked by another editor or writing fails, aborting the
     * edit in the second case.
     */
    private boolean storeBitmap(@NonNull Bitmap bitmap, @NonNull String imageKey) {
        DiskLruCache.Editor editor = null;
        try {
            editor = diskCache.edit(imageKey);
            if (editor == null) {
                return false;
            }
            OutputStream out = editor.newOutputStream(0);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            editor.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
            return false;
        }
    }

    // Load Bitmap only methods
    @Nullable
    private Bitmap loadWebsiteAvatar() {
        return loadBitmap(AVATAR_WEBSITE_KEY);
    }

    @Nullable
    private Bitmap loadOperatorAvatar(@NonNull Operator operator) {
        // Each operator has its own entry keyed by userId, so the same operator reuses one cached
        // file across conversations.
        return loadBitmap(AVATAR_OPERATOR_KEY_PREFIX + operator.userId);
    }

    @Nullable
    private Bitmap loadPreview(@NonNull URL url) {
        return loadBitmap(PREVIEW_KEY_PREFIX + url.hashCode());
    }

    /**
     * Reads the cached GIF bytes into a new GifDecoder; a missing entry, an IOException or a
     * decode status other than STATUS_OK all end as null.
     */
    @Nullable
    private GifDecoder loadGif(@NonNull URL url) {
        try {
            String gifKey = GIF_KEY_PREFIX + url.hashCode();
            DiskLruCache.Snapshot snapshot = diskCache.get(gifKey);
            if (snapshot != null) {
                GifDecoder decoder = new GifDecoder();
                InputStream in = snapshot.getInputStream(0);
                // Any status other than 0 ends in null, which callers report as failure. The
                // decoder holds the bytes, so the snapshot is closed once read.
                int status = decoder.read(in, in.available());
                snapshot.close();
                switch (status) {
                    case GifDecoder.STATUS_OK:
                        // Ok
                        return decoder;
                    case GifDecoder.STATUS_FORMAT_ERROR: {
                        String error = "GIF: Error decoding " + url.toString();
                        break;
                    }
                    case GifDecoder.STATUS_OPEN_ERROR: {
                        String error = "GIF: Unable to open " + url.toString();
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Store only methods
    private boolean storeWebsiteAvatar(@NonNull Bitmap bitmap) {
        return storeBitmap(bitmap, AVATAR_WEBSITE_KEY);
    }

    private boolean storeOperatorAvatar(@NonNull Bitmap bitmap, @NonNull Operator operator) {
        return storeBitmap(bitmap, AVATAR_OPERATOR_KEY_PREFIX + operator.userId);
    }

    /**
     * Returns true only if an entry existed and was removed; an IOException is printed and
     * reported as false.
     */
    private boolean removeGif(@NonNull URL url) {
        try {
            String gifKey = GIF_KEY_PREFIX + url.hashCode();
            return diskCache.remove(gifKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Cancels any currently running GIF download task
     */
    public final void cancelPendingTasks() {
        // Tasks whose cancel call fails, usually because they already finished, stay in the queue
        // until their own callback removes them.
        Iterator<GifDownloadTask> taskIterator = pendingTasks.iterator();
        while (taskIterator.hasNext()) {
            GifDownloadTask task = taskIterator.next();
            // Passing true also interrupts the worker thread if the download is running.
            boolean status = task.cancel(true);
            if (status) {
                taskIterator.remove();
            }
        }
    }

    /**
     * Show default website avatar
     *
     * Loads a default avatar for the website
     * @param target the target `ImageView`
     * @param dimen the width & height for the ImageView which are equal
     */
    public void showWebsiteAvatar(@NonNull final AppCompatImageView target, final int dimen) {
        // A cached hit is displayed immediately; no placeholder is shown on the miss path, and a
        // failed download leaves the target as it was.
        Bitmap bitmap = loadWebsiteAvatar();
        if (bitmap != null) {
            displayBitmap(target, dimen, -1, ImageView.ScaleType.FIT_XY, bitmap);
        } else {
            AvatarLoader.loadWebsiteAvatar(new AvatarLoader.Callback() {
                @Override
                public void onSuccess(@NonNull Bitmap bitmap) {
                    displayBitmap(target, dimen, -1, ImageView.ScaleType.FIT_XY, bitmap);
                    // Stored after posting the display, so the next call is served from disk.
                    storeWebsiteAvatar(bitmap);
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    e.getLocalizedMessage();
                }
            });
        }
    }

    /**
     * Show operator avatar
     *
     * Load and applies it to the target
     * @param target the target `ImageView`
     * @param dimen the width & height for the ImageView which are equal
     * @param operator {@link Operator} avatar source to use
     */
    public void displayOperatorAvatar(@NonNull final AppCompatImageView target, final int dimen, @NonNull final Operator operator) {
        // Load operator from cache
        boolean fallbackWebsiteAvatar = operator.usesWebsiteAvatar();
        // Operators marked as using the website avatar read the website key instead of their own.
        Bitmap bitmap = fallbackWebsiteAvatar ? loadWebsiteAvatar() : loadOperatorAvatar(operator);
        if (bitmap != null) {
            displayBitmap(target, dimen, -1, ImageView.ScaleType.FIT_XY, bitmap);
        } else {
            // The placeholder is posted before the download starts, so it shows until the avatar,
            // or the website avatar fallback, replaces it.
            showPlaceholder(target, dimen);
            AvatarLoader.loadOperatorAvatar(new AvatarLoader.Callback() {
                @Override
                public void onSuccess(@NonNull Bitmap bitmap) {
                    displayBitmap(target, dimen, -1, ImageView.ScaleType.FIT_XY, bitmap);
                    // The download result is always stored under the operator key, whichever key
                    // was read above.
                    storeOperatorAvatar(bitmap, operator);
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    e.getLocalizedMessage();
                    // Falls back to the website avatar only when that was not already the source,
                    // so one failure cannot chain into a second website lookup through this path.
                    if (!fallbackWebsiteAvatar) {
                        showWebsiteAvatar(target, dimen);
                    }
                }
            }, operator.userId);
        }
    }

    /**
     * Fetch GIF file
     *
     * Downloads GIF asynchronously then notifies
     * registered {@link Callback}.
     * @param gif {@link GifSource} source representing
     *            the media to display
     * @param callback feedback for GIF to notify.
     */
    public final void fetchGif(@NonNull GifSource gif, @NonNull Callback callback) {
        // A source without a URL fails at once, synchronously on the caller's thread.
        URL url = gif.getUrl();
        if (url == null) {
            callback.onFailure();
            return;
        }
        GifDecoder decoder = loadGif(url);
        if (decoder != null) {
            // On a cache hit the callback runs synchronously on the caller's thread; on a miss it
            // runs later on the UI thread from the task.
            callback.onSuccess(decoder);
        } else {
            ImageCache.GifDownloadTask task = new ImageCache.GifDownloadTask(callback);
            // Queued before execution so cancelPendingTasks can reach the task for its whole
            // lifetime.
            pendingTasks.add(task);
            task.execute(url);
        }
    }

    /**
     * Show preview
     *
     * Load from cache then applies it to the target
     * @param target target `ImageView`
     */
    public void displayPreview(@NonNull DrawableImageView target, @NonNull URL url) {
        // A width of 0 means the view is not measured yet; in that case nothing is loaded or
        // downloaded, and the caller must retry once layout has happened.
        int width = target.getMeasuredWidth();
        if (width > 0) {
            Bitmap cacheBitmap = loadPreview(url);
            if (cacheBitmap != null) {
                boolean hasBorder = !(target instanceof BitmapView);
                int height = hasBorder ? ScaledBitmapDrawable.PREVIEW_HEIGHT : target.getMeasuredHeight();
                float borderWidth = hasBorder ? ScaledBitmapDrawable.PREVIEW_BORDER_WIDTH : 0;
                ImageView.ScaleType scaleType = hasBorder ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.MATRIX;
                postBitmap(target, width, height, borderWidth, scaleType, cacheBitmap);
            } else {
                // On a miss the task downloads, stores and then renders with the same border and
                // scale choices as the cache-hit branch above.
                new ImageCache.PreviewDownloadTask(target).execute(url);
            }
        }
    }
}
