package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 账号ID扩展
 *
 */
public class AccountIdExtension implements ExtensionElement {
    /**
     * Text of the "accountId" element: the account id of the user a friend message is about.
     */
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String getElementName() {
        return "accountId";
    }

    @Override
    public String getNamespace() {
        // "jabber:client" is the default stanza namespace, so the element needs no xmlns of its
        // own.
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        // Writes <accountId>account</accountId> with no xmlns attribute.
        return new XmlStringBuilder().element(this.getElementName(), this.getAccount());
    }

}
