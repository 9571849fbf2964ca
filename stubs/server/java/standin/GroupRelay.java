// Stand-in for the IM server's group chat service (dlxxgroupchat.jsvlepnode): an XMPP component on this machine's prosody that hands a member's group message to the other members and announces group changes.
package standin;

import com.alibaba.fastjson.JSONObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/** Component protocol (XEP-0114) over a plain socket: prosody's stubs/prosody/prosody.cfg.lua declares the component and its secret. */
class GroupRelay {

    /** Constants.GROUP_MODE + "." + Constants.IM_DOMAIN: where ClientSendEventListener sends group messages. */
    static final String DOMAIN = "dlxxgroupchat." + Xmpp.DOMAIN;
    static final String SECRET = "standin-groupchat";
    static final int PORT = Integer.getInteger("mobilestation.groupchat.port", 5347);

    private final StandInServer s;
    private Socket socket;
    private Writer out;
    private volatile boolean ready;
    private boolean connecting;

    GroupRelay(StandInServer s) {
        this.s = s;
    }

    /**
     * The component connects when a group first needs it (see {@link #ensure}): the XMPP server takes one
     * connection per component, so a stand-in that never has groups leaves it to the one that does.
     */
    void start() {
    }

    /**
     * Connects as the component unless connected; while another stand-in holds it, tries again for up to 20 s (the app
     * waits 30 s for a reply). Called by a request holding the stand-in's lock, which it lets go while it waits, so that
     * the other requests go on meanwhile.
     */
    private void ensure() {
        long end = System.currentTimeMillis() + 20000;
        long next = 0;
        synchronized (s) {
            try {
                while (!ready && System.currentTimeMillis() < end) {
                    if (!connecting && System.currentTimeMillis() >= next) {
                        connecting = true;
                        next = System.currentTimeMillis() + 500;
                        StandInServer.daemon().newThread(this::listen).start();
                    }
                    s.wait(100);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** One connection as the component: handshake, then relays until the stream ends; tells ensure() of both. */
    private void listen() {
        boolean accepted = false;
        try {
            socket = new Socket(s.xmpp.host, PORT);
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            write("<stream:stream xmlns='jabber:component:accept' xmlns:stream='http://etherx.jabber.org/streams' to='" + DOMAIN + "'>");
            XmlPullParserFactory f = XmlPullParserFactory.newInstance();
            f.setNamespaceAware(true);
            XmlPullParser p = f.newPullParser();
            p.setInput(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            while (p.next() != XmlPullParser.START_TAG) {
                // up to <stream:stream id=...>
            }
            write("<handshake>" + sha1(p.getAttributeValue(null, "id") + SECRET) + "</handshake>");
            for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG && p.getDepth() == 2 && "handshake".equals(p.getName())) {
                    accepted = true;
                    synchronized (s) {
                        ready = true;
                        s.notifyAll();
                    }
                } else if (e == XmlPullParser.START_TAG && p.getDepth() == 2 && "message".equals(p.getName())) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("@from", p.getAttributeValue(null, "from"));
                    m.put("@to", p.getAttributeValue(null, "to"));
                    m.put("@id", p.getAttributeValue(null, "id"));
                    while (!(p.next() == XmlPullParser.END_TAG && p.getDepth() == 2)) {
                        if (p.getEventType() == XmlPullParser.START_TAG && p.getDepth() == 3) {
                            String name = p.getName();
                            m.put(name, p.nextText());
                        }
                    }
                    synchronized (s) {
                        relay(m);
                    }
                } else if (e == XmlPullParser.END_TAG && p.getDepth() == 1) {
                    break;
                }
            }
        } catch (Exception e) {
            System.err.println("stand-in: group chat component stopped: " + e);
        }
        synchronized (s) {
            if (accepted) {
                ready = false;
            }
            connecting = false;
            s.notifyAll();
        }
    }

    /** A member's message to room@dlxxgroupchat goes to every other member, from sender@dlxxgroupchat (the app reads the sender from it). */
    private void relay(Map<String, String> m) {
        String room = local(m.get("@to"));
        String sender = local(m.get("@from"));
        JSONObject g = s.find("groups", r -> Accounts.eq(r.get("groupid"), room));
        if (g == null || !g.getJSONArray("members").contains(sender) || !"groupchat".equals(m.get("thread"))) {
            return;
        }
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put("msgType", m.get("msgType"));
        ext.put("immessagetime", m.get("immessagetime"));
        send(g, sender, m.get("@id"), m.get("body"), ext);
        receipt(m.get("@from"), m.get("@id"));
    }

    /** The server's send receipt to the sender's connection: PkIdIQProvider reads <pkid> as "delivered". */
    private void receipt(String to, String id) {
        try {
            write("<iq type='set' id='pkid" + esc(id) + "' from='" + DOMAIN + "' to='" + esc(to) + "'><pkid xmlns='jabber:client'>"
                    + esc(id) + "</pkid></iq>");
        } catch (Exception e) {
            System.err.println("stand-in: group receipt not sent: " + e);
        }
    }

    /** A group event (subscript, exgroup, kickmem, upgroup) as the app's group listener reads it; body lists the accounts concerned. */
    void event(JSONObject g, String actor, String event, String body) {
        ensure();
        Map<String, String> ext = new LinkedHashMap<>();
        ext.put("event", event);
        ext.put("immessagetime", ImPaths.now());
        send(g, actor, "g" + s.nextId(), body, ext);
    }

    private synchronized void send(JSONObject g, String from, String id, String body, Map<String, String> ext) {
        if (out == null) {
            return;
        }
        StringBuilder x = new StringBuilder();
        for (Object member : g.getJSONArray("members")) {
            if (member.equals(from) && !ext.containsKey("event")) {
                continue;
            }
            x.append("<message from='").append(esc(from)).append('@').append(DOMAIN).append("' to='").append(esc(String.valueOf(member)))
                    .append('@').append(Xmpp.DOMAIN).append("' type='chat' id='").append(esc(id)).append("'><thread>groupchat</thread><body>")
                    .append(esc(body)).append("</body><roomid>").append(esc(g.getString("groupid"))).append("</roomid><groupName>")
                    .append(esc(g.getString("groupname"))).append("</groupName>");
            for (Map.Entry<String, String> e : ext.entrySet()) {
                if (e.getValue() != null) {
                    x.append('<').append(e.getKey()).append('>').append(esc(e.getValue())).append("</").append(e.getKey()).append('>');
                }
            }
            x.append("</message>");
        }
        try {
            write(x.toString());
        } catch (Exception e) {
            System.err.println("stand-in: group message not sent: " + e);
        }
    }

    void close() {
        synchronized (s) {
            ready = false;
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
            // closing anyway
        }
    }

    private synchronized void write(String xml) throws java.io.IOException {
        out.write(xml);
        out.flush();
    }

    private static String local(String jid) {
        return jid == null ? "" : jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    private static String sha1(String v) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(v.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
