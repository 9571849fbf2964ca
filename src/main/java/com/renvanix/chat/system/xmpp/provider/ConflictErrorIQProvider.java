/*
 * Registered as an IQ parser, parse only writes a debug log and returns null for whatever element
 * it receives. It never reads from the parser, so no IQ object is built from the parsed content.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title ConflictErrorIQProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 */
public class ConflictErrorIQProvider extends IQProvider {


    /**
     * Holds the simple class name, "ConflictErrorIQProvider", which tags the debug line.
     */
    private String LOG_TAG = ConflictErrorIQProvider.class.getSimpleName();

    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse conflicterror...");

        return null;

    }

}
