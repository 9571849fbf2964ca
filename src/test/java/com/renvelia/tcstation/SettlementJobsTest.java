package com.renvelia.tcstation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.Courier;
import com.renvelia.system.view.GoodsInfoEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.util.Collections;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settling an order's freight at pickup in the three order modules' detail screens. */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** A customer's order to this taker, paid on the platform by the sender (as the customer app places it), to a Shenzhen address. */
    private static JSONObject order(String to, String product) throws Exception {
        JSONObject rec = StationRun.address("李四", StationRun.CONSIGNEE, "深圳市南山区科技园2号", 22.5405, 113.9344);
        rec.put("city", "440300");
        return StationRun.placeOrder(to, product, "paymentType", 2, "receiverAddr", rec);
    }

    /** The list row whose order number (shown with its parcel count) starts with no. */
    private static View row(Activity list, String no) {
        return row(list, list.getWindow().getDecorView(), no);
    }

    /** The row of the order in this part of the screen (a pager's page, say). */
    private static View row(Activity list, View in, String no) {
        View[] found = new View[1];
        Screens.waitFor(() -> (found[0] = find(in, no)) != null, 10000);
        assertNotNull("no row of " + no + " in " + Screens.visibleTexts(list), found[0]);
        return StationRun.rowOf(found[0]);
    }

    private static View find(View v, String no) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).startsWith(no)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), no);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * The receivables button of a receipt screen: first it asks for the goods to be confirmed (the dialog's edit opens the
     * goods screen, where they are confirmed); then the order is settled at its quoted price, its payment QR codes show,
     * and the pay tip names the payer: hands back that dialog.
     */
    private static AlertDialog settle(Activity detail, JSONObject placed) throws Exception {
        String no = placed.getString("busiBookNo");
        StationRun.waitText(detail, no);
        View receivables = detail.findViewById(R.id.tv_receivables);
        Screens.tap(receivables);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.goods_info_confirmation_information_tip_txt),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        Screens.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Activity goods = StationRun.next(detail);
        assertEquals(GoodsInfoEditActivity.class, goods.getClass());
        Screens.tap(goods.findViewById(R.id.tv_confirmation_information));
        Screens.tap(receivables);
        assertTrue(Screens.waitFor(() -> StationRun.order(placed).getBooleanValue("jsFlag"), 10000));
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.ll_payment_code).getVisibility() == View.VISIBLE, 10000));
        // the pay tip (it names the order), whether or not other dialogs show after it
        AlertDialog[] tip = new AlertDialog[1];
        assertTrue(Screens.waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.isShowing() ? d.findViewById(android.R.id.message) : null;
                if (d instanceof AlertDialog && message != null && message.getText().toString().contains(no)) {
                    tip[0] = (AlertDialog) d;
                }
            }
            return tip[0] != null;
        }, 5000));
        return tip[0];
    }

    /** The pay tip of a platform-paid order shows its price and payer; "phone" calls the payer. */
    private static void callsPayer(Activity detail, AlertDialog tip, JSONObject placed) {
        String message = ((TextView) tip.findViewById(android.R.id.message)).getText().toString();
        String price = new DecimalFormat("0.00").format(StationRun.order(placed).getBigDecimal("predictValue"));
        assertTrue(message, message.contains(placed.getString("busiBookNo")) && message.contains(price) && message.contains(placed.getString("customer")));
        assertEquals(detail.getString(R.string.cmd_phone), tip.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Screens.tap(tip.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent call = Screens.waitForStarted(detail, 5000);
        assertEquals("tel:" + placed.getString("customer"), call.getDataString());
    }

    /** The courier settles an order's freight in its pickup screen: payment codes show and the payer can be called. */
    @Test
    public void courierSettlesFreightAtPickup() throws Exception {
        String phone = Courier.newCourier();
        JSONObject placed = order(phone, "OTCKD");
        Activity home = Courier.home(phone);
        StationRun.seed("/mobileStation/orderNew/acceptOrder", placed.getString("busiBookNo"));
        Courier.tile(home, R.string.order_mgr_txt);
        Activity list = Courier.open(home);
        View toPickUp = Courier.tab(list, 1).getView();
        Screens.tap(row(list, toPickUp, placed.getString("busiBookNo")).findViewById(R.id.confirm_btn));
        Activity detail = Courier.open(list);
        callsPayer(detail, settle(detail, placed), placed);
    }

    /** The station settles an order's freight in its receipt screen: payment codes show and the payer can be called. */
    @Test
    public void stationSettlesFreightAtReceipt() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = order(phone, "OTCKD");
        Activity home = StationRun.stationHome(phone);
        StationRun.seed("/miStation/accept/acceptOrder", placed.getString("busiBookNo"));
        Screens.tap(home.findViewById(R.id.tv_courier_deliver_order));
        Activity list = StationRun.next(home);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo"))), "收件"));
        Activity detail = StationRun.next(list);
        callsPayer(detail, settle(detail, placed), placed);
    }

    /**
     * A fleet's driver (collecting for the fleet needs its company) settles a chartered order in its pickup
     * screen: payment codes show and the payer can be called.
     */
    @Test
    public void driverSettlesCharterFreight() throws Exception {
        String driver = StationRun.account("OTCYSEX");
        JSONObject placed = order(driver, "OTCYSEX");
        AppRun.post(StationRun.token(driver), "/msApp/mobileStation/orderNew/acceptOrder", placed);
        JSONObject fleet = new JSONObject();
        fleet.put("companyID", 7);
        fleet.put("companyAccountId", 7);
        fleet.put("companyAccountName", "车队" + driver);
        fleet.put("members", Collections.singletonList(driver));
        JSONObject transport = new JSONObject();
        transport.put("moudleCode", "OTCYSEX");
        transport.put("isOn", 1);
        transport.put("moudleStatus", 1);
        fleet.put("mobileMoudleRels", Collections.singletonList(transport));
        StandInServer.configure("/msApp/mobileStation/company/queryCompany", fleet);
        Activity roles = AppRun.login(driver, StationRun.PWD);
        ListView list = roles.findViewById(R.id.lv_role);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity main = StationRun.next(roles);
        Screens.tap(main.findViewById(R.id.iv_driver));
        Activity home = StationRun.next(main);
        Screens.tap(StationRun.rowOf(StationRun.waitText(home, "订单管理")));
        Activity orders = StationRun.next(home);
        View all = Courier.tab(orders, 0).getView(); // the order shows on three pages: tap it on the one shown
        Screens.tap(StationRun.findText(row(orders, all, placed.getString("busiBookNo")), "收件"));
        Activity detail = StationRun.next(orders);
        callsPayer(detail, settle(detail, placed), placed);
    }
}
