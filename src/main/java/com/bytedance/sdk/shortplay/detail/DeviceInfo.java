/*
 * Collects device and app values for requests and events. Locale parts, the HTTP user agent, the
 * configured user id and the app version are read fresh on each call. The signing certificate hash
 * and the advertising id are computed on first use and cached, with an empty string on failure.
 * appLogDid is only stored here.
 */
package com.bytedance.sdk.shortplay.detail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Device and app facts sent with requests and events. Each is read from the system when asked;
 * the signature and the advertising id are read once.
 */
public final class DeviceInfo {
    /**
     * volatile, so a value set on one thread is visible to readers on other threads.
     */
    private static volatile String appLogDid;
    /**
     * apkSign and gaid stay null until first read; their getters are synchronized, so the work
     * runs once.
     */
    private static String apkSign;
    private static String gaid;

    public static void setAppLogDid(String did) {
        appLogDid = did;
    }

    public static String getAppLogDid() {
        return appLogDid;
    }

    public static String getDefaultLanguage() {
        // Language code only, for example en; getLanguage returns the full tag, such as en-US.
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getUserAgent() {
        // The VM's default HTTP agent string; null when the property is unset.
        return System.getProperty("http.agent");
    }

    public static String getUserId() {
        PSSDK.Config config = AppContextHolder.getConfig();
        // Null before init has stored a config.
        return config != null ? config.userId : null;
    }

    public static String getAppVersion() {
        // Before init the context is null, so the call below throws a NullPointerException, which
        // the catch turns into an empty string.
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of the app's first signing certificate, lower-case hex; "" when there is none. */
    public static synchronized String getApkSign() {
        if (apkSign == null) {
            // Set to empty before trying, so a failure is cached too and never retried.
            apkSign = "";
            try {
                Context context = AppContextHolder.getContext();
                // GET_SIGNATURES lists the signing certificates; only the first one is hashed.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (info.signatures != null && info.signatures.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                        // %02x prints two hex digits per byte, with negative bytes as unsigned: 10
                        // gives 0a and -1 gives ff, so the result has 32 characters.
                        sb.append(String.format("%02x", b));
                    }
                    apkSign = sb.toString();
                }
            } catch (Exception e) {
                PssdkLog.logWarn("apk sign unavailable: " + e);
            }
        }
        return apkSign;
    }

    /** The advertising id; "" where Google Play services can't give one. Not for the main thread. */
    public static synchronized String getGaid() {
        if (gaid == null) {
            // Cached as empty first, so a failed lookup is not retried.
            gaid = "";
            try {
                // Throws when Play services is unavailable or when called on the main thread; both
                // cases end with an empty id.
                String id = AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.getContext()).getId();
                // A null id is stored as an empty string.
                gaid = id != null ? id : "";
            } catch (Exception e) {
                PssdkLog.logWarn("gaid unavailable: " + e);
            }
        }
        return gaid;
    }
}
