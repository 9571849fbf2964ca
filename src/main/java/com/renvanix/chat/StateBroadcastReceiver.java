/*
 * Restarts the XMPP service through ServiceManager when a broadcast arrives, but only if a stored
 * XMPP host exists and the login key starts with the current environment prefix. For connectivity
 * broadcasts, oldType remembers the last network type, so the service starts only when the type
 * changes. Any other action starts the service at once.
 */
package com.renvanix.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.xmpp.core.ServiceManager;

public class StateBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "StateBroadcastReceiver";

    /**
     * -2 means nothing seen yet, so the first broadcast with a network always starts the service.
     * -1 marks that there was no network.
     */
    private int oldType = -2;

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String key_value = SPUtils.getString(Constants.XMPP_HOST,"");

        if(TextUtils.isEmpty(AppContext.getInstance().getLginKey()) || TextUtils.isEmpty(key_value)){
            return;
        }

        // A key from another environment, for example one not starting with
        // RuntimeConfig.ENVIRONMENT + "#", leaves the service alone.
        if(!AppContext.getInstance().getLginKey().startsWith(RuntimeConfig.ENVIRONMENT + "#")){
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 这个监听网络连接的设置，包括wifi和移动数据的打开和关闭。
            NetworkInfo networkInfo = getNetworkInfo(context);
            if (networkInfo != null) {
                /* 有网 */
                if (oldType != networkInfo.getType()) {
                    LogCat.d(LOG_TAG, "---------网络切换:"
                            + networkInfo.getType()
                            + " -------TYPE_WIFI:1/TYPE_MOBILE:0/TYPE_ETHERNET:9");
                    oldType = networkInfo.getType();
                    ServiceManager.startService(context);
                }

            } else {
                // 无网
                if (oldType != -1) {
                    LogCat.d(LOG_TAG, "--------网络不可用------- ");
                    oldType = -1;
                }
            }
        }else {
            // Any non-connectivity action starts the service with no change check.
            ServiceManager.startService(context);
            LogCat.d(LOG_TAG, action);
        }
    }
}
