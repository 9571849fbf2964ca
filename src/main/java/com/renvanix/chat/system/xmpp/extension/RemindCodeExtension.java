/*
 * A Smack extension that carries a remind code as a string, serialized as a remindCode element in
 * the jabber:client namespace. MessagePacketListener reads it to route messages, comparing it with
 * "3" or converting it with Integer.valueOf.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 消息提醒字段 remindCode
 *
 */


public class RemindCodeExtension implements ExtensionElement{

    private String remindCode;

    public String getRemindCode() {
        return remindCode;
    }

    public void setRemindCode(String remindCode) {
        this.remindCode = remindCode;
    }

    @Override
    public String getElementName() {
        return "remindCode";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(),this.getRemindCode());
    }
}
