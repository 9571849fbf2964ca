/*
 * Converts an immessagetime element into a MessageTimeExtension holding the element's text as the
 * message time. Smack calls parse with the parser on the start tag. Only that exact lowercase name
 * is accepted; any other name is logged and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.MessageTimeExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title MessageTimeExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义解析器
 * message time
 */
public class MessageTimeExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = MessageTimeExtensionProvider.class.getSimpleName();

    /**
     * Example: <immessagetime>1700000000000</immessagetime> stores the string "1700000000000". No
     * number or date parsing happens here, so any text is accepted.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {


        LogCat.d(LOG_TAG, "parse message time...");

        if (parser == null) {
            return null;
        }
        if ("immessagetime".equals(parser.getName())) {
            MessageTimeExtension extension = new MessageTimeExtension();
            // After nextText the parser sits on the end tag. A non-text child element would make
            // nextText throw.
            extension.setMsgTime(parser.nextText());
            LogCat.d(LOG_TAG, "parse message time success...");
            return extension;
        } else {
            LogCat.w(LOG_TAG, "message time tag is empty");
        }

        return null;
    }

}
