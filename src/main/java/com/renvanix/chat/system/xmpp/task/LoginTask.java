/*
 * Logs in on a connected but not yet authenticated XMPP connection and sets up what keeps the
 * session alive. The account comes from AccountUtils, push or IM depending on the manager's XMPP
 * type, and the login uses a fixed password and resource. After login it adds the incoming message
 * listener, a 40-second ping with a failure listener, and automatic reconnection with a fixed
 * 2-second delay. Login failures are posted as IMConnectionStatusEvent on the default EventBus,
 * except a rejected SASL PLAIN login.
 */
package com.renvanix.chat.system.xmpp.task;

import android.text.TextUtils;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvanix.chat.IM;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.xmpp.core.XmppManager;
import com.renvanix.chat.system.xmpp.listener.MessagePacketListener;
import com.renvanix.chat.system.xmpp.listener.PingFailureListener;
import com.renvanix.im.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.ping.PingManager;

public class LoginTask extends BaseTask {
    private final int xmppType;
    /**
     * Password sent with whichever account login() below uses.
     */
    public static final String DEFAULT_PASSWORD = "<XMPP_PASSWORD>";

    public LoginTask(XmppManager xmppManager,int xmppType) {
        super(xmppManager);
        this.xmppType = xmppType;
    }

    @Override
    public void run() {
        LogCat.i(LOG_TAG, "LoginTask.run()...");
        // Needs a connection from ConnectTask first; when not connected this also logs "Logged in
        // already", the same as when already authenticated.
        if (xmppManager != null && !xmppManager.isAuthenticated()
                && xmppManager.isConnected()) {
            try {
                String imAccount = null;
                // The PUSH type uses the push account; any other type falls back to the IM
                // account.
                if(xmppManager.getXmppType()==Constants.XMPP_TYPE_PUSH){
                    imAccount= AccountUtils.getPushAccount();
                }else {
                    imAccount= AccountUtils.getImAccount();
                }
                // A missing account ends the task quietly: an error is logged but no status event
                // is posted.
                if (TextUtils.isEmpty(imAccount)) {
                    LogCat.e(
                            LOG_TAG,
                            "IM Account can not found. Login user name: %s",
                            AccountUtils.getAccountName());
                    return;
                }
                // Nothing after this line runs unless login succeeds, so the listener, ping and
                // reconnection setup only happen for authenticated sessions.
                xmppManager.getConnection().login(imAccount,DEFAULT_PASSWORD, "cvlep0001");
                // The filter limits the listener to Message stanzas; a new listener is added on
                // each successful login.
                xmppManager.getConnection().addAsyncStanzaListener(
                        new MessagePacketListener(xmppManager),
                        new StanzaTypeFilter(Message.class));
                PingManager pingManager = PingManager.getInstanceFor(xmppManager.getConnection()); //获取 PingManager 类
                pingManager.registerPingFailedListener(new PingFailureListener(xmppManager));//添加 PingFailedListener
                // The interval is in seconds, so the server is pinged every 40 seconds.
                PingManager.getInstanceFor(xmppManager.getConnection()).setPingInterval(40);//定义 Ping 的时间间隔，单位：秒
                ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(xmppManager.getConnection());
                reconnectionManager.enableAutomaticReconnection();// 开启自动重连
                // The delay is in seconds: with the FIXED_DELAY policy set next, each reconnect
                // attempt waits 2 seconds.
                ReconnectionManager.getInstanceFor(xmppManager.getConnection()).setFixedDelay(2);
                ReconnectionManager.getInstanceFor(xmppManager.getConnection())
                        .setReconnectionPolicy(
                                ReconnectionManager.ReconnectionPolicy.FIXED_DELAY);
            } catch (XMPPException e) {

                ThrowableExtension.printStackTrace(e);
                LogCat.e(LOG_TAG, "XMPPException" + e.getMessage());
                // Exact string match: a not-authorized SASL PLAIN rejection posts no event, while
                // every other XMPPException posts the localized connection-failed text.
                if (!TextUtils.equals(e.getMessage(),
                        "SASLError using PLAIN: not-authorized")) {
                    EventBus.getDefault().post(
                            new IMConnectionStatusEvent(
                                    getString(R.string.im_connection_failed),
                                    false));
                }
            } catch (SmackException e) {
                ThrowableExtension.printStackTrace(e);
                LogCat.e(LOG_TAG, "SmackException:" + e.getMessage());
                // Unlike the XMPPException branch, the raw exception message is shown, prefixed
                // with "SmackException:".
                EventBus.getDefault().post(
                        new IMConnectionStatusEvent("SmackException:"
                                + e.getMessage(), false));
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                String msg = "IOException:" + e.getMessage();
                LogCat.e(LOG_TAG, msg);
                EventBus.getDefault().post(new IMConnectionStatusEvent(msg, false));
            }
        } else {
            LogCat.i(LOG_TAG, "Logged in already");
        }
    }

    /**
     * Resolves string resources through the application object held by IM.
     */
    private String getString(int resId) {
        return IM.getInstance().getApp().getString(resId);
    }
}
