/*
 * Opens a TCP connection to the configured XMPP host when the manager has none, then registers the
 * packet extension and IQ parsers that the chat code reads. The new connection is stored in the
 * XmppManager before connect() is attempted, so it stays set even when connecting fails. Only the
 * pushType and remindCode parsers are registered for every connection type; the rest apply to IM
 * connections only. A SmackException caused by a timeout or an unreachable address can restart the
 * service after a short wait, but only if a login key for the current environment exists and the
 * network is up.
 */
package com.renvanix.chat.system.xmpp.task;

import android.text.TextUtils;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.chat.system.xmpp.core.ServiceManager;
import com.renvanix.chat.system.xmpp.core.XmppManager;
import com.renvanix.chat.system.xmpp.provider.AccountIdExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.BusmsgTypeExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.ConflictErrorIQProvider;
import com.renvanix.chat.system.xmpp.provider.EventExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.GroupNameExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.HeadPortraitExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.MessageTimeExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.MsgTypeExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.NickExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.PkIdIQProvider;
import com.renvanix.chat.system.xmpp.provider.PushTypeExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.RemindCodeExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.RoomIdExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.SenderAccountExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.SubFromExtensionProvider;
import com.renvanix.chat.system.xmpp.provider.SubToExtensionProvider;

import java.io.IOException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

public class ConnectTask extends BaseTask {
    /**
     * Reply timeout in milliseconds applied to the connection; the timeout message text checked in
     * the SmackException branch names the same 15000 ms.
     */
    private static final long REPLY_TIME_OUT = 15000; // 15 seconds.

    public ConnectTask(XmppManager xmppManager) {
        super(xmppManager);
    }

