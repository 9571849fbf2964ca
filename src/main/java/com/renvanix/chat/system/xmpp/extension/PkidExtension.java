/*
 * A Smack extension that holds one string, serialized as a pkid element in the jabber:client
 * namespace. The only constructor takes the value, so every instance is built with one, and the
 * setter can replace it later.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * pkid
 * <p>
 * 得到消息的唯一标记
 *
 */
public class PkidExtension  implements ExtensionElement {

    private String pkid;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public PkidExtension(String pkid){
        this.pkid = pkid;
    }

    @Override
    public String getElementName() {
        return "pkid";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(),this.getPkid());
    }
}
