/*
 * A Smack extension that carries the sender account as a string, serialized as an all-lowercase
 * senderaccount element in the jabber:client namespace. Any getExtension lookup must use that
 * exact lowercase name to match.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * senderaccount
 * <p>
 * 消息发送者账号
 *
 */
public class SenderAccountExtension implements ExtensionElement {
    private String senderAccount;

    public String getSenderAccount() {
        return senderAccount;
    }

    public void setSenderAccount(String senderAccount) {
        this.senderAccount = senderAccount;
    }

    @Override
    public String getElementName() {
        return "senderaccount";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getSenderAccount());
    }
}