    @Override
    public void run() {
        LogCat.i(LOG_TAG, "ConnectTask.run()...");
        // Skips everything when already connected, so running this task twice does not open a
        // second connection.
        if (!xmppManager.isConnected()) {
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
            builder.setHost(EnvConfig.XMPP_HOST);
            builder.setPort(EnvConfig.XMPP_PORT);
            builder.setServiceName("jsvlepnode");//xmpp server 名称

            // Set before "connection.connect()".
            builder.setDebuggerEnabled(LogCat.isOutputLog()); // enable debug
            // option when log output is on.
            AbstractXMPPConnection connection = new XMPPTCPConnection(builder.build());
            // Stored before connecting so the manager holds this connection even if connect()
            // throws below; DisconnectTask later clears it.
            xmppManager.setConnection(connection);

            // Set before connect() so it is in effect from the first exchange on this connection.
            connection.setPacketReplyTimeout(REPLY_TIME_OUT);

            // The listener is optional; when the manager has one, it is attached before connect()
            // so it is in place from the start of the connection.
            if (xmppManager.getConnectionListener() != null) {
                connection.addConnectionListener(xmppManager.getConnectionListener());
            }

            // Each checked exception is caught and logged here, so none leaves run(); only the
            // timeout case of SmackException does more than log.
            try {
                // Make the connection to the XMPP server. The connection to
                // the server occurs after specifying the XMPPConnectionConfiguration.
                connection.connect();
                //规范额外字段
                ProviderManager.addExtensionProvider("pushType",
                        "jabber:client", new PushTypeExtensionProvider());
                // ProviderManager is static, so these registrations are process-wide and repeat on
                // every successful connect; they run only after connect() returns, so a failed
                // connect registers none of them.
                ProviderManager.addExtensionProvider("remindCode",
                        "jabber:client", new RemindCodeExtensionProvider());
                // Only IM connections get the remaining parsers; for a push-type connection this
                // block is skipped and only pushType and remindCode are registered.
                if(Constants.XMPP_TYPE_IM==xmppManager.getXmppType()){
                    //用于消息同步
                    ProviderManager.addExtensionProvider("immessagetime",
                            "jabber:client", new MessageTimeExtensionProvider());
                    //用于订阅消息返回群名称
                    ProviderManager.addExtensionProvider("groupName",
                            "jabber:client", new GroupNameExtensionProvider());

                    //用于群聊返回群id
                    ProviderManager.addExtensionProvider("roomid",
                            "jabber:client", new RoomIdExtensionProvider());

                    //用于订阅返回事件类型
                    ProviderManager.addExtensionProvider("event",
                            "jabber:client", new EventExtensionProvider());

                    //用于订阅消息返回订阅者id
                    ProviderManager.addExtensionProvider("subfrom",
                            "jabber:client", new SubFromExtensionProvider());
                    //用于订阅消息返回被订阅者id
                    ProviderManager.addExtensionProvider("subto",
                            "jabber:client", new SubToExtensionProvider());

                    //用于消息类型
                    ProviderManager.addExtensionProvider("msgType",
                            "jabber:client", new MsgTypeExtensionProvider());
                    //用于返回头像
                    ProviderManager.addExtensionProvider("headPortrait",
                            "jabber:client", new HeadPortraitExtensionProvider());

                    //用于返回发送者账号
                    ProviderManager.addExtensionProvider("senderaccount",
                            "jabber:client", new SenderAccountExtensionProvider());

                    //用于返回昵称
                    ProviderManager.addExtensionProvider("nick",
                            "jabber:client", new NickExtensionProvider());

                    //用于返回账号id
                    ProviderManager.addExtensionProvider("accountId",
                            "jabber:client", new AccountIdExtensionProvider());

                    //用于创建群聊返回pkid
                    ProviderManager.addIQProvider("pkid",
                            "jabber:client", new PkIdIQProvider());

                    // Like pkid, this is registered as an IQ provider rather than an extension
                    // provider, so it parses an IQ payload instead of a message extension.
                    ProviderManager.addIQProvider("conflicterror",
                            "jabber:client", new ConflictErrorIQProvider());

                    // Inside the IM-only branch, so push connections do not parse busmsgType.
                    ProviderManager.addExtensionProvider("busmsgType",
                            "jabber:client", new BusmsgTypeExtensionProvider());

                }

            } catch (SmackException e) {
                ThrowableExtension.printStackTrace(e);
                LogCat.e(LOG_TAG, e.getMessage());
                // Only two failure texts lead to a retry: the reply-timeout text, whose 15000 ms
                // matches REPLY_TIME_OUT and may need changing with it, and the failed-addresses
                // text; any other SmackException is only logged.
                if(e.getMessage().contains("Timeout was 15000ms") ||  e.getMessage().contains("The following addresses failed:")){
                    //连接服务器超时 重连
                    LogCat.d(LOG_TAG, AppContext.getInstance().getLginKey());
                    // The retry needs a non-empty login key starting with the environment name and
                    // '#', for example ENV#abc when RuntimeConfig.ENVIRONMENT is ENV, plus an
                    // available network.
                    if(!TextUtils.isEmpty(AppContext.getInstance().getLginKey()) && AppContext.getInstance().getLginKey().startsWith(RuntimeConfig.ENVIRONMENT + "#")&& CommonUtils.isNetworkAvailable(
                            IM.getInstance().getApp())){

                        try {
                            // Waits 2 * 1000 = 2000 ms before retrying, blocking whatever thread
                            // runs this task.
                            Thread.sleep(2 * 1000);
                        } catch (InterruptedException e1) {
                            // An interrupt only cuts the wait short; the conditions are still
                            // rechecked below.
                            ThrowableExtension.printStackTrace(e1);
                        }
                        // The same checks are repeated after the wait, because the login key or
                        // the network may have changed during it.
                        if(!TextUtils.isEmpty(AppContext.getInstance().getLginKey()) && AppContext.getInstance().getLginKey().startsWith(RuntimeConfig.ENVIRONMENT + "#")&& CommonUtils.isNetworkAvailable(
                                IM.getInstance().getApp())){
                            // Restarting the service is the whole retry; this task does not call
                            // connect() again itself.
                            ServiceManager.startService(IM.getInstance().getApp());
                        }

                    }


                }
            } catch (IOException e) {
                // I/O failures are logged only, with no retry.
                ThrowableExtension.printStackTrace(e);
                LogCat.e(LOG_TAG, e.getMessage());
            } catch (XMPPException e) {
                ThrowableExtension.printStackTrace(e);
                LogCat.e(LOG_TAG, e.getMessage());
            }
        } else {
            LogCat.i(LOG_TAG, "XMPP connected already");
        }
    }
}
