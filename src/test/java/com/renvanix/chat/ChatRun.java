package com.renvanix.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.xmpp.core.XmppService;
import com.renvanix.chat.system.xmpp.extension.MsgTypeExtension;
import com.renvanix.chat.system.xmpp.task.LoginTask;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.IMConnectionStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test support for the chat jobs: the signed-in user's IM service run as the app starts it, and other users
 * ("peers") whose app is stood in for by their HTTP calls to the stand-in and a Smack client of their own.
 */
public final class ChatRun {
    /**
     * Everything a test opened, in opening order. closeAll ends the entries newest first and then
     * empties the list, which is static and so outlives a single test.
     */
    private static final List<Object> OPEN = new CopyOnWriteArrayList<>();

    private ChatRun() {
    }

    /** Another user of the platform, signed in to IM from their own (simulated) phone. */
    static final class Peer {
        final String phone;
        final String name;
        final String im;
        private final String token;
        XMPPTCPConnection xmpp;
        final List<Message> received = new CopyOnWriteArrayList<>();

        private Peer(String phone, String name, String im, String token) {
            this.phone = phone;
            this.name = name;
            this.im = im;
            this.token = token;
        }

        /** Calls an IM path (under /im) as this user's app does, with their access token. */
        JSONObject im(String path, JSONObject body) throws Exception {
            return call("/im" + path, body, token);
        }

        /** Uploads a chat file as the peer's app does before sending it; answers its file id. */
        int uploadFile(String name, byte[] data) throws Exception {
            // The answer carries the new file's id at object.id.
            return upload("/im/doucmentController/upload.do", token, name, data).getJSONObject("object").getIntValue("id");
        }

        /** Signs in to the XMPP server as the app's LoginTask does and keeps every message that arrives. */
        Peer online() throws Exception {
            // Connects to a local XMPP server on 5222 without TLS. The service name must match the
            // domain that say() addresses messages to.
            XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setHost("127.0.0.1").setPort(5222).setServiceName("jsvlepnode")
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
            c.setPacketReplyTimeout(10000);
            c.connect();
            // Added before login so that messages delivered right at sign-in are kept too. The
            // filter passes only Message stanzas, so the cast holds.
            c.addAsyncStanzaListener(p -> received.add((Message) p), p -> p instanceof Message);
            c.login(im, LoginTask.DEFAULT_PASSWORD, "peer");
            xmpp = c;
            OPEN.add(c);
            return this;
        }

        /** The first message received with this thread, waiting (and running the app's main looper) up to 15 s. */
        Message await(String thread) {
            // A one-element array is used because the lambda can only capture an effectively final
            // holder.
            Message[] found = new Message[1];
            Screens.waitFor(() -> {
                for (Message m : received) {
                    if (thread.equals(m.getThread())) {
                        found[0] = m;
                        return true;
                    }
                }
                return false;
            }, 15000);
            // The waitFor result is ignored here; this assertion reports the timeout instead.
            assertNotNull("no " + thread + " message reached " + im, found[0]);
            return found[0];
        }

        void send(Stanza s) throws Exception {
            xmpp.sendStanza(s);
        }

        /** A chat message to the signed-in user, as the peer's app sends it (thread chat, msgType); waits until it is stored. */
        Message say(String body, int msgType) throws Exception {
            // Addressed to the signed-in user's IM account on the same domain the peer connects
            // to.
            Message m = new Message(me() + "@jsvlepnode", Message.Type.chat);
            m.setThread("chat");
            m.setBody(body);
            MsgTypeExtension type = new MsgTypeExtension();
            type.setMsgType(String.valueOf(msgType));
            m.addExtension(type);
            send(m);
            // Opened on this thread and closed once the wait ends.
            Realm realm = IM.getDefaultInstance();
            assertTrue("not stored: " + body, Screens.waitFor(
                    () -> realm.where(SingleChatInfo.class).equalTo("id", m.getStanzaId()).findFirst() != null, 15000));
            realm.close();
            return m;
        }
    }

