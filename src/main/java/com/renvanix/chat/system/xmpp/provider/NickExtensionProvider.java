/*
 * Parses a nick element into a NickExtension holding the sender's nickname as text. Smack hands
 * parse a parser on the start tag. A matching name is read with nextText; any other name is logged
 * and yields null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.NickExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title NickExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义昵称解析器
 */
public class NickExtensionProvider extends ExtensionElementProvider {


    private static final String LOG_TAG = NickExtensionProvider.class.getSimpleName();

    /**
     * Example: <nick>Lee</nick> produces a NickExtension with nick "Lee". An empty <nick></nick>
     * gives an empty string, not null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse nick...");

        if (parser == null) {
            return null;
        }

        if ("nick".equals(parser.getName())) {
            NickExtension exensionNick = new NickExtension();
            // nextText leaves the parser on the closing tag and throws if the element contains
            // nested elements.
            exensionNick.setNick(parser.nextText());
            LogCat.d(LOG_TAG, "parse nick success...");
            return exensionNick;
        } else {
            LogCat.w(LOG_TAG, "nick tag is empty");
        }

        return null;
    }

}
