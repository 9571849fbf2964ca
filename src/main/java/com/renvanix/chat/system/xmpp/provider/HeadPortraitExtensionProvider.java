/*
 * Parses a headPortrait element into a HeadPortraitExtension whose value is the element's text.
 * Only an exact headPortrait name is accepted; any other name logs a warning and gives null. A
 * null parser returns null, and no debug line is written before the check.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.HeadPortraitExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title HeadPortraitExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义解析器
 * head portrait
 */
public class HeadPortraitExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = HeadPortraitExtensionProvider.class.getSimpleName();

    /**
     * Example: <headPortrait>p.png</headPortrait> yields an extension holding "p.png". The text is
     * stored as given, with no check on its format.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        if (parser == null) {
            return null;
        }
        if ("headPortrait".equals(parser.getName())) {
            HeadPortraitExtension extension = new HeadPortraitExtension();
            // nextText fails with an exception if the element holds child elements rather than
            // plain text.
            extension.setHeadProtrait(parser.nextText());
            LogCat.d(LOG_TAG, "parse head portrait success...");
            return extension;
        } else {
            LogCat.w(LOG_TAG, "head portrait tag is empty");
        }

        return null;
    }

}
