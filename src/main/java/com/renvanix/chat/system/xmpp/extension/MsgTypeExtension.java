package com.renvanix.chat.system.xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * 消息类型扩展
 *
 */
public class MsgTypeExtension implements ExtensionElement {
    /**
     * Text of the "msgType" element: the message type number (0 text, 1 file, 3 picture, 4 voice, 5 location, 6 video, 7 subscription).
     */
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public String getElementName() {
        // The type travels as text, e.g. "3" for a picture, not as a number.
        return "msgType";
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    @Override
    public CharSequence toXML() {
        // Writes <msgType>type</msgType> with no xmlns, since the namespace is the stanza default.
        return new XmlStringBuilder().element(this.getElementName(), this.getMsgType());
    }

}
