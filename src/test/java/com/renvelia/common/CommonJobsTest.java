package com.renvelia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.Courier;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.main.CityExpressMainActivity;
import com.renvelia.cityexpress.view.scan.activity.ScanActivity;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.system.scan.QueryOrderScanActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs of com.renvelia.common: the module home's take-orders switch and quick panel, location upload. */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** Slides a switch to one end (on at the right, off at the left), as a finger does. */
    static void slide(View v, boolean on) {
        // One pixel in from the chosen edge keeps the touch inside the view's bounds; on a 100 px
        // wide switch, on is x = 99 and off is x = 1.
        float x = on ? v.getWidth() - 1 : 1;
        long t = SystemClock.uptimeMillis();
        // Both events share one down time, so the switch reads them as a single gesture whose up
        // lands 50 ms after the down.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }

    static int moduleStatus(String phone) throws Exception {
        JSONObject req = new JSONObject();
        req.put("loginAccount", phone);
        req.put("loginPwd", "abc123");
        // Signing in again reads the status the server stored, not what the screen shows.
        for (Object o : com.renvanix.mobilestation.AppRun.post("/msApp/mobileStation/login", req).getJSONObject("data")
                .getJSONArray("mobileMoudleRels")) {
            if ("OTCKD".equals(((JSONObject) o).getString("moudleCode"))) {
                return ((JSONObject) o).getIntValue("moudleStatus");
            }
        }
        // -1 means the login answer listed no OTCKD module; it never equals the 0 or 1 the tests
        // expect.
        return -1;
    }

    /** Turn order-taking off on the courier home; the module's status is stored. */
    @Test
    public void switchTurnsTakingOrdersOff() throws Exception {
        String phone = Courier.newCourier();
        Activity home = Courier.home(phone);
        assertEquals(CityExpressMainActivity.class, home.getClass());
        slide(home.findViewById(R.id.sliding_city_press), false);
        assertTrue(Screens.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // 0 is the stored status for off; the other test expects 1 after switching on.
        assertEquals(0, moduleStatus(phone));
    }

    /** Taps a view as a finger does (down and up in place). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * The courier home hides the floating order number while it shows; its scan panel opens the pick-up scan
     * and the order query.
     */
    @Test
    public void quickPanelOpensPickUpScanAndQuery() throws Exception {
        Activity home = Courier.home(Courier.newCourier());
        List<Intent> sent = Shadows.shadowOf(home.getApplication()).getBroadcastIntents();
        // The hide broadcast must be the latest one when the home has just opened; read it before
        // any tap can send more.
        Intent hide = sent.get(sent.size() - 1);
        assertEquals("com.liang.lib.ACTIVE_NUMBER", hide.getAction());
        assertEquals(1, hide.getIntExtra("msg", 0));
        tap(home.findViewById(R.id.scanning_layout));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_city_express).getVisibility());
        Screens.tap(home.findViewById(R.id.tv_city_express_receiving));
        // getNextStartedActivity takes starts in order, so each check reads the screen opened by
        // the tap just before it.
        assertEquals(ScanActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(home.findViewById(R.id.tv_city_express_query));
        assertEquals(QueryOrderScanActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Upload: a signed-in courier's location is uploaded with the GPS token: the platform holds the fix. */
    @Test
    public void signedInCourierUploadsLocation() throws Exception {
        String phone = Courier.newCourier();
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Courier.home(phone);
        JSONObject req = new JSONObject();
        req.put("telephone", phone);
        assertTrue(Screens.waitFor(() -> {
            try {
                // The server keeps latitude as text, so it must match String.valueOf of the stub's
                // value exactly.
                return String.valueOf(Courier.lat).equals(Courier.post(null, "/msApp/account/getAccountInfoByTelephone", req)
                        .getJSONObject("data").getString("latitude"));
            } catch (Exception e) {
                // A failed lookup counts as "not uploaded yet" and is polled again until the 10 s
                // run out.
                return false;
            }
        }, 10000));
        assertTrue(SPUtils.getBoolean("gps_service_state", false));
    }

    /** Rule: switching order-taking on while location sharing is off warns, and still switches it on. */
    @Test
    public void switchingOnWithoutSharingWarns() throws Exception {
        String phone = Courier.newCourier();
        JSONObject rel = new JSONObject();
        rel.put("moudleCode", "OTCKD");
        // The status is set to 0 on the server before the home opens, so sliding to on is a real
        // change the screen must send.
        rel.put("moudleStatus", 0);
        String token = Courier.token(phone);
        Courier.post(token, "/msApp/mobileStation/MoudleRel/updateMobileMoudleRel", rel);
        JSONObject sharing = new JSONObject();
        sharing.put("shareStatus", false); // the user's location sharing, off in the settings
        Courier.post(token, "/msApp/account/updateAccount.do", sharing);
        Activity home = Courier.home(phone);
        slide(home.findViewById(R.id.sliding_city_press), true);
        // showedToast matches any toast shown so far, so the warning is still found after the
        // success toast replaces it.
        assertTrue(ShadowToast.showedToast("请在设置中打开分享位置信息开关，否则无法进行接单！"));
        assertTrue(Screens.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, moduleStatus(phone));
    }
}
