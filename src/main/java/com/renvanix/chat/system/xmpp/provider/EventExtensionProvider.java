/*
 * Parses an event element into an EventExtension whose event field holds the element's text. Smack
 * calls parse with the parser on the start tag. The name must match exactly; otherwise the method
 * warns and returns null, leaving the element unconsumed.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.EventExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *
 * 自定义事件解析器
 * EventExtensionProvider
 */
public class EventExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = EventExtensionProvider.class.getSimpleName();

    /**
     * Example: <event>join</event> becomes an EventExtension with event "join".
     * <Event>join</Event> does not match and returns null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse event...");

        if (parser == null) {
            return null;
        }

        if ("event".equals(parser.getName())) {
            EventExtension eventExtension = new EventExtension();
            // nextText moves the parser past the text to the closing tag.
            eventExtension.setEvent(parser.nextText());
            LogCat.d(LOG_TAG, "parse event success...");
            return eventExtension;
        } else {
            LogCat.w(LOG_TAG, "event tag is empty");
        }

        return null;
    }

}
