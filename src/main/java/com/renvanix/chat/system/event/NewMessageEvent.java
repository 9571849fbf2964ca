/*
 * Event that carries one received Smack Stanza to whatever code handles it. The packet is set in
 * the constructor and can be replaced later through the setter.
 */
package com.renvanix.chat.system.event;

import org.jivesoftware.smack.packet.Stanza;

public class NewMessageEvent {
    private Stanza packet;

    public NewMessageEvent(Stanza packet) {
        this.packet = packet;
    }

    public Stanza getPacket() {
        return packet;
    }

    public void setPacket(Stanza packet) {
        this.packet = packet;
    }
}
