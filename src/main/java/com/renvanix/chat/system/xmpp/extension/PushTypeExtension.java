/*
 * A Smack extension that carries a push type string, serialized as a pushType element in the
 * jabber:client namespace. MessagePacketListener looks it up by that name and namespace to fill
 * the push type of notification events.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 推送类型扩展
 *
 */
public class PushTypeExtension implements ExtensionElement{
    private String pushType;
    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushType() {
        return pushType;
    }

    @Override
    public String getElementName() {
        return "pushType";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(),this.getPushType());
    }
}
