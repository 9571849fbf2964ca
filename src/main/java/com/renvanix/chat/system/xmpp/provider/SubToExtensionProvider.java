/*
 * Parses a subto element into a SubToExtension carrying the element's text. Smack passes the
 * parser on the start tag. The lowercase name subto must match exactly; anything else is logged
 * and returns null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.SubToExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title SubToExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 * sub to
 */
public class SubToExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = SubToExtensionProvider.class.getSimpleName();

    /**
     * Example: <subto>b2</subto> gives a SubToExtension with value "b2". <subTo> is case-different
     * and falls through to null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {


        LogCat.d(LOG_TAG, "parse subTo...");

        if (parser == null) {
            return null;
        }

        if ("subto".equals(parser.getName())) {
            SubToExtension bmExtension = new SubToExtension();
            // After nextText the parser rests on the end tag, where Smack continues reading the
            // stanza.
            bmExtension.setSubTo(parser.nextText());
            LogCat.d(LOG_TAG, "parse subTo success...");
            return bmExtension;
        } else {
            LogCat.w(LOG_TAG, "subTo tag is empty");
        }

        return null;
    }

}
