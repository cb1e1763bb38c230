/*
 * Groups the application context, the shared default decoder factory and a fresh request holder
 * for one image loader setup.
 */
package app.imageloader;

import android.content.Context;

import config.DefaultDecoderFactory;
import config.RequestHolder;

import tags.DecoderFactory;

public final class ServiceContainer {
    public final Context appContext;
    public final DecoderFactory decoderFactory;
    public final RequestHolder requestHolder;

    public ServiceContainer(Context context) {
        // Keeps the application context rather than the caller's, so a passed-in activity is not
        // held for the container's lifetime.
        this.appContext = context.getApplicationContext();
        DefaultDecoderFactory defaultFactory = DefaultDecoderFactory.INSTANCE;
        this.decoderFactory = defaultFactory;
        this.requestHolder = new RequestHolder();
    }
}
