/*
 * Sends one stanza over the manager's connection, but only once it is authenticated; otherwise the
 * stanza is dropped with an error log and not kept for later.
 */
package com.renvanix.chat.system.xmpp.task;

import com.renvelia.androidbase.utils.LogCat;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvanix.chat.system.xmpp.core.XmppManager;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Stanza;

public class SendTask extends BaseTask {
    private Stanza packet;

    public SendTask(XmppManager xmppManager, Stanza packet) {
        super(xmppManager);
        this.packet = packet;
    }

    @Override
    public void run() {
        LogCat.i(LOG_TAG, " csl SendTask.run()...");
        if (xmppManager.isAuthenticated()) {
            try {
                xmppManager.getConnection().sendStanza(packet);
            } catch (SmackException.NotConnectedException e) {
                LogCat.e(LOG_TAG, "csl no connection, send packet failed.");
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            LogCat.e(LOG_TAG, "csl SendTask.run()... not authenticated error");
        }
    }
}
