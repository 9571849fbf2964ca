/*
 * Posts a system notification about a new order of one of three kinds: "mi_station", "express" or
 * "driver". The static sendNotification checks the kind and hands it to a lazily created
 * singleton. The singleton builds the notification and attaches a one-shot broadcast to
 * OrderReceiver that carries the kind under "order_reciver". Each kind has its own id, picked at
 * random once per singleton. That id is used both as the PendingIntent request code and as the
 * notification id, so a new notification of a kind replaces the one shown for that kind.
 */
package com.renvanix.mobilestation.system.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.NotificationCompat;

import com.renvanix.mobilestation.R;

import java.util.Random;

public final class NotificationManager {

    /**
     * Action set on the broadcast Intent that fires when the notification is tapped.
     */
    public static final String ORDER_NOTIFICATION_ACTION = "com.renvanix.mobilestation.ordernotification";

    /**
     * Volatile with the double null check in getInstance, so other threads see a fully constructed
     * instance.
     */
    public static volatile NotificationManager sNotificationManager;
    private final int MI_STATION_ID;
    private final int EXPRESS_ID;
    private final int DIRVER_ID;

    public static NotificationManager getInstance() {
        if (sNotificationManager == null) {
            synchronized (NotificationManager.class) {
                if (sNotificationManager == null) {
                    sNotificationManager = new NotificationManager();
                }
            }
        }
        return sNotificationManager;
    }

    /**
     * Rejects any other kind before touching the singleton, so through this path the driver
     * fallback in getNotificationID is reached only by "driver".
     */
    public static void sendNotification(Context context, String type) {
        if (!("mi_station".equals(type) ||
                "express".equals(type) ||
                "driver".equals(type)))
            throw new IllegalArgumentException("必须为咪站，快递，司机订单的一种");
        NotificationManager.getInstance().sendNotificaiton(context, type);
    }

    private NotificationManager() {
        Random r = new Random();
        // nextInt(1024 * 1024 - 1) gives 0 to 1048574, so each id falls in 10000 to 1058574. The
        // ids are not checked against each other.
        MI_STATION_ID = r.nextInt(1024 * 1024 - 1) + 10000;
        EXPRESS_ID = r.nextInt(1024 * 1024 - 1) + 10000;
        DIRVER_ID = r.nextInt(1024 * 1024 - 1) + 10000;
    }

    private void sendNotificaiton(Context context, String type) {
        NotificationCompat.Builder deterministicBuilder =
                new NotificationCompat.Builder(context);
        deterministicBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("通用快递")
                .setContentText(getNotificationContent(type))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setTicker(getNotificationContent(type));

        Intent resultIntent = new Intent(context, OrderReceiver.class);
        resultIntent.setAction(ORDER_NOTIFICATION_ACTION);
        resultIntent.putExtra("order_reciver", type);

        PendingIntent resultPendingIntent =
                PendingIntent.getBroadcast(
                        context,
                        getNotificationID(type),
                        resultIntent,
                        PendingIntent.FLAG_ONE_SHOT
                );

        deterministicBuilder.setContentIntent(resultPendingIntent);
        // Removes the notification from the shade when the user taps it.
        deterministicBuilder.setAutoCancel(true);

        Notification notification = deterministicBuilder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(getNotificationID(type), notification);
    }

    private int getNotificationID(String type) {
        if ("mi_station".equals(type))
            return MI_STATION_ID;
        else if ("express".equals(type))
            return EXPRESS_ID;
        // Any kind other than the first two maps to the driver id.
        return DIRVER_ID;
    }

    private String getNotificationContent(String type) {
        if ("mi_station".equals(type))
            return "您有一个新的广播单";
        if ("express".equals(type))
            return "您有一个新的广播单";
        return "您有一个新的广播单";
    }
}
