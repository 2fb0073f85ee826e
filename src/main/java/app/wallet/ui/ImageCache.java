package app.wallet.ui;

import android.util.LruCache;

public abstract class ImageCache {
    /**
     * With the default sizeOf, each entry counts as 1, so the cache keeps at most 200 entries.
     */
    public static final LruCache CACHE = new LruCache<>(200);
}
