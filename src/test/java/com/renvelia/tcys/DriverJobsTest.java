package com.renvelia.tcys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.Screens;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.view.SignScanActivity;
import com.renvelia.tcstation.StationRun;
import com.renvelia.tcys.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcys.view.ordermanager.activity.OrderManagerMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city-transport driver's jobs (YS-Y*), from the driver home as a signed-in driver reaches it. */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /**
     * Set by driverWithOrder or signTileOpensSignScan; orders() signs this account in, so it must
     * be set before any screen opens.
     */
    private String driver;
    /**
     * The order as placed; waitState polls its state and listedOrderCallsSender reads its customer
     * field.
     */
    private JSONObject placed;
    /**
     * The order's busiBookNo, the text by which rows and detail screens are found.
     */
    private String no;

    /** A driver to whom a customer assigned a transport order, which the driver has taken; more: fields of the order. */
    private void driverWithOrder(Object... more) throws Exception {
        driverWithOrder(new String[0], more);
    }

    /** A driver who has taken such an order and then taken the steps (stand-in paths) with it. */
    private void driverAfter(String... steps) throws Exception {
        driverWithOrder(steps, new Object[0]);
    }

    /** The same, the driver having then taken the steps (stand-in paths) before signing in to the app. */
    private void driverWithOrder(String[] steps, Object... more) throws Exception {
        // The same account type is used to create the driver and to place the order.
        driver = StationRun.account("OTCYSEX");
        placed = StationRun.placeOrder(driver, "OTCYSEX", more);
        no = placed.getString("busiBookNo");
        JSONObject req = new JSONObject();
        req.put("busiBookNo", no);
        String token = StationRun.token(driver);
        // The accept's answer is not asserted; only the steps after it must answer retCode 1.
        AppRun.post(token, "/msApp/mobileStation/orderNew/acceptOrder", req);
        // Steps run in the given order with the same body and token, all before sign-in, so the
        // app's first load of the list already shows their result.
        for (String step : steps) {
            // A step not answering retCode 1 stops the test here rather than on a screen later.
            assertEquals(1, AppRun.post(token, "/msApp" + step, req).getIntValue("retCode"));
        }
    }

    /** Signs the driver in and opens the order management tabs from the driver home. */
    private OrderManagerMainActivity orders() throws Exception {
        Activity home = StationRun.home(driver, R.id.iv_driver);
        // The tap goes to the row holding 订单管理, not to the text view itself.
        Screens.tap(StationRun.rowOf(StationRun.waitText(home, "订单管理")));
        // If the tap starts any other screen, this cast fails with ClassCastException.
        return (OrderManagerMainActivity) StationRun.next(home);
    }

    /** The order's row in the "all" tab. */
    private View row(OrderManagerMainActivity list) {
        return row(list, no);
    }

    /** The row showing this text in the "all" tab (the other tabs' pages lie beside the screen). */
    private View row(OrderManagerMainActivity list, String text) {
        // Only the all tab's own view is searched, so the same number on a neighbouring tab's page
        // never matches.
        View tab = list.allOrderFragment.getView();
        // The list loads from the server; the test fails if the text is not there within 10 s.
        assertTrue(Screens.waitFor(() -> StationRun.findText(tab, text) != null, 10000));
        return StationRun.rowOf(StationRun.findText(tab, text));
    }

    /** The driver's orders are listed; the sender can be called from the row. */
    @Test
    public void listedOrderCallsSender() throws Exception {
        driverWithOrder();
        OrderManagerMainActivity list = orders();
        Screens.tap(row(list).findViewById(R.id.ib_sender_phone));
        Intent call = Screens.waitForStarted(list, 5000);
        // The dial intent's data is tel: followed by the customer field of the order as placed.
        assertEquals("tel:" + placed.getString("customer"), call.getDataString());
    }

    /** Pick up a user's order from the detail's receipt screen: it is in the driver's hands, labels print. */
    @Test
    public void pickUpUserOrder() throws Exception {
        driverWithOrder("orderStyle", 1);
        OrderManagerMainActivity list = orders();
        Screens.tap(StationRun.findText(row(list), "收件"));
        Intent open = Screens.waitForStarted(list, 5000);
        // A default of -1 makes a missing receipt extra fail as well as a wrong value.
        assertEquals(1, open.getIntExtra("receipt", -1));
        Activity detail = StationRun.open(open);
        StationRun.waitText(detail, no);
        View pickUp = StationRun.waitText(detail, "收件");
        // A height above zero checks that the button is laid out, not merely present in the view
        // tree.
        assertTrue(pickUp.getHeight() > 0);
        Screens.tap(pickUp);
        // The server state must reach 40 before the print screen is checked.
        assertTrue(StationRun.waitState(placed, 40));
        assertEquals(QrcodePrintActivity.class.getName(), Screens.waitForStarted(detail, 5000).getComponent().getClassName());
    }

    /** A merchant order is received by scanning its parcel numbers. */
    @Test
    public void receiveMerchantOrderByScan() throws Exception {
        driverWithOrder("orderStyle", 2);
        OrderManagerMainActivity list = orders();
        Screens.tap(StationRun.findText(row(list), "收件"));
        Activity detail = StationRun.next(list);
        StationRun.waitText(detail, no);
        // Set up before the confirm tap that opens the scan screen; batchReceiveByScan keeps the
        // same order.
        StationRun.scannerGun();
        Screens.tap(detail.findViewById(R.id.tv_confirm_take_over));
        Activity scan = StationRun.next(detail);
        ((EditText) scan.findViewById(R.id.et_scan_msg)).setText(no);
        Screens.tap(scan.findViewById(R.id.add));
        Screens.tap(scan.findViewById(R.id.scan_all));
        assertTrue(StationRun.waitState(placed, 40));
        // The toast is checked only after the state change, waiting up to 5 s more.
        assertTrue(Screens.waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Depart with an order in hand: it is out for delivery. */
    @Test
    public void departWithOrder() throws Exception {
        driverAfter("/mobileStation/stock/stockIn");
        OrderManagerMainActivity list = orders();
        Screens.tap(StationRun.findText(row(list), "配送"));
        assertTrue(StationRun.waitState(placed, 20));
    }

    /** Verify the delivery with the consignee's SMS code: the order is delivered. */
    @Test
    public void verifyDeliveryWithSmsCode() throws Exception {
        driverAfter("/mobileStation/stock/stockIn", "/mobileStation/orderManage/batchDepart");
        OrderManagerMainActivity list = orders();
        Screens.tap(StationRun.findText(row(list), "自提验证"));
        Activity sms = StationRun.next(list);
        // String.valueOf keeps the comparison working if no code has been sent yet and lastSmsCode
        // gives null.
        String before = String.valueOf(StandInServer.lastSmsCode(StationRun.CONSIGNEE));
        Screens.tap(sms.findViewById(R.id.btn_send_sms));
        assertTrue(Screens.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The send must produce a new code, so the code typed below cannot be a stale one.
        assertTrue(!before.equals(String.valueOf(StandInServer.lastSmsCode(StationRun.CONSIGNEE))));
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(StandInServer.lastSmsCode(StationRun.CONSIGNEE));
        Screens.tap(sms.findViewById(R.id.btn_confirm));
        assertTrue(StationRun.waitState(placed, 5));
    }

    /** Batch depart: a long press on an order in hand starts the batch, its button departs the chosen orders. */
    @Test
    public void batchDepart() throws Exception {
        driverAfter("/mobileStation/stock/stockIn");
        OrderManagerMainActivity list = orders();
        // The long press starts batch mode; the label of tv_multi_choice then names the batch
        // action.
        row(list).performLongClick();
        View batch = list.allOrderFragment.getView().findViewById(R.id.tv_multi_choice);
        assertEquals(list.getString(R.string.cmd_delivery), ((android.widget.TextView) batch).getText().toString());
        Screens.tap(batch);
        assertTrue(StationRun.waitState(placed, 20));
    }

    /** Batch-confirm deliveries: a long press on an order out for delivery starts the batch, its button confirms the chosen orders. */
    @Test
    public void batchConfirmDeliveries() throws Exception {
        driverAfter("/mobileStation/stock/stockIn", "/mobileStation/orderManage/batchDepart");
        OrderManagerMainActivity list = orders();
        row(list).performLongClick();
        View batch = list.allOrderFragment.getView().findViewById(R.id.tv_multi_choice);
        assertEquals("自提验证", ((android.widget.TextView) batch).getText().toString());
        Screens.tap(batch);
        assertTrue(StationRun.waitState(placed, 5));
    }

    /** Batch-receive: a long press chooses the orders to pick up, the scan screen takes their numbers and receives them. */
    @Test
    public void batchReceiveByScan() throws Exception {
        driverWithOrder();
        OrderManagerMainActivity list = orders();
        // With no steps taken, the batch started here is the pick-up batch.
        row(list).performLongClick();
        StationRun.scannerGun();
        Screens.tap(list.allOrderFragment.getView().findViewById(R.id.tv_multi_choice));
        Activity scan = StationRun.next(list);
        ((EditText) scan.findViewById(R.id.et_scan_msg)).setText(no);
        Screens.tap(scan.findViewById(R.id.add));
        Screens.tap(scan.findViewById(R.id.scan_all));
        assertTrue(StationRun.waitState(placed, 40));
    }

    /** Print the labels of a transport order from its detail, which shows each goods entry with its own count. */
    @Test
    public void printLabelsFromDetail() throws Exception {
        // Quantities 1 and 3 make the row read busibookno_and_goods_number with the total 1 + 3 =
        // 4.
        driverWithOrder("goodsInfos", JSON.parseArray("[{\"goodsName\":\"文件\",\"goodsQty\":\"1\"},{\"goodsName\":\"衣物\",\"goodsQty\":\"3\"}]"));
        OrderManagerMainActivity list = orders();
        Screens.tap(row(list, list.getString(R.string.busibookno_and_goods_number, no, "4")));
        Intent open = Screens.waitForStarted(list, 5000);
        assertEquals(OrderManagerDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = StationRun.open(open);
        StationRun.waitText(detail, no);
        ViewGroup goods = detail.findViewById(R.id.ll_goods_layout);
        String second = ((android.widget.TextView) goods.getChildAt(1).findViewById(R.id.tv_goods_number)).getText().toString();
        // The text itself is the failure message; child 1 is the second entry, 衣物, with count 3.
        assertTrue(second, second.startsWith("3"));
        Screens.tap(detail.findViewById(R.id.btn_print));
        Intent print = Screens.waitForStarted(detail, 5000);
        assertEquals(QrcodePrintActivity.class.getName(), print.getComponent().getClassName());
    }

    /** The sign tile opens the sign-in scan for the driver role. */
    @Test
    public void signTileOpensSignScan() throws Exception {
        driver = StationRun.account("OTCYSEX");
        Activity home = StationRun.home(driver, R.id.iv_driver);
        Screens.tap(StationRun.rowOf(StationRun.waitText(home, "用户签到")));
        Intent sign = Screens.waitForStarted(home, 5000);
        assertEquals(SignScanActivity.class.getName(), sign.getComponent().getClassName());
        // The sign screen must get roleId 3; the default -1 means the extra is absent.
        assertEquals(3, sign.getIntExtra("roleId", -1));
    }

    /** The receipt scan takes only the order's own parcel numbers; any other code is refused and not listed. */
    @Test
    public void receiptScanRefusesOtherCodes() throws Exception {
        driverWithOrder("orderStyle", 2);
        OrderManagerMainActivity list = orders();
        Screens.tap(StationRun.findText(row(list), "收件"));
        Activity detail = StationRun.next(list);
        StationRun.waitText(detail, no);
        StationRun.scannerGun();
        Screens.tap(detail.findViewById(R.id.tv_confirm_take_over));
        Activity scan = StationRun.next(detail);
        ((EditText) scan.findViewById(R.id.et_scan_msg)).setText("E000000000000");
        Screens.tap(scan.findViewById(R.id.add));
        // Asserted without a wait, so the refusal must already have happened during the tap.
        assertEquals("订单非收货订单！", ShadowToast.getTextOfLatestToast());
        // An adapter count of 0 shows that the refused code never entered the list.
        assertEquals(0, ((android.widget.ListView) scan.findViewById(R.id.order_list)).getAdapter().getCount());
    }
}
