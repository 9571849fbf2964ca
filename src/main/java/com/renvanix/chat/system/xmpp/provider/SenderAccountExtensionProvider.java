/*
 * Reads a senderaccount element into a SenderAccountExtension whose value is the sending account's
 * text. The all-lowercase name must match exactly. Any other name is logged and yields null, and a
 * null parser returns null without logging.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.SenderAccountExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title SenderAccountExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 * sender account
 */
public class SenderAccountExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = SenderAccountExtensionProvider.class.getSimpleName();

    /**
     * Example: <senderaccount>u7</senderaccount> yields sender account "u7". <senderAccount>
     * differs in case and returns null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {


        if (parser == null) {
            return null;
        }

        if ("senderaccount".equals(parser.getName())) {
            SenderAccountExtension saExtension = new SenderAccountExtension();
            // nextText returns the text and leaves the parser on the end tag; nested markup inside
            // the element would throw.
            saExtension.setSenderAccount(parser.nextText());
            LogCat.d(LOG_TAG, "parse sender account success...");
            return saExtension;
        } else {
            LogCat.w(LOG_TAG, "sender account tag is empty");
        }

        return null;
    }

}
