/*
 * An IQ subclass whose child element holds a string as its text content. The no-argument
 * constructor uses the element name pkid with a null namespace.
 */
package com.renvanix.chat.system.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.IQ;

public class PkIdIQ extends IQ{

    public PkIdIQ(String elementName, String namespace) {
        super(elementName, namespace);
    }

    public PkIdIQ() {
        super("pkid", null);
    }

    private String pkId;

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Closes the opening tag before the value is added. When pkId is null or empty, the
        // element has no text.
        xml.rightAngleBracket();
        if (!TextUtils.isEmpty(pkId)) {
            xml.append(pkId);
        }
        return xml;
    }
}
