/*
 * Drives the courier screens under Robolectric. Each test makes a fresh courier and its orders by
 * posting to the server's endpoints, opens the courier home, and walks the screens by tapping
 * views. It then checks both what the screens show and the order's state as the server reports it.
 * Shared helpers cover the repeated steps: accepting or stocking an order by direct posts, opening
 * the order manager and its tabs, finding an order's row, and building a pool list the way the map
 * opens one. Most tests post their setup before they open the screen that should list the result.
 */
package com.renvelia.cityexpress;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.baidu.mapapi.map.MapView;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.view.MapTakeOrderActivity;
import com.renvelia.cityexpress.view.WorkCenterOrderListActivity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.renvelia.cityexpress.view.order.activity.OrderDetailActivity;
import com.renvelia.cityexpress.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderManagerMainActivity;
import com.renvelia.cityexpress.view.ordermanager.adapter.OrderManagerAdapter;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.cityexpress.view.scan.activity.ScanActivity;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.scan.OrderScanActivity;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import com.renvelia.system.view.GoodsInfoEditActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.tcstation.StationRun;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the courier module (com.renvelia.cityexpress), from the courier home as a signed-in courier reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CityExpressJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /**
     * This is the count badge of the current screen. The take-order map and the work-centre list
     * both show their order count in it, and the tests read it as text such as "1" or "0".
     */
    static TextView bubble(Activity a) {
        return a.findViewById(R.id.tv_bubble);
    }

    /** The courier takes an order through the stand-in and picks it up: it is in stock (busiCtrl 40). */
    static void takeAndPickUp(String no) throws Exception {
        // Both posts are keyed by the booking number and must each answer retCode 1. The stock-in
        // is sent only after this courier has accepted the order.
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        assertEquals(1, Courier.post(null, "/msApp/mobileStation/orderNew/acceptOrder", ref).getIntValue("retCode"));
        assertEquals(1, Courier.post(null, "/msApp/mobileStation/stock/stockIn", ref).getIntValue("retCode"));
    }

    /** The take-order map shows the open orders around the courier (not those over 5 km away). */
    @Test
    public void mapShowsNearbyOpenOrders() throws Exception {
        String phone = Courier.newCourier();
        Courier.placeOrder();
        // This second order sits 0.2° of latitude north of the courier, about 22 km away. That is
        // well outside the 5 km radius, so the badge must count exactly 1.
        Courier.placeOrder(Courier.lat + 0.2, Courier.lng, "13800000001");
        Activity home = Courier.home(phone);
        Courier.tile(home, R.string.take_order_txt);
        Activity map = Courier.open(home);
        assertEquals(MapTakeOrderActivity.class, map.getClass());
        // waitFor keeps running the main looper, so the map's query can answer before the badge
        // text is compared.
        assertTrue(Screens.waitFor(() -> "1".equals(bubble(map).getText().toString()), 10000));
    }

    /** 全部 on the map shows the open orders and the courier's own taken ones, each kind a pin of its own. */
    @Test
    public void allOnTheMapShowsOpenAndTakenOrders() throws Exception {
        String phone = Courier.newCourier();
        String taken = Courier.placeOrder();
        // The open order lies 0.004° of longitude east and has a new sender phone, so it is not
        // the courier's taken order.
        String open = Courier.placeOrder(Courier.lat, Courier.lng + 0.004, AppRun.newPhone());
        Activity home = Courier.home(phone);
        // The order is taken before the map opens, so the map starts with one taken order and one
        // open order.
        takeOrder(taken);
        Courier.tile(home, R.string.take_order_txt);
        Activity map = Courier.open(home);
        MapView view = map.findViewById(R.id.bmapView);
        // The filter is opened only once the map has a centre (latitude no longer 0) and
        // AppRun.answered() holds.
        assertTrue(Screens.waitFor(() -> view.getMap().getMapStatus().target.latitude != 0 && AppRun.answered(), 10000));
        Screens.tap(map.findViewById(R.id.btn_screening));
        Dialog filter = ShadowDialog.getLatestDialog();
        // Child 0 of the order-type group is the 全部 choice. Tapping it goes through the visibility
        // asserts of Screens.tap, unlike a bare check().
        Screens.tap(((RadioGroup) filter.findViewById(R.id.rg_screen_order_type)).getChildAt(0));
        Screens.tap(filter.findViewById(R.id.btn_yes));
        // Both kinds are counted now, so the badge reads 2.
        assertTrue(Screens.waitFor(() -> AppRun.answered() && "2".equals(bubble(map).getText().toString()), 10000));
        String[][] pins = {{taken, "待取件"}, {open, "待接单"}}; // the taken order's pin, then the open one's 0.004° east
        for (int i = 0; i < pins.length; i++) {
            // Pin i lies at lng + i × 0.004. So i = 0 taps the taken order and i = 1 the open one,
            // and each tap opens a list whose title names the kind.
            Courier.tapMap(view, Courier.lat, Courier.lng + i * 0.004);
            Activity list = Courier.open(map);
            String[] pin = pins[i];
            assertEquals(pin[1], ((TextView) list.findViewById(R.id.tv_title_text)).getText().toString());
            // The booking number appears only after the list has loaded its rows, so the test
            // waits instead of reading at once.
            assertTrue(Screens.waitFor(() -> Screens.visibleTexts(list).toString().contains(pin[0]), 5000));
        }
    }

    /** Filter the map to orders to deliver, tap one: the work-centre list opens with it, titled 待派送. */
    @Test
    public void tappingAnOrderOpensItsList() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        // The order is taken and stocked, so it is one to deliver. Child 3 of the type group
        // selects these and is checked directly below.
        takeAndPickUp(no);
        Courier.tile(home, R.string.take_order_txt);
        Activity map = Courier.open(home);
        // The result of this wait is not asserted. If the map never centres, the badge wait after
        // the filter fails instead.
        Screens.waitFor(() -> ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude != 0, 5000);
        Screens.tap(map.findViewById(R.id.btn_screening));
        Dialog filter = ShadowDialog.getLatestDialog();
        RadioGroup types = filter.findViewById(R.id.rg_screen_order_type);
        types.check(types.getChildAt(3).getId());
        Screens.tap(filter.findViewById(R.id.btn_yes));
        assertTrue(Screens.waitFor(() -> "1".equals(bubble(map).getText().toString()), 10000));
        // The tap lands 0.001° off the courier's position in both latitude and longitude.
        Courier.tapMap(map.findViewById(R.id.bmapView), Courier.lat + 0.001, Courier.lng + 0.001);
        Activity list = Courier.open(map);
        assertEquals(WorkCenterOrderListActivity.class, list.getClass());
        assertEquals("待派送", ((TextView) list.findViewById(R.id.tv_title_text)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The wait's result is not asserted. What is checked is the adapter's item count on the
        // next line.
        Screens.waitFor(() -> rows.getChildCount() > 0, 3000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Screens.visibleTexts(list).toString(), Screens.visibleTexts(list).toString().contains(no));
    }

    /**
     * The work-centre list of one pool order, opened as the take-order map opens it for a tapped marker: with the
     * orders of the work-centre query and their busiCtrl.
     */
    static Activity poolList(Activity from, String no) throws Exception {
        // Asks the work-centre query for this single order by its orderId. The list is copied into
        // an ArrayList so that putExtra takes it as Serializable, and busiCtrl 0 is passed as the
        // map would pass it for a tapped marker.
        JSONObject ref = new JSONObject();
        ref.put("orderId", Courier.order(no).getIntValue("orderId"));
        JSONObject req = new JSONObject();
        req.put("workCenterListReqBeanList", java.util.Collections.singletonList(ref));
        ArrayList<MobileStationOrderListBean> orders = new ArrayList<>(JSON.parseArray(
                Courier.post(null, "/msApp/mobileStation/workCenter/queryOrderList", req).getString("data"), MobileStationOrderListBean.class));
        Intent intent = new Intent(from, WorkCenterOrderListActivity.class);
        intent.putExtra(WorkCenterOrderListActivity.BUNDLE_KEY_ORDER_LIST, orders);
        intent.putExtra(WorkCenterOrderListActivity.BUNDLE_KEY_BUSI_CTRL, 0);
        Activity list = Robolectric.buildActivity(WorkCenterOrderListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Fails the caller right here if no row is ever laid out.
        assertTrue(Screens.waitFor(() -> rows.getChildCount() > 0, 3000));
        return list;
    }

    static View row(Activity list, int id) {
        // This reads only the first laid-out row and throws if there is none, so callers wait for
        // rows before calling it.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(id);
    }

    /** The courier taps a waiting order's marker on the take-order map and takes it: theirs to pick up (busiCtrl 1). */
    @Test
    public void takingAnOrderMakesItTheCouriers() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        Courier.tile(home, R.string.take_order_txt);
        Activity map = Courier.open(home);
        assertTrue(Screens.waitFor(() -> "1".equals(bubble(map).getText().toString()), 10000));
        Courier.tapMap(map.findViewById(R.id.bmapView), Courier.lat, Courier.lng);
        Activity list = Courier.open(map);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> rows.getChildCount() > 0, 3000));
        assertEquals("待接单", ((TextView) list.findViewById(R.id.tv_title_text)).getText().toString());
        Screens.tap(row(list, R.id.tv_take));
        // A badge of 0 after the tap means the order has left the waiting list.
        assertTrue(Screens.waitFor(() -> "0".equals(bubble(list).getText().toString()), 10000));
        JSONObject order = Courier.order(no);
        assertEquals(1, order.getIntValue("busiCtrl"));
        // The order is now assigned to the signed-in account.
        assertEquals(String.valueOf(AppContext.getInstance().getAccountId()), order.getString("assignUserId"));
    }

    /** Refusing a pool order needs a reason; refused, it leaves the courier's pool. */
    @Test
    public void refusingAnOrderNeedsAReason() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        Activity list = poolList(home, no);
        Screens.tap(row(list, R.id.tv_refuse));
        Activity refuse = Courier.open(list);
        // No reason is ticked on this first confirm, so it must only toast the empty-reason error.
        Screens.tap(refuse.findViewById(R.id.btn_confirm));
        assertEquals(refuse.getString(R.string.cityexpress_order_refuse_reason_empty_error), ShadowToast.getTextOfLatestToast());
        LinearLayout reasons = refuse.findViewById(R.id.ll_check_box);
        // The reasons are loaded after the screen opens, so the test waits for the first checkbox.
        assertTrue(Screens.waitFor(() -> reasons.getChildCount() > 0, 10000));
        ((CheckBox) reasons.getChildAt(0)).setChecked(true);
        Screens.tap(refuse.findViewById(R.id.btn_confirm));
        // The check passes when the refuse screen finishes.
        assertTrue(Screens.waitFor(refuse::isFinishing, 10000));
        // The pool list's badge drops to 0 once its only order is refused.
        assertEquals("0", bubble(list).getText().toString());
        // The pool is queried with a null token. It must answer retCode 1 and must not mention the
        // number anywhere in its JSON.
        JSONObject pool = Courier.post(null, "/msApp/mobileStation/orderNew/queryOrderList", new JSONObject());
        assertEquals(1, pool.getIntValue("retCode"));
        assertFalse(pool.toJSONString().contains(no));
    }

    /** Tapping a pool order opens its detail, loaded from the server. */
    @Test
    public void poolOrderDetailShowsTheOrder() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        Activity list = poolList(home, no);
        // Tapping the row body, not its take or refuse buttons, opens the detail.
        Screens.tap(row(list, R.id.ll_main));
        Activity detail = Courier.open(list);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        // Waits for an address text from the placed order, which shows only after the detail has
        // loaded from the server.
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).toString().contains("科技园1号"), 10000));
        assertTrue(Screens.visibleTexts(detail).toString(), Screens.visibleTexts(detail).toString().contains(no));
    }

    /** A code as the camera scanner decodes it. */
    static Result scanned(String contents) {
        // The result is built by hand and passed to handleResult, because no camera decodes
        // anything under the test host.
        Result r = new Result();
        r.setContents(contents);
        r.setBarcodeFormat(BarcodeFormat.CODE128);
        return r;
    }

    /** The courier's order manager, opened from the home's tile. */
    static Activity orderManager(Activity home) throws Exception {
        Courier.tile(home, R.string.order_mgr_txt);
        Activity mgr = Courier.open(home);
        assertEquals(OrderManagerMainActivity.class, mgr.getClass());
        return mgr;
    }

    /** The booking numbers a tab's list holds. */
    static String listed(Fragment tab) {
        // Reads the adapter's data rather than the laid-out rows, so orders scrolled off screen
        // count too. Each number is followed by one space, for example "A B " for two orders.
        RecyclerView rows = tab.getView().findViewById(R.id.recycler_view);
        StringBuilder sb = new StringBuilder();
        for (Object o : ((OrderManagerAdapter) rows.getAdapter()).getData()) {
            sb.append(((MobileUserOrderListBean) o).getBusiBookNo()).append(' ');
        }
        return sb.toString();
    }

    /** The row of this order in a tab's list, once it shows. */
    static View row(Fragment tab, String no) {
        // Matches by prefix because the order-id text may carry more after the number. The first
        // matching laid-out row wins, and a miss after the wait fails on the null check.
        RecyclerView rows = tab.getView().findViewById(R.id.recycler_view);
        View[] found = new View[1];
        Screens.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView id = rows.getChildAt(i).findViewById(R.id.tv_order_id);
                if (id != null && id.getText().toString().startsWith(no)) {
                    found[0] = rows.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("no row of " + no, found[0]);
        return found[0];
    }

    static void takeOrder(String no) throws Exception {
        // Only accepts the order, without the stock-in of takeAndPickUp, so the order stays
        // waiting to be picked up.
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        assertEquals(1, Courier.post(null, "/msApp/mobileStation/orderNew/acceptOrder", ref).getIntValue("retCode"));
    }

    /** The order manager lists the courier's orders; a booking number scanned in the to-pick-up tab finds just that one. */
    @Test
    public void orderManagerListsAndSearchesMyOrders() throws Exception {
        String phone = Courier.newCourier();
        String first = Courier.placeOrder();
        String second = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeOrder(first);
        takeOrder(second);
        Activity mgr = orderManager(home);
        // Tab 0 must list both taken orders before the search is tried on tab 1.
        assertTrue(Screens.waitFor(() -> listed(Courier.tab(mgr, 0)).contains(first) && listed(Courier.tab(mgr, 0)).contains(second), 10000));
        Fragment toPickUp = Courier.tab(mgr, 1);
        Screens.tap(toPickUp.getView().findViewById(R.id.iv_scan));
        // The scan icon starts the scanner for a result, and the manager must pass 2 as
        // key_name_one.
        Intent scanning = Shadows.shadowOf(mgr).getNextStartedActivityForResult().intent;
        assertEquals(2, scanning.getIntExtra("key_name_one", 0));
        OrderScanActivity scan = Robolectric.buildActivity(OrderScanActivity.class, scanning).setup().get();
        // The scanned code carries the piece suffix "(1-2)", but the search box must receive the
        // bare booking number.
        scan.handleResult(scanned(second + "(1-2)"));
        assertTrue(scan.isFinishing());
        // Robolectric does not carry a result between activities built separately, so the
        // scanner's result intent is handed to the manager by hand.
        Shadows.shadowOf(mgr).receiveResult(scanning, Activity.RESULT_OK, Shadows.shadowOf(scan).getResultIntent());
        assertEquals(second, ((EditText) toPickUp.getView().findViewById(R.id.et_search)).getText().toString());
        // The list must equal exactly the number plus one space, meaning the search left a single
        // order.
        assertTrue(Screens.waitFor(() -> listed(toPickUp).equals(second + " "), 10000));
    }

    /** An order's detail from the manager shows its parties; the sender's phone button calls the sender. */
    @Test
    public void orderDetailShowsPartiesAndCallsTheSender() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeOrder(no);
        Activity mgr = orderManager(home);
        Screens.tap(row(Courier.tab(mgr, 0), no));
        Activity detail = Courier.open(mgr);
        assertEquals(OrderManagerDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).toString().contains("福田区2号"), 10000));
        assertTrue(Screens.visibleTexts(detail).toString(), Screens.visibleTexts(detail).toString().contains("张三"));
        // This is the sender's phone as the server stores it, compared with the tel: URI of the
        // dial intent.
        String sender = Courier.order(no).getString("startTel");
        Screens.tap(detail.findViewById(R.id.imgbtn_from_user_phone));
        Intent call = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:" + sender, call.getDataString());
    }

    /**
     * One order: picking up a to-pay order needs its goods confirmed first (the confirm dialog's edit opens
     * the goods screen); then it is in stock and its labels go to print.
     */
    @Test
    public void pickingUpAnOrderPutsItInStockAndPrintsLabels() throws Exception {
        String phone = Courier.newCourier();
        // Set before placeOrder, so the order placed next is the to-pay order the test needs.
        Courier.payType = 1;
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeOrder(no);
        Activity mgr = orderManager(home);
        Screens.tap(row(Courier.tab(mgr, 1), no).findViewById(R.id.confirm_btn));
        Activity detail = Courier.open(mgr);
        View takeOver = detail.findViewById(R.id.tv_confirm_take_over);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).toString().contains("福田区2号"), 10000));
        assertTrue(takeOver.isEnabled());
        assertEquals("收件", ((TextView) takeOver).getText().toString());
        // A nonzero height shows the button and the receivables line are laid out, not collapsed.
        assertTrue(takeOver.getHeight() > 0 && detail.findViewById(R.id.tv_receivables).getHeight() > 0);
        // The first tap must not pick the order up. It raises the goods-confirmation dialog
        // instead.
        Screens.tap(takeOver);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.goods_info_confirmation_information_tip_txt), ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads to the goods edit screen.
        Screens.tap(tip.getButton(AlertDialog.BUTTON_POSITIVE));
        Activity goods = Courier.open(detail);
        assertEquals(GoodsInfoEditActivity.class, goods.getClass());
        Screens.tap(goods.findViewById(R.id.tv_confirmation_information));
        // Confirming the goods finishes that screen at once.
        assertTrue(goods.isFinishing());
        // With the goods confirmed, the same button now picks the order up.
        Screens.tap(takeOver);
        assertTrue(Screens.waitFor(detail::isFinishing, 10000));
        // The order is now in stock (busiCtrl 40), and the detail screen next starts the label
        // printer.
        assertEquals(40, Courier.order(no).getIntValue("busiCtrl"));
        Intent print = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(QrcodePrintActivity.class.getName(), print.getComponent().getClassName());
    }

    /**
     * By scanning: codes fed to the scan screen as a scanner gun types them are stocked in together; a code
     * of no order comes back as a failed row and the rest are in stock.
     */
    @Test
    public void scanningStocksInTheScannedOrders() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeOrder(no);
        SPUtils.putBoolean("sp_camera_state", false); // the settings' camera switch off: codes come from a scanner gun
        Courier.tile(home, R.string.scan_goodsreceipt);
        Activity scan = Courier.open(home);
        assertEquals(ScanActivity.class, scan.getClass());
        EditText code = scan.findViewById(R.id.et_scan_msg);
        // The field is set, cleared and set again, as a scanner gun types. The two non-empty codes
        // give the 2 rows asserted below, and the empty text in between adds none.
        code.setText(no + "(1-1)");
        code.setText("");
        code.setText("X000000000000");
        ListView rows = scan.findViewById(R.id.order_list);
        assertEquals(2, rows.getAdapter().getCount());
        // Stocks in every listed code in one go.
        Screens.tap(scan.findViewById(R.id.scan_all));
        assertTrue(Screens.waitFor(() -> Courier.state(no) == 40, 10000));
        // After the batch, only the code of no order is left in the list, as a
        // BatchStockInResultBean.
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getCount() == 1, 10000));
        assertEquals("X000000000000", ((BatchStockInResultBean) rows.getAdapter().getItem(0)).getBusiBookNo());
    }

    /** Delivery verify of an order in hand (receiver without a mobile number): the order is delivered. */
    @Test
    public void deliveryVerifyDeliversTheOrder() throws Exception {
        String phone = Courier.newCourier();
        // A landline receiver, so the in-hand tab's button must offer delivery verify.
        String no = Courier.placeOrder(Courier.lat, Courier.lng, "0755-26001234");
        Activity home = Courier.home(phone);
        takeAndPickUp(no);
        Activity mgr = orderManager(home);
        Button verify = row(Courier.tab(mgr, 2), no).findViewById(R.id.confirm_btn);
        assertEquals(mgr.getString(R.string.cmd_delivery_verify), verify.getText().toString());
        Screens.tap(verify);
        // State 5 is the delivered state this test waits for.
        assertTrue(Screens.waitFor(() -> Courier.state(no) == 5, 10000));
    }

    /** A long press on an order in hand starts choosing; all chosen orders are delivered in one batch. */
    @Test
    public void batchDeliveryConfirmsTheChosenOrders() throws Exception {
        String phone = Courier.newCourier();
        String first = Courier.placeOrder();
        String second = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeAndPickUp(first);
        takeAndPickUp(second);
        Activity mgr = orderManager(home);
        Fragment inHand = Courier.tab(mgr, 2);
        assertTrue(Screens.waitFor(() -> listed(inHand).contains(first) && listed(inHand).contains(second), 10000));
        RecyclerView rows = inHand.getView().findViewById(R.id.recycler_view);
        // A long press on the first row switches the in-hand tab into choosing mode, which shows
        // the batch button.
        rows.getChildAt(0).performLongClick();
        TextView batch = inHand.getView().findViewById(R.id.tv_multi_choice);
        assertEquals(mgr.getString(R.string.cmd_delivery_verify), batch.getText().toString());
        ((CheckBox) inHand.getView().findViewById(R.id.cb_multi_choice)).setChecked(true);
        // Ticking the multi-choice box must choose both orders, since both are then expected at
        // state 5.
        Screens.tap(batch);
        assertTrue(Screens.waitFor(() -> Courier.state(first) == 5 && Courier.state(second) == 5, 10000));
    }

    /**
     * The courier's agency orders are listed; a row opens its detail, and its print button sends one label
     * per piece to the printer screen. The list is searched up to a day with no start day.
     */
    @Test
    public void agencyOrdersAreListedShownAndLabelled() throws Exception {
        String phone = Courier.newCourier();
        Activity home = Courier.home(phone);
        // an agency order the courier placed for a customer at the counter (the agency form's request)
        JSONObject order = JSON.parseObject("{\"itemCode\":\"OTCKD\",\"paymentType\":0,\"insured\":false,\"predictValue\":12,"
                + "\"senderAddr\":{\"name\":\"王五\",\"telephone\":\"13700000001\",\"provinceName\":\"广东省\",\"cityName\":\"深圳市\","
                + "\"countyName\":\"南山区\",\"detailAddress\":\"高新南一道3号\"},"
                + "\"receiverAddr\":{\"name\":\"赵六\",\"telephone\":\"13700000002\",\"provinceName\":\"广东省\",\"cityName\":\"深圳市\","
                + "\"countyName\":\"福田区\",\"detailAddress\":\"深南大道4号\"},"
                + "\"goodsInfos\":[{\"goodsName\":\"衣物\",\"qty\":2,\"weight\":3.0}]}");
        // The order is placed by a direct post with a null token. Its booking number comes back
        // under data.
        String no = Courier.post(null, "/msApp/mobileStation/agencyOrder/agencyPlaceOrder", order).getJSONObject("data").getString("busiBookNo");
        Courier.tile(home, R.string.agency_order_txt);
        Activity agency = Courier.open(home);
        RecyclerView rows = agency.findViewById(R.id.recycler_view);
        // List.contains needs one TextView whose whole text equals the number. The
        // toString().contains checks elsewhere also match parts of texts.
        assertTrue(Screens.waitFor(() -> rows.getChildCount() > 0 && Screens.visibleTexts(agency).contains(no), 10000));
        assertTrue(Screens.visibleTexts(agency).contains("赵六"));
        Screens.tap(rows.getChildAt(0));
        Activity detail = Courier.open(agency);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).contains("王五"), 10000));
        assertTrue(Screens.visibleTexts(detail).toString(), Screens.visibleTexts(detail).toString().contains("衣物"));
        // The print button sits in the list row, not on the detail screen.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.btn_add_mosaic));
        Intent print = Shadows.shadowOf(agency).getNextStartedActivity();
        assertEquals(QrcodePrintActivity.class.getName(), print.getComponent().getClassName());
        ArrayList<PrintBean> labels = print.getParcelableArrayListExtra("print_order");
        // qty 2 in the posted goods gives two labels. Label index 1 is formatted with
        // busi_book_no_txt as (no, 2, 2), and each label carries the receiver's phone.
        assertEquals(2, labels.size());
        assertEquals(agency.getString(R.string.busi_book_no_txt, no, 2, 2), labels.get(1).getBusiBookNo());
        assertEquals("13700000002", labels.get(0).getPhone());
        // searched by time up to today, the start left open: the range is taken
        Screens.tap(agency.findViewById(R.id.query_condition_tv));
        // The query-condition popup offers the time search, and its button switches the query
        // field to a time range.
        Screens.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.time_btn));
        Screens.tap(agency.findViewById(R.id.query_content_edit));
        Dialog range = ShadowDialog.getLatestDialog();
        // Child 1 of the range dialog's root opens a day picker, and child 2 closes the range.
        ViewGroup fields = (ViewGroup) ((ViewGroup) range.findViewById(android.R.id.content)).getChildAt(0);
        Screens.tap(fields.getChildAt(1));
        // The picker shows above the range dialog, so it is found by its confirm button rather
        // than as the latest dialog.
        Screens.tap(Screens.dialogWith(R.id.btn_time_confirm, 5000).findViewById(R.id.btn_time_confirm));
        Screens.tap(fields.getChildAt(2));
        assertFalse("the range dialog stayed open", range.isShowing());
        // The expected text has an empty start before the dash and today's date after it, so a
        // range with no start day is taken.
        assertEquals("-" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) agency.findViewById(R.id.query_content_edit)).getText().toString());
    }

    /**
     * From an order's pick-up detail the courier asks the platform for help (a kind must be chosen); the order
     * then waits for the platform, and a second request is refused.
     */
    @Test
    public void assistanceIsRequestedOnce() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeOrder(no);
        Activity mgr = orderManager(home);
        Screens.tap(row(Courier.tab(mgr, 1), no).findViewById(R.id.confirm_btn));
        Activity detail = Courier.open(mgr);
        TextView assist = detail.findViewById(R.id.tv_right_text);
        // The detail shows the assistance action only once it has loaded.
        assertTrue(Screens.waitFor(() -> detail.getString(R.string.cmd_assistance).equals(assist.getText().toString()), 10000));
        Screens.tap(assist);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Confirming before any kind is chosen only toasts the choose-a-type message.
        Screens.tap(sheet.findViewById(R.id.btn_confirm));
        assertEquals(detail.getString(R.string.cmd_select_assistant_type), ShadowToast.getTextOfLatestToast());
        ((RadioGroup) sheet.findViewById(R.id.radio_group)).check(R.id.cancel_order);
        ((EditText) sheet.findViewById(R.id.et_assistance_remark)).setText("寄件人不寄了");
        Screens.tap(sheet.findViewById(R.id.btn_confirm));
        // the app's answer: the sheet turns to its page of a request sent
        assertTrue(Screens.waitFor(() -> sheet.findViewById(R.id.btn_confirm) == null, 10000));
        assertEquals(50, Courier.state(no));
        // The order now waits for the platform (state 50), with the assistance kind stored as 2.
        assertEquals(2, Courier.order(no).getIntValue("assistType"));
        Screens.tap(assist);
        // A second request on the same order is refused with a toast.
        assertEquals(detail.getString(R.string.cmd_application_for_assistance), ShadowToast.getTextOfLatestToast());
    }

    /**
     * An order a station handed on to the courier (its last leg, station to consignee) can't be delivered: the
     * courier reports the failure with a reason, and the order stays in hand to be tried again.
     */
    @Test
    public void deliveryFailureIsReportedWithAReason() throws Exception {
        String station = Courier.newAccount("OTCKDM", "咪站");
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        // the station takes the order into its stock and hands the last leg to the courier
        String token = Courier.token(station);
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        assertEquals(1, Courier.post(token, "/msApp/miStation/accept/acceptOrder", ref).getIntValue("retCode"));
        assertEquals(1, Courier.post(token, "/msApp/mobileStation/Mistock/miStockIn", ref).getIntValue("retCode"));
        // The same ref is reused, so the assign post carries both the booking number and the
        // courier's username.
        ref.put("toAcctUsername", phone);
        assertEquals(1, Courier.post(token, "/msApp/operate/batchMiOrderAssign", ref).getIntValue("retCode"));
        Activity home = Courier.home(phone);
        // After the hand-on, the courier accepts the order and stocks it in, which puts it in the
        // in-hand tab.
        takeAndPickUp(no);
        Activity mgr = orderManager(home);
        // On an order handed on by a station, the row's cancel button is labelled delivery
        // failure.
        Button failed = row(Courier.tab(mgr, 2), no).findViewById(R.id.cancel_btn);
        assertTrue(failed.isShown());
        assertEquals(mgr.getString(R.string.cmd_delivery_failure), failed.getText().toString());
        Screens.tap(failed);
        Activity refuse = Courier.open(mgr);
        LinearLayout reasons = refuse.findViewById(R.id.ll_check_box);
        assertTrue(Screens.waitFor(() -> reasons.getChildCount() > 0, 10000));
        ((CheckBox) reasons.getChildAt(0)).setChecked(true);
        Screens.tap(refuse.findViewById(R.id.btn_confirm));
        assertTrue(Screens.waitFor(refuse::isFinishing, 10000));
        JSONObject order = Courier.order(no);
        // One failure is counted, the order is still in stock (busiCtrl 40), and its tracks name
        // the reason ticked.
        assertEquals(1, order.getIntValue("failureTimes"));
        assertEquals(40, order.getIntValue("busiCtrl"));
        assertTrue(order.getString("tracks"), order.getString("tracks").contains("收件人不在"));
    }

    /** The courier dispatches an order in hand to an M station that shared its position: it waits in that station's pool. */
    @Test
    public void dispatchHandsAnOrderToAStation() throws Exception {
        String station = Courier.newAccount("OTCKDM", "咪站");
        JSONObject at = new JSONObject();
        at.put("latitude", String.valueOf(Courier.lat));
        at.put("longitude", String.valueOf(Courier.lng));
        // The station reports the courier's own position, so it is among the stations near the
        // courier.
        Courier.post(Courier.token(station), "/msApp/gps/uploadLocation", at);
        // The display name expected is "咪站" followed by the account string from index 7 onward.
        // For an 11-character account, that is its last four characters.
        String name = "咪站" + station.substring(7);
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeAndPickUp(no);
        Activity mgr = orderManager(home);
        Button dispatch = row(Courier.tab(mgr, 2), no).findViewById(R.id.pay_bill_btn);
        assertTrue(dispatch.isShown());
        assertEquals(mgr.getString(R.string.cmd_dispatch), dispatch.getText().toString());
        Screens.tap(dispatch);
        Activity stations = Courier.open(mgr);
        RecyclerView rows = stations.findViewById(R.id.recycler_view);
        View[] found = new View[1];
        // The loop scans the laid-out rows and keeps the last row whose name matches.
        assertTrue(Screens.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView n = rows.getChildAt(i).findViewById(R.id.courier_name);
                found[0] = n != null && name.equals(n.getText().toString()) ? rows.getChildAt(i) : found[0];
            }
            rows.scrollBy(0, found[0] == null ? rows.getHeight() / 2 : 0); // the stations of earlier tests come first: scroll on
            return found[0] != null;
        }, 10000));
        // Tapping this station's button assigns the order to it.
        Screens.tap(found[0].findViewById(R.id.tv_see_offer));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog, 10000));
        // The success message names the chosen station.
        assertEquals(mgr.getString(R.string.assign_success_txt, name), ((MessageDialog) ShadowDialog.getLatestDialog()).msgTextView.getText().toString());
        JSONObject pool = Courier.post(Courier.token(station), "/msApp/mobileStation/orderNew/queryOrderList", new JSONObject());
        // The order must now appear in the station's own pool, queried with the station's token.
        assertTrue(pool.toJSONString(), pool.toJSONString().contains(no));
    }

    /** From an order's detail the courier chats with its sender; its receiver has no account to chat with. */
    @Test
    public void orderDetailOpensChatWithTheSender() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeOrder(no);
        // The sender's chat account is derived from the sender's phone as the server stores it.
        String im = StationRun.imAccount(Courier.order(no).getString("startTel"));
        Activity mgr = orderManager(home);
        Screens.tap(row(Courier.tab(mgr, 0), no));
        Activity detail = Courier.open(mgr);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).toString().contains("福田区2号"), 10000));
        StationRun.chatOpens(detail, R.id.imgbtn_from_user_chat, im);
        Screens.tap(detail.findViewById(R.id.imgbtn_to_user_chat));
        // The receiver's chat button only toasts the missing-account error.
        assertEquals(detail.getString(R.string.cityexpress_error_im_account), ShadowToast.getTextOfLatestToast());
    }
}
