/*
 * Robolectric tests that drive the station's screens the way a signed-in station account reaches
 * them from its home screen. Most tests make fresh accounts with StationRun.account, place an
 * order, and call StationRun.seed or inStock to move that order past earlier steps on the server
 * before the list that shows it is opened. The test then taps through the screens with Screens and
 * StationRun.next, and checks the result in a toast, a dialog, the intent that was started, or the
 * order's server record read with StationRun.order or waitState. Private helpers such as nearby,
 * quotes, receipt, pickUpMap, agencyOrder and pickOnMap hold the setup steps that several tests
 * share.
 */
package com.renvelia.tcstation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.renvelia.cityexpress.AgencyOrderJobsTest;
import com.renvelia.cityexpress.Courier;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.Screens;
import com.renvanix.mobilestation.system.notification.OrderReceiver;
import com.renvelia.androidbase.widget.SlidingSwitchButton;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.order.view.make.CancelOrderActivity;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.view.SmsVerifyActivity;
import com.renvelia.system.view.SignScanActivity;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.view.agencyorder.activity.AgencyOrderMainActivity;
import com.renvelia.tcstation.view.main.MiStationMainActivity;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMainActivity;
import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMapListActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.tcstation.view.takeorder.fragment.AssignOrderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The station's jobs (TS-S*), each from the station home as a signed-in station account reaches it. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    /**
     * The rule from AppRun.answers() applies to every test in the class. AppRun::answered is
     * polled in some tests to wait for the app's request to be answered.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    /** Turn order-taking off with the home screen's switch. */
    @Test
    public void switchTurnsOrderTakingOff() throws Exception {
        // A station account that has the OTCKDM module, so the home screen's switch has a module
        // status to change.
        String phone = StationRun.account("OTCKDM");
        Activity home = StationRun.stationHome(phone);
        SlidingSwitchButton sw = (SlidingSwitchButton) home.findViewById(R.id.sliding_city_press);
        // Touch coordinates only land inside the switch once it has a width. The wait lasts at
        // most 3 s so that layout can finish first.
        Screens.waitFor(() -> sw.getWidth() > 0, 3000);
        long t = SystemClock.uptimeMillis();
        // Both events use the same timestamp and the point (1, 1), near the switch's left edge.
        // This DOWN/UP pair is what the switch handles as a tap.
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // The toast is the app's reply to the switch request. Only after this toast is the
        // server-side module status checked below.
        assertTrue(Screens.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The server's record of the account's OTCKDM module relation. Its moudleStatus field must
        // read 0 after the switch is turned off.
        JSONObject rel = StationRun.module(phone, "OTCKDM");
        assertEquals(0, rel.getIntValue("moudleStatus"));
    }

    /** An account without the station module on the station home: the screen opens and its switch sends nothing. */
    @Test
    public void homeWithoutStationModuleOpens() throws Exception {
        // This account has only the OTCKD module and no station module. For that reason it logs in
        // and opens the home screen by intent below, rather than through stationHome.
        String phone = StationRun.account("OTCKD");
        AppRun.login(phone, StationRun.PWD);
        Activity home = StationRun.open(new Intent(RuntimeEnvironment.getApplication(), MiStationMainActivity.class));
        SlidingSwitchButton sw = (SlidingSwitchButton) home.findViewById(R.id.sliding_city_press);
        Screens.waitFor(() -> sw.getWidth() > 0, 3000);
        long t = SystemClock.uptimeMillis();
        // This time the touch goes at the right edge, x = width - 1. For example, on a
        // 120-pixel-wide switch it goes at x = 119.
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sw.getWidth() - 1, 1, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, sw.getWidth() - 1, 1, 0));
        // The test only needs some request to have been answered. It then checks that the home
        // screen survived that answer and is not finishing.
        assertTrue(Screens.waitFor(AppRun::answered, 10000));
        assertFalse(home.isFinishing());
    }

    /** The home screen shows yesterday's income. */
    @Test
    public void homeShowsYesterdaysIncome() throws Exception {
        Activity home = StationRun.stationHome(StationRun.account("OTCKDM"));
        TextView income = (TextView) home.findViewById(R.id.tv_yesterday_income);
        // The label is filled in asynchronously, so the test polls for the exact text for up to 10
        // s. For a brand-new account, the text must read income 0.
        assertTrue(Screens.waitFor(() -> "昨日收入：0".equals(income.getText().toString()), 10000));
    }

    /** Grab an order from the pool (领). */
    @Test
    public void grabOrderFromPool() throws Exception {
        String phone = StationRun.account("OTCKDM");
        // placeOrder(null) places an order with no target account, so the order is one the pool
        // list offers to any station.
        JSONObject placed = StationRun.placeOrder(null);
        Activity home = StationRun.stationHome(phone);
        Screens.tap(home.findViewById(R.id.tv_take_order));
        Activity list = StationRun.next(home);
        // The take-order tile must open NewOrderManagerMainActivity. The row lookup below searches
        // that screen.
        assertEquals(NewOrderManagerMainActivity.class, list.getClass());
        // waitText finds the view that shows the order number. rowOf climbs from it to the list
        // row, so the row's own buttons can be found by their text.
        View row = StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo")));
        Screens.tap(StationRun.findText(row, "接单"));
        // The server must report state 1 for the order after it is grabbed.
        assertTrue(StationRun.waitState(placed, 1));
    }

    /** Accept an order a customer assigned to this station (代). */
    @Test
    public void acceptAssignedOrder() throws Exception {
        String phone = StationRun.account("OTCKDM");
        // Passing the station's phone to placeOrder aims the order at this station. As a result it
        // shows in the assigned-order list, not in the pool.
        JSONObject placed = StationRun.placeOrder(phone);
        Activity home = StationRun.stationHome(phone);
        Screens.tap(home.findViewById(R.id.tv_assign_order));
        Activity list = StationRun.next(home);
        View row = StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo")));
        Screens.tap(StationRun.findText(row, "接受"));
        assertTrue(StationRun.waitState(placed, 1));
    }

    /** Refuse an assigned order with a reason; it goes back to the pool for others. */
    @Test
    public void refuseAssignedOrderWithReason() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity home = StationRun.stationHome(phone);
        Screens.tap(home.findViewById(R.id.tv_assign_order));
        Activity list = StationRun.next(home);
        View row = StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo")));
        Screens.tap(StationRun.findText(row, "拒绝"));
        // Tapping refuse opens a screen for choosing the reason. A reason checkbox must be checked
        // before confirming.
        Activity refuse = StationRun.next(list);
        ((CheckBox) StationRun.waitText(refuse, "超出服务范围")).setChecked(true);
        Screens.tap(refuse.findViewById(R.id.btn_confirm));
        // The reason screen finishes once the server has accepted the refusal. The fields below
        // are read only after that point.
        assertTrue(Screens.waitFor(refuse::isFinishing, 10000));
        // A targetId of 0 and a busiCtrl of 0 are what the server holds for the order after the
        // refusal. The javadoc describes this as the order being back in the pool.
        assertEquals(0, StationRun.order(placed).getLongValue("targetId"));
        assertEquals(0, StationRun.order(placed).getIntValue("busiCtrl"));
    }

    /** Cancel a taken order from the pickup list (派+收) with a reason: it goes back to the pool. */
    @Test
    public void cancelOrderFromPickupList() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity home = StationRun.stationHome(phone);
        // The seed performs the accept on the server before the pickup list is opened, so the list
        // shows the order as already taken.
        StationRun.seed("/miStation/accept/acceptOrder", placed.getString("busiBookNo"));
        Screens.tap(home.findViewById(R.id.tv_arrange_receive_order));
        Activity list = StationRun.next(home);
        View row = StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo")));
        Screens.tap(StationRun.findText(row, "取消订单"));
        Activity cancel = StationRun.next(list);
        ((CheckBox) StationRun.waitText(cancel, "超出服务范围")).setChecked(true);
        Screens.tap(cancel.findViewById(R.id.btn_confirm));
        // After cancelling, the order's state goes back to 0 and its assigneeId is cleared to 0.
        assertTrue(StationRun.waitState(placed, 0));
        assertEquals(0, StationRun.order(placed).getLongValue("assigneeId"));
    }

    /** The account reports its position near the station's (22.5500, 114.0600), as its device does. */
    private static void nearby(String phone) throws Exception {
        // The coordinates are put as strings, the same way the app posts them.
        JSONObject at = new JSONObject();
        at.put("latitude", "22.5500");
        at.put("longitude", "114.0600");
        // The position is posted with the account's own token, so the server records it against
        // that account.
        AppRun.post(StationRun.token(phone), "/msApp/gps/uploadLocation", at);
    }

    /** Dispatch a taken order to a nearby courier (listed with its distance); it waits in that courier's pool. */
    @Test
    public void dispatchOrderToCourier() throws Exception {
        // The courier posts its position before the station opens the dispatch list. This keeps
        // the courier within reach of the station when the list is built.
        String courier = StationRun.account("OTCKD");
        nearby(courier);
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity home = StationRun.stationHome(phone);
        StationRun.seed("/miStation/accept/acceptOrder", placed.getString("busiBookNo"));
        Screens.tap(home.findViewById(R.id.tv_arrange_receive_order));
        Activity list = StationRun.next(home);
        View row = StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo")));
        Screens.tap(StationRun.findText(row, "派件"));
        Activity dispatch = StationRun.next(list);
        // The courier is found in the dispatch list by its phone number. rowOf gives the row that
        // holds the distance label and the assign button.
        View courierRow = StationRun.rowOf(StationRun.waitText(dispatch, courier));
        // its distance from the station, where the order is (the device's position)
        float[] metres = new float[1];
        // distanceBetween writes the great-circle distance in metres into metres[0]. The shown
        // distance is checked against this value.
        android.location.Location.distanceBetween(22.5431, 114.0579, 22.5500, 114.0600, metres);
        String distance = ((TextView) courierRow.findViewById(R.id.tv_courier_distance)).getText().toString();
        // The label must be a whole number of metres between fixed text, for example "距您795米".
        // replaceAll then strips every non-digit to get 795.
        assertTrue(distance, distance.matches("距您\\d+米"));
        // The test allows 10 m of tolerance. For example, if metres[0] is 800.4, the shown figure
        // must be between 791 and 810.
        assertEquals(metres[0], Integer.parseInt(distance.replaceAll("\\D", "")), 10);
        Screens.tap(courierRow.findViewById(R.id.tv_see_offer));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog, 10000));
        // The MessageDialog's text view must read exactly the success message.
        assertEquals("指派成功", ((MessageDialog) ShadowDialog.getLatestDialog()).msgTextView.getText().toString());
        // The order must now wait in the chosen courier's pool.
        assertTrue(StationRun.inPool(courier, placed.getString("busiBookNo")));
        // until the courier takes it, it stays in the pickup list, waiting for the courier: its dispatch state names them
        Screens.tap(home.findViewById(R.id.tv_arrange_receive_order));
        // The pickup list is opened again from home, so its rows reflect the dispatch.
        Activity again = StationRun.next(home);
        View sent = StationRun.rowOf(StationRun.waitText(again, placed.getString("busiBookNo")));
        // findText returns null when no view in the row shows the text. The row must therefore
        // offer re-dispatch.
        assertTrue(StationRun.findText(sent, "重新派送") != null);
        Screens.tap(StationRun.findText(sent, "查看派送状态"));
        Activity state = StationRun.next(again);
        // The state screen is filled in asynchronously. Any visible text ending in the assignment
        // phrase plus the courier's number satisfies the check.
        assertTrue(Screens.visibleTexts(state).toString(), Screens.waitFor(() -> Screens.visibleTexts(state).stream()
                .anyMatch(t -> t.endsWith(" 已指派给 " + courier)), 10000));
        // and how far the consignee is from here, in metres
        android.location.Location.distanceBetween(22.5431, 114.0579, 22.5405, 113.9344, metres);
        TextView far = (TextView) state.findViewById(R.id.tv_get_distance);
        assertTrue(far.getText().toString(), far.isShown() && far.getText().toString().matches("距离：\\d+米"));
        // The tolerance here is 50 m. For example, a computed 12740.6 m allows a shown figure from
        // 12691 to 12790.
        assertEquals(metres[0], Integer.parseInt(far.getText().toString().replaceAll("\\D", "")), 50);
    }

    /** An order the courier gave back is offered for re-dispatch in the pickup list; it goes to the courier chosen anew. */
    @Test
    public void redispatchOrderTheCourierGaveBack() throws Exception {
        // Two couriers are involved. first is assigned the order and gives it back; courier is the
        // one chosen for the re-dispatch.
        String first = StationRun.account("OTCKD");
        String courier = StationRun.account("OTCKD");
        // Only the second courier posts a position, so that the re-dispatch list can offer it.
        nearby(courier);
        String phone = StationRun.account("OTCKDM");
        String no = StationRun.placeOrder(phone).getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.seed("/miStation/accept/acceptOrder", no);
        // The seed assigns the order to first by its account name, with no screen involved. This
        // recreates the assignment that first will then refuse.
        StationRun.seed("/operate/batchMiOrderAssign", no, "toAcctUsername", first);
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        // first gives the order back through the refuse endpoint with its own token. A retCode of
        // 1 shows the refusal was accepted.
        assertEquals(1, AppRun.post(StationRun.token(first), "/msApp/mobileStation/orderNew/refuseOrder", ref).getIntValue("retCode"));
        Screens.tap(home.findViewById(R.id.tv_arrange_receive_order));
        Activity list = StationRun.next(home);
        View row = StationRun.rowOf(StationRun.waitText(list, no));
        // Once the order has been given back, the row no longer offers "view dispatch state" and
        // offers re-dispatch instead.
        assertTrue(StationRun.findText(row, "查看派送状态") == null);
        Screens.tap(StationRun.findText(row, "重新派送"));
        Activity dispatch = StationRun.next(list);
        // The new courier is picked from the dispatch list by its number, and its assign button is
        // tapped.
        Screens.tap(StationRun.rowOf(StationRun.waitText(dispatch, courier)).findViewById(R.id.tv_see_offer));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog, 10000));
        assertEquals("指派成功", ((MessageDialog) ShadowDialog.getLatestDialog()).msgTextView.getText().toString());
        assertTrue(StationRun.inPool(courier, no));
    }

    /** Receive goods into stock by scanning the order number (收+货). */
    @Test
    public void scanGoodsIntoStock() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.seed("/miStation/accept/acceptOrder", no);
        // The scan screen is switched to scanner-gun input, so the number typed below is taken as
        // a scan.
        StationRun.scannerGun();
        Screens.tap(home.findViewById(R.id.tv_receipt_goods));
        Activity scan = StationRun.next(home);
        ((EditText) scan.findViewById(R.id.et_scan_msg)).setText(no);
        Screens.tap(scan.findViewById(R.id.scan_all));
        // Stocking the goods in must move the order to state 40. The toast then names the order
        // number followed by the success text.
        assertTrue(StationRun.waitState(placed, 40));
        assertTrue(Screens.waitFor(() -> (no + "收货成功").equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Confirm stock-out by scanning the order number. */
    @Test
    public void scanGoodsOutOfStock() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.seed("/miStation/accept/acceptOrder", no);
        // The order is seeded as stocked in, because stock-out expects an order that is already in
        // stock.
        StationRun.seed("/mobileStation/Mistock/miStockIn", no);
        StationRun.scannerGun();
        Screens.tap(home.findViewById(R.id.tv_go_library));
        Activity scan = StationRun.next(home);
        // The same scan screen serves both directions. Opened from this tile, its button must read
        // "出库".
        assertEquals("出库", ((TextView) scan.findViewById(R.id.scan_all)).getText().toString());
        ((EditText) scan.findViewById(R.id.et_scan_msg)).setText(no);
        Screens.tap(scan.findViewById(R.id.scan_all));
        // A successful stock-out moves the order to state 5 and shows its own toast.
        assertTrue(StationRun.waitState(placed, 5));
        assertTrue(Screens.waitFor(() -> "出库成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** A taken order is received from the courier list (他+派): its row opens the receipt screen. */
    @Test
    public void receiveOrderOpensReceipt() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity home = StationRun.stationHome(phone);
        StationRun.seed("/miStation/accept/acceptOrder", placed.getString("busiBookNo"));
        Screens.tap(home.findViewById(R.id.tv_courier_deliver_order));
        NewOrderManagerMainActivity list = (NewOrderManagerMainActivity) StationRun.next(home);
        View row = StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo")));
        Screens.tap(StationRun.findText(row, "收件"));
        // The row's receive button starts OrderManagerDetailActivity with the extra receipt = 1.
        // The default of -1 makes a missing extra fail the check.
        Intent next = Screens.waitForStarted(list, 5000);
        assertEquals(OrderManagerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("receipt", -1));
        // The captured intent is opened by hand, so the test checks the screen that this exact
        // intent builds.
        Activity detail = StationRun.open(next);
        // The screen must show the receipt title and the order's number.
        StationRun.waitText(detail, "收货确认");
        StationRun.waitText(detail, placed.getString("busiBookNo"));
    }

    /** Confirm the pickup in the receipt screen: the order is in stock; and print its labels. */
    @Test
    public void confirmPickupAndPrint() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.seed("/miStation/accept/acceptOrder", no);
        Screens.tap(home.findViewById(R.id.tv_courier_deliver_order));
        Activity list = StationRun.next(home);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, no)), "收件"));
        Activity detail = StationRun.next(list);
        StationRun.waitText(detail, no);
        // Printing is tried first, and only the start of QrcodePrintActivity is checked. The
        // detail screen stays open for the confirm step after it.
        Screens.tap(detail.findViewById(R.id.btn_print));
        Intent print = Screens.waitForStarted(detail, 5000);
        assertEquals(QrcodePrintActivity.class.getName(), print.getComponent().getClassName());
        Screens.tap(detail.findViewById(R.id.tv_confirm_take_over));
        // Confirming the takeover must bring the order to state 40.
        assertTrue(StationRun.waitState(placed, 40));
    }

    /** Self-pickup at the station (驿+派): the consignee's SMS code is checked, then the order is handed over. */
    @Test
    public void selfPickupWithSmsCode() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        // inStock puts the order in the station's stock on the server, which is where the
        // self-pickup list looks.
        StationRun.inStock(no);
        Screens.tap(home.findViewById(R.id.tv_mi_station_delivery));
        Activity list = StationRun.next(home);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, no)), "自提验证"));
        Activity sms = StationRun.next(list);
        // String.valueOf turns a missing code into "null". This lets the comparison below work
        // even when no code had been sent to the consignee before.
        String before = String.valueOf(StandInServer.lastSmsCode(StationRun.CONSIGNEE));
        Screens.tap(sms.findViewById(R.id.btn_send_sms));
        assertTrue(Screens.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A new code must have been recorded for the consignee after the send button was tapped.
        assertTrue(!before.equals(String.valueOf(StandInServer.lastSmsCode(StationRun.CONSIGNEE))));
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(StandInServer.lastSmsCode(StationRun.CONSIGNEE));
        Screens.tap(sms.findViewById(R.id.btn_confirm));
        // A correct code hands the order over, which takes it to state 5.
        assertTrue(StationRun.waitState(placed, 5));
    }

    /** A long press on an order users dropped off (派+发) starts a batch; batch dispatch opens the courier list with it. */
    @Test
    public void batchDispatchDroppedOffOrders() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.inStock(no);
        Screens.tap(home.findViewById(R.id.tv_arrange_dispatch_order));
        Activity list = StationRun.next(home);
        // A long press on the row opens a chooser dialog. Item 0 of that dialog is taken to start
        // the batch.
        StationRun.rowOf(StationRun.waitText(list, no)).performLongClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        // mOrderFragmentOne is the list's first page. The page's multi-choice button sends the
        // batch on.
        Screens.tap(((NewOrderManagerMainActivity) list).mOrderFragmentOne.getView().findViewById(R.id.tv_multi_choice));
        Intent next = Screens.waitForStarted(list, 5000);
        assertEquals(UserOrderPendingDispatchActivity.class.getName(), next.getComponent().getClassName());
        // The batch screen must receive BATCH = 8, plus the chosen orders as a serializable list.
        // Its first entry must be this order.
        assertEquals(8, next.getIntExtra("BATCH", -1));
        List<?> orders = (List<?>) next.getSerializableExtra("mobileUserOrderList");
        assertEquals(no, ((MobileUserOrderListBeanEx) orders.get(0)).getBusiBookNo());
    }

    /** Send an order on to a W station in Shenzhen (订+发, change the line, next line): the new line names its region. */
    @Test
    public void sendOrderOnToWStation() throws Exception {
        // The W station is an OTCKDM account. Its position and region must both be set so that the
        // line screen can list it.
        String w = StationRun.account("OTCKDM");
        nearby(w);
        JSONObject region = new JSONObject();
        region.put("province", "440000");
        region.put("city", "440300");
        // The region codes are posted to the W account. The new line's province and city names are
        // checked against them at the end of the test.
        AppRun.post(StationRun.token(w), "/msApp/account/updateAccount.do", region);
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.inStock(no);
        Screens.tap(home.findViewById(R.id.tv_send_delivery_order));
        Activity list = StationRun.next(home);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, no)), "修改线路"));
        // The first option (tv_one) of the dialog that "change the line" opens leads to the
        // station list.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_one));
        Activity stations = StationRun.next(list);
        // The W station is found in that list by its phone number, and its button is tapped.
        Screens.tap(StationRun.rowOf(StationRun.waitText(stations, w)).findViewById(R.id.tv_see_offer));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog, 10000));
        assertEquals("已成功转给蛙站", ((MessageDialog) ShadowDialog.getLatestDialog()).msgTextView.getText().toString());
        // After the transfer, the order must have a routeTo. Its routeLine must name the province
        // and city that were set for the W account.
        assertTrue(StationRun.order(placed).getString("routeTo") != null);
        JSONObject line = StationRun.order(placed).getJSONObject("routeLine");
        assertEquals(line.toJSONString(), "广东省", line.getString("province"));
        assertEquals(line.toJSONString(), "深圳市", line.getString("city"));
    }

    /** Order a truck for an order waiting to be sent on (派车): a truck order for it is placed. */
    @Test
    public void sendCarForOrder() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.inStock(no);
        Screens.tap(home.findViewById(R.id.tv_send_delivery_order));
        Activity list = StationRun.next(home);
        // The dispatch-car button places a truck order. A toast reading "成功" confirms it.
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, no)), "派车"));
        assertTrue(Screens.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The query uses appToken, the signed-in account's token. The answer must list an order
        // with this number.
        JSONObject mine = AppRun.post(StationRun.appToken(), "/msApp/customer/order/query", new JSONObject());
        assertTrue(mine.toJSONString(), mine.getJSONArray("data").toJSONString().contains("\"busiBookNo\":\"" + no + "\""));
        // Only the first entry of data is checked for the product type ITCYS.
        assertEquals("ITCYS", mine.getJSONArray("data").getJSONObject(0).getString("productType"));
    }

    /** Hand an order over locally instead of sending it on. */
    @Test
    public void localHandover() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.inStock(no);
        // The seed posts operateType 2 for the route-path step. This puts the order in the state
        // where the list offers local handover.
        StationRun.seed("/mistation/buttjoin/updateRouthPathInfo", no, "operateType", 2);
        Screens.tap(home.findViewById(R.id.tv_send_delivery_order));
        NewOrderManagerMainActivity list = (NewOrderManagerMainActivity) StationRun.next(home);
        // The tab layout's first child holds the tab views. Child 1 is the second tab, which
        // tapTab selects together with the pager it switches.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0);
        StationRun.tapTab(tabs.getChildAt(1), list.findViewById(R.id.vp_single_turn));
        // mOrderFragmentTwo is the page that the second tab shows. The order is looked for only
        // inside that page's view.
        View tab = list.mOrderFragmentTwo.getView();
        Screens.waitFor(() -> StationRun.findText(tab, no) != null, 10000);
        // Local handover must take the order to state 5.
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.findText(tab, no)), "本地交接"));
        assertTrue(StationRun.waitState(placed, 5));
    }

    /** Cancel an order's bidding from the quote list (代+确) on the cancel screen: the order is back in the station's stock. */
    @Test
    public void cancelBidding() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.inStock(no);
        // The seed starts bidding with a self-quote of 100 CNY. Only a bidding order is offered
        // for cancelling in the quote list.
        StationRun.seed("/scheduOrder/miBidInitiation", no, "selfQuoteValue", 100, "selfQuoteCurr", "CNY");
        Screens.tap(home.findViewById(R.id.tv_confirm_quote));
        Activity list = StationRun.next(home);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, no)), "取消竞价"));
        // Cancel bidding starts CancelOrderActivity with the order's number and id. The id
        // defaults to -1, so a missing extra fails the check.
        Intent cancel = Screens.waitForStarted(list, 5000);
        assertEquals(CancelOrderActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(no, cancel.getStringExtra("busiBookNo"));
        assertEquals(placed.getIntValue("orderId"), cancel.getIntExtra("orderId", -1));
        // The captured intent is opened, and its yes button confirms the cancel.
        Screens.tap(StationRun.open(cancel).findViewById(R.id.btn_yes));
        // After the cancel, the order is back in stock, at state 40.
        assertTrue(StationRun.waitState(placed, 40));
    }

    /** A fleet quotes the station's bidding order; the station confirms the quote (代+确): the fleet has the order. */
    @Test
    public void confirmFleetQuote() throws Exception {
        String fleet = StationRun.account("OTCYSEX");
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        // quotes seeds bidding at 100, has the fleet quote 90, and opens the station's quote list.
        Activity list = quotes(fleet, phone, no);
        View row = StationRun.rowOf(StationRun.waitText(list, no));
        // The fleet's quote of 90 must appear with two decimals, as "90.00".
        assertTrue(Screens.visibleTexts(list).toString(), Screens.visibleTexts(list).toString().contains("90.00"));
        Screens.tap(StationRun.findText(row, "确认报价"));
        assertTrue(Screens.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Confirming the quote sets busiCtrl to 1. The fleet's own order list, queried with its
        // token, must then include the order.
        assertEquals(1, StationRun.order(placed).getIntValue("busiCtrl"));
        JSONObject taken = AppRun.post(StationRun.token(fleet), "/msApp/mobileStation/orderManage/queryOrderList", new JSONObject());
        assertTrue(taken.getJSONArray("data").toJSONString().contains(no));
    }

    /** A fleet quotes 90 for the station's bidding order (its own quote 100); the station opens its quotes to confirm (代+确). */
    private static Activity quotes(String fleet, String phone, String no) throws Exception {
        Activity home = StationRun.stationHome(phone);
        // inStock runs before the bidding seed, because bidding starts from the station's stock.
        StationRun.inStock(no);
        StationRun.seed("/scheduOrder/miBidInitiation", no, "selfQuoteValue", 100, "selfQuoteCurr", "CNY");
        JSONObject quote = new JSONObject();
        quote.put("busiBookNo", no);
        quote.put("fleetQuoteValue", 90);
        quote.put("fleetQuoteCurr", "CNY");
        // The fleet posts its quote with its own token. A retCode of 1 means the quote was
        // accepted.
        assertEquals(1, AppRun.post(StationRun.token(fleet), "/msApp/transport/order/fleetQuote", quote).getIntValue("retCode"));
        Screens.tap(home.findViewById(R.id.tv_confirm_quote));
        // The quote list opened from the home tile is the screen the callers look in for the
        // order's row.
        return StationRun.next(home);
    }

    /** The sign tile opens the sign-in scan for the station role. */
    @Test
    public void signTileOpensSignScan() throws Exception {
        Activity home = StationRun.stationHome(StationRun.account("OTCKDM"));
        Screens.tap(home.findViewById(R.id.tv_sign));
        Intent sign = Screens.waitForStarted(home, 5000);
        assertEquals(SignScanActivity.class.getName(), sign.getComponent().getClassName());
        // The sign tile must start SignScanActivity with roleId 23. The default of -1 makes a
        // missing extra fail the check.
        assertEquals(23, sign.getIntExtra("roleId", -1));
    }

    /** The grab-order hall a new-order notification opens: batch-accept the orders assigned to the station; they leave its list. */
    @Test
    public void hallBatchAcceptsAssignedOrders() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        // Signing in is enough here, because the hall is opened directly rather than from a tile.
        Activity main = AppRun.login(phone, StationRun.PWD);
        // OrderReceiver maps the mi_station kind to the activity class that its notification
        // opens. The test opens that class by name.
        Activity hall = StationRun.open(new Intent().setClassName(main, new OrderReceiver().getOrderClazz("mi_station").getName()));
        // The assign tab is selected with its pager, so that the AssignOrderFragment's view gets
        // built.
        StationRun.tapTab(hall.findViewById(R.id.ctv_hub_assign), hall.findViewById(R.id.vp_take_order));
        View tab = null;
        for (Fragment f : ((FragmentActivity) hall).getSupportFragmentManager().getFragments()) {
            // The loop keeps the view of the last AssignOrderFragment among the manager's
            // fragments. tab stays null if there is none.
            tab = f instanceof AssignOrderFragment ? f.getView() : tab;
        }
        // A lambda can only use an effectively final local, so the found view is copied here
        // before the polls below.
        View assigned = tab;
        assertTrue(Screens.waitFor(() -> StationRun.findText(assigned, no) != null, 10000));
        // The long press opens a chooser. Item 0 of that chooser starts batch selection, and the
        // multi-choice button then accepts the batch.
        StationRun.rowOf(StationRun.findText(assigned, no)).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.tap(assigned.findViewById(R.id.tv_multi_choice));
        // Batch accept moves the order to state 1. The list then reloads without it, which the
        // poll below waits for.
        assertTrue(StationRun.waitState(placed, 1));
        // the tab lists the assigned orders anew: the accepted one is gone
        assertTrue("the accepted order is still listed", Screens.waitFor(() -> StationRun.findText(assigned, no) == null, 10000));
    }

    /** Find the station's agency orders by consignee and reprint an order's labels, one per parcel. */
    @Test
    public void searchAgencyOrdersAndReprint() throws Exception {
        Activity home = StationRun.stationHome(StationRun.account("OTCKDM"));
        // The first order has two parcels and the second has one. The parcel count drives the
        // label count checked at the end.
        String wang = agencyOrder("王五", "2");
        String zhao = agencyOrder("赵六", "1");
        Screens.tap(home.findViewById(R.id.tv_customer_send_order));
        Activity list = StationRun.next(home);
        // The list must show the second order before filtering. Its disappearance after the search
        // then shows that the filter took effect.
        StationRun.waitText(list, zhao);
        Screens.tap(list.findViewById(R.id.query_condition_tv));
        // The condition button opens a popup window. Its receiver button makes the search match on
        // the consignee.
        Screens.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.receive_user_btn));
        ((EditText) list.findViewById(R.id.query_content_edit)).setText("王五");
        Screens.tap(list.findViewById(R.id.right_layout));
        // The search is by the first order's consignee, so the second order's row must disappear.
        assertTrue(Screens.waitFor(() -> StationRun.findText(list.getWindow().getDecorView(), zhao) == null, 10000));
        Screens.tap(StationRun.rowOf(StationRun.waitText(list, wang)).findViewById(R.id.btn_add_mosaic));
        Intent print = Screens.waitForStarted(list, 5000);
        assertEquals(QrcodePrintActivity.class.getName(), print.getComponent().getClassName());
        // Reprinting sends one label per parcel. The first order has two parcels, so two print
        // orders are expected.
        assertEquals(2, print.getParcelableArrayListExtra(QrcodePrintActivity.BUNDLE_KEY_PRINT_ORDER).size());
    }

    /** An order the signed-in station placed for a customer, to this consignee, with this many parcels; its number. */
    private static String agencyOrder(String consignee, String parcels) throws Exception {
        // The request is built for a fixed sender phone. The consignee's name and the first goods
        // line's quantity are then changed in place.
        JSONObject req = StationRun.orderRequest("13900000001", new JSONObject());
        req.getJSONObject("receiverAddr").put("name", consignee);
        // goodsQty is put as a string, the way the callers pass it, for example "2".
        req.getJSONArray("goodsInfos").getJSONObject(0).put("goodsQty", parcels);
        JSONObject res = AppRun.post(StationRun.appToken(), "/msApp/mobileStation/agencyOrder/agencyPlaceOrder", req);
        // The new order's number is read from the data of the answer.
        return res.getJSONObject("data").getString("busiBookNo");
    }

    /** Place an order on a customer's behalf (他+寄): sender and consignee picked on the map, next day (offered at any hour), goods and a pickup time, payment. */
    @Test
    public void placeAgencyOrder() throws Exception {
        String phone = StationRun.account("OTCKDM");
        Activity home = StationRun.stationHome(phone);
        Screens.tap(home.findViewById(R.id.tv_customer_send_order));
        Activity list = StationRun.next(home);
        Screens.tap(list.findViewById(R.id.iv_right_button));
        Activity users = StationRun.next(list);
        ((EditText) users.findViewById(R.id.et_sender_name)).setText("张三");
        ((EditText) users.findViewById(R.id.et_sender_phone)).setText("13900000001");
        ((EditText) users.findViewById(R.id.et_addressee_name)).setText("孙七");
        ((EditText) users.findViewById(R.id.et_addressee_phone)).setText(StationRun.CONSIGNEE);
        // pickOnMap returns a fixed place for each icon, so the sender and receiver coordinates
        // are known and the price below can be computed from them.
        pickOnMap(users, R.id.iv_sender_location, "福华路1号", "22.5431", "114.0579");
        pickOnMap(users, R.id.iv_receive_location, "科技园2号", "22.5405", "113.9344");
        // chooseNextDay picks the next-day option on the user screen before moving on.
        AgencyOrderJobsTest.chooseNextDay(users);
        Screens.tap(users.findViewById(R.id.btn_next));
        Activity goods = StationRun.next(users);
        // a doubled dot is no weight: the screen says so and stays
        ((EditText) goods.findViewById(R.id.et_goods_weight)).setText("1..");
        Screens.tap(goods.findViewById(R.id.btn_next));
        String noWeight = goods.getString(R.string.text_goods_weight_less_than_zero_tip);
        assertTrue(Screens.waitFor(() -> noWeight.equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) goods.findViewById(R.id.et_goods_weight)).setText("2");
        ((EditText) goods.findViewById(R.id.et_goods_num)).setText("1");
        // pickFirstSlot picks the first pickup time offered and returns its text. The order's
        // accessTime must equal that text at the end.
        String slot = AgencyOrderJobsTest.pickFirstSlot(goods);
        Screens.tap(goods.findViewById(R.id.btn_next));
        Activity payment = StationRun.next(goods);
        ((CheckBox) payment.findViewById(R.id.check_remember)).setChecked(true);
        Screens.tap(payment.findViewById(R.id.btn_submit));
        assertTrue(Screens.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After placing the order, the app starts AgencyOrderMainActivity from the payment screen.
        assertEquals(AgencyOrderMainActivity.class.getName(), Screens.waitForStarted(payment, 5000).getComponent().getClassName());
        JSONObject mine = AppRun.post(StationRun.appToken(), "/msApp/mobileStation/agencyOrder/queryList", new JSONObject());
        // The station's agency list must name the consignee on its first entry. That same entry is
        // checked for price and time below.
        assertEquals("孙七", mine.getJSONArray("data").getJSONObject(0).getString("cneeCustLinkMan"));
        // the next-day tariff (stubs/server/data.json) for 2 kg over the 12.7 km between the picked points: 10 for 5 km, 1 a km more
        assertEquals("18", mine.getJSONArray("data").getJSONObject(0).getString("predictValue"));
        assertEquals(slot, mine.getJSONArray("data").getJSONObject(0).getString("accessTime"));
    }

    /** The user picks an address on the map screen the icon opens; it hands the place back. */
    private static void pickOnMap(Activity from, int icon, String address, String lat, String lng) {
        Screens.tap(from.findViewById(icon));
        // The icon starts the map screen for a result. The test takes that start here and answers
        // it below, instead of opening the map.
        ShadowActivity.IntentForResult map = Shadows.shadowOf(from).getNextStartedActivityForResult();
        Shadows.shadowOf(from).getNextStartedActivity(); // the same start, also kept among the plain ones
        AddressModel place = new AddressModel();
        place.setProvinceName("广东省");
        place.setCityName("深圳市");
        place.setDistrict("福田区");
        place.setAddressinfo(address);
        place.setLatitude(lat);
        place.setLongitude(lng);
        // The place is returned under the "address_info" extra with RESULT_OK, as the map screen
        // hands it back to the caller.
        Shadows.shadowOf(from).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("address_info", place));
    }

    /** The receipt screen of an order the station took, opened from the courier-handover list (他+派). */
    private static Activity receipt(String phone, JSONObject placed) throws Exception {
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        // The seed has the station take the order before the courier-handover list is opened, so
        // the list shows the order.
        StationRun.seed("/miStation/accept/acceptOrder", no);
        Screens.tap(home.findViewById(R.id.tv_courier_deliver_order));
        Activity list = StationRun.next(home);
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, no)), "收件"));
        Activity detail = StationRun.next(list);
        // The screen is returned only once it shows the order's number, so callers can tap its
        // buttons straight away.
        StationRun.waitText(detail, no);
        return detail;
    }

    /** From an order's receipt screen, ask the platform for help (a kind and a remark): the order waits for the platform. */
    @Test
    public void askForAssistance() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity detail = receipt(phone, placed);
        // waitText returns the view that shows the assistance text, and tapping it opens a sheet
        // dialog.
        Screens.tap(StationRun.waitText(detail, "协助"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.radio_group)).check(R.id.unable_to_contact_user);
        ((EditText) sheet.findViewById(R.id.et_assistance_remark)).setText("寄件人电话打不通");
        Screens.tap(sheet.findViewById(R.id.btn_confirm));
        // The order must wait at state 50, with assistType 3 from the kind that was picked.
        assertTrue(StationRun.waitState(placed, 50));
        assertEquals(3, StationRun.order(placed).getIntValue("assistType"));
    }

    /** From a real-name order's receipt screen, the value-added service editor makes the freight to-pay (到付). */
    @Test
    public void editPaymentOfOrder() throws Exception {
        String phone = StationRun.account("OTCKDM");
        // The order is placed as real-name, with realNameFlag true. The value-added button is then
        // waited for until it shows.
        JSONObject placed = StationRun.placeOrder(phone, "OTCKD", "realNameFlag", true);
        Activity detail = receipt(phone, placed);
        View valueAdded = detail.findViewById(R.id.btn_support_value);
        assertTrue(Screens.waitFor(valueAdded::isShown, 5000));
        Screens.tap(valueAdded);
        Activity edit = StationRun.next(detail);
        ((RadioGroup) edit.findViewById(R.id.radio_group)).check(R.id.rb_to_pay_platform);
        Screens.tap(edit.findViewById(R.id.tv_right_text));
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        // After the change, the order's payType must be 1.
        assertEquals(1, StationRun.order(placed).getIntValue("payType"));
    }

    /**
     * From an order's receipt screen, the line editor saves the order's route (the sender is the order's creator): a new
     * consignee address, which the map finds; the receipt screen then shows it.
     */
    @Test
    public void editLineOfOrder() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity detail = receipt(phone, placed);
        Screens.tap(detail.findViewById(R.id.edit_line_btn));
        Activity edit = StationRun.next(detail);
        ((TextView) edit.findViewById(R.id.end_address)).setText("广东省深圳市福田区华强北2号");
        Screens.tap(edit.findViewById(R.id.tv_right_text));
        // the located city asks for the sender's code before the change is sent
        Activity sms = StationRun.next(edit);
        // Saving opens SmsVerifyActivity. The code is sent to the order's startTel, which is read
        // from the server.
        assertEquals(SmsVerifyActivity.class, sms.getClass());
        String sender = StationRun.order(placed).getString("startTel");
        Screens.tap(sms.findViewById(R.id.btn_send_sms));
        assertTrue(Screens.waitFor(() -> StandInServer.lastSmsCode(sender) != null, 10000));
        // The poll waits until the send button stops being clickable, after the code has been
        // sent.
        assertTrue(Screens.waitFor(() -> !sms.findViewById(R.id.btn_send_sms).isClickable(), 10000));
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(StandInServer.lastSmsCode(sender));
        Screens.tap(sms.findViewById(R.id.btn_confirm));
        // the app's answer: a dialog says the change is made, and its button closes the screen
        Screens.tap(Screens.dialogWith(R.id.dialog_confirm, 10000).findViewById(R.id.dialog_confirm));
        assertTrue(sms.isFinishing());
        // The order's tracks must record the change message.
        assertTrue(StationRun.order(placed).getString("tracks").contains("订单信息已修改"));
        // the route from the sender to 华强北, where the map finds it
        com.baidu.mapapi.model.LatLng to = com.baidu.mapapi.search.core.Places.find("深圳市", "华强北").get(0).location;
        float[] metres = new float[1];
        android.location.Location.distanceBetween(22.5431, 114.0579, to.latitude, to.longitude, metres);
        // mileage is in kilometres, so the computed metres are divided by 1000. For example, 2500
        // m is 2.5 km, and mileage must be between 2.45 and 2.55.
        assertEquals(metres[0] / 1000, StationRun.order(placed).getDoubleValue("mileage"), 0.05);
        TextView dest = detail.findViewById(R.id.tv_to_user_adr);
        // The receipt screen, still open behind the edit screens, must show the new address.
        assertTrue(dest.getText().toString(), Screens.waitFor(() -> "广东省深圳市福田区华强北2号".equals(dest.getText().toString()), 10000));
    }

    /** Both orders accepted: the station's orders to pick up (派+收) on the map, which counts the two. */
    private static Activity pickUpMap(String phone, String first, String second) throws Exception {
        Activity home = StationRun.stationHome(phone);
        // Both orders are seeded as accepted before the pickup list is opened, so the list and its
        // map include them.
        StationRun.seed("/miStation/accept/acceptOrder", first);
        StationRun.seed("/miStation/accept/acceptOrder", second);
        Screens.tap(home.findViewById(R.id.tv_arrange_receive_order));
        Activity list = StationRun.next(home);
        Screens.tap(list.findViewById(R.id.iv_title_map));
        Activity map = StationRun.next(list);
        TextView count = (TextView) map.findViewById(R.id.tv_bubble);
        // The bubble counts the pickup orders on the map and must read "2". Only then is the map
        // returned.
        assertTrue(Screens.waitFor(() -> "2".equals(count.getText().toString()), 10000));
        return map;
    }

    /** The orders to pick up (派+收) on the map: two from one address make one cluster; tapping it lists both. */
    @Test
    public void mapClusterListsItsOrders() throws Exception {
        String phone = StationRun.account("OTCKDM");
        String first = StationRun.placeOrder(phone).getString("busiBookNo");
        String second = StationRun.placeOrder(phone).getString("busiBookNo");
        Activity map = pickUpMap(phone, first, second);
        // The tap goes at the first order's sender point. Both orders share that point, so the
        // cluster there is tapped.
        Courier.tapMap((MapView) map.findViewById(R.id.bmapView), 22.5431, 114.0579);
        Activity orders = StationRun.next(map);
        assertEquals(NewOrderManagerMapListActivity.class, orders.getClass());
        // The map's list screen must get key_name_one = 3 and show both order numbers.
        assertEquals(3, orders.getIntent().getIntExtra("key_name_one", -1));
        StationRun.waitText(orders, first);
        StationRun.waitText(orders, second);
    }

    /** Zoomed in on that map (its + button), two orders a street apart split into pins of their own: tapping one lists it alone. */
    @Test
    public void mapZoomInSplitsACluster() throws Exception {
        String phone = StationRun.account("OTCKDM");
        String first = StationRun.placeOrder(phone).getString("busiBookNo");
        // The second sender is at longitude 114.0594 instead of 114.0579. That is 0.0015° apart,
        // about 154 m at this latitude.
        String second = StationRun.placeOrder(phone, "OTCKD", "senderAddr",
                StationRun.address("张三", StationRun.CONSIGNEE, "深圳市福田区福华路9号", 22.5431, 114.0594)).getString("busiBookNo");
        Activity map = pickUpMap(phone, first, second);
        // The + button zooms in. The test waits for the app's request to be answered before
        // tapping the map.
        Screens.tap(map.findViewById(R.id.iv_zoom_in));
        assertTrue(Screens.waitFor(AppRun::answered, 10000));
        Courier.tapMap((MapView) map.findViewById(R.id.bmapView), 22.5431, 114.0579);
        Activity orders = StationRun.next(map);
        StationRun.waitText(orders, first);
        // Only the first order's pin is tapped, so the list must not show the second order.
        assertFalse(Screens.visibleTexts(orders).contains(second));
    }

    /** From an order's receipt screen the station chats with its sender and with its receiver, whose account the order names. */
    @Test
    public void orderDetailOpensChatWithItsParties() throws Exception {
        String phone = StationRun.account("OTCKDM");
        String receiver = AppRun.newPhone();
        // The receiver is registered before the order is placed, so the order can name the
        // receiver's account through receiverAcctUsername.
        AppRun.register(receiver, StationRun.PWD);
        JSONObject placed = StationRun.placeOrder(phone, "OTCKD", "receiverAcctUsername", receiver);
        // imAccount gives the chat account for a phone. The sender is the order's customer.
        String sender = StationRun.imAccount(placed.getString("customer"));
        String consignee = StationRun.imAccount(receiver);
        Activity detail = receipt(phone, placed);
        // chatOpens taps each chat button and checks that it opens a chat with the expected
        // account.
        StationRun.chatOpens(detail, R.id.imgbtn_from_user_chat, sender);
        StationRun.chatOpens(detail, R.id.imgbtn_to_user_chat, consignee);
    }

    /** The detail of the station's bidding order (代+确, its row) shows the fleet that quoted as its driver; its receiver can be chatted with. */
    @Test
    public void biddingOrderDetailShowsTheDriver() throws Exception {
        // The fleet account is made with the OTCYSEX module and the name prefix 车主, which is the
        // text the detail must show.
        String fleet = Courier.newAccount("OTCYSEX", "车主");
        String phone = StationRun.account("OTCKDM");
        String receiver = AppRun.newPhone();
        AppRun.register(receiver, StationRun.PWD);
        // The receiver is the registered account, set as the phone of the receiver address, so its
        // chat account can be checked.
        String no = StationRun.placeOrder(phone, "OTCKD", "receiverAddr",
                StationRun.address("李四", receiver, "深圳市南山区科技园2号", 22.5405, 113.9344)).getString("busiBookNo");
        Activity list = quotes(fleet, phone, no);
        Screens.tap(StationRun.rowOf(StationRun.waitText(list, no)));
        Activity detail = StationRun.next(list);
        // The detail names the fleet by the prefix followed by its number from index 7 on. For
        // example, for 13912345678 it shows 车主5678.
        StationRun.waitText(detail, "车主" + fleet.substring(7));
        StationRun.waitText(detail, fleet);
        // the receiver's chat button opens a chat with the receiver's account
        StationRun.chatOpens(detail, R.id.ib_receiver_chat, StationRun.imAccount(receiver));
    }
}
