/*
 * Reports the current network kind as one of four int constants. The singleton re-reads the active
 * network from ConnectivityManager on every getInstance call. NETWORK_STATE therefore holds the
 * state as of the last getInstance call and does not change between calls.
 */
package com.renvelia.gps.util.netwokUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。NETWORK_STATE：0 无网络，1 WIFI，2 移动网络，3 其他；每次 getInstance 时刷新
 */
public class NetworkMgr {

    public static final int STATE_NONE = 0;
    public static final int STATE_WIFI = 1;
    public static final int STATE_MOBILE = 2;
    public static final int STATE_OTHER = 3;

    private static NetworkMgr instance;

    private final Context mContext;

    /**
     * Public field, written only by refresh.
     */
    public int NETWORK_STATE = STATE_NONE;

    private NetworkMgr(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized NetworkMgr getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMgr(context);
        }
        // Runs for every caller, not only when the instance is first created.
        instance.refresh();
        return instance;
    }

    private void refresh() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as none. Connected types other
        // than Wi-Fi and mobile fall through to STATE_OTHER.
        if (info == null || !info.isConnected()) {
            NETWORK_STATE = STATE_NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            NETWORK_STATE = STATE_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            NETWORK_STATE = STATE_MOBILE;
        } else {
            NETWORK_STATE = STATE_OTHER;
        }
    }
}
