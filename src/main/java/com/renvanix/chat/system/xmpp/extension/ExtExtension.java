/*
 * Carries free-form text as a Smack extension element named "ext" in the jabber:client namespace.
 * toXML writes the stored string unchanged as the element's text through XmlStringBuilder.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 自定义扩展
 *
 */
public class ExtExtension implements ExtensionElement {
    /**
     * Raw text of the "ext" element.
     */
    private String ext;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String getElementName() {
        return "ext";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getExt());
    }

}
