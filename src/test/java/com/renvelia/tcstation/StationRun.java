package com.renvelia.tcstation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.Screens;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.gps.LocationMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test support for the station and driver modules: accounts with a module switched on, orders placed by
 * another account (as that account's own app would), and reading rows and their buttons off a list screen.
 */
public final class StationRun {
    public static final String PWD = "abc123";

    private StationRun() {
    }

    /** Signs in at the stand-in (as another device would) and hands back the access token. */
    public static String token(String phone) throws Exception {
        JSONObject req = new JSONObject();
        req.put("loginAccount", phone);
        req.put("loginPwd", PWD);
        JSONObject res = AppRun.post("/msApp/mobileStation/login", req);
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
        return res.getJSONObject("data").getJSONObject("authTokenInfo").getString("value");
    }

    /** Where the device is (the location stand-in's setting): the station's own place, beside the orders' senders. */
    public static final String HERE = "22.5431,114.0579,广东省,深圳市,福田区,福华路1号";

    /**
     * The user picks the scanner gun (keyboard input) over the camera in the app's settings: the camera's ZBar engine is
     * native code that can't load here, and a gun delivers the scan as a whole code typed into the scan field at once.
     */
    public static void scannerGun() {
        SPUtils.putBoolean(SystemDefine.SP_CAMERA_STATE, false);
    }

    /** The signed-in app's own access token (to seed what another step of the job has already done). */
    public static String appToken() {
        return AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue();
    }

    /** Calls a stand-in path as the signed-in app (seeding the steps before the one under test); fails unless it succeeds. */
    public static JSONObject seed(String path, String busiBookNo, Object... more) throws Exception {
        JSONObject req = new JSONObject();
        req.put("busiBookNo", busiBookNo);
        for (int i = 0; i < more.length; i += 2) {
            req.put((String) more[i], more[i + 1]);
        }
        JSONObject res = AppRun.post(appToken(), "/msApp" + path, req);
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
        return res;
    }

    /** A station account taking a placed order into stock at the stand-in, as it would through its receipt screens. */
    public static void inStock(String busiBookNo) throws Exception {
        seed("/miStation/accept/acceptOrder", busiBookNo);
        seed("/mobileStation/Mistock/miStockIn", busiBookNo);
    }

    /** Whether the account's pool (orders open to it) holds the order. */
    public static boolean inPool(String phone, String busiBookNo) throws Exception {
        JSONObject res = AppRun.post(token(phone), "/msApp/mobileStation/orderNew/queryOrderList", new JSONObject());
        return res.getJSONArray("data").toJSONString().contains(busiBookNo);
    }

    /** A new account with the module (OTCKDM station, OTCYSEX driver) opened and taking orders. */
    public static String account(String module) throws Exception {
        System.setProperty("stub.location", HERE);
        // The locator is a static of the app's classes, still running for an earlier test: stopped, this test's
        // sign-in starts it anew and it reports this test's position.
        LocationMgr.getInstance(RuntimeEnvironment.getApplication()).stopLocate();
        String phone = AppRun.newPhone();
        AppRun.register(phone, PWD);
        String token = token(phone);
        JSONObject req = new JSONObject();
        req.put("moudleCode", module);
        assertEquals(1, AppRun.post(token, "/msApp/mobileStation/MoudleRel/addMobileMoudleRel", req).getIntValue("retCode"));
        req.put("moudleStatus", 1);
        assertEquals(1, AppRun.post(token, "/msApp/mobileStation/MoudleRel/updateMobileMoudleRel", req).getIntValue("retCode"));
        return phone;
    }

    /** The account's module as the stand-in now holds it (read by signing in anew: call it last). */
    public static JSONObject module(String phone, String code) throws Exception {
        JSONObject req = new JSONObject();
        req.put("loginAccount", phone);
        req.put("loginPwd", PWD);
        for (Object o : AppRun.post("/msApp/mobileStation/login", req).getJSONObject("data").getJSONArray("mobileMoudleRels")) {
            if (code.equals(((JSONObject) o).getString("moudleCode"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Signs in through the app and opens the module's home from the main screen's tile. */
    public static Activity home(String phone, int tile) throws Exception {
        Activity main = AppRun.login(phone, PWD);
        Screens.tap(main.findViewById(tile));
        Intent next = Screens.waitForStarted(main, 5000);
        assertNotNull("the tile opened nothing", next);
        return open(next);
    }

    /** A station account signed in, on the station home. */
    public static Activity stationHome(String phone) throws Exception {
        return home(phone, R.id.iv_mi_station);
    }

    /** Builds the screen an Intent names, as the system would start it. */
    public static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Builds the next screen the activity started (fails if none). */
    public static Activity next(Activity from) throws Exception {
        Intent next = Screens.waitForStarted(from, 8000);
        assertNotNull("nothing was opened from " + from.getClass().getSimpleName(), next);
        return open(next);
    }

    /** The consignee of the orders placed here. */
    public static final String CONSIGNEE = "13800138000";

    /** A customer account places a same-city order; to the given station/courier (phone), or to the pool when null. */
    public static JSONObject placeOrder(String to) throws Exception {
        return placeOrder(to, "OTCKD");
    }

    /** The same, for a product (OTCKD same-city express, OTCYSEX city transport), with more fields of the order. */
    public static JSONObject placeOrder(String to, String product, Object... more) throws Exception {
        String customer = AppRun.newPhone();
        AppRun.register(customer, PWD);
        JSONObject req = new JSONObject();
        req.put("itemCode", product);
        for (int i = 0; i < more.length; i += 2) {
            req.put((String) more[i], more[i + 1]);
        }
        if (to != null) {
            req.put("stationCode", to);
        }
        String token = token(customer);
        JSONObject res = AppRun.post(token, "/msApp/customer/order/apply", orderRequest(customer, req));
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
        JSONObject placed = res.getJSONObject("data");
        placed.put("ownerToken", token);
        placed.put("customer", customer);
        return placed;
    }

    /** An order request as the order screens send it: sender (the phone), consignee, one parcel; fields already in req stay. */
    public static JSONObject orderRequest(String sender, JSONObject req) {
        JSONObject o = new JSONObject();
        o.put("senderAddr", address("张三", sender, "深圳市福田区福华路1号", 22.5431, 114.0579));
        o.put("receiverAddr", address("李四", CONSIGNEE, "深圳市南山区科技园2号", 22.5405, 113.9344));
        JSONArray goods = new JSONArray();
        JSONObject g = new JSONObject();
        g.put("goodsName", "文件");
        g.put("goodsQty", "1");
        g.put("goodsWeight", "1.5");
        goods.add(g);
        o.put("goodsInfos", goods);
        o.put("paymentType", 0);
        o.put("predictValue", 18);
        o.put("predictCurr", "CNY");
        o.put("narrate", "轻拿轻放");
        o.putAll(req);
        return o;
    }

    public static JSONObject address(String name, String tel, String addr, double lat, double lng) {
        JSONObject a = new JSONObject();
        a.put("name", name);
        a.put("telephone", tel);
        a.put("provinceName", "广东省");
        a.put("cityName", "深圳市");
        a.put("address", addr);
        a.put("addressLatitude", lat);
        a.put("addressLongitude", lng);
        return a;
    }

    /** The order as its owner sees it now at the stand-in (busiCtrl tells its state). */
    public static JSONObject order(JSONObject placed) {
        try {
            JSONObject req = new JSONObject();
            req.put("busiBookNo", placed.getString("busiBookNo"));
            return AppRun.post(placed.getString("ownerToken"), "/msApp/mobileStation/orderNew/queryOrderDetail", req).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (running the app's looper) until the order reaches the state and the app has the answers to its requests. */
    public static boolean waitState(JSONObject placed, int busiCtrl) {
        return Screens.waitFor(() -> order(placed).getIntValue("busiCtrl") == busiCtrl && AppRun.answered(), 10000);
    }

    /** The first view under root showing this text (exactly). */
    public static View findText(View root, String text) {
        return find(root, text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows a view with this text (scrolling its lists down as a user looks), and hands it back. */
    public static View waitText(Activity a, String text) {
        View[] found = new View[1];
        Screens.waitFor(() -> (found[0] = findText(a.getWindow().getDecorView(), text)) != null || scroll(a.getWindow().getDecorView()), 10000);
        assertNotNull("not shown: " + text + " in " + Screens.visibleTexts(a), found[0]);
        return found[0];
    }

    private static boolean scroll(View v) {
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) {
            v.scrollBy(0, v.getHeight() / 2);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /** A finger taps a tab over a pager: the pager slides to the tab's page (as it is drawn, frame by frame). */
    public static void tapTab(View tab, android.support.v4.view.ViewPager pager) {
        Screens.tap(tab);
        View decor = pager.getRootView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(),
                decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue("the pager did not slide to its page", Screens.waitFor(() -> {
            decor.draw(frame);
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        }, 3000));
    }

    /** The account signs in to chat, as its app does once signed in: its chat (XMPP) account. */
    public static String imAccount(String phone) throws Exception {
        JSONObject plan = new JSONObject();
        plan.put("account", phone);
        JSONObject res = AppRun.post(token(phone), "/im/userController/planLogin.do", plan);
        assertTrue(res.toJSONString(), res.getBooleanValue("success"));
        return res.getJSONObject("object").getString("imAccount");
    }

    /** Taps an order detail's chat button: the app opens the chat screen with this chat account. */
    public static void chatOpens(Activity detail, int button, String im) {
        Screens.tap(detail.findViewById(button));
        Intent chat = Screens.waitForStarted(detail, 10000);
        assertNotNull("no chat opened", chat);
        assertEquals(com.renvanix.chat.activity.chat.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(im, chat.getStringExtra("imId"));
    }

    /** The row of a list (RecyclerView item) that holds the view. */
    public static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView) || v.getParent() == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}
