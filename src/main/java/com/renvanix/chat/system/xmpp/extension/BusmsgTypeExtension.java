/*
 * Carries a single string as a Smack message extension, serialized as a busmsgType element in the
 * jabber:client namespace, so it can be attached to a stanza or found on one by that element name
 * and namespace.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 消息区分扩展
 *
 */
public class BusmsgTypeExtension implements ExtensionElement {
    private String busmsgType;

    public String getBusmsgType() {
        return busmsgType;
    }

    public void setBusmsgType(String busmsgType) {
        this.busmsgType = busmsgType;
    }

    @Override
    public String getElementName() {
        return "busmsgType";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getBusmsgType());
    }

}
