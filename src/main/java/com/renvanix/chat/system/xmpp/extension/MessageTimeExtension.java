/*
 * A Smack extension that carries a message time as a string and serializes it as an immessagetime
 * element in the jabber:client namespace. The value is written as text exactly as set, with no
 * parsing or formatting.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 消息时间区分扩展
 */
public class MessageTimeExtension implements ExtensionElement{

    private String msgTime;

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public String getElementName() {
        return "immessagetime";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getMsgTime());
    }

}
