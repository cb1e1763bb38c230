package app.imageloader;

import android.content.Context;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder lock = new SharedInstanceHolder();
    public static ImageLoader instance;

    public static final ImageLoader getInstance(Context context) {
        ImageLoader instance = SharedInstanceHolder.instance;
        if (instance != null) {
            return instance;
        }
        synchronized (lock) {
            instance = SharedInstanceHolder.instance;
            if (instance == null) {
                context.getApplicationContext();
                SharedInstanceHolder.instance = cn.dataeye.android.utils.i_2.w(context);
                instance = SharedInstanceHolder.instance;
            }
        }
        return instance;
    }
}
