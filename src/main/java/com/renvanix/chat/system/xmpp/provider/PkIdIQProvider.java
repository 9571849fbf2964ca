/*
 * Parses a pkid element into a PkIdIQ and also broadcasts the id to the rest of the app. On a
 * matching name it builds a ChatResult marked successful with that id. It posts this as a sticky
 * EventBus event before returning the IQ.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.session.ChatResult;
import com.renvanix.chat.system.xmpp.extension.PkidExtension;
import com.renvanix.chat.system.xmpp.iq.PkIdIQ;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title PkIdIQProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义pkid解析器
 */
public class PkIdIQProvider extends IQProvider {


    private static final String LOG_TAG = PkIdIQProvider.class.getSimpleName();

    /**
     * A null parser is the only case that returns null. Any other element name still returns a
     * PkIdIQ, but one whose pkId was never set.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse nick...");

        if (parser == null) {
            return null;
        }
        // The IQ is created before the name check so that the match path and the fallback path
        // both return an object.
        PkIdIQ pkidIQ = new PkIdIQ();

        if ("pkid".equals(parser.getName())) {
            PkidExtension exensionPkid = new PkidExtension(parser.nextText());
            LogCat.d(LOG_TAG, "PkidExtension success...");
            ChatResult result = new ChatResult();
            result.setPkId(exensionPkid.getPkid());
            result.setSuccess(true);
            // A sticky post keeps this as the latest ChatResult, so a subscriber that registers
            // later for sticky events still receives it. The post happens before the IQ is
            // returned to Smack.
            EventBus.getDefault().postSticky(result);
            LogCat.e(LOG_TAG,"csl result "+result.isSuccess());
            pkidIQ.setPkId(exensionPkid.getPkid());
            return pkidIQ;
        } else {
            LogCat.w(LOG_TAG, "PkidExtension tag is empty");
        }
        return pkidIQ;
    }

}
