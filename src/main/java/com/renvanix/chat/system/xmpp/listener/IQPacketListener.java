/*
 * A deprecated Smack stanza listener that only logs. Null stanzas get a warning, a PkIdIQ has its
 * pkId written to the error log, and every other stanza is logged as received and otherwise
 * ignored.
 */
package com.renvanix.chat.system.xmpp.listener;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.core.XmppManager;
import com.renvanix.chat.system.xmpp.iq.PkIdIQ;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;

/**
 * IQPacketListener class
 */
@Deprecated
public class IQPacketListener implements StanzaListener {
    private final static String LOG_TAG = IQPacketListener.class.getSimpleName();

    private final XmppManager xmppManager;

    public IQPacketListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        LogCat.d(LOG_TAG, "process iq packet...");
        if (packet == null) {
            LogCat.w(LOG_TAG, "iq packet is empty...");
            return;
        }

        if (packet instanceof PkIdIQ) {
            PkIdIQ iq = (PkIdIQ) packet;
            // The pkId is logged at error level, and nothing else is done with it.
            LogCat.e(LOG_TAG, "PkIdIQ:" + iq.getPkId());
        }

    }


}
