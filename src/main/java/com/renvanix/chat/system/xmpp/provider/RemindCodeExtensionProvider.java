/*
 * Parses a remindCode element into a RemindCodeExtension whose code is the element's text. Smack
 * calls parse with the parser at the start tag. A different name only logs a warning and returns
 * null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.RemindCodeExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title RemindCodeExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义提醒码解析器
 */
public class RemindCodeExtensionProvider extends ExtensionElementProvider {


    private static final String LOG_TAG = RemindCodeExtensionProvider.class.getSimpleName();

    /**
     * Example: <remindCode>01</remindCode> stores "01" as text, so the leading zero is kept.
     * Parsing it as a number would drop that zero.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse nick...");

        if (parser == null) {
            return null;
        }

        if ("remindCode".equals(parser.getName())) {
            RemindCodeExtension rcExtension = new RemindCodeExtension();
            // nextText throws if the element holds child elements, and otherwise leaves the parser
            // on the end tag.
            rcExtension.setRemindCode(parser.nextText());
            LogCat.d(LOG_TAG, "parse nick success...");
            return rcExtension;
        } else {
            LogCat.w(LOG_TAG, "nick tag is empty");
        }

        return null;
    }

}
