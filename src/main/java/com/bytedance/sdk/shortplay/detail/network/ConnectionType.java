/*
 * Reads the active network from ConnectivityManager through the app context and sorts it into
 * numeric codes and a text label. getConnectionKind and getConnectionSubtype each query the
 * network on their own, and getConnectionType calls both, so a network change between the two
 * queries can mix their results. No context, no ConnectivityManager and a network that is not
 * connected all count as no network.
 */
package com.bytedance.sdk.shortplay.detail.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.shortplay.detail.AppContextHolder;

/**
 * The active connection. Kind: 1 Wi-Fi, 0 mobile, 2 other, -1 none. Mobile subtype: 5 for 4G or
 * better, 4 for 3G, 3 for 2G, 0 unknown.
 */
public final class ConnectionType {
    private static NetworkInfo activeNetwork() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that exists but is not connected, for example one still connecting, returns
        // null and is treated as none.
        return info != null && info.isConnected() ? info : null;
    }

    public static int getConnectionKind() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connected type, such as Ethernet or Bluetooth, maps to 2.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : 2;
    }

    public static int getConnectionSubtype() {
        NetworkInfo info = activeNetwork();
        // Wi-Fi, other types and no network all give 0, the same code as an unknown mobile
        // subtype.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                // These radio types are counted as 2G.
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                // IWLAN and NR are grouped with LTE under 5.
                return 5;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            default:
                // Every other subtype, including the UMTS and HSPA variants, falls to 4, the 3G
                // code.
                return 4;
        }
    }

    public static String getConnectionType() {
        switch (getConnectionKind()) {
            case 1:
                return "wifi";
            case 0:
                int subtype = getConnectionSubtype();
                // An LTE or NR link reads kind 0 and subtype 5, so it returns "4g". Subtype 0
                // gives "mobile".
                return subtype == 5 ? "4g" : subtype == 4 ? "3g" : subtype == 3 ? "2g" : "mobile";
            case 2:
                return "other";
            default:
                // Reached for -1, which means no connected network.
                return "none";
        }
    }
}
