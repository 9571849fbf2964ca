package com.renvelia.androidbase;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;

/**
 * 权限与定位服务检查
 */
public class PermissionHelper {

    /**
     * 定位服务（GPS或网络定位）是否开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 应用操作权限的状态：0允许，1忽略，2错误，3默认
     *
     * @param op       操作编号（1：精确定位，2：GPS）
     * @param opString 操作名，如android:fine_location
     */
    public static int checkOp(Context context, int op, String opString) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return AppOpsManager.MODE_ALLOWED;
        }
        try {
            return manager.checkOpNoThrow(opString, android.os.Process.myUid(), context.getPackageName());
        } catch (Exception e) {
            return AppOpsManager.MODE_ERRORED;
        }
    }
}
