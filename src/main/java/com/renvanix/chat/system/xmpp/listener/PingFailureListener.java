/*
 * When a ping fails, it disconnects the current XMPP connection through XmppManager and then asks
 * ServiceManager to start the service with the application from IM. A failed ping therefore always
 * leads to a disconnect followed by a service start request.
 */
package com.renvanix.chat.system.xmpp.listener;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.IM;
import com.renvanix.chat.system.xmpp.core.ServiceManager;
import com.renvanix.chat.system.xmpp.core.XmppManager;

import org.jivesoftware.smackx.ping.PingFailedListener;

/**
 * ping fail listener
 */
public class PingFailureListener implements PingFailedListener {
    private final String LOG_TAG = PingFailureListener.class.getSimpleName();
    private XmppManager xmppManager;

    public PingFailureListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Override
    public void pingFailed() {
        LogCat.w(LOG_TAG, "ping fail, try reconnetting...");
        xmppManager.disconnect();
        ServiceManager.startService(IM.getInstance().getApp());
    }
}
