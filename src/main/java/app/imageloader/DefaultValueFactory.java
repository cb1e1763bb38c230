/*
 * A Function0 whose result is fixed by the type code given at construction. Each invoke builds a
 * new value instead of caching one, and the time comes back as a boxed Long in milliseconds.
 */
package app.imageloader;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class DefaultValueFactory implements Function0 {
    public final int type;

    public DefaultValueFactory(int type) {
        this.type = type;
    }

    // Type 0 supplies an HTTP client, any other type the current time
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new OkHttpClient();
            default:
                return System.currentTimeMillis();
        }
    }
}
