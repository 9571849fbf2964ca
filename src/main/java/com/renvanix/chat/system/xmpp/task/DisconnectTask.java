/*
 * Closes the manager's XMPP connection if it is connected, then clears the stored connection in
 * every case.
 */
package com.renvanix.chat.system.xmpp.task;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.core.XmppManager;

import org.jivesoftware.smack.AbstractXMPPConnection;

public class DisconnectTask extends BaseTask {
    public DisconnectTask(XmppManager xmppManager) {
        super(xmppManager);
    }

    @Override
    public void run() {
        // Fetched before the check but used only when isConnected() is true.
        AbstractXMPPConnection connection = xmppManager.getConnection();
        if (xmppManager.isConnected()) {
            LogCat.d(LOG_TAG, "terminate connection... run()");

            connection.disconnect();
        }
        xmppManager.setConnection(null);
    }
}
