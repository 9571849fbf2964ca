/*
 * Turns a subfrom element into a SubFromExtension holding the element's text. Smack calls parse
 * with the parser positioned on the start tag. Only the lowercase name subfrom is accepted; any
 * other name logs a warning and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.SubFromExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title SubFromExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 * sub from
 */
public class SubFromExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = SubFromExtensionProvider.class.getSimpleName();

    /**
     * Example: <subfrom>a1</subfrom> produces an extension whose sub-from value is "a1". An empty
     * element gives an empty string.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {


        LogCat.d(LOG_TAG, "parse subFrom...");

        if (parser == null) {
            return null;
        }

        if ("subfrom".equals(parser.getName())) {
            SubFromExtension bmExtension = new SubFromExtension();
            // nextText leaves the parser on the closing tag and throws if the element holds child
            // elements.
            bmExtension.setSubFrom(parser.nextText());
            LogCat.d(LOG_TAG, "parse subFrom success...");
            return bmExtension;
        } else {
            LogCat.w(LOG_TAG, "subFrom tag is empty");
        }

        return null;
    }

}
