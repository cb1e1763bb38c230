// Stand-in for a class of the DataEye SDK's build (cn.dataeye.android.utils.c_2, not served by
// Maven Central): a() decodes Base64 (DataEyeEncryptor.decryptPayload).
package cn.dataeye.android.utils;

import android.util.Base64;

public class c_2 {
    public static byte[] a(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
