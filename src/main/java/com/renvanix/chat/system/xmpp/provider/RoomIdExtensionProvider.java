/*
 * Converts a roomid element into a RoomIdExtension holding the room identifier as text. Smack
 * hands parse a parser on the start tag. The all-lowercase name must match exactly; any other name
 * logs a warning and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.RoomIdExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title RoomIdExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 * room id
 */
public class RoomIdExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = RoomIdExtensionProvider.class.getSimpleName();

    /**
     * Example: <roomid>r100</roomid> gives room id "r100". A tag written roomId does not match and
     * returns null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse room id...");

        if (parser == null) {
            return null;
        }
        if ("roomid".equals(parser.getName())) {
            RoomIdExtension roomIdExtension = new RoomIdExtension();
            // Reading with nextText moves the parser to the closing tag.
            roomIdExtension.setRoomId(parser.nextText());
            LogCat.d(LOG_TAG, "parse room id success...");
            return roomIdExtension;
        } else {
            LogCat.w(LOG_TAG, "room id tag is empty");
        }

        return null;
    }

}
