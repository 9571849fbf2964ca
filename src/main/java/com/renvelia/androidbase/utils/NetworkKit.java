/*
 * Sorts the active network connection into one of four int codes, and counts anything other than
 * NETWORK_NONE as available.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkKit {

    /**
     * NETWORK_NONE covers three cases: a missing connectivity service, no active network, or an
     * active network that isn't connected.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    /**
     * 当前网络类型，0为无网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, map to
        // NETWORK_OTHER.
        return NETWORK_OTHER;
    }
}
