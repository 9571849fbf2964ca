package com.renvelia.cityexpress;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.tcstation.StationRun;
import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The deliver-goods form (DeliverGoodsFragment) as a station reaches it: from an order waiting to be sent on
 * (订+发, its second tab), put out for transport bidding or handed to a chosen fleet.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverGoodsJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** Bid mode: broadcast an order for transport bidding at the station's own price. */
    @Test
    public void broadcastForBidding() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity list = sendOnList(phone, placed);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo"))), "广播竞价"));
        Activity form = StationRun.next(list);
        EditText price = form.findViewById(R.id.user_price);
        price.getText().replace(0, price.length(), "73.");  // as a keyboard types it: the field takes whole yuan, no point
        assertEquals("73", price.getText().toString());
        submit(form, "广播成功");
        JSONObject o = StationRun.order(placed);
        assertEquals(12, o.getIntValue("busiCtrl"));
        assertEquals(73, o.getIntValue("selfQuoteValue"));
        assertEquals(routeKm(o), o.getDoubleValue("mileage"), 0.05);
    }

    /** Fleet mode: find a fleet by name and assign the order to it at a set price. */
    @Test
    public void assignToFleet() throws Exception {
        String fleet = StationRun.account("OTCYSEX");
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity list = sendOnList(phone, placed);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo"))), "指定车队"));
        Activity fleets = StationRun.next(list);
        EditText search = fleets.findViewById(R.id.et_search);
        search.requestFocus();
        Shadows.shadowOf(fleets).setCurrentFocus(search);
        search.setText(fleet);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = fleets.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> StationRun.findText(found, fleet) != null, 10000));
        Screens.tap(StationRun.rowOf(StationRun.findText(found, fleet)).findViewById(R.id.btn_assign));
        Activity form = StationRun.next(fleets);
        assertEquals(fleet, ((TextView) form.findViewById(R.id.tv_fleet_name)).getText().toString());
        Screens.tap(form.findViewById(R.id.btn_submit));
        assertEquals(form.getString(R.string.designated_price_not_null_txt), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.user_price)).setText("200");
        submit(form, "指定成功");
        JSONObject o = StationRun.order(placed);
        assertTrue("waits for the fleet alone", o.getLongValue("targetId") != 0 && StationRun.inPool(fleet, placed.getString("busiBookNo")));
        assertEquals(200, o.getIntValue("selfQuoteValue"));
        assertEquals(routeKm(o), o.getDoubleValue("mileage"), 0.05);
    }

    /** The vehicle sheet on the bidding form: stepping to the flat car shows its size, as long, wide and high as the volume it states. */
    @Test
    public void flatCarShowsItsSize() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity list = sendOnList(phone, placed);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo"))), "广播竞价"));
        Activity form = StationRun.next(list);
        Screens.tap(form.findViewById(R.id.ll_type_of_ship));
        Dialog sheet = Screens.dialogWith(R.id.tv_length, 5000);
        for (int i = 0; i < 4; i++) {
            Screens.tap(sheet.findViewById(R.id.iv_right));
        }
        assertEquals("4.2×1.8×1.8米以上", ((TextView) sheet.findViewById(R.id.tv_length)).getText().toString());
    }

    /** The station signed in, its order taken into stock and sent back onto its line: the 订+发 list on its second tab. */
    private static Activity sendOnList(String phone, JSONObject placed) throws Exception {
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.inStock(no);
        StationRun.seed("/mistation/buttjoin/updateRouthPathInfo", no, "operateType", 2);
        Screens.tap(home.findViewById(R.id.tv_send_delivery_order));
        NewOrderManagerMainActivity list = (NewOrderManagerMainActivity) StationRun.next(home);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0);
        StationRun.tapTab(tabs.getChildAt(1), list.findViewById(R.id.vp_single_turn));
        View tab = list.mOrderFragmentTwo.getView();
        assertTrue(Screens.waitFor(() -> StationRun.findText(tab, no) != null, 10000));
        return list;
    }

    /** Taps submit (the route search answered as the form opened: the mileage) and waits for the toast; the form closes. */
    private static void submit(Activity form, String toast) {
        Screens.tap(form.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(form.isFinishing());
    }

    /** The straight-line length in km between the order's two ends. */
    private static double routeKm(JSONObject o) {
        float[] m = new float[1];
        Location.distanceBetween(o.getDoubleValue("startLatitude"), o.getDoubleValue("startLongitude"),
                o.getDoubleValue("destLatitude"), o.getDoubleValue("destLongitude"), m);
        return m[0] / 1000;
    }
}
