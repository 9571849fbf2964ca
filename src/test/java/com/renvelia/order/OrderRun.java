package com.renvelia.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.gps.GPSMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertNotNull;

/**
 * Test support for the order jobs: the position the location stand-in reports, and screen helpers.
 */
final class OrderRun {
    /** Where the location stand-in puts the phone: Nanshan, Shenzhen. */
    static final String LOCATION = "22.540,113.930,广东省,深圳市,南山区,科技园";

    private OrderRun() {
    }

    /** Starts the stand-in and puts the phone where the location setting says. */
    static void setUp() throws Exception {
        AppRun.server();
        // Must be set before the fix is awaited, because the condition below checks for exactly
        // this position.
        System.setProperty("stub.location", LOCATION);
        // a phone that has had a position fix before (the app keeps the last one)
        GPSMgr gps = GPSMgr.getInstance(RuntimeEnvironment.getApplication());
        // Both the city and the coordinates must match, each within 1e-6 degrees of LOCATION,
        // before the fix counts as here.
        Screens.Condition here = () -> "深圳市".equals(gps.getLocationInfo().getCity())
                && Math.abs(gps.getLocationInfo().getLat() - 22.540) < 1e-6 && Math.abs(gps.getLocationInfo().getLng() - 113.930) < 1e-6;
        if (!here.met()) {
            // a new fix here (an earlier test may have left the phone elsewhere)
            com.renvelia.gps.LocationMgr.getInstance(RuntimeEnvironment.getApplication()).stopLocate();
        }
        // Fails setUp if no matching fix arrives within 10 s.
        org.junit.Assert.assertTrue("no position fix", Screens.waitFor(here, 10000));
    }

    /** Brings the signed-in user's IM connection (which carries the platform's pushes) up, with the chat tests' own helper. */
    static void im() throws Exception {
        com.renvanix.chat.ChatRun.startIm();
    }

    /** Closes what im() opened. */
    static void closeIm() throws Exception {
        com.renvanix.chat.ChatRun.closeAll();
    }

