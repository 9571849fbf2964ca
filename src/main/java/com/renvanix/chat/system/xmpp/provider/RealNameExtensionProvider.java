/*
 * Reads a realName element into a RealNameExtension carrying the element's text. Smack passes the
 * parser positioned on the start tag. Only the exact name realName matches; any other name is
 * logged and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.RealNameExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title RealNameExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义真实姓名解析器
 */
public class RealNameExtensionProvider extends ExtensionElementProvider {


    private static final String LOG_TAG = RealNameExtensionProvider.class.getSimpleName();

    /**
     * Example: <realName>Ann Wu</realName> yields a RealNameExtension with real name "Ann Wu". The
     * spaces are kept because nextText returns the text unchanged.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse nick...");

        if (parser == null) {
            return null;
        }

        if ("realName".equals(parser.getName())) {
            RealNameExtension rnExtension = new RealNameExtension();
            // After this call the parser sits on the closing realName tag.
            rnExtension.setRealName(parser.nextText());
            LogCat.d(LOG_TAG, "parse nick success...");
            return rnExtension;
        } else {
            LogCat.w(LOG_TAG, "nick tag is empty");
        }

        return null;
    }

}
