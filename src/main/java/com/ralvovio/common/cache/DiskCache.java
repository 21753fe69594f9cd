/*
 * Stores values as JSON in a DiskLruCache directory, one entry per key. Each entry starts with its
 * write time, so a read can drop it once its Expiry has passed. The cache opens lazily on first
 * use, and again after it has been closed, for example by clear(). If opening fails, that call
 * reads as a miss, put returns null and remove returns false. Every public method except the
 * constructors is synchronized on the instance. Calls through one DiskCache therefore run one at a
 * time, but two instances on the same directory share no lock.
 */
package com.ralvovio.common.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ralvovio.demo.AppKeeper;
import com.ralvovio.demo.JsonUtils;
import com.ralvovio.demo.Logger;
import com.jakewharton.disklrucache.DiskLruCache;
import com.ralvovio.demo.MD5;
import com.ralvovio.demo.AppUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DiskCache {

    private String cachePath;
    /**
     * Passed to DiskLruCache.open as the app version. The constructors without a version use
     * AppUtils.versionCode(). DiskLruCache discards stored entries when this differs from the
     * version it recorded.
     */
    private int version;
    /**
     * While false, keys reach DiskLruCache unchanged.
     */
    private boolean hashKeys = false;
    private DiskLruCache diskCache;

    public DiskCache() {
        this(AppKeeper.getInstance().getCachePath());
    }

    public DiskCache(Context context) {
        this(AppKeeper.from(context).getCachePath());
    }

    public DiskCache(String path) {
        this(path, AppUtils.versionCode());
    }

    public DiskCache(String path, int version) {
        this.cachePath = path;
        this.version = version;
    }

    private synchronized boolean ensureOpen() {
        if (this.diskCache == null || this.diskCache.isClosed()) {
            // open if needed
            File target = new File(cachePath);
            if (!target.exists()) {
                if (target.mkdirs()) {
                    Logger.info("cachePath not exist, create success!!! \n" + this.cachePath);
                }
            }
            try {
                // One value per entry is why every stream below uses index 0. The size limit is 30
                // × 1024 × 1024 = 31,457,280 bytes; past it, least recently used entries are
                // evicted.
                this.diskCache = DiskLruCache.open(target, version, 1, 30 * 1024 * 1024);
                Logger.info("DiskCacheProxy open success!!! " + " version is " + version);
            } catch (IOException e) {
                e.printStackTrace();
                // open failed: no cache until a later call opens it (clear() would open again)
                return false;
            }

        }
        return true;
    }

    private DiskLruCache getCache() {
        if (ensureOpen()) {
            return this.diskCache;
        } else {
            return null;
        }
    }

    /**
     * Returns the entry's stream positioned just after the 8-byte write time, so the caller reads
     * only the JSON and must close the stream. A missing entry, an expired one or a read error
     * each give null.
     */
    private synchronized InputStream getStream(String key, Expiry expiry) {
        DiskLruCache cache = getCache();
        if (cache == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = cache.get(encodeKey(key));
            if (snapshot == null) {
                return null;
            } else {
                DataInputStream dataInputStream = new DataInputStream(snapshot.getInputStream(0));
                if (expiry.isExpired(dataInputStream.readLong())) {
                    // An expired entry is closed and deleted on read, so later reads miss it too.
                    dataInputStream.close();
                    remove(key);
                    return null;
                }
                return dataInputStream;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins the entry's lines without their line breaks. An entry with no text gives an empty
     * string, which get treats as a miss.
     */
    private synchronized String getString(String key, Expiry expiry) {
        InputStream stream = getStream(key, expiry);
        if (stream == null) {
            return null;
        }
        String line = "";

        StringBuilder sb = new StringBuilder();
        // The reader closes the entry's stream once the value is read.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream))) {
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    private String encodeKey(String key) {
        return hashKeys ? MD5.encode(key) : key;
    }

    /**
     * DiskLruCache.delete closes the cache and removes its files. The next call then finds the
     * cache closed, and ensureOpen opens a new, empty one.
     */
    public synchronized void clear() {
        DiskLruCache cache = getCache();
        if (cache == null) {
            return;
        }
        try {
            cache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expiry.Never skips the age check, so the entry goes only through LRU eviction, remove or
     * clear.
     */
    public synchronized <T> T get(String key, Class<T> type) {
        return get(key, type, Expiry.Never);
    }

    public synchronized <T> T get(String key, Class<T> type, Expiry expiry) {
        key = encodeKey(key);

        String value = getString(key, expiry);
        // Covers both a miss (null) and a stored empty text, so neither reaches the JSON parser.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Logger.info(value);
        return JsonUtils.fromJson(value, type);
    }

    /**
     * Returns the cache directory joined with the key. It returns null when the cache can't be
     * opened or the write fails.
     */
    public synchronized <T> String put(String key, T data) {
        DiskLruCache cache = getCache();
        if (cache == null) {
            return null;
        }
        key = this.encodeKey(key);
        String path = "";
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(key);

            // each entry starts with the time it was written, followed by the JSON data; the
            // stream is closed before the entry is committed
            try (DataOutputStream dataOutputStream = new DataOutputStream(editor.newOutputStream(0))) {
                dataOutputStream.writeLong(System.currentTimeMillis());
                JsonUtils.writeJson(dataOutputStream, data);
            }
            editor.commit();
            cache.flush();
            path = cache.getDirectory() + "/" + key;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write gives the entry up, so later puts can edit it again.
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
            return null;
        }
        return path;
    }

    public synchronized boolean remove(String key) {
        DiskLruCache cache = getCache();
        if (cache == null) {
            return false;
        }
        try {
            return cache.remove(encodeKey(key));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public enum Expiry {
        /**
         * Month is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, above the int maximum of
         * 2,147,483,647. The product is still 2,592,000, which fits in an int, when the final
         * 1000L makes it long, so the result is exact.
         */
        Never(-1L), TenMinute(10 * 60 * 1000L), Hour(60 * 60 * 1000L), Day(24 * 60 * 60 * 1000L), Week(7 * 24 * 60 * 60 * 1000L), Month(30 * 24 * 60 * 60 * 1000L);

        long millis;

        Expiry(long millis) {
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }

        public boolean isExpired(long writeTime) {
            // An entry expires once more than millis have passed since writeTime. Example with
            // Hour (3,600,000): written at 1,000,000 and checked at 4,700,000, the sum is
            // 1,000,000 + 3,600,000 − 4,700,000 = −100,000, so it is expired. Checked at 4,600,000
            // the sum is 0, so it is still fresh. Never's −1 is excluded before this arithmetic.
            return (this != Never && writeTime + this.getMillis() - System.currentTimeMillis() < 0);
        }
    }
}
