/*
 * Carries the sender's real name as a Smack extension element named "realName" in the
 * jabber:client namespace. toXML writes the stored name as the element's text through
 * XmlStringBuilder; the getter and setter hold it.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 真实姓名扩展
 *
 */
public class RealNameExtension implements ExtensionElement {
    /**
     * Text of the "realName" element: the sender's real name.
     */
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String getElementName() {
        return "realName";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getRealName());
    }

}
