/*
 * Reads a msgType element into a MsgTypeExtension whose type is the element's text. Smack invokes
 * parse with the parser at the start tag. The name must match exactly; otherwise a warning is
 * logged and null is returned.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.MsgTypeExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title MsgTypeExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义消息类型解析器
 */
public class MsgTypeExtensionProvider extends ExtensionElementProvider {


    private static final String LOG_TAG = MsgTypeExtensionProvider.class.getSimpleName();

    /**
     * Example: <msgType>image</msgType> gives an extension with type "image". <MsgType> differs in
     * case and falls through to null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse nick...");

        if (parser == null) {
            return null;
        }

        if ("msgType".equals(parser.getName())) {
            MsgTypeExtension mtextension = new MsgTypeExtension();
            // The type stays as raw text and is not checked against any set of known values.
            mtextension.setMsgType(parser.nextText());
            LogCat.d(LOG_TAG, "parse nick success...");
            return mtextension;
        } else {
            LogCat.w(LOG_TAG, "nick tag is empty");
        }

        return null;
    }

}
