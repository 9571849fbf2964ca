/*
 * Carries a group announcement as a Smack extension element named "announcements" in the
 * jabber:client namespace. toXML writes the stored text as the content of that element through
 * XmlStringBuilder. The getter and setter hold the value while a message is built or read.
 */
package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 群公告扩展
 *
 */
public class AnnouncementExtension implements ExtensionElement {
    /**
     * Text of the "announcements" element: the new group announcement.
     */
    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    @Override
    public String getElementName() {
        return "announcements";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        return new XmlStringBuilder().element(this.getElementName(), this.getAnnouncement());
    }

}
