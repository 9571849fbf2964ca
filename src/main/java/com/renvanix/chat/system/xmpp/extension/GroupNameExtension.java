/*
 * Carries a group's name as a Smack extension element named "groupName" in the jabber:client
 * namespace. toXML writes the stored name as the element's text through XmlStringBuilder; the
 * getter and setter hold it.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 群名称扩展
 *
 */
public class GroupNameExtension implements ExtensionElement {
    /**
     * Text of the "groupName" element: the group's name.
     */
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getElementName() {
        return "groupName";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getGroupName());
    }

}
