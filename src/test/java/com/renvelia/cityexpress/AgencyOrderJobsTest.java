package com.renvelia.cityexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatSpinner;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.view.agencyorder.activity.AddAgencyGoodsInfoActivity;
import com.renvelia.cityexpress.view.agencyorder.activity.AddAgencyOrderPaymentActivity;
import com.renvelia.cityexpress.view.agencyorder.activity.AddAgencyOrderUserInfoActivity;
import com.renvelia.cityexpress.view.agencyorder.activity.AgencyOrderMainActivity;
import com.renvelia.global.widget.hours.SelectPickupTimeDialog;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.view.GetAddressMapActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the courier's agency orders: a courier places an order for a customer, picking both addresses on the map. */
@RunWith(RobolectricTestRunner.class)
public class AgencyOrderJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    /** The courier's agency form (first step), opened from the agency-order tile and the list's "+". */
    private static Activity agencyForm() throws Exception {
        // A new courier each time, so the agency list and its orders hold nothing from earlier
        // tests.
        Activity home = Courier.home(Courier.newCourier());
        Courier.tile(home, R.string.agency_order_txt);
        Activity list = Courier.open(home);
        Screens.tap(list.findViewById(R.id.iv_right_button));
        Activity form = Courier.open(list);
        assertEquals(AddAgencyOrderUserInfoActivity.class, form.getClass());
        return form;
    }

    /**
     * The user taps the form's map icon; on the map (centred on the device) drags it by dx px, waits for the place named
     * at the new centre and taps it; the picker's result goes back to the form. Hands back where the map was left.
     */
    private static LatLng pickOnMap(Activity form, int icon, float dx) throws Exception {
        Screens.tap(form.findViewById(icon));
        // The map is started for a result. Its intent is needed both to build the picker and to
        // route the result back.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("the icon opened no map", started);
        Shadows.shadowOf(form).getNextStartedActivity(); // the same start, also kept among the plain ones
        GetAddressMapActivity map = Robolectric.buildActivity(GetAddressMapActivity.class, started.intent).setup().get();
        assertEquals(map.getString(R.string.cityexpress_map_getaddress_title), ((TextView) map.findViewById(R.id.tv_title_text)).getText().toString());
        MapView view = map.findViewById(com.renvelia.gps.R.id.bmapView);
        ListView places = map.findViewById(com.renvelia.gps.R.id.address_list_sm);
        // The picker names places after the map settles. Wait until its first row is the place at
        // the centre.
        assertTrue("no place named at the device", Screens.waitFor(() -> placeAt(places, view), 10000));
        if (dx != 0) {
            // A horizontal drag of dx px from the centre: down, move and up, 100 ms apart.
            long t = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
            assertTrue("no place named at the new centre", Screens.waitFor(() -> placeAt(places, view), 10000));
        }
        // Read before the tap, so it is the centre placeAt matched row 0 against.
        LatLng centre = view.getMap().getMapStatus().target;
        // Row 0 is the place placeAt just matched to the centre.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        ShadowActivity picker = Shadows.shadowOf(map);
        assertEquals(Activity.RESULT_OK, picker.getResultCode());
        // Robolectric does not deliver the result by itself. The picker's result is handed to the
        // form as onActivityResult would receive it.
        Shadows.shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, picker.getResultIntent());
        return centre;
    }

    /** On the sender/consignee form, the user picks 次日 (next day: offered at any hour, unlike 当日). */
    public static void chooseNextDay(Activity form) {
        AppCompatSpinner when = form.findViewById(R.id.spinner_two);
        // The spinner's adapter is set only after the form loads.
        assertTrue(Screens.waitFor(() -> when.getAdapter() != null, 10000));
        // Matched by label text, not by position; with no match the selection stays as it was.
        for (int i = 0; i < when.getAdapter().getCount(); i++) {
            if (form.getString(R.string.cmd_next_time).equals(when.getAdapter().getItem(i))) {
                when.setSelection(i);
            }
        }
    }

    /** On the goods form of a next-day order, the user picks the first pickup time offered; hands it back. */
    public static String pickFirstSlot(Activity goods) {
        // once the screen has the city's pickup hours (a tap before that is refused)
        assertTrue(Screens.waitFor(() -> {
            // Tapped again each round until the dialog shows, since taps made before the hours
            // arrive are refused.
            Screens.tap(goods.findViewById(R.id.tv_goods_pick_time));
            return ShadowDialog.getLatestDialog() instanceof SelectPickupTimeDialog && ShadowDialog.getLatestDialog().isShowing();
        }, 10000));
        // The slot list is the first ListView in the dialog's layout.
        ListView slots = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The slot text is taken before the tap, so it can be compared with the stored order's
        // accessTime.
        String slot = (String) slots.getAdapter().getItem(0);
        slots.performItemClick(slots.getAdapter().getView(0, null, slots), 0, 0);
        return slot;
    }

    /**
     * Depth first, in child order, returning the first ListView found. Null if the tree has none;
     * a view that isn't a ViewGroup has no children to search.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The picker lists the place at the map's centre. */
    private static boolean placeAt(ListView places, MapView view) {
        // No adapter yet, or an empty list: no place named yet.
        if (places.getAdapter() == null || places.getAdapter().getCount() == 0) {
            return false;
        }
        LatLng at = ((com.baidu.mapapi.search.core.PoiInfo) places.getAdapter().getItem(0)).location;
        LatLng centre = view.getMap().getMapStatus().target;
        // Exact equality: the listed place must sit at the very centre, not just near it.
        return at.latitude == centre.latitude && at.longitude == centre.longitude;
    }

    /**
     * The map picker the order screens open starts at the device and names the place there; tapping it hands
     * the form the place with its region codes from the city database.
     */
    @Test
    public void pickAddressOnMap() throws Exception {
        Activity form = agencyForm();
        LatLng at = pickOnMap(form, R.id.iv_sender_location, 0);
        // With no drag the centre stays at the device position the courier reported.
        assertEquals(Courier.lat, at.latitude, 1e-9);
        assertEquals(Courier.lng, at.longitude, 1e-9);
        assertEquals("科技园", ((EditText) form.findViewById(R.id.et_sender_address)).getText().toString());
        assertEquals("广东省深圳市南山区", ((TextView) form.findViewById(R.id.send_adr_edit)).getText().toString());
    }

    /**
     * The form's kind is same-city express by default; special delivery needs no pickup day, and back on
     * express the pickup day still chosen holds.
     */
    @Test
    public void agencyOrderKindIsChosen() throws Exception {
        Activity form = agencyForm();
        AppCompatSpinner kind = form.findViewById(R.id.spinner_one);
        assertEquals(form.getString(R.string.tckd_txt), kind.getSelectedItem());
        // A height above 0 shows the spinner is laid out, not merely present.
        assertTrue(kind.getHeight() > 0);
        chooseNextDay(form);
        // timeLines 2 is what picking 次日 sets on the request AgencyOrderMainActivity holds for all
        // three steps.
        assertTrue(Screens.waitFor(() -> AgencyOrderMainActivity.getAgencyOrderReq().getTimeLines() == 2, 5000));
        // Position 1 is special delivery (tczs_txt), as checked just below.
        kind.setSelection(1);
        assertTrue(Screens.waitFor(() -> form.findViewById(R.id.spinner_two).getVisibility() == View.GONE, 5000));
        assertEquals(form.getString(R.string.tczs_txt), kind.getSelectedItem());
        assertEquals("OTCZS", AgencyOrderMainActivity.getAgencyOrderReq().getItemCode());
        kind.setSelection(0);
        assertTrue(Screens.waitFor(() -> form.findViewById(R.id.spinner_two).getVisibility() == View.VISIBLE, 5000));
        // The next-day choice made before the switch survives special delivery and back.
        assertEquals(2, AgencyOrderMainActivity.getAgencyOrderReq().getTimeLines());
    }

    /**
     * The courier places an agency order in three steps: sender at the counter and consignee a little way off,
     * both picked on the map; goods; to-pay with the agreement ticked. The order is stored with the picked points and
     * their straight-line mileage, and the list comes back.
     */
    @Test
    public void placeAgencyOrder() throws Exception {
        Activity form = agencyForm();
        ((EditText) form.findViewById(R.id.et_sender_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_sender_phone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.et_addressee_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_addressee_phone)).setText("13800138000");
        chooseNextDay(form);
        LatLng from = pickOnMap(form, R.id.iv_sender_location, 0);
        // Dragged 300 px left, so the consignee is a distinct point from the sender and the
        // mileage below is above 100 m.
        LatLng to = pickOnMap(form, R.id.iv_receive_location, -300);
        Screens.tap(form.findViewById(R.id.btn_next));
        Activity goods = Courier.open(form);
        assertEquals(AddAgencyGoodsInfoActivity.class, goods.getClass());
        ((EditText) goods.findViewById(R.id.et_goods_pin)).setText("文件");
        ((EditText) goods.findViewById(R.id.et_goods_weight)).setText("2");
        String slot = pickFirstSlot(goods);
        Screens.tap(goods.findViewById(R.id.btn_next));
        Activity payment = Courier.open(goods);
        assertEquals(AddAgencyOrderPaymentActivity.class, payment.getClass());
        Screens.tap(payment.findViewById(R.id.pay_to_radio));
        ((CheckBox) payment.findViewById(R.id.check_remember)).setChecked(true);
        Screens.tap(payment.findViewById(R.id.btn_submit));
        // Placing the order starts the agency list again. Wait up to 10 s for it.
        Intent back = Screens.waitForStarted(payment, 10000);
        assertNotNull("the order was not placed", back);
        assertEquals(AgencyOrderMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(payment.getString(R.string.text_take_order_success), ShadowToast.getTextOfLatestToast());

        // Entry 0 is taken as the order just placed; the courier was made new in agencyForm.
        JSONObject order = Courier.post(null, "/msApp/mobileStation/agencyOrder/queryList", new JSONObject())
                .getJSONArray("data").getJSONObject(0);
        assertEquals("李四", order.getString("cneeCustLinkMan"));
        // paymentType 1 matches the to-pay option tapped on the payment step.
        assertEquals(1, order.getIntValue("paymentType"));
        // 2 is the next-day choice made on the first step.
        assertEquals(2, order.getIntValue("timeLines"));
        // the next-day tariff (stubs/server/data.json): its start price covers 5 km and 3 kg
        assertEquals(10, order.getIntValue("predictValue"));
        assertEquals(slot, order.getString("accessTime"));
        // Sender and consignee must be stored at the picked map centres.
        assertEquals(from.latitude, order.getJSONObject("senderAddr").getDoubleValue("addressLatitude"), 1e-9);
        assertEquals(to.longitude, order.getJSONObject("receiverAddr").getDoubleValue("addressLongitude"), 1e-9);
        // Haversine distance on a sphere of radius 6378137 m, rounded to whole metres.
        double dLat = Math.toRadians(to.latitude - from.latitude), dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        long metres = Math.round(2 * 6378137.0 * Math.asin(Math.sqrt(h)));
        // Guards that the drag really moved the consignee away from the sender.
        assertTrue(metres > 100);
        // Metres to km, half up to 2 places: 1234 m gives 1.234 and then 1.23. assertEquals
        // compares BigDecimal with equals, so the server's scale must also be 2 (1.2 and 1.20
        // differ).
        assertEquals(BigDecimal.valueOf(metres / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP), order.getBigDecimal("mileage"));
    }
}
