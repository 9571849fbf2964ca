/*
 * Reads an announcements element into an AnnouncementExtension whose announcement is the element's
 * text content. A parser positioned on any other element name only produces a warning and a null
 * result. A null parser also returns null, without logging.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.AnnouncementExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title AnnouncementProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 * group announcements
 */
public class AnnouncementProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = AnnouncementProvider.class.getSimpleName();

    /**
     * For <announcements>Meeting at noon</announcements>, the announcement becomes "Meeting at
     * noon".
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        if (parser == null) {
            return null;
        }
        if ("announcements".equals(parser.getName())) {
            AnnouncementExtension announcementExtension = new AnnouncementExtension();
            // nextText throws XmlPullParserException if the element holds child elements instead
            // of plain text, so markup inside an announcement fails the parse.
            announcementExtension.setAnnouncement(parser.nextText());
            LogCat.d(LOG_TAG, "parse announcements success...");
            return announcementExtension;
        } else {
            LogCat.w(LOG_TAG, "announcements tag is empty");
        }

        return null;
    }

}