    /**
     * A new registered user with a verified real name (chat is for verified users) signed in to IM (the IM login
     * makes its XMPP accounts), not in the app.
     */
    static Peer peer() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        JSONObject login = new JSONObject();
        login.put("loginAccount", phone);
        login.put("loginPwd", "abc123");
        JSONObject data = call("/msApp/mobileStation/login", login, null).getJSONObject("data");
        String token = data.getJSONObject("authTokenInfo").getString("value");
        JSONObject verify = new JSONObject();
        // For an 11-digit phone this gives "Peer" plus its last four digits.
        verify.put("realName", "Peer" + phone.substring(7));
        // With an 11-digit phone this makes 6 + 11 + 1 = 18 characters, unique per phone.
        verify.put("identno", "110101" + phone + "X");
        // Two uploads, one per side of the ID card. Each file id is nested at data.data.
        verify.put("identityPositiveFileId", upload("/msApp/mobileStation/apply/fileUpload", token).getJSONObject("data").get("data"));
        verify.put("identityNegativeFileId", upload("/msApp/mobileStation/apply/fileUpload", token).getJSONObject("data").get("data"));
        JSONObject verified = call("/msApp/mobileStation/apply/realNameAuthentication", verify, token);
        assertTrue(verified.toJSONString(), verified.getJSONObject("data").getBooleanValue("state"));
        JSONObject plan = new JSONObject();
        plan.put("account", phone);
        plan.put("pscId", data.getString("pscId"));
        plan.put("resTigServer", 0);
        // This IM login is what creates the peer's XMPP account, so online() works only after
        // peer().
        JSONObject res = call("/im/userController/planLogin.do", plan, token);
        assertTrue(res.toJSONString(), res.getBooleanValue("success"));
        // The IM account comes from this answer, not from the phone.
        return new Peer(phone, verify.getString("realName"), res.getJSONObject("object").getString("imAccount"), token);
    }

    /** A new user signed in through the app's login screen: the screen it opened (MainActivity). */
    static Activity user() throws Exception {
        Activity main = AppRun.newUser();
        // There is no controller for this screen, so closeAll can only unregister it from
        // EventBus.
        OPEN.add(main);
        return main;
    }

    /** Builds a screen with the intent its opener passes, as Android starts it (created, started, resumed). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The signed-in user's IM account. */
    static String me() {
        return AccountUtils.getImAccount();
    }

    /**
     * Runs the IM service the login started (ServiceManager.startService), as Android would: create, then
     * the start command; waits until the IM connection has signed in (the connection status is cleared).
     */
    public static ServiceController<XmppService> startIm() {
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> {
            // Drains every queued start each poll. The last start whose action is the XmppService
            // class name wins.
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (XmppService.class.getName().equals(i.getAction())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        }, 10000);
        assertNotNull("the login started no IM service", started[0]);
        // Start flags 0 and start id 1.
        ServiceController<XmppService> service = Robolectric.buildService(XmppService.class, started[0]).create().startCommand(0, 1);
        OPEN.add(service);
        // The status message is static and is emptied once the connection has signed in. Until
        // then it holds the last reason shown.
        assertTrue("the IM connection did not sign in: " + IMConnectionStatusEvent.message,
                Screens.waitFor(() -> "".equals(IMConnectionStatusEvent.message), 20000));
        return service;
    }

    /** Calls an IM path as the signed-in user's app does (its access token): data that user made on another screen. */
    static JSONObject asMe(String path, JSONObject body) throws Exception {
        return call("/im" + path, body, AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue());
    }

    /** The signed-in user asks the peer to be friends and the peer agrees; waits until the app stored the friend. */
    static void befriend(Peer p) throws Exception {
        JSONObject apply = new JSONObject();
        apply.put("aname", me());
        apply.put("qname", p.im);
        assertTrue(asMe("/applyController/friendAthentication.do", apply).getBooleanValue("success"));
        // The approval reuses the request body, with status 3 added, sent as the peer.
        apply.put("status", 3);
        assertTrue(p.im("/applyController/friendApprovalCertification.do", apply).getBooleanValue("success"));
        Realm realm = IM.getDefaultInstance();
        assertTrue("the friend was not stored", Screens.waitFor(
                () -> realm.where(RosterInfo.class).equalTo("rosterId", p.im).findFirst() != null, 15000));
        realm.close();
    }

    /** A group (type 0 mine, 1 bus, 2 order) the signed-in user made with these members; waits until the app stored it as joined. */
    static String group(String name, int type, Peer... members) throws Exception {
        JSONObject create = new JSONObject();
        String[] ims = new String[members.length];
        for (int i = 0; i < ims.length; i++) {
            ims[i] = members[i].im;
        }
        create.put("members", ims);
        create.put("groupname", name);
        create.put("creator", me());
        create.put("type", type);
        String id = asMe("/groupController/createGroup.do", create).getString("object");
        Realm realm = IM.getDefaultInstance();
        assertTrue("the group was not stored", Screens.waitFor(() -> {
            GroupRoomInfo room = realm.where(GroupRoomInfo.class).equalTo("groupid", id).findFirst();
            // A stored room alone is not enough; it must also be marked local before the group
            // counts as joined.
            return room != null && room.isLocal();
        }, 15000));
        realm.close();
        return id;
    }

    /**
     * The view a list shows for this position: the list as its window lays it out, scrolled to the row as a user
     * scrolls it (a list not laid out in a window is laid out on a phone-sized screen first).
     */
    static View child(AbsListView list, int position) {
        // Runs pending main-looper work so adapter changes reach the list before it is measured.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        if (list.getWidth() == 0 || list.getHeight() == 0) {
            // A list never laid out has width or height 0 and no children. Laying it out at 480 x
            // 1600 px creates its rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        } else if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // Scrolls so the row becomes visible. Layout happens on the next looper pass, hence
            // the second idle.
            list.setSelection(position);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // getChildAt indexes visible children only, hence the offset. The result is null if the
        // row is still off screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Ends what a test opened (screens, the app's IM service, the peers' connections), so that nothing of it
     * stays registered on the app-wide EventBus for the next test.
     */
    public static void closeAll() {
        // Newest first, so the IM service started after the main screen is destroyed before that
        // screen is unregistered.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            Object o = OPEN.get(i);
            if (o instanceof ActivityController) {
                ((ActivityController<?>) o).pause().stop().destroy();
            } else if (o instanceof ServiceController) {
                Object service = ((ServiceController<?>) o).destroy().get();
                if (service instanceof XmppService) { // its disconnection runs on its executors: until they end
                    java.util.concurrent.ExecutorService one = ((XmppService) service).getSingleThreadExecutor();
                    java.util.concurrent.ExecutorService pool = ((XmppService) service).getExecutorService();
                    assertTrue("the IM service did not stop", Screens.waitFor(() -> one.isTerminated() && pool.isTerminated(), 10000));
                }
            } else if (o instanceof XMPPTCPConnection) {
                ((XMPPTCPConnection) o).disconnect();
            } else if (EventBus.getDefault().isRegistered(o)) {
                EventBus.getDefault().unregister(o); // the main screen the login opened (no controller to end it)
            }
        }
        // Emptied so the next test's closeAll does not end these again.
        OPEN.clear();
    }

    /** An ID-card photo for the real-name check. */
    private static JSONObject upload(String path, String token) throws Exception {
        // The body is just the four bytes of "JPEG"; the server is only asked to accept a file.
        return upload(path, token, "id.jpg", "JPEG".getBytes(StandardCharsets.UTF_8));
    }

    /** Uploads a file as the app's uploads do (multipart, field "file"). */
    private static JSONObject upload(String path, String token, String name, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The boundary must match the delimiters written before and after the data.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=chatrun");
        c.setRequestProperty("Authorization", "Bearer " + token);
        OutputStream out = c.getOutputStream();
        out.write(("--chatrun\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(data);
        out.write("\r\n--chatrun--\r\n".getBytes(StandardCharsets.UTF_8));
        out.close();
        return read(c);
    }

    static JSONObject call(String path, JSONObject body, String token) throws Exception {
        return AppRun.post(token, path, body);
    }

    private static JSONObject read(HttpURLConnection c) throws Exception {
        // From 400 on, the error stream is read so that the server's JSON answer is returned
        // instead of an IOException.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream. With a non-empty buffer it never returns 0, so the
        // loop stops only at the end.
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }
}
