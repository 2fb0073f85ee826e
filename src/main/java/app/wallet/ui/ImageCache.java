package app.wallet.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

public abstract class ImageCache {
    /**
     * With the default sizeOf, each entry counts as 1, so the cache keeps at most 200 entries.
     */
    public static final LruCache CACHE = new LruCache<>(200);

    /** The cache under the name the gallery reads it by. */
    @SuppressWarnings("unchecked")
    public static final LruCache<String, Bitmap> cache = CACHE;

    /** {@code ImageCache.load(url)}: fetches a bitmap off the main thread and keeps it here. */
    public static final ImageLoad load = new ImageLoad(cache);
}
