package com.renvelia.cityexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.tcstation.StationRun;

import org.robolectric.Robolectric;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Test support for the courier module: a signed-in courier (module OTCKD switched on through the stand-in),
 * orders placed by another account, calls to the stand-in as a given account, and opening the next screen.
 */
public final class Courier {
    /**
     * Where the device is (the location stand-in's fix): a spot of its own for each new courier, over 10 km from the
     * others', so that the orders around it are the test's own; named as a place in the city the test accounts serve.
     */
    public static double lat, lng;
    /** The receiver's phone of the last order placed. */
    public static String receiver;
    /** Who pays the freight of the orders placed next: 0 the sender, 1 the receiver (to-pay). */
    public static int payType;

    private Courier() {
    }

    /** Calls a stand-in path as the account holding this access token (the app's own when token is null). */
    public static JSONObject post(String token, String path, JSONObject body) throws Exception {
        // Called before every request, including token lookups made through this class.
        AppRun.server();
        // A null token stands for the account the app is signed in as, so order() and state() see
        // what the courier's own screens see.
        if (token == null) {
            token = AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue();
        }
        return AppRun.post(token, path, body);
    }

    /** A registered account's access token, from the stand-in's login path (the app stays signed in as it was). */
    public static String token(String phone) throws Exception {
        return StationRun.token(phone);
    }

    /** A new account (password abc123) with the courier module switched on, serving Shenzhen: its phone. */
    public static String newCourier() throws Exception {
        return newAccount("OTCKD", "快递员");
    }

    /** A new account (password abc123) with this module (OTCKD courier, OTCKDM station) switched on, named for it: its phone. */
    public static String newAccount(String module, String name) throws Exception {
        String phone = AppRun.newPhone();
        // n is the phone's last four digits, 0 to 9999.
        int n = (int) (Long.parseLong(phone.substring(3)) % 10000);
        // Static, so it is reset for each new courier to keep a to-pay setting from leaking into
        // the next test.
        payType = 0;
        // A grid of 0.1° steps: n = 4321 gives lat 20 + 43 × 0.1 = 24.3 and lng 100 + 21 × 0.1 =
        // 102.1. Latitude spans 20 to 29.9 and longitude 100 to 109.9.
        lat = 20 + n / 100 * 0.1;
        lng = 100 + n % 100 * 0.1;
        AppRun.register(phone, "abc123");
        String token = token(phone);
        JSONObject rel = new JSONObject();
        rel.put("moudleCode", module);
        assertEquals(1, post(token, "/msApp/mobileStation/MoudleRel/addMobileMoudleRel", rel).getIntValue("retCode"));
        // The same body is sent again with moudleStatus added, so it still carries moudleCode and
        // switches on the relation just added.
        rel.put("moudleStatus", 1);
        assertEquals(1, post(token, "/msApp/mobileStation/MoudleRel/updateMobileMoudleRel", rel).getIntValue("retCode"));
        JSONObject area = new JSONObject();
        area.put("provinceId", "440000");
        area.put("cityId", "440300");
        // The phone's tail tells accounts of the same module apart by name.
        area.put("realName", name + phone.substring(7));
        post(token, "/msApp/account/updateAccount.do", area);
        return phone;
    }

    /** Signs the courier in and opens the courier home from the main screen's courier icon. */
    public static Activity home(String phone) throws Exception {
        // Set before sign-in, so the screens opened after it read this courier's spot. The fields
        // are comma-separated: lat, lng, province, city, district, full address.
        System.setProperty("stub.location", lat + "," + lng + ",广东省,深圳市,南山区,广东省深圳市南山区科技园");
        Activity main = AppRun.login(phone, "abc123");
        Screens.tap(main.findViewById(com.renvanix.mobilestation.R.id.iv_courier));
        return open(main);
    }

