/*
 * Forwards each incoming Presence stanza unchanged to subscribers through the default EventBus.
 * Stanzas that are not Presence are logged with a warning and dropped, so subscribers receive only
 * Presence objects.
 */
package com.renvanix.chat.system.xmpp.listener;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.core.XmppManager;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

/**
 * 用户状态更新监听器
 *
 */
public class PresencePacketListener implements StanzaListener {
    private final static String LOG_TAG = PresencePacketListener.class.getSimpleName();

    private final XmppManager xmppManager;

    public PresencePacketListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        LogCat.d(LOG_TAG, "process presence packet...");
        // The instanceof test also rejects null, so a null stanza takes this early return.
        if (!(packet instanceof Presence)) {
            LogCat.w(LOG_TAG, "presence packet is empty...");
            return;
        }

        EventBus.getDefault().post(packet);
    }
}
