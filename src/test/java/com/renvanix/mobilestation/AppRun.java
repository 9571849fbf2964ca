package com.renvanix.mobilestation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.system.application.MobileStationApplicationLike;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvelia.androidbase.application.IApplication;
import com.renvelia.global.define.RuntimeConfig;

import org.greenrobot.eventbus.EventBus;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test support: the host around a run of the app. Starts the HTTP stand-in where the setting
 * mobilestation.server points (the pom sets it), grants the permissions the welcome screen asks for, makes
 * accounts through the stand-in's registration paths, and signs in through the app's login screen.
 */
public final class AppRun {
    public static final String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Seed = clock seconds mod 1,000,000, times 10. At a second ending in 000123 it is 1230, and
     * the first phone is 13900001231. Each second of start time leaves ten numbers before a run
     * started a second later reaches the same ones.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 1000000) * 10);
    private static StandInServer server;
    private static android.app.Application lastApp;

    private AppRun() {
    }

    /**
     * The HTTP stand-in, started once on the port of the mobilestation.server setting. A second Robolectric
     * sandbox (another graphics mode, say) holds its own copy of these classes: it starts its own server on a free
     * port and runs the app's environment switch again with the setting pointing there.
     */
    public static synchronized StandInServer server() throws Exception {
        // Without the setting, port 18080 on the loopback address.
        String setting = System.getProperty("mobilestation.server", "http://127.0.0.1:18080");
        if (server == null) {
            try {
                server = StandInServer.start(new URL(setting).getPort());
            } catch (BindException inUse) {
                // If the port is taken (another sandbox or build), port 0 picks any free one.
                server = StandInServer.start(0);
            }
        }
        // True whenever the server is not on the configured address. It stays true on later calls
        // because the setting is put back, so every call re-points the app, each test's new
        // Application included.
        if (!setting.equals(server.baseUrl())) {
            // The setting is set before the switch, which runs with it pointing here. It is
            // restored at once, so the configured value stays the one compared.
            System.setProperty("mobilestation.server", server.baseUrl());
            RuntimeConfig.switchEnvironment(RuntimeConfig.ENVIRONMENT);
            MobileStationApplicationLike.getMobileStationApplication().initIM();
            System.setProperty("mobilestation.server", setting);
        }
        leaveEarlierTests();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Each test has a new Application, so the grant is repeated on every call.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return server;
    }

    /**
     * The end of each test, a rule of every test class ({@code @Rule public final TestRule answers = AppRun.answers();}):
     * the answers to the app's requests still in flight reach this test's screens, then the app's request queue stops,
     * so that none reaches the next test (Robolectric's set-up of the next test runs the main looper, with no Application,
     * before that test's first line). And the stand-in lets go of the group chat component, which another stand-in on
     * this machine's prosody (a second sandbox, another Maven build) may then take.
     */
    public static TestRule answers() {
        return new ExternalResource() {
            @Override
            protected void after() {
                RequestQueue queue = IApplication.getRequestQueue();
                if (queue != null) {
                    // Up to 15 s for answers still in flight; after that they are cancelled
                    // anyway.
                    long end = System.currentTimeMillis() + 15000;
                    while (!answered() && System.currentTimeMillis() < end) {
                        // Volley delivers answers on the main looper, which only runs here when
                        // idled.
                        ShadowLooper.idleMainLooper();
                        // 10 ms between checks gives the network threads time to finish.
                        java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
                    }
                    // Cancel before stop, so no answer still pending is delivered afterwards.
                    queue.cancelAll((RequestQueue.RequestFilter) request -> true);
                    queue.stop();
                }
                StandInServer.releaseGroups();
            }
        };
    }

    /**
     * Whether the app has the answer to every request it started: its request queue holds none that waits (counted by a
     * cancel filter that cancels none). For a wait's condition, once the request under test has been started.
     */
    public static boolean answered() {
        RequestQueue queue = IApplication.getRequestQueue();
        int[] waiting = {0};
        if (queue != null) {
            // A filter that returns false cancels nothing; it only visits each request still held
            // by the queue.
            queue.cancelAll((RequestQueue.RequestFilter) request -> {
                // Requests already cancelled are not waited for.
                waiting[0] += request.isCanceled() ? 0 : 1;
                return false;
            });
        }
        return waiting[0] == 0;
    }

    /**
     * The sandbox outlives each test's Application: the app's location singletons (holding the ended app), FileProvider's
     * roots (the ended app's folders) and the screens and services an earlier test left on the event bus (themselves or
     * their listener objects) would answer in this test. Lets the singletons be made again on first use, forgets those
     * roots and takes those off the bus.
     */
    private static void leaveEarlierTests() throws Exception {
        // Runs once per test: the Application changes with each test, and later calls in the same
        // test skip this.
        if (lastApp != RuntimeEnvironment.getApplication()) {
            lastApp = RuntimeEnvironment.getApplication();
            // Nulled so that the next getInstance builds them with the current app.
            reset(com.renvelia.common.GPSManager.class, "gpsManager");
            for (Class<?> c : new Class<?>[]{com.renvelia.gps.GPSMgr.class, com.renvelia.gps.LocationMgr.class,
                    com.renvelia.gps.LocationUploadMgr.class, com.renvelia.gps.OfflineMapMgr.class}) {
                reset(c, "instance");
            }
            // FileProvider's static cache of path strategies is cleared, so its roots are rebuilt
            // from this app's folders.
            Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        }
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The keys are copied first, since unregister changes the map being walked.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            Object owner = owner(subscriber);
            Activity activity = owner instanceof Activity ? (Activity) owner
                    : owner instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) owner).getActivity()
                    : owner instanceof android.app.Fragment ? ((android.app.Fragment) owner).getActivity() : null;
            android.app.Application app = activity != null ? activity.getApplication()
                    : owner instanceof android.app.Service ? ((android.app.Service) owner).getApplication() : null;
            // Subscribers whose app cannot be traced (app is null) stay registered.
            if (app != null && app != RuntimeEnvironment.getApplication()) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    private static void reset(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The subscriber itself, or for a listener object of a screen (an inner class) the screen it belongs to. */
    private static Object owner(Object subscriber) throws Exception {
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // A this$ field holds the enclosing instance of an inner class. The recursion
                // climbs nested inner classes to the outermost one, and superclasses are searched
                // because the field may be declared in an inner superclass.
                if (f.getName().startsWith("this$") && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return owner(f.get(subscriber));
                }
            }
        }
        return subscriber;
    }

    /** A phone number no earlier run of this JVM used. */
    public static String newPhone() {
        // The modulo keeps 8 digits and %08d pads them: 1231 becomes "00001231".
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Calls a stand-in path (under the server's base URL) with a JSON body, as the app's tasks do. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        return post(null, path, body);
    }

    /** The same, as the account holding this access token (none: as a caller that isn't signed in). */
    public static JSONObject post(String token, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        OutputStream out = c.getOutputStream();
        out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        out.close();
        // 4xx and 5xx bodies come from the error stream, so their JSON is still parsed and
        // returned.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Fetches a page as a WebView does (with this Authorization header, if any); answers its HTML, asserting it is one. */
    public static String page(String url, String authorization) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (authorization != null) {
            c.setRequestProperty("Authorization", authorization);
        }
        assertEquals(url, 200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        // \A makes the whole body one token; an empty body yields "".
        java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    /** Registers a personal account with this phone and password through the stand-in's registration paths. */
    public static void register(String phone, String password) throws Exception {
        JSONObject req = new JSONObject();
        req.put("telephone", phone);
        // Sending first makes the server hold a code for this phone; the same request object then
        // carries it.
        post("/msApp/mobileRegister/sendTelMessage", req);
        req.put("validateCode", StandInServer.lastSmsCode(phone));
        req.put("acctPassword", password);
        JSONObject res = post("/msApp/mobileRegister/normalPersonalSave", req);
        // Anything but retCode 1 fails, with the whole answer as the message.
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
    }

    /** Signs in on the login screen; hands back the screen the login opened (MainActivity for a personal account). */
    public static Activity login(String phone, String password) throws Exception {
        server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        Screens.tap(login.findViewById(R.id.btn_login));
        Intent next = Screens.waitForStarted(login, 15000);
        assertNotNull("the login opened no screen", next);
        // Builds whatever screen the login started, with the intent it was given.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** The signed-in session can no longer be refreshed: its refresh token expired a second ago. */
    public static void expireSession() {
        com.renvelia.global.cache.UserBean bean = com.renvelia.global.AppContext.getInstance().getUserBean();
        // The expiration is a millisecond string one second in the past, saved back through
        // setUserBean.
        bean.getAuthTokenInfo().getRefreshToken().setExpiration(String.valueOf(System.currentTimeMillis() - 1000));
        com.renvelia.global.AppContext.getInstance().setUserBean(bean);
    }

    /** A new account, signed in: the screen the login opened. */
    public static Activity newUser() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        return login(phone, "abc123");
    }
}
