/*
 * Reads an ext element into an ExtExtension holding the element's text content unchanged. A parser
 * on any other element name yields a warning and null. A null parser returns null with nothing
 * logged.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.ExtExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title ExtProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义扩展解析器
 * ext
 */
public class ExtProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = ExtProvider.class.getSimpleName();

    /**
     * Example: <ext>abc</ext> gives an ExtExtension with ext "abc". An empty <ext/> gives an empty
     * string rather than null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        if (parser == null) {
            return null;
        }
        if ("ext".equals(parser.getName())) {
            ExtExtension extExtension = new ExtExtension();
            // nextText throws if the element contains nested elements, so ext must carry plain
            // text, or markup that has been escaped.
            extExtension.setExt(parser.nextText());
            LogCat.d(LOG_TAG, "parse announcements success...");
            return extExtension;
        } else {
            LogCat.w(LOG_TAG, "announcements tag is empty");
        }

        return null;
    }

}
