/*
 * Lazily creates one process-wide image loader with double-checked locking.
 */
package app.imageloader;

import android.content.Context;

import coil.ImageLoader;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder lock = new SharedInstanceHolder();
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built loader.
     */
    public static volatile ImageLoader instance;

    public static final ImageLoader getInstance(Context context) {
        // Fast path: after creation, callers return without taking the lock.
        ImageLoader instance = SharedInstanceHolder.instance;
        if (instance != null) {
            return instance;
        }
        synchronized (lock) {
            // Re-read under the lock, because another thread may have created the loader while
            // this one waited.
            instance = SharedInstanceHolder.instance;
            if (instance == null) {
                context.getApplicationContext();
                SharedInstanceHolder.instance = coil.ImageLoaders.create(context);
                instance = SharedInstanceHolder.instance;
            }
        }
        return instance;
    }
}
