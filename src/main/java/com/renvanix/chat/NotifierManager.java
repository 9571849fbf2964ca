/*
 * Posts one chat notification while the app is in the background and folds repeated messages into
 * it, with a title and text that sum up how many senders and messages there are. init must run
 * first, because it sets the context, the notification manager and the locale-based string table.
 * notifiyt adds each sender to fromUsers and bumps notificationNum, then builds a broadcast to
 * NotificationReceiver whose "type" extra tells the receiver where to go. reset and ressetChat
 * both clear those counters and cancel the notification, so the next message starts a fresh
 * summary.
 */
package com.renvanix.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.global.utils.AppUtils;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.im.R;

import java.util.HashSet;
import java.util.Locale;

public class NotifierManager {

    private static final String LOG_TAG = "NotifierManager";

    /**
     * Base id. Notifications are always posted and cancelled at notifyID + 1, so both call sites
     * must keep the same offset. The field is static, so every instance shares it.
     */
    protected static int notifyID = 1025;

    protected String packageName;

    protected Context appContext;

    protected NotificationManager notificationManager = null;

    /**
     * Distinct sender ids seen since the last reset. Once it holds more than one, the notification
     * switches to the multi-sender summary.
     */
    protected HashSet<String> fromUsers = new HashSet<String>();

    /**
     * Messages counted since the last reset, repeated senders included.
     */
    protected int notificationNum = 0;


    /**
     * Parallel tables indexed by message kind. Entry 6 is the summary template with two
     * placeholders: sender count, then message count.
     */
    protected static final String[] msg_eng = {"sent a message","sent a picture", "sent a voice"
            ,"sent location message", "sent a video", "sent a file", "%1 contacts sent %2 messages"};
    protected static final String[] msg_ch = {"发来一条消息", "发来一张图片",
            "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件", "%s个联系人发来%s条消息"};

    protected String[] msgs;


    /**
     * Static, and set by ChatMainActivity.initData so other code can reach the main screen.
     */
    private static Intent mainIntent;

    public static void setMainIntent(Intent mainIntent) {
        NotifierManager.mainIntent = mainIntent;
    }

    public static Intent getMainIntent() {
        return NotifierManager.mainIntent;
    }

    /**
     * Returns this so calls can be chained. Until it runs, appContext and notificationManager are
     * null.
     */
    public NotifierManager init(Context context){
        appContext = context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = appContext.getApplicationInfo().packageName;
        // Matches any Chinese locale, whatever the region.
        if(Locale.getDefault().getLanguage().equals("zh"))
            msgs = msg_ch;
        else
            msgs = msg_eng;
        return this;
    }

    public void reset(){
        cancelNotificaton();
    }

    /**
     * Counters are cleared even if init never ran; the null check only guards the cancel.
     */
    public void ressetChat(){
        resetNotificationCount();
        if(notificationManager != null)
            notificationManager.cancel(notifyID + 1);
    }

    /**
     * 重置通知栏
     */
    void resetNotificationCount() {
        notificationNum = 0;
        fromUsers.clear();
    }

    /**
     * reset, cancelNotificaton and ressetChat all lead to the same clearing and cancel.
     */
    void cancelNotificaton() {
        ressetChat();
    }

    public void notifiyt(String from,String chatName, int msgListType, String message) {

        // Does nothing in the foreground, so messages seen in the app never raise the counters.
        if (!AppUtils.isBackground(appContext)) {
            return;
        }

        Intent intent = new Intent(appContext, NotificationReceiver.class);

        // Chat-type lists carry ChatActivity's bundle with type 1; every other list gets type 2.
        // ChatMainActivity reads these two values.
        if(msgListType == Constants.USER_TYPE_FRIEND || msgListType == Constants.USER_TYPE_GROUP || msgListType == Constants.USER_TYPE_ASSISTANT){
            intent.putExtras(ChatActivity.makeBundle(from, chatName, msgListType));
            intent.putExtra("type",1);
        }else{
            intent.putExtra("type",2);
        }

        if (!fromUsers.contains(from)) {
            fromUsers.add(from);
        }
        ++notificationNum;

        if(TextUtils.isEmpty(chatName)){
            chatName = getString(R.string.app_name).toString() ;
        }

        // Trace: A sends one message, so the title is A's chat name. A sends again,
        // notificationNum is 2 and the title is "A(发来2条消息)". B then sends, fromUsers.size() is 2
        // and the title becomes the app name. The text becomes msg_ch[6] formatted as
        // "2个联系人发来3条消息", and type becomes 4.
        if(fromUsers.size() > 1){
            chatName = getString(R.string.app_name).toString();
            message = String.format(msg_ch[6], fromUsers.size() + "",notificationNum + "" );
            intent.putExtra("type",4);
        }else if(notificationNum > 1 ){
                chatName = chatName + "(发来"+notificationNum+"条消息)";
        }

        // Fixed request code 0 with FLAG_UPDATE_CURRENT, so the one PendingIntent takes the extras
        // of the latest message.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.notify_icon)
                .setContentTitle(chatName)
                .setLargeIcon(getLargeIcon(appContext))
                .setContentText(message)
                .setTicker(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);
        // The same id each time, so the new notification replaces the one already shown instead of
        // stacking.
        notificationManager.notify(notifyID + 1, builder.build());
    }

    /**
     * Decodes the launcher icon afresh on each call.
     */
    public Bitmap getLargeIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
    }


    private CharSequence getString(int msgOther) {
        return appContext.getString(msgOther);
    }

    public Bitmap getLargeIcon() {
        return BitmapFactory.decodeResource(appContext.getResources(),
                R.drawable.ic_launcher);
    }

}
