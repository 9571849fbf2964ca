/*
 * Converts a busmsgType element into a BusmsgTypeExtension carrying the element's text as the
 * business message type. Smack invokes parse with the parser on the start tag. The name must match
 * exactly; anything else is logged and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.BusmsgTypeExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title BusmsgTypeExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义消息类型解析器
 */
public class BusmsgTypeExtensionProvider extends ExtensionElementProvider {


    private static final String LOG_TAG = BusmsgTypeExtensionProvider.class.getSimpleName();

    /**
     * Example: <busmsgType>3</busmsgType> gives an extension whose type is the string "3". The
     * value stays text and is not converted to a number here.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse nick...");

        if (parser == null) {
            return null;
        }

        if ("busmsgType".equals(parser.getName())) {
            BusmsgTypeExtension bmExtension = new BusmsgTypeExtension();
            // After nextText the parser rests on the matching end tag, which is where Smack
            // continues reading the rest of the stanza.
            bmExtension.setBusmsgType(parser.nextText());
            LogCat.d(LOG_TAG, "parse nick success...");
            return bmExtension;
        } else {
            LogCat.w(LOG_TAG, "nick tag is empty");
        }

        return null;
    }

}
