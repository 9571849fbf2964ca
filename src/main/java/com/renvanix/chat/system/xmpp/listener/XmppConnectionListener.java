/*
 * Reacts to Smack connection lifecycle callbacks by logging them and, only for the IM connection
 * type, posting IMConnectionStatusEvent notices on EventBus. After login it posts an empty status
 * and, two seconds later, posts detached copies of stored single and group chat messages with
 * status 3 as sticky events. When the stream closes on error, a conflict leads to logout handling
 * and a disconnect, while any other error only posts a timeout or network message. A reconnecting
 * notice is posted only while the network is available.
 */
package com.renvanix.chat.system.xmpp.listener;

import android.text.TextUtils;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.cityexpress.system.utils.HandlerUtil;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvanix.chat.IM;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.event.LoginOffEvent;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.chat.system.xmpp.core.XmppManager;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;

/**
 * Xmpp connection Listener
 */
public class XmppConnectionListener implements ConnectionListener {

    private final static String LOG_TAG = XmppConnectionListener.class.getSimpleName();
    private final XmppManager xmppManager;

    private int sendNum = 0;

    public XmppConnectionListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Override
    public void connected(XMPPConnection xmppConnection) {
        LogCat.i(LOG_TAG, "XMPP connected successfully " + xmppManager.getXmppType());
    }

    @Override
    public void authenticated(XMPPConnection xmppConnection, boolean b) {
        LogCat.i(LOG_TAG, "XMPP login successfully" + xmppManager.getXmppType() + " resumed:" + b);
        // Only the IM connection posts a status or flushes stored messages; other types only log.
        if (xmppManager.getXmppType() == Constants.XMPP_TYPE_IM) {
            postMessage("");
            // The stored messages are posted from a handler after 2000 ms, not inside the
            // callback. sendOfflineMessages re-checks authentication because the connection may
            // drop during that delay.
            HandlerUtil.postDelayed(new Runnable() {

                @Override
                public void run() {
                    sendOfflineMessages();
                }
            }, 2000L);
        }
    }

    /**
     * 发送离线消息
     */
    private void sendOfflineMessages() {
        if (!xmppManager.isAuthenticated()) {
            return;
        }

        // If no Realm is available, nothing is posted and nothing needs to be closed.
        Realm realm = IM.getDefaultInstance();
        if (realm == null) {
            LogCat.d(LOG_TAG, " csl realm is null");
            return;
        }

        LogCat.d(LOG_TAG, "--" + "发送离线消息" + "--");

        // Status 3 selects the stored messages to post. Rows with an empty id are skipped in both
        // loops.
        RealmResults<SingleChatInfo> singleChatInfos = realm.where(SingleChatInfo.class)
                .equalTo("status", Integer.valueOf(3)).findAll();

        for (SingleChatInfo messageBean : singleChatInfos) {
            if (TextUtils.isEmpty(messageBean.getId())) {
                continue;
            }
            LogCat.d(LOG_TAG, "msg:" + messageBean.getMessage() + " id:" + messageBean.getId());
            // copyFromRealm detaches the object so it stays usable after the realm is closed
            // below. postSticky keeps the most recent event of each type for subscribers that
            // register later.
            EventBus.getDefault().postSticky(realm.copyFromRealm(messageBean));

        }

        RealmResults<GroupChatInfo> groupChatInfos = realm.where(GroupChatInfo.class)
                .equalTo("status", Integer.valueOf(3)).findAll();

        for (GroupChatInfo messageBean : groupChatInfos) {
            if (TextUtils.isEmpty(messageBean.getId())) {
                continue;
            }
            LogCat.d(LOG_TAG, "msg:" + messageBean.getMessage() + " id:" + messageBean.getId());
            EventBus.getDefault().postSticky(realm.copyFromRealm(messageBean));

        }

        // Closed only after both loops, since the posted copies no longer depend on it.
        realm.close();
    }

