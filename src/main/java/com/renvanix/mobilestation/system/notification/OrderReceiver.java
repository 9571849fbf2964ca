/*
 * Handles the tap broadcast from the order notification and reads the order kind from
 * "order_reciver". If a task of this package is running, it opens the take-order screen for that
 * kind directly. Otherwise it opens LoginActivity with LOGIN_INTENT 2 and the same kind, so the
 * flow can continue after login.
 */
package com.renvanix.mobilestation.system.notification;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.view.MapTakeOrderActivity;
import com.renvelia.tcstation.view.takeorder.activity.TakeOrderActivity;
import com.renvanix.mobilestation.view.login.LoginActivity;

import java.util.List;

public class OrderReceiver extends BroadcastReceiver {

    private static final String TAG = OrderReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("order_reciver");
        // Broadcasts without the kind extra are ignored and start nothing.
        if (type == null)
            return;
        boolean isAlive = isAppAlive(context, context.getPackageName());
        LogCat.d(TAG, isAlive + "");
        if (isAlive) {
            Intent intent1 = new Intent();
            intent1.setPackage(context.getPackageName());
            intent1.setClassName(context.getPackageName(), getOrderClazz(type).getName());
            // NEW_TASK is required because a receiver's Context is not an Activity. CLEAR_TOP
            // finishes activities above an existing instance of the target.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else {
            Intent intent1 = new Intent();
            intent1.setPackage(context.getPackageName());
            intent1.setClassName(context.getPackageName(), LoginActivity.class.getName());
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("LOGIN_INTENT", 2);
            intent1.putExtra("order_reciver", type);

            context.startActivity(intent1);
        }
    }

    public Class<?> getOrderClazz(String type) {
        if ("mi_station".equals(type))
            return TakeOrderActivity.class;
        else if ("express".equals(type))
            return MapTakeOrderActivity.class;
        // "driver" and any unknown kind fall back to the same screen as "mi_station".
        return TakeOrderActivity.class;
    }

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Checks at most 100 tasks. The app counts as alive only when one task has both its top
        // and base activity in this package.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            ComponentName componentInfo = taskInfo.topActivity;
            if (componentInfo.getPackageName().equals(packageName)
                    && taskInfo.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
