// Stand-in for the Baidu map SDK's BMapManager: only hands out the application context.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    /** The running application, as the platform's ActivityThread knows it. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
