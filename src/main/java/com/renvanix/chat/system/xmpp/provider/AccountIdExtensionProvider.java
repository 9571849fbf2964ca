/*
 * Turns an accountId child element of an incoming stanza into an AccountIdExtension that carries
 * the element's text. Smack calls parse with the pull parser sitting on the element's start tag. A
 * matching name is read with nextText; any other name is logged as a warning and gives null.
 */
package com.renvanix.chat.system.xmpp.provider;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.xmpp.extension.AccountIdExtension;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Title AccountIdExtensionProvider
 * @Package com.renvanix.chat.system.xmpp.provider
 * @Description xmpp 自定义标识解析器
 * account id
 */
public class AccountIdExtensionProvider extends ExtensionElementProvider {

    private static final String LOG_TAG = AccountIdExtensionProvider.class.getSimpleName();

    /**
     * The name check is case-sensitive, so <accountId>42</accountId> yields an extension whose
     * account is "42", while <accountid>42</accountid> gives null.
     */
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws XmlPullParserException, IOException, SmackException {

        LogCat.d(LOG_TAG, "parse group name...");

        if (parser == null) {
            return null;
        }

        if ("accountId".equals(parser.getName())) {
            AccountIdExtension accountIdExtension = new AccountIdExtension();
            // nextText reads the text and leaves the parser on the closing tag; an element with no
            // text gives an empty string.
            accountIdExtension.setAccount(parser.nextText());
            LogCat.d(LOG_TAG, "parse account id success...");
            return accountIdExtension;
        } else {
            LogCat.w(LOG_TAG, "account id tag is empty");
        }

        return null;
    }

}
