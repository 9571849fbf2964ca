/*
 * Handles taps on chat notifications: while the app process is alive it opens the screen selected
 * by the integer type extra, otherwise it starts the app's launch activity and forwards the type
 * and all extras so that activity can route the tap itself.
 */
package com.renvanix.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.utils.AppUtils;
import com.renvanix.chat.activity.SystemMessageActivity;
import com.renvanix.chat.activity.chat.ChatActivity;

/**
 *   接收来自notifor 的消息 | 进入指定界面
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String LOG_CAT = "NotificationReceiver";
    private String packageName;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogCat.e(LOG_CAT,"来通知了");

        packageName = context.getPackageName();
        // The alive check decides between routing directly and relaunching the app.
        boolean isAppAlive = AppUtils.isAppAlive(context, packageName);

        if (isAppAlive) {
            LogCat.e(LOG_CAT,  "ddwrod  已经启动 直接进入指定页面");
            // Type 1 opens a chat with the notification's extras, 2 opens system messages and 4
            // opens NotifierManager's main intent; any other value, including the default 0 for a
            // missing extra, does nothing.
            int intExtra = intent.getIntExtra("type", 0);

            if (intExtra == 1) {
                //聊天
                IM.getInstance().getNotifier().ressetChat();
                Intent personalChatIntent = new Intent(context, ChatActivity.class);
                personalChatIntent.putExtras(intent.getExtras());

                // A receiver's context is not an Activity, so NEW_TASK is required; CLEAR_TOP
                // brings back an existing ChatActivity in the task and closes the screens above
                // it.
                personalChatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
);
                context.startActivity(personalChatIntent);
            } else if (intExtra == 2) {
                //系统消息
                IM.getInstance().getNotifier().ressetChat();
                // The chat state of the notifier is reset before this screen opens, as for type 1.
                Intent systemChatIntent = new Intent(context, SystemMessageActivity.class);
                systemChatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        |Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(systemChatIntent);
            }else if (intExtra == 4) {
                Intent intent1 = NotifierManager.getMainIntent();
                // Without a main intent the tap is ignored.
                if(intent1==null){
                    return;
                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } else {
            LogCat.e(LOG_CAT,  "ddwrod  未启动 打开app ");

            // The whole notifier state is reset because the app starts from its launcher activity.
            IM.getInstance().getNotifier().reset();

            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The type is copied explicitly and the original extras are added, so the launched
            // activity receives the same routing data.
            intent1.putExtra("type", intent.getIntExtra("type", 0));
            intent1.putExtras(intent.getExtras());

            context.startActivity(intent1);
        }
    }


}
