/*
 * Converts a dp length to whole pixels by scaling with the screen density and rounding, so 10 dp
 * at density 2.75 gives 27.5, which rounds to 28.
 */
package com.bytedance.sdk.shortplay.detail;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
