/*
 * Central entry point for the chat feature: a process-wide singleton holding the application
 * context, the notification helper, the watched Realm and unread counters, plus static helpers
 * that open chat screens. Startup calls create, then login sends an IM login request whose success
 * stores the server-assigned accounts, optionally the XMPP host and port, starts the connection
 * service, loads friends and groups, and begins watching stored messages. getDefaultInstance opens
 * a separate Realm file per IM account, so all chat data reads and writes depend on the account
 * set by login. loginOut reverses login by resetting notifications, clearing the login key,
 * stopping the service and closing the watched Realm. The openToCaht helpers look up a contact or
 * group in the local database first and fall back to a server request, storing the result before
 * starting ChatActivity.
 */
package com.renvanix.chat;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.event.MessageAllReadEvent;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.activity.contact.AccountDetailActivity;
import com.renvanix.chat.model.bean.BaseUserInfo;
import com.renvanix.chat.model.bean.GroupInfoBean;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.api.APICommon;
import com.renvanix.chat.system.database.DatabaseHelper;
import com.renvanix.chat.system.database.GroupInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.http.request.IM.IMGetGroupInfoMembersRequest;
import com.renvanix.chat.system.http.request.IM.IMGetUserInfoRequest;
import com.renvanix.chat.system.http.request.IM.IMLoginRequest;
import com.renvanix.chat.system.http.request.IM.InitIMRequest;
import com.renvanix.chat.system.http.response.IM.GetIMAccountResponse;
import com.renvanix.chat.system.http.response.IM.GetUserInfoResponse;
import com.renvanix.chat.system.http.response.IM.IMGetGroupInfoMembersResponse;
import com.renvanix.chat.system.http.response.IM.IMLoginResponse;
import com.renvanix.chat.system.http.task.IM.IMGetGroupInfoMembersTask;
import com.renvanix.chat.system.http.task.IM.IMGetIMAccountTask;
import com.renvanix.chat.system.http.task.IM.IMGetUserInfoTask;
import com.renvanix.chat.system.http.task.IM.IMLoginTask;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.utils.PreferenceUtil;
import com.renvanix.chat.system.utils.StringUtil;
import com.renvanix.chat.system.xmpp.core.ServiceManager;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class IM {

    public boolean isOpenSysMsgActivity = false;
    private static final String LOG_TAG = "IM";

    private AudioManager audioManager;

    private Context mContext;
    private NotifierManager notifier;
    /**
     * Cache of built Realm configurations keyed by IM account, so the migration in
     * getDefaultInstance runs only on the first open of each account during the process lifetime.
     */
    private static HashMap<String, RealmConfiguration> configs = new HashMap<String, RealmConfiguration>();
    /**
     * Both are set together in postMessageAllRead: msgNum holds the summed unread count and
     * isNewMessage the flag taken from the MessageAllReadEvent built from that sum.
     */
    public boolean isNewMessage = false;
    public int msgNum;

    /**
     * 获取Realm实例
     */
    public static Realm getDefaultInstance() {
        // Returns null, with only a log line, while no IM account is stored; login writes the
        // account, so this only yields a Realm after login has started.
        if (TextUtils.isEmpty(AccountUtils.getImAccount())) {
            LogCat.e(LOG_TAG, "im:请登录...login()");
            return null;
        }
        // A cached configuration means this account's file was already migrated in this process,
        // so it is opened directly.
        if (configs.containsKey(AccountUtils.getImAccount()))
            return Realm.getInstance(configs.get(AccountUtils.getImAccount()));

        // Each account gets its own file named after the IM account plus .chat.realm, holding only
        // ChatModule classes; schema version 3 matches the last step handled by IMRealmMigration.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name(AccountUtils.getImAccount() + ".chat.realm")
                .modules(new ChatModule())
                .schemaVersion(3)
                .build();
        // Realm.migrateRealm throws FileNotFoundException when no file exists yet, as on an
        // account's first login; the exception is ignored and getInstance below creates the file
        // directly at version 3, so no migration steps run for it.
        try {
            Realm.migrateRealm(configuration, new IMRealmMigration());
        } catch (FileNotFoundException e) {
        }
        // Cached only after the migration attempt, so later calls skip it.
        configs.put(AccountUtils.getImAccount(), configuration);
        return Realm.getInstance(configuration);
    }

    private static IM instance;


    /**
     * Lazily creates the single instance with double-checked locking; create must still be called
     * once afterwards to supply the context.
     */
    public static IM getInstance() {
        if (instance == null) {
            synchronized (IM.class) {
                if (instance == null) {
                    instance = new IM();
                }
            }
        }
        return instance;
    }

    /**
     * 创建，APP启动时调用
     */
    public void create(Context mContext) {
        // Only logs when no instance exists, i.e. when create runs on an object not obtained
        // through getInstance; setup still continues.
        if (instance == null) {

            LogCat.e(LOG_TAG, "请使用getInstance()");
        }
        this.mContext = mContext;

        // The audio and vibrator services fetched here are used by playerNewMessageVoice, so sound
        // and vibration depend on create having run.
        audioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) this.mContext.getSystemService(Context.VIBRATOR_SERVICE);

        initNotifier();
    }

    private void initNotifier() {
        // The notifier is built from the context stored by create; getNotifier returns null before
        // that.
        notifier = new NotifierManager();
        notifier.init(getApp());
    }

    public NotifierManager getNotifier() {
        return notifier;
    }

    public Context getApp() {
        // Logs but still returns null when create has not run yet.
        if (mContext == null) {
            LogCat.e(LOG_TAG, "context is not Create");
        }
        return mContext;
    }


    /**
     * These static setters write process-wide values into EnvConfig; login overwrites the XMPP
     * host and port when the server sends a tig server.
     */
    public static void setXmppHost(String xmppHost) {
        EnvConfig.XMPP_HOST = xmppHost;
    }

    public static void setXmppPort(int xmppPort) {
        EnvConfig.XMPP_PORT = xmppPort;
    }

    public static void setImBaseUrl(String imBaseUrl) {
        EnvConfig.IM_BASE_URL = imBaseUrl;
    }

    public static void setImageBaseUrl(String imageBaseUrl) {
        EnvConfig.IMAGE_BASE_URL = imageBaseUrl;
    }

    public static void setPlatformBaseUrl(String platformBaseUrl) {
        EnvConfig.PLATFORM_BASE_URL = platformBaseUrl;
    }

    public void setLanguage(int language) {
        PreferenceUtil.setPrefInt(getApp(), "language", language);
    }

    /**
     * Stored under is_voice, which playerNewMessageVoice reads with a default of true, so sound
     * stays on until this is set to false.
     */
    public void setIsVoice(Boolean isVoice) {
        PreferenceUtil.setPrefBoolean(getApp(), "is_voice", isVoice);
    }

    public void setVoiceId(int Voiceresid) {
        PreferenceUtil.setPrefInt(getApp(), "voice_res_id", Voiceresid);
    }

    /**
     * Stored under is_vibration, read by playerNewMessageVoice with a default of true.
     */
    public void setVibration(Boolean isVibration) {
        PreferenceUtil.setPrefBoolean(getApp(), "is_vibration", isVibration);
    }

    /**
     * Time of the last accepted call to playerNewMessageVoice; with the 3000 ms check it collapses
     * a burst of messages into one alert.
     */
    private long lastNotifiyTime;
    private Vibrator vibrator;
    /**
     * Resolved on first use and then reused for later alerts.
     */
    private Ringtone ringtone = null;

    /**
     * 播放新的消息声音
     */
    public void playerNewMessageVoice() {
        // Example: calls at 0 s, 2 s and 3.5 s alert at 0 s and 3.5 s only; the 2 s call returns
        // before updating the timestamp, so the window is measured from 0 s.
        if (System.currentTimeMillis() - lastNotifiyTime < 3000) {
            // received new messages within 3 seconds, skip play ringtone
            return;
        }

        // Set before the ringer-mode check, so a call in silent mode also restarts the 3 second
        // window.
        lastNotifiyTime = System.currentTimeMillis();

        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            LogCat.d(LOG_TAG, "in slient mode now");
        } else {
            if (PreferenceUtil.getPrefBoolean(getApp(), "is_voice", true)) {
                if (ringtone == null) {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(getApp(), uri);
                    // When no notification ringtone is found the method returns here, which also
                    // skips the vibration below; ringtone stays null, so the lookup is repeated on
                    // the next call.
                    if (ringtone == null) {
                        LogCat.d(LOG_TAG, "cant find ringtone at:" + uri.getPath());
                        return;
                    }
                }


                // A ringtone still playing from an earlier alert is left running rather than
                // restarted.
                if (!ringtone.isPlaying()) {
                    ringtone.play();
                }

            }

            if (PreferenceUtil.getPrefBoolean(getApp(), "is_vibration", true)) {
                // Vibrator pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms; repeat
                // index -1 plays it once.
                long[] pattern = new long[]{0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    public void notifiyt(String titl, String content, int successCount, String newsJobId) {
        notifier.notifiyt(titl, content, successCount, newsJobId);
    }

    public void login(String account, String name, int pscId, String userImg) {
        IMLoginRequest request = new IMLoginRequest();
        request.setAccount(account);
        request.setPscId("" + pscId);
        LogCat.i(LOG_TAG, "pscId:" + pscId);
        request.setResTigServer(0);
        // Profile values and a provisional IM account equal to pscId are stored before the
        // request; on success the IM account is replaced by the one the server returns.
        AccountUtils.setUserImg(userImg);
        AccountUtils.setAccountName(name);
        AccountUtils.setImAccount("" + pscId);
        AccountUtils.setReallyName(name);

        new IMLoginTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse baseResponse) {
                IMLoginResponse response = (IMLoginResponse) baseResponse;
                // A response without an object is only logged, and neither the service nor the
                // message listener is started.
                if (response.getObject() != null) {
                    LogCat.i(LOG_TAG, "Plan login success, start push service");
                    LogCat.i(LOG_TAG, "IM account: %s", response.getObject().getImAccount());
                    LogCat.i(LOG_TAG, "Push account: %s", response.getObject().getPushAccount());
                    AccountUtils.setImAccount(response.getObject().getImAccount());
                    AccountUtils.setPushAccount(response.getObject().getPushAccount());

                    //匹配tig的服务器
                    if (!TextUtils.isEmpty(response.getObject().getTigServer())) {
                        // tigServer is Base64 text that decodes to host:port; the part before the
                        // colon becomes the host and the part after it the port, e.g. host:5222
                        // gives port 5222.
                        String xmppHost = new String(Base64.decode(response.getObject().getTigServer().getBytes(), Base64.DEFAULT));
                        String[] strs = xmppHost.split(":");
                        RuntimeConfig.XMPP_HOST = strs[0];
                        RuntimeConfig.XMPP_PORT = Integer.valueOf(strs[1]);
                        LogCat.d(LOG_TAG, "xmppHost:" + xmppHost);

                        // The decoded host:port string is persisted under Constants.XMPP_HOST and
                        // the split values are copied into both RuntimeConfig and EnvConfig.
                        SPUtils.putString(Constants.XMPP_HOST, xmppHost);
                        IM.setXmppHost(RuntimeConfig.XMPP_HOST);
                        IM.setXmppPort(RuntimeConfig.XMPP_PORT);
                    }
                    // Order after the status event: start the connection service, request friends
                    // and groups, then open the Realm listener for the account stored just above.
                    EventBus.getDefault().post(new IMConnectionStatusEvent(getString(R.string.reconnecting_in), true));

                    //启动IM连接服务
                    ServiceManager.startService(getApp());
                    //初始化本地数据库
                    IM.getInstance().initData();
                    IM.getInstance().initImListener();
                } else {
                    LogCat.e(LOG_TAG, "Plan login parse fail");
                }
            }

            @Override
            public void onTaskError(long l, int i, String s) {
                // A failed login shows the server message in a toast and posts a disconnected
                // status event.
                Toast.makeText(getApp(), getString(R.string.im_connection_failed) + s, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new IMConnectionStatusEvent(getString(R.string.im_connection_failed), false));
            }
        }).excute(getApp());
    }

    private String getString(int res) {
        return getApp().getString(res);
    }

    /**
     * 在登录依赖中初始化数据
     */
    public void initData() {
        // Both requests run with the app context; their results are handled inside APICommon.
        APICommon.getFirends(getApp());
        APICommon.getGroups(getApp());

    }

    public void initImListener() {

        //开始监听数据库 动态更新未读消息
        readMessage();

    }

    /**
     * 退出IM APP退出时调用
     */
    public void loginOut() {
        LogCat.d(LOG_TAG, "loginOut");
        EventBus.getDefault().post(new IMConnectionStatusEvent(getString(R.string.login_out), false));

        // Notifications are reset and the login key cleared before the service stops.
        getInstance().getNotifier().reset();
        AppContext.getInstance().setLoginKey("");
        //停系服务
        ServiceManager.stopService(getApp());

        // Closes the Realm opened by readMessage; the account's configuration stays cached in
        // configs.
        clearRealm();
    }

    private void clearRealm() {
        // Does nothing when readMessage never ran or the Realm is already closed; listeners are
        // removed before closing because the results belong to this Realm.
        if (null != realm) {
            if (realm.isClosed()) {
                return;
            }
            if(null!=mList){
                mList.removeAllChangeListeners();
            }

            realm.close();
        }
    }

    /**
     * Held in fields so the Realm stays open and the listener registered between readMessage and
     * loginOut.
     */
    private RealmResults<MessageInfo> mList;
    private Realm realm;

    /**
     * 监听查看所有信息
     */
    public void readMessage() {
        // Opens the current account's Realm and queries every MessageInfo row; the listener fires
        // on any change to those rows.
        realm = IM.getDefaultInstance();
        LogCat.d(LOG_TAG, "im readMessage()");
        mList = realm.where(MessageInfo.class).findAll();
        mList.addChangeListener(realmChangeListener);
        // Called once directly so the current unread total is published without waiting for the
        // first change.
        postMessageAllRead();
    }

    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            LogCat.d(LOG_TAG, "im onChange:postMessageAllRead()");
            postMessageAllRead();
        }
    };

    private void postMessageAllRead() {
        // Sums the msgNum field over all MessageInfo rows, e.g. rows holding 2, 0 and 5 give 7;
        // with no rows the sum is 0.
        int sum = realm.where(MessageInfo.class).sum("msgNum").intValue();

        MessageAllReadEvent event = new MessageAllReadEvent(sum);
        isNewMessage = event.isMessageAllRead();
        msgNum = sum;
        // Also copied into the static counter on BaseAppTitleActivity.
        BaseAppTitleActivity.msgNum = IM.getInstance().msgNum;

        // Posted sticky, so a subscriber that registers later still receives the latest total.
        EventBus.getDefault().postSticky(event);
    }

    public static void openToCaht(final Context context, final String platFormAccount) {
        // An empty account and the user's own platform account are both rejected with a toast
        // before any lookup.
        if (TextUtils.isEmpty(platFormAccount)) {
            ToastUtils.toastShort(R.string.account_id_is_null);
            return;
        }
        if (TextUtils.equals(platFormAccount, AppContext.getInstance().getAccountUserName())) {
            ToastUtils.toastShort(context.getString(R.string.you_can_not_sent_message_to_myself));
            return;
        }

        // The stored user is tried first; a non-empty real name becomes the display name,
        // otherwise the platform account is shown.
        Realm realm = getDefaultInstance();
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("platFormAccount", platFormAccount).findFirst();
        if (null != userInfo) {
            String nick = "";
            if (!TextUtils.isEmpty(userInfo.getRealName())) {
                nick = userInfo.getRealName();
            } else {
                nick = platFormAccount;
            }
            openToCahtOfImAccout(context, userInfo.getImAccount(), nick);
            // The Realm is closed on both paths before any network request starts.
            realm.close();
            return;
        }
        realm.close();

        new IMGetIMAccountTask(
                InitIMRequest.initGetIMAccountRequest(platFormAccount),
                new IResponseListener() {
                    @Override
                    public void onTaskSuccess(BaseResponse baseResponse) {
                        GetIMAccountResponse response = (GetIMAccountResponse) baseResponse;
                        // The response object is a JSON string; only one containing an imAccount
                        // key is used, and the chat then opens through the IM-account lookup.
                        if (!TextUtils.isEmpty(response.getObject())
                                && JSON.parseObject(response.getObject()).containsKey("imAccount")) {
                            String imAccount = String.valueOf(JSON.parseObject(response.getObject()).get("imAccount"));
                            openToCahtOfImAccout(context, imAccount);
                        } else {
                            LogCat.e(LOG_TAG, "ImAccount 不存在");
                        }
                    }

                    @Override
                    public void onTaskError(long l, int i, String s) {
                        ToastUtils.toastShort(s);
                    }
                }).excute(context);
    }

    /**
     * Opens a chat by IM account from a stored UserInfo when one matches, otherwise through
     * privatepToChatOfImageAccount, which fetches and stores the user first.
     */
    private static void openToCahtOfImAccout(Context context, String imAccount) {
        Realm realm = getDefaultInstance();
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("imAccount", imAccount).findFirst();
        if (null != userInfo) {
            String nick = "";
            if (!TextUtils.isEmpty(userInfo.getRealName())) {
                nick = userInfo.getRealName();
            } else {
                // Falling back to imAccount keeps nick non-empty for a non-empty account, so the
                // three-argument overload opens the chat instead of calling back here.
                nick = imAccount;
            }
            openToCahtOfImAccout(context, userInfo.getImAccount(), nick);
            realm.close();
            return;
        } else {
            privatepToChatOfImageAccount(context, imAccount);
            realm.close();
        }

    }

    /**
     * Refuses the user's own IM account; an empty displayName sends control back to the
     * two-argument overload to look up or fetch a name first.
     */
    public static void openToCahtOfImAccout(Context context, String toAccount, String displayName) {
        if (TextUtils.equals(toAccount, AccountUtils.getImAccount())) {
            ToastUtils.toastShort(context.getString(R.string.you_can_not_sent_message_to_myself));
            return;
        }
        if (TextUtils.isEmpty(displayName)) {
            openToCahtOfImAccout(context, toAccount);
            return;
        }
        Intent personalDetailsIntent = new Intent(context, ChatActivity.class);
        personalDetailsIntent.putExtras(ChatActivity.makeBundle(toAccount + "", displayName, Constants.USER_TYPE_FRIEND));
        // NEW_TASK lets the chat start from a non-Activity context such as the application
        // context.
        personalDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(personalDetailsIntent);
    }


    /**
     * 跳转到个人信息界面
     */
    public static void openToAccoutDetails(Context context, String toIMAccount) {
        Intent personalDetailsIntent = new Intent(context, AccountDetailActivity.class);
        personalDetailsIntent.putExtras(AccountDetailActivity.makeBundle(toIMAccount));
        // NEW_TASK for the same reason as in openToCahtOfImAccout.
        personalDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(personalDetailsIntent);
    }

    private static void privatepToChatOfImageAccount(final Context context, final String toAccount) {
        final String fromAccount = AccountUtils.getImAccount();

        IMGetUserInfoRequest request = new IMGetUserInfoRequest();
        request.setFromAccount(fromAccount);
        request.setToAccount(toAccount);

        new IMGetUserInfoTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse baseResponse) {

                GetUserInfoResponse response = (GetUserInfoResponse) baseResponse;

                BaseUserInfo baseUserInfo = response.getObject();
                // Copies the server profile into a new UserInfo; sortKey is the first letter
                // derived from the real name.
                UserInfo userInfo = new UserInfo();
                userInfo.setImAccount(baseUserInfo.getImAccount());
                userInfo.setPlatFormAccount(baseUserInfo.getPlatFormAccount());
                userInfo.setNick(baseUserInfo.getNick());
                userInfo.setRealName(baseUserInfo.getRealName());
                userInfo.setHeadPortrait(baseUserInfo.getHeadPortrait());
                userInfo.setSortKey(StringUtil.getFirstLetter(userInfo.getRealName()));

                // copyToRealmOrUpdate inside a transaction replaces any stored user with the same
                // primary key; the Realm is closed before the chat opens.
                Realm r = getDefaultInstance();
                r.beginTransaction();
                r.copyToRealmOrUpdate(userInfo);
                r.commitTransaction();
                r.close();
                // If the real name is empty, the three-argument overload returns to the
                // two-argument one, which now finds the stored user and shows the IM account as
                // its name.
                openToCahtOfImAccout(context, toAccount, userInfo.getRealName());
            }

            @Override
            public void onTaskError(long l, int i, String s) {
                LogCat.e(LOG_TAG, s);
            }
        }).excute(IM.getInstance().getApp());


    }

    /**
     * 跳转到群聊天界面
     *
     * @param groupId   群ID
     * @param groupName 群聊名称
     */
    public static void openToCahtOfImGroupId(final Context context, String groupId, final String groupName) {

        // A group missing locally is fetched with its members, saved through DatabaseHelper, and
        // opened with the server's group id and name; a stored group opens with the groupName
        // passed in.
        Realm defaultInstance = getDefaultInstance();
        GroupInfo groupInfo = defaultInstance.where(GroupInfo.class).equalTo("groupid", groupId).findFirst();
        if (null == groupInfo) {
            IMGetGroupInfoMembersRequest request = new IMGetGroupInfoMembersRequest();
            request.setGroupId(groupId);
            request.setAccount(AccountUtils.getImAccount());
            new IMGetGroupInfoMembersTask(request, new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse baseResponse) {
                    IMGetGroupInfoMembersResponse response = (IMGetGroupInfoMembersResponse) baseResponse;
                    GroupInfoBean infoFrom = response.getObject();
                    DatabaseHelper.saveGroupInfoBean(infoFrom);

                    Intent personalChatIntent = new Intent(context, ChatActivity.class);
                    personalChatIntent.putExtras(ChatActivity.makeBundle(
                            infoFrom.getGroupinfo().getGroupid() + "",
                            infoFrom.getGroupinfo().getGroupname(),
                            Constants.USER_TYPE_GROUP));
                    context.startActivity(personalChatIntent);
                }

                @Override
                public void onTaskError(long l, int i, String s) {
                    LogCat.e(LOG_TAG, s);
                }
            }).excute(IM.getInstance().getApp());
        } else {
            Intent personalChatIntent = new Intent(context, ChatActivity.class);
            personalChatIntent.putExtras(ChatActivity.makeBundle(
                    String.valueOf(groupId), groupName, Constants.USER_TYPE_GROUP));
            context.startActivity(personalChatIntent);
        }
        // Closed right after the lookup; the asynchronous callback does not use this instance.
        defaultInstance.close();
    }
}
