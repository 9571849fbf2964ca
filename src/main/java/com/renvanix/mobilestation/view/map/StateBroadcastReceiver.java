/*
 * Restarts the GPS service through GPSManager in response to broadcasts, but acts only while
 * GPSManager.getGPSoffState() returns true. A connectivity broadcast calls openGPSService only
 * when the active network type differs from the one last recorded in oldType. Any other action
 * calls it at once and logs the action.
 */
package com.renvanix.mobilestation.view.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.common.GPSManager;

public class StateBroadcastReceiver extends BroadcastReceiver {
    private String LOG_TAG = StateBroadcastReceiver.class.getSimpleName();
    /**
     * Starts at -2, which matches neither a network type nor the -1 no-network marker, so the
     * first connectivity broadcast always acts.
     */
    private int oldType = -2;
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean gosOpenStatus = GPSManager.getInstance(context).getGPSoffState();
        if(gosOpenStatus){
            String strAction = intent.getAction();
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(strAction)){
                //网络状态广播
                NetworkInfo networkInfo = getNetworkInfo(context);
                if (networkInfo != null) {
                    //判断网络是否切换
                    if(oldType != networkInfo.getType()){
                        // E.g. Wi-Fi to mobile: oldType is 1 and the new type is 0, so it logs,
                        // stores 0 and reopens the service; a repeat broadcast with type 0 does
                        // nothing.
                        LogCat.d(LOG_TAG,"---------gps service 网络切换:"+networkInfo.getType()+" -------TYPE_WIFI:1/TYPE_MOBILE:0/TYPE_ETHERNET:9");
                        oldType = networkInfo.getType();
                        //重启GPS Service
                        GPSManager.getInstance(context).openGPSService();
                    }
                }else{
                    //判断网络是否切换
                    if(oldType != -1){
                        // Reached only on a change to no network, so repeated broadcasts log once,
                        // and any later network counts as a change.
                        LogCat.d(LOG_TAG,"--------gps service 网络不可用------- ");
                        oldType = -1;
                    }
                }
            }else{
                //其他广播：启动GPS
                GPSManager.getInstance(context).openGPSService();
                LogCat.d(LOG_TAG,strAction);
            }
        }
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
