/*
 * Wraps a single Baidu offline map object for the app. The object is created and initialised
 * lazily before each start or pause request. Every state change the SDK reports is rebroadcast as
 * an Intent carrying the type and state ints, so other components can update their views.
 */
package com.renvelia.gps;

import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.renvelia.androidbase.utils.LogCat;

/**
 * 离线地图管理：持有百度离线地图对象 mOffline，下载状态变化以广播通知
 * （ACTION_BROADCAST_OFFLINE_MAP_STATE_UPDATE，extra：type、state）
 */
public class OfflineMapMgr implements MKOfflineMapListener {

    private static final String LOG_TAG = OfflineMapMgr.class.getSimpleName();

    public static final String ACTION_BROADCAST_OFFLINE_MAP_STATE_UPDATE =
            "com.renvelia.mobilestation.ACTION_BROADCAST_OFFLINE_MAP_STATE_UPDATE";

    private static OfflineMapMgr instance;

    private final Context mContext;

    /**
     * Public and null until initMKOfflineMap runs; code that uses it directly must call that
     * method first.
     */
    public MKOfflineMap mOffline;

    private OfflineMapMgr(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized OfflineMapMgr getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineMapMgr(context);
        }
        return instance;
    }

    /**
     * 初始化离线地图（只初始化一次）
     */
    public void initMKOfflineMap() {
        // The null check makes repeated calls harmless; init registers this manager as the
        // listener.
        if (mOffline == null) {
            mOffline = new MKOfflineMap();
            mOffline.init(this);
        }
    }

    /**
     * Returns whether the SDK accepted the download start for this city id.
     */
    public boolean startOfflineMapDownload(int cityId) {
        initMKOfflineMap();
        boolean started = mOffline.start(cityId);
        LogCat.d(LOG_TAG, "---start download city " + cityId + ": " + started);
        return started;
    }

    /**
     * Pauses the city's download rather than removing it.
     */
    public boolean stopOfflineMapDownload(int cityId) {
        initMKOfflineMap();
        return mOffline.pause(cityId);
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // Receivers read the ints from the extras named "type" and "state".
        Intent intent = new Intent(ACTION_BROADCAST_OFFLINE_MAP_STATE_UPDATE);
        intent.putExtra("type", type);
        intent.putExtra("state", state);
        mContext.sendBroadcast(intent);
    }
}
