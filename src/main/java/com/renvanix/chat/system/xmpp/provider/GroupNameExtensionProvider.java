/*
 * Turns a groupName element into a GroupNameExtension carrying the group's name as text. Smack
 * passes the parser positioned on the start tag. A matching name is read with nextText; any other
 * name logs a warning and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.GroupNameExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title GroupNameExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 * group name
 */
public class GroupNameExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = GroupNameExtensionProvider.class.getSimpleName();

    /**
     * The match is case-sensitive. For example, <groupName>Team A</groupName> yields a group name
     * of "Team A", while <groupname> returns null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse group name...");

        if (parser == null) {
            return null;
        }

        if ("groupName".equals(parser.getName())) {
            GroupNameExtension gnextension = new GroupNameExtension();
            // Reading with nextText leaves the parser on the closing tag, which is where Smack
            // continues after the provider returns.
            gnextension.setGroupName(parser.nextText());
            LogCat.d(LOG_TAG, "parse group name success...");
            return gnextension;
        } else {
            LogCat.w(LOG_TAG, "group name tag is empty");
        }

        return null;
    }

}
