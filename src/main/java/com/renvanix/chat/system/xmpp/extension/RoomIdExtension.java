package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 群ID扩展
 *
 */
public class RoomIdExtension implements ExtensionElement {
    /**
     * Text of the lower-case "roomid" element: the id of the group a group message belongs to.
     */
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getElementName() {
        // All lower case: XML names are case-sensitive, so "roomId" would not match this element.
        return "roomid";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        // Writes <roomid>id</roomid> with no xmlns attribute.
        return new XmlStringBuilder().element(this.getElementName(), this.getRoomId());
    }

}
