package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 事件类型扩展
 *
 */
public class EventExtension implements ExtensionElement {
    /**
     * Text of the "event" element, e.g. subscribe, subaccp, subscript, exgroup, kickmem, upgroup, disband or busmsg.
     */
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    public String getElementName() {
        return "event";
    }

    @Override
    public String getNamespace() {
        // The element lives in the default stanza namespace, so no xmlns is written.
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        // Emits <event>value</event>; the receiver tells the event kinds apart by this text only.
        return new XmlStringBuilder().element(this.getElementName(), this.getEvent());
    }

}
