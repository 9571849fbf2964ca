// Stand-in for the IM server's side of XMPP: makes the app's accounts on this machine's XMPP server (in-band registration) and sends the platform's pushes with Smack.
package standin;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smackx.iqregister.AccountManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Xmpp {

    /** The service name ConnectTask sets. */
    static final String DOMAIN = "jsvlepnode";
    /** The password every app account signs in with: com.renvanix.chat.system.xmpp.task.LoginTask.DEFAULT_PASSWORD. */
    static final String PASSWORD = "<XMPP_PASSWORD>";
    /** The account the platform's pushes come from. */
    static final String PLATFORM = "platform";

    final String host;
    final int port;
    private final Map<String, AbstractXMPPConnection> senders = new HashMap<>();
    private final ExecutorService out = Executors.newSingleThreadExecutor(StandInServer.daemon());

    Xmpp(String host, int port) {
        this.host = host;
        this.port = port;
    }

    private AbstractXMPPConnection connect() throws Exception {
        XMPPTCPConnectionConfiguration conf = XMPPTCPConnectionConfiguration.builder()
                .setHost(host).setPort(port).setServiceName(DOMAIN)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setSendPresence(false).build();
        AbstractXMPPConnection c = new XMPPTCPConnection(conf);
        c.setPacketReplyTimeout(10000);
        c.connect();
        return c;
    }

    /** Creates the account with the app's password; an account that already exists is fine. */
    synchronized void createAccount(String user) throws Exception {
        AbstractXMPPConnection c = connect();
        try {
            AccountManager am = AccountManager.getInstance(c);
            am.sensitiveOperationOverInsecureConnection(true);
            am.createAccount(user, PASSWORD);
        } catch (XMPPException.XMPPErrorException e) {
            if (e.getXMPPError().getCondition() != XMPPError.Condition.conflict) {
                throw e;
            }
        } finally {
            c.disconnect();
        }
    }

    /**
     * Sends a message from the given account (signed in with resource "standin") to user@jsvlepnode.
     * ext holds the child elements the app's providers read (pushType, remindCode, event, ...).
     */
    void send(String from, String to, String thread, String body, Map<String, String> ext) {
        out.execute(() -> sendNow(from, to, thread, body, ext));
    }

    private synchronized void sendNow(String from, String to, String thread, String body, Map<String, String> ext) {
        try {
            AbstractXMPPConnection c = senders.get(from);
            if (c == null || !c.isConnected() || !c.isAuthenticated()) {
                createAccount(from);
                c = connect();
                c.login(from, PASSWORD, "standin");
                senders.put(from, c);
            }
            Message m = new Message(to + "@" + DOMAIN, Message.Type.chat);
            m.setThread(thread);
            m.setBody(body);
            for (Map.Entry<String, String> e : ext.entrySet()) {
                m.addExtension(new Text(e.getKey(), e.getValue()));
            }
            c.sendStanza(m);
        } catch (Exception e) {
            System.err.println("stand-in: xmpp send to " + to + " failed: " + e);
        }
    }

    /** A push as MessagePacketListener reads it: thread "push", with pushType or remindCode. */
    void push(String toUser, String body, String pushType, String remindCode) {
        if (toUser == null) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        if (remindCode != null) {
            ext.put("remindCode", remindCode);
        } else {
            ext.put("pushType", pushType);
        }
        send(PLATFORM, toUser, "push", body, ext);
    }

    synchronized void close() {
        out.shutdown();
        for (AbstractXMPPConnection c : senders.values()) {
            c.disconnect();
        }
        senders.clear();
    }

    /** A child element <name>text</name> in the default (jabber:client) namespace. */
    static class Text implements ExtensionElement {
        private final String name;
        private final String text;

        Text(String name, String text) {
            this.name = name;
            this.text = text;
        }

        @Override
        public String getElementName() {
            return name;
        }

        @Override
        public String getNamespace() {
            return "jabber:client";
        }

        @Override
        public CharSequence toXML() {
            return new XmlStringBuilder().element(name, text == null ? "" : text);
        }
    }
}