    /** Another user: a courier (module OTCKD switched on and taking orders) at this position ("lat,lng"); hands back its phone. */
    static String courier(String position) throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        JSONObject module = new JSONObject();
        module.put("moudleCode", "OTCKD");
        call(phone, "/msApp/mobileStation/MoudleRel/addMobileMoudleRel", module);
        module.put("moudleStatus", 1);
        // The same object is reused, so the update still carries the module code and only adds the
        // status.
        call(phone, "/msApp/mobileStation/MoudleRel/updateMobileMoudleRel", module);
        JSONObject where = new JSONObject();
        where.put("latitude", position.split(",")[0]);
        where.put("longitude", position.split(",")[1]);
        call(phone, "/msApp/gps/uploadLocation", where);
        return phone;
    }

    /** Calls a stand-in path as another signed-in user (their own phone, as their app would); hands back the reply. */
    static JSONObject call(String phone, String path, JSONObject body) throws Exception {
        JSONObject login = new JSONObject();
        login.put("loginAccount", phone);
        // Every user this signs in as must have been registered with the password abc123, because
        // the password is fixed here; each call signs in again and uses the fresh token.
        login.put("loginPwd", "abc123");
        String token = AppRun.post("/msApp/mobileStation/login", login).getJSONObject("data")
                .getJSONObject("authTokenInfo").getString("value");
        JSONObject reply = AppRun.post(token, path, body);
        // Any reply whose retCode is not 1 fails the test, with the whole reply as the message, so
        // callers never see a failed answer.
        org.junit.Assert.assertEquals(reply.toJSONString(), 1, reply.getIntValue("retCode"));
        return reply;
    }

    /** An order this user placed earlier (as the order form sends it): Nanshan to Futian, 2 pieces of 3 kg; hands back its number. */
    static String placed(String owner, String receiverPhone) throws Exception {
        return placed(owner, receiverPhone, "/msApp/customer/order/apply", "OTCKD", 2);
    }

    /** The same order placed through another path (e.g. the city-transport one), as another product and transport type. */
    static String placed(String owner, String receiverPhone, String path, String itemCode, int transType) throws Exception {
        JSONObject order = com.alibaba.fastjson.JSON.parseObject("{itemCode:'OTCKD',transType:2,paymentType:2,accessMethod:2,"
                + "broadcast:true,timeLines:2,senderAddr:{name:'李四',telephone:'13800138000',provinceName:'广东省',cityName:'深圳市',"
                + "countyName:'南山区',detailAddress:'科技园1栋',province:'440000',city:'440300',county:'440305',addressLatitude:'22.540',"
                + "addressLongitude:'113.930'},receiverAddr:{name:'张三',provinceName:'广东省',cityName:'深圳市',countyName:'福田区',"
                + "detailAddress:'深南大道1号',province:'440000',city:'440300',county:'440304',addressLatitude:'22.543',"
                + "addressLongitude:'114.057'},goodsInfos:[{goodsName:'书',goodsType:'00260000000000000000',goodsTypeName:'其他',"
                + "qty:2,weight:3.0,qtyUnit:'011',weightUnit:'035'}]}");
        // The receiver phone, itemCode and transType in the template are always replaced, so only
        // the other template fields are fixed.
        order.getJSONObject("receiverAddr").put("telephone", receiverPhone);
        order.put("itemCode", itemCode);
        order.put("transType", transType);
        return call(owner, path, order).getJSONObject("data").getString("busiBookNo");
    }

    /** An address this user saved earlier in their address book (type 2 sender, 1 receiver), placed in Shenzhen. */
    static void savedAddress(String owner, int type, String name, String city, String county, String countyId, String detail,
                             String lat, String lng) throws Exception {
        JSONObject a = new JSONObject();
        a.put("name", name);
        // The sender and receiver types get different fixed phone numbers.
        a.put("telephone", type == 2 ? "13800138000" : "13700137000");
        a.put("addressType", type);
        a.put("country", "142");
        a.put("province", "440000");
        a.put("city", "440300");
        a.put("county", countyId);
        a.put("provinceName", "广东省");
        a.put("cityName", city);
        a.put("countyName", county);
        a.put("detailAddress", detail);
        // Building the BigDecimal from the string keeps the digits as written, so 22.540 is sent
        // without passing through a double.
        a.put("addressLatitude", new java.math.BigDecimal(lat));
        a.put("addressLongitude", new java.math.BigDecimal(lng));
        call(owner, "/msApp/customer/address/add", a);
    }

    /** A view of a popup window (shown over the activity) with this id. */
    static View popupView(int id) throws Exception {
        // Reads the root views of every window through reflection, so popups shown outside the
        // activity's own view tree are searched too.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.List<View> roots = (java.util.List<View>) views.get(global);
        // Searches newest window first, so the latest popup wins when an id repeats; returns null
        // when no window has the id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The card (list row) that shows this text. */
    static View card(Activity activity, String text) {
        View v = waitText(activity, text);
        // Climbs from the text to the direct child of the RecyclerView, which is the row. The text
        // must sit inside a RecyclerView; otherwise the climb reaches the window root, whose
        // parent is not a View, and the cast fails.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the button of a card that has this label. */
    static void clickIn(View card, String label) {
        TextView button = find(card, label);
        assertNotNull("no \"" + label + "\" on the card", button);
        Screens.tap(button);
    }

    /** Taps a tab of the pager's screen and watches its page slide in (the pager steps as the screen is drawn). */
    static void tab(View tab, android.support.v4.view.ViewPager pager, int page) {
        Screens.tap(tab);
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        org.junit.Assert.assertTrue("the page did not slide in", Screens.waitFor(() -> {
            pager.getRootView().draw(frame);
            // Drawing the root each poll is what advances the pager's scroll. The page has fully
            // slid in only when scrollX equals page times width; for example, page 1 of a 320-wide
            // pager needs 320.
            return pager.getCurrentItem() == page && pager.getScrollX() == page * pager.getWidth();
        }, 3000));
    }

    /** Confirms the message dialog shown last. */
    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        Screens.tap(dialog.findViewById(com.renvelia.cityexpress.R.id.dialog_confirm_btn));
    }

    /** Clicks the opener view and builds the screen it starts, with the Intent it starts it with. */
    static <T extends Activity> T open(Activity from, View opener, Class<T> expected) {
        Screens.tap(opener);
        // Waits up to 10 s for the started Intent and checks it targets the expected screen before
        // building it.
        Intent next = Screens.waitForStarted(from, 10000);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        // The screen is built from that same Intent, so it reads the extras the opener put in.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The first visible view (of the activity's window) whose text is exactly this. */
    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static TextView find(View view, String text) {
        // A view that is GONE or INVISIBLE hides its whole subtree. The search is depth-first, the
        // first match wins, and the text must match the characters exactly.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a visible view with this text (the list answers come from the server) and hands it back. */
    static TextView waitText(Activity activity, String text) {
        // Polls for up to 15 s. The assertion below reports a timeout and lists what was visible.
        Screens.waitFor(() -> text(activity, text) != null, 15000);
        TextView view = text(activity, text);
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + Screens.visibleTexts(activity), view);
        return view;
    }

    /** Taps the first row of the list in the dialog shown last. */
    static void pickFirstInLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        ListView list = findList(dialog.getWindow().getDecorView());
        assertNotNull("no list in the dialog " + dialog.getClass().getName() + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), list);
        AdapterView.OnItemClickListener l = list.getOnItemClickListener();
        // Calls the listener directly for row 0 with a null view and id 0, so the listener must
        // not use the view argument.
        l.onItemClick(list, null, 0, 0);
    }

    private static ListView findList(View view) {
        // Unlike find, this also returns a ListView that is not visible.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
