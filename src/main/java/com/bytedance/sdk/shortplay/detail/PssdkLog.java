/*
 * Writes SDK log lines to the Android log under one fixed tag. Debug output depends on the current
 * config's debug flag, while warnings and errors are written whatever the config.
 */
package com.bytedance.sdk.shortplay.detail;

import android.util.Log;

import com.bytedance.sdk.shortplay.api.PSSDK;

public final class PssdkLog {
    /**
     * Does nothing while no config exists. Each argument is followed by a space and nulls print as
     * "null", so ("a", null, 2) logs "a null 2 ".
     */
    public static void logDebug(Object... args) {
        PSSDK.Config config = AppContextHolder.getConfig();
        if (config == null) {
            return;
        }
        if (config.debug) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                if (arg != null) {
                    sb.append(arg);
                } else {
                    sb.append("null");
                }
                sb.append(" ");
            }
            Log.d("PSSDK1103", sb.toString());
        }
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("PSSDK1103", message, throwable);
    }

    public static void logWarn(Object msg) {
        Log.w("PSSDK1103", msg != null ? msg.toString() : "null");
    }
}
