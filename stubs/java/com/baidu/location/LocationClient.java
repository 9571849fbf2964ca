// Stand-in for the Baidu location SDK's LocationClient: no device position here; start() and requestLocation() report the fix in the system property "stub.location" ("latitude,longitude[,province[,city[,district[,address]]]]") to the registered listeners on the main thread, a failed fix when it is unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    public static final String LOCATION_PROPERTY = "stub.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(() -> {
            BDLocation location = BDLocation.parse(System.getProperty(LOCATION_PROPERTY));
            if (started) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(new BDLocation(location));
                }
            }
        });
        return 0;
    }
}