    @Override
    public void connectionClosed() {
        LogCat.d(LOG_TAG, "csl connectionClosed()..." + xmppManager.getXmppType());
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        LogCat.e(LOG_TAG, "csl connectionClosedOnError()..." + xmppManager.getXmppType());
        LogCat.e(LOG_TAG, "csl message:" + e.getMessage() + " isConnected:" + xmppManager.isConnected());
        // Only IM connections react here; errors on other connection types are just logged.
        if (xmppManager.getXmppType() == Constants.XMPP_TYPE_IM) {
            // A conflict is detected in two ways: a StreamErrorException whose condition is
            // conflict, or an exception whose message equals stream:error (conflict). Both take
            // the same steps.
            StreamError error;
            //如果被挤
            if (e instanceof XMPPException.StreamErrorException
                    && (error = ((XMPPException.StreamErrorException) e).getStreamError()) != null
                    && error.getCondition().toString().equalsIgnoreCase("conflict")) {
                postMessage(IM.getInstance().getApp().getString(R.string.other_login));
                // If a subscriber for LoginOffEvent is registered, it gets the event; otherwise IM
                // logs out directly, so exactly one of the two happens.
                if (EventBus.getDefault().hasSubscriberForEvent(LoginOffEvent.class)) {
                    EventBus.getDefault().post(new LoginOffEvent());
                } else {
                    IM.getInstance().loginOut();
                }
                // The connection is disconnected only if it still reports being connected.
                if (xmppManager != null && xmppManager.isConnected()) {
                    xmppManager.getConnection().disconnect();
                }
            } else if (TextUtils.equals(e.getMessage(), "stream:error (conflict)")) {
                postMessage(IM.getInstance().getApp().getString(R.string.other_login));

                if (EventBus.getDefault().hasSubscriberForEvent(LoginOffEvent.class))
                    EventBus.getDefault().post(new LoginOffEvent());
                else
                    IM.getInstance().loginOut();

                if (xmppManager != null && xmppManager.isConnected()) {
                    xmppManager.getConnection().disconnect();
                }
            } else {
                // Any other error posts the timeout text when a network is available and the
                // network error text when none is.
                postMessage(CommonUtils.isNetworkAvailable(IM.getInstance().getApp()) ? IM.getInstance().getApp().getString(R.string
                        .connection_timed_out) : IM.getInstance().getApp().getString(R.string.network_error));
            }
        }
    }

    /**
     * Used for ordinary status updates, with isReconnecting set to false.
     */
    private void postMessage(String message) {
        postMessage(message, false);
    }


    private void postMessage(String message, boolean isReconnecting) {
        LogCat.d(LOG_TAG, message + xmppManager.isConnected());
        EventBus.getDefault().post(new IMConnectionStatusEvent(message, isReconnecting));
    }

    @Override
    public void reconnectingIn(int i) {
        LogCat.d(LOG_TAG, "csl reconnectingIn()..." + xmppManager.getXmppType());
        // With no network, no reconnecting notice is posted for any connection type.
        if (!CommonUtils.isNetworkAvailable(IM.getInstance().getApp())) return;
        if (xmppManager.getXmppType() == Constants.XMPP_TYPE_IM) {
            // This is the only status posted with isReconnecting set to true.
            postMessage(IM.getInstance().getApp().getString(R.string.reconnecting_in), true);
        }
    }

    @Override
    public void reconnectionFailed(Exception e) {
        LogCat.e(LOG_TAG, "csl reconnectionFailed()..." + xmppManager.getXmppType());
    }

    @Override
    public void reconnectionSuccessful() {
        LogCat.d(LOG_TAG, "csl reconnectionSuccessful()..." + xmppManager.getXmppType());
        if (xmppManager.getXmppType() == Constants.XMPP_TYPE_IM) {
            // An empty status is posted after a successful reconnect, the same as after login.
            postMessage("");
        }
    }
}
