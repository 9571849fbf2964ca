/*
 * Carries the sender's nickname as a Smack extension element named "nick" in the jabber:client
 * namespace. toXML writes the stored nickname as the element's text through XmlStringBuilder.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 昵称扩展
 *
 */
public class NickExtension implements ExtensionElement {
    /**
     * Text of the "nick" element: the sender's nickname.
     */
    private String nick;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public String getElementName() {
        return "nick";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getNick());
    }

}