    /** The screen the activity started next, built from its Intent and shown. */
    public static Activity open(Activity from) throws Exception {
        // Waits up to 10 s. A null Intent fails with the starting screen's name.
        Intent next = Screens.waitForStarted(from, 10000);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        // Built from the Intent itself so its extras reach the screen; setup() takes it through
        // create, start and resume.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** Taps the tile with this label in a module home's grid. */
    public static void tile(Activity home, int label) {
        RecyclerView grid = home.findViewById(R.id.rv_btn_group);
        // Only the items laid out after binding are searched, so a tile scrolled out of view ends
        // in the AssertionError below.
        Screens.waitFor(() -> grid.getChildCount() > 0, 3000);
        String text = home.getString(label);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(R.id.tv_common_rv_item)).getText().toString())) {
                Screens.tap(item);
                return;
            }
        }
        throw new AssertionError("no tile " + text);
    }

    /** Another account places a same-city express order from beside the courier: its booking number. */
    public static String placeOrder() throws Exception {
        return placeOrder(lat, lng, AppRun.newPhone());
    }

    /**
     * Another account places a same-city express order picked up at this spot, for this receiver (delivered some
     * 150 m away): its booking number.
     */
    public static String placeOrder(double fromLat, double fromLng, String receiverTel) throws Exception {
        // Set before placing, so it already holds this receiver even when placement fails.
        receiver = receiverTel;
        String sender = AppRun.newPhone();
        AppRun.register(sender, "abc123");
        JSONObject order = new JSONObject();
        order.put("itemCode", "OTCKD");
        order.put("senderAddr", address("张三", sender, "科技园1号", fromLat, fromLng));
        // +0.001° on both axes is about 111 m north and 101 m east at lat 24, so some 150 m in a
        // straight line.
        order.put("receiverAddr", address("李四", receiverTel, "福田区2号", fromLat + 0.001, fromLng + 0.001));
        JSONArray goods = new JSONArray();
        JSONObject g = new JSONObject();
        g.put("goodsName", "文件");
        g.put("goodsQty", "1");
        g.put("goodsWeight", "1.5");
        goods.add(g);
        order.put("goodsInfos", goods);
        // Read when the order is placed, so set payType before calling.
        order.put("paymentType", payType);
        // Placed with the sender's token, so the order belongs to another account and not to the
        // courier.
        JSONObject res = post(token(sender), "/msApp/customer/order/apply", order);
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
        return res.getJSONObject("data").getString("busiBookNo");
    }

    private static JSONObject address(String name, String phone, String detail, double lat, double lng) {
        JSONObject a = new JSONObject();
        a.put("name", name);
        a.put("telephone", phone);
        a.put("provinceName", "广东省");
        a.put("cityName", "深圳市");
        a.put("countyName", "南山区");
        a.put("address", detail);
        a.put("addressLatitude", lat);
        a.put("addressLongitude", lng);
        return a;
    }

    /** An order as the signed-in courier's stand-in sees it (detail path), by booking number. */
    public static JSONObject order(String busiBookNo) throws Exception {
        JSONObject req = new JSONObject();
        req.put("busiBookNo", busiBookNo);
        return post(null, "/msApp/mobileStation/orderManage/queryOrderDetail", req).getJSONObject("data");
    }

    /** The order's state (busiCtrl) as the stand-in holds it, -1 when the courier can't see it. */
    public static int state(String busiBookNo) {
        JSONObject o = seen(busiBookNo);
        // -1 also covers a reply with no data.
        return o == null ? -1 : o.getIntValue("busiCtrl");
    }

    /** {@link #order}, for a wait's condition. */
    public static JSONObject seen(String busiBookNo) {
        // Wrapped so it can be called inside a wait's lambda, which cannot throw checked
        // exceptions.
        try {
            return order(busiBookNo);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the map view where this point is drawn. */
    public static void tapMap(MapView map, double lat, double lng) {
        MapStatus st = map.getMap().getMapStatus();
        // The world's width in pixels at this zoom: 256 px tiles × 2^zoom, times density. At zoom
        // 15 and density 2 that is 16,777,216 px.
        double size = 256 * Math.pow(2, st.zoom) * map.getResources().getDisplayMetrics().density;
        // Longitude maps linearly: the offset from the centre as a share of 360°.
        float x = (float) (map.getWidth() / 2.0 + (lng - st.target.longitude) / 360 * size);
        // Mercator y grows southward, like screen y, so a point south of the centre lands below
        // it.
        float y = (float) (map.getHeight() / 2.0 + (mercator(lat) - mercator(st.target.latitude)) * size);
        long t = SystemClock.uptimeMillis();
        // Down and up share the same point and down-time, 50 ms apart, so the map reads a tap and
        // not a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // 0.5 at the equator, smaller to the north. At ±90° the log is infinite.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The list of one tab of the courier's order manager (0 all, 1 to pick up, 2 in hand, 3 delivery failed), its tab tapped to show it. */
    public static android.support.v4.app.Fragment tab(Activity mgr, int index) {
        android.support.v4.view.ViewPager pager = mgr.findViewById(com.renvanix.mobilestation.R.id.vp_single_turn);
        // A pager already on this tab is left as it is.
        if (pager.getCurrentItem() != index) {
            // The tab layout's first child is the strip holding one view per tab.
            android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) mgr.findViewById(com.renvanix.mobilestation.R.id.tab_layout)).getChildAt(0);
            StationRun.tapTab(tabs.getChildAt(index), pager);
        }
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }
}
