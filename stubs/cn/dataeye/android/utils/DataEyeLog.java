// Stand-in for DataEye's DataEyeLog (cn.dataeye.android.utils, not served by Maven Central):
// writes debug lines to the Android log.
package cn.dataeye.android.utils;

import android.util.Log;

public class DataEyeLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
