/*
 * Turns a pushType element into a PushTypeExtension whose push type is the element's text. Smack
 * calls parse with the parser on the start tag. The name must match exactly; anything else logs a
 * warning and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.PushTypeExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title PushTypeExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义消息推送类型解析器
 */
public class PushTypeExtensionProvider extends ExtensionElementProvider {


    private static final String LOG_TAG = PushTypeExtensionProvider.class.getSimpleName();

    /**
     * Example: <pushType>2</pushType> yields an extension with push type "2", kept as a string.
     * <pushtype> is a different name and returns null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse push type...");

        if (parser == null) {
            return null;
        }

        if ("pushType".equals(parser.getName())) {
            PushTypeExtension pushTypeExtension = new PushTypeExtension();
            // nextText reads the text and stops on the end tag, where Smack resumes; nested
            // elements would make it throw.
            pushTypeExtension.setPushType(parser.nextText());
            LogCat.d(LOG_TAG, "parse push type success...");
            return pushTypeExtension;
        } else {
            LogCat.w(LOG_TAG, "push type tag is empty");
        }

        return null;
    }

}
