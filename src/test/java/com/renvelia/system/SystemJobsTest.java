/*
 * Drives the courier module's shared order screens end to end under Robolectric: each test makes
 * fresh accounts and orders through Courier and StandInServer, opens screens by tapping their
 * tiles and buttons, then checks what the screens show, what they hand back as results and what
 * the platform stores afterwards. The static helpers are shared steps. takeAndPickUp moves an
 * order through accept and stock-in, tab and pickUpDetail wait until a list holds the order before
 * touching its rows, and verifyBySms followed by changeMade finishes any change that needs the
 * sender's SMS code. A screen started for a result is only recorded by its shadowed parent, so the
 * tests build it by hand and feed its answer back with receiveResult.
 */
package com.renvelia.system;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lvrenyang.io.BTPrinting;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.Courier;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.ordermanager.adapter.OrderManagerAdapter;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.print.BluetoothDeviceActivity;
import com.renvelia.system.print.PrintService;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.scan.OrderScanActivity;
import com.renvelia.system.scan.QueryOrderScanActivity;
import com.renvelia.system.view.SignQRCodeActivity;
import com.renvelia.system.view.SignScanActivity;
import com.renvelia.system.view.SmsVerifyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs of com.renvelia.system (the screens the order modules share), reached from the courier module. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    /**
     * Every test runs under AppRun's rule; several tests later poll AppRun.answered as the sign
     * that the app has had its reply.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    /**
     * Lets a scan screen's handleResult be fed any string as if the camera had read it, with no
     * camera involved.
     */
    static Result scanned(String contents, BarcodeFormat format) {
        Result r = new Result();
        r.setContents(contents);
        r.setBarcodeFormat(format);
        return r;
    }

    /**
     * Posts with a null token, as the user signed in on the app; both calls must answer retCode 1.
     * After both the order shows in tab 2 (in hand), while tests that post only acceptOrder find
     * it in tab 1 (to pick up).
     */
    static void takeAndPickUp(String no) throws Exception {
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        assertEquals(1, Courier.post(null, "/msApp/mobileStation/orderNew/acceptOrder", ref).getIntValue("retCode"));
        assertEquals(1, Courier.post(null, "/msApp/mobileStation/stock/stockIn", ref).getIntValue("retCode"));
    }

    /** A tab of the courier's order manager (0 all, 1 to pick up, 2 in hand), its list loaded with the order. */
    static Fragment tab(Activity mgr, int index, String no) {
        // Polls for up to ten seconds until the adapter's data holds a bean with the given number,
        // so later taps on getChildAt(0) hit a loaded list; the tab's view must already exist when
        // the lambda runs.
        Fragment tab = Courier.tab(mgr, index);
        assertTrue(Screens.waitFor(() -> {
            // The data is read as plain objects and each is cast to MobileUserOrderListBean before
            // its number is compared.
            for (Object o : ((OrderManagerAdapter) ((android.support.v7.widget.RecyclerView) tab.getView()
                    .findViewById(R.id.recycler_view)).getAdapter()).getData()) {
                if (no.equals(((MobileUserOrderListBean) o).getBusiBookNo())) {
                    return true;
                }
            }
            return false;
        }, 10000));
        return tab;
    }

    /**
     * Shared by the tests that need the order manager: the tile is found by its label on the
     * courier home, and the screen that tap starts is returned.
     */
    static Activity orderManager(Activity home) throws Exception {
        Courier.tile(home, R.string.order_mgr_txt);
        return Courier.open(home);
    }

    /** The next start of the print service the app asked for. */
    static Intent printStart(Activity a) {
        // A one-element array lets the lambda hand the matching intent out.
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            // Drains the queue of started services until one names PrintService; intents for other
            // services are taken off the queue and dropped, so a second call sees only starts made
            // after the first.
            for (Intent i; (i = Shadows.shadowOf(a.getApplication()).getNextStartedService()) != null; ) {
                if (i.getComponent() != null && PrintService.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        // waitFor's own result is ignored here, so this assertion is what fails, with a message,
        // when no print start appears within five seconds.
        assertTrue("the print service was not started", found[0] != null);
        return found[0];
    }

    /** A courier scans a station's sign-in code (a bad code offers no sign-in), then signs in there. */
    @Test
    public void signInByScanningTheStationCode() throws Exception {
        String station = Courier.newAccount("OTCKDM", "科技园站");
        // The code is fetched with the station's own token before the courier exists, so the scan
        // below feeds a real code.
        String code = Courier.post(Courier.token(station), "/msApp/signInQRCode/getQRCodeInfo", new JSONObject()).getString("data");
        Activity home = Courier.home(Courier.newCourier());
        Courier.tile(home, R.string.user_sign_in);
        SignScanActivity sign = (SignScanActivity) Courier.open(home);
        // A string that is no sign-in code must leave the sign button hidden.
        sign.handleResult(scanned("no code here", BarcodeFormat.QRCODE));
        assertEquals(View.GONE, sign.findViewById(R.id.btn_sign).getVisibility());
        sign.handleResult(scanned(code, BarcodeFormat.QRCODE));
        // The shown station text must join the given name, the account name from index 7 on, and
        // the suffix.
        assertTrue(((TextView) sign.findViewById(R.id.tv_sign_station)).getText().toString().contains("科技园站" + station.substring(7) + "咪站"));
        Screens.tap(sign.findViewById(R.id.btn_sign));
        assertTrue(Screens.waitFor(sign::isFinishing, 10000));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // The sign-in read back must carry exactly the scanned code and roleId 7.
        JSONObject signed = Courier.post(null, "/msApp/signInQRCode/querySignInfo", new JSONObject());
        assertEquals(code, signed.getJSONArray("data").getJSONObject(0).getString("qrCodeInfo"));
        assertEquals(7, signed.getJSONArray("data").getJSONObject(0).getIntValue("roleId"));
    }

    /** A station shows its sign-in code (from the platform) as a QR picture. */
    @Test
    public void stationShowsItsSignInCode() throws Exception {
        String station = Courier.newAccount("OTCKDM", "科技园站");
        // Set before login so it is already in place when the station's screens start; it packs
        // latitude, longitude and four place names into one comma-separated string, at the same
        // point the courier fixtures use.
        System.setProperty("stub.location", Courier.lat + "," + Courier.lng + ",广东省,深圳市,南山区,科技园");
        Activity main = AppRun.login(station, "abc123");
        // The icon belongs to the main station module, so its id comes from that module's R.
        Screens.tap(main.findViewById(com.renvanix.mobilestation.R.id.iv_mi_station));
        Activity stationHome = Courier.open(main);
        Screens.tap(stationHome.findViewById(R.id.iv_sign_code));
        Activity qr = Courier.open(stationHome);
        assertEquals(SignQRCodeActivity.class, qr.getClass());
        ImageView picture = qr.findViewById(R.id.img_qr);
        // The picture is set only after the code arrives, so the test waits for a drawable instead
        // of checking at once.
        assertTrue(Screens.waitFor(() -> picture.getDrawable() != null, 10000));
    }

    /** An order number typed on the query screen shows the order's state; two checked numbers are refused. */
    @Test
    public void queryShowsAnOrdersState() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeAndPickUp(no);
        // the quick panel shows when the user touches the floating scan button
        long t = android.os.SystemClock.uptimeMillis();
        View scan = home.findViewById(R.id.scanning_layout);
        // Down and up at the same point 50 ms apart read as a tap, well below the long-press
        // timeout, rather than a drag of the floating button.
        scan.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        scan.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.tap(home.findViewById(R.id.tv_city_express_query));
        Activity query = Courier.open(home);
        assertEquals(QueryOrderScanActivity.class, query.getClass());
        ((EditText) query.findViewById(R.id.et_scan_msg)).setText(no);
        Screens.tap(query.findViewById(R.id.add));
        // Waits up to ten seconds for a dialog holding the order-number view, the query's answer.
        Dialog result = Screens.dialogWith(R.id.tv_order_number, 10000);
        String shown = ((TextView) result.findViewById(R.id.tv_order_number)).getText().toString();
        // The shown text is passed as the failure message so a wrong state is visible in the
        // report.
        assertTrue(shown, shown.contains(no) && shown.contains("运输中"));
        Screens.tap(result.findViewById(R.id.imb_close));
        ((EditText) query.findViewById(R.id.et_scan_msg)).append("1000000000000"); // a scanner gun types into the field
        Screens.tap(query.findViewById(R.id.add));
        assertTrue(Screens.waitFor(AppRun::answered, 10000)); // the answer to the query of the number added
        // Row 1 being exactly 1000000000000 shows the field was emptied after the first add, so
        // append left only the new digits; row 0 holds the first number.
        assertEquals("1000000000000", ((com.renvelia.system.scan.ScanOrderAdapter) ((ListView) query.findViewById(R.id.order_list))
                .getAdapter()).getItem(1).getBusiBookNo());
        // With two numbers listed, querying all is refused by a dialog, not a toast.
        Screens.tap(query.findViewById(R.id.scan_all));
        assertEquals("每次只支持查询一个订单号", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_number)).getText().toString());
    }

    /** The order scan screen refuses an empty number and hands a typed one back to the list that opened it. */
    @Test
    public void orderScanReturnsTheNumber() throws Exception {
        Activity home = Courier.home(Courier.newCourier());
        Activity mgr = orderManager(home);
        Fragment toPickUp = Courier.tab(mgr, 1);
        Screens.tap(toPickUp.getView().findViewById(R.id.iv_scan));
        // The tab fragment starts the scanner for a result on the manager activity, so the intent
        // is taken from the manager's shadow and the scan screen is built by hand with it.
        Intent scanning = Shadows.shadowOf(mgr).getNextStartedActivityForResult().intent;
        OrderScanActivity scan = Robolectric.buildActivity(OrderScanActivity.class, scanning).setup().get();
        // An empty field gives the toast and keeps the screen open; the typed number then finishes
        // it with RESULT_OK and the number under key_name_one.
        Screens.tap(scan.findViewById(R.id.add));
        assertEquals(scan.getString(R.string.cmd_order_number_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) scan.findViewById(R.id.et_scan_msg)).setText("1201212000001");
        Screens.tap(scan.findViewById(R.id.add));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scan).getResultCode());
        assertEquals("1201212000001", Shadows.shadowOf(scan).getResultIntent().getStringExtra("key_name_one"));
    }

    /**
     * Printing an order's label from its detail: with no printer chosen yet the paired devices are offered;
     * the chosen printer receives the label as a picture and the print screen closes.
     */
    @Test
    public void printingSendsTheLabelToTheChosenPrinter() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeAndPickUp(no);
        // The shadowed adapter is switched on and given one bonded device, so the device list
        // offers exactly one row.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = bt.getRemoteDevice("00:11:22:AA:BB:CC");
        Shadows.shadowOf(bt).setBondedDevices(Collections.singleton(printer));
        Activity mgr = orderManager(home);
        Screens.tap(((android.support.v7.widget.RecyclerView) tab(mgr, 0, no).getView().findViewById(R.id.recycler_view)).getChildAt(0));
        Activity detail = Courier.open(mgr);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).toString().contains(no), 10000));
        Screens.tap(detail.findViewById(R.id.btn_print));
        Activity print = Courier.open(detail);
        assertEquals(QrcodePrintActivity.class, print.getClass());
        // The service is built from the first start the print screen asked for and run as start id
        // 1; no printer is chosen yet, and after it the print screen has started the device picker
        // for a result.
        ServiceController<PrintService> service = Robolectric.buildService(PrintService.class, printStart(print)).create().startCommand(0, 1);
        Intent choose = Shadows.shadowOf(print).getNextStartedActivityForResult().intent;
        Activity devices = Robolectric.buildActivity(BluetoothDeviceActivity.class, choose).setup().get();
        ListView list = devices.findViewById(R.id.bluetooth_device_list);
        // Row 0 is the only bonded device; the picker's result intent is passed back to the print
        // screen as RESULT_OK.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Shadows.shadowOf(print).receiveResult(choose, Activity.RESULT_OK, Shadows.shadowOf(devices).getResultIntent());
        // The print screen starts the service again, now with the printer's address; the same
        // controller takes it as start id 2, so one service instance holds the connection that is
        // inspected below.
        Intent withPrinter = printStart(print);
        assertEquals("00:11:22:AA:BB:CC", withPrinter.getStringExtra("address"));
        service.withIntent(withPrinter).startCommand(0, 2);
        assertTrue(Screens.waitFor(print::isFinishing, 10000));
        // mBt is private, so it is read by reflection to get the bytes written to the printer
        // connection.
        Field f = PrintService.class.getDeclaredField("mBt");
        f.setAccessible(true);
        byte[] sent = ((BTPrinting) f.get(service.get())).getWrittenBytes();
        // BigInteger with signum 1 turns the whole array into one hex string so the command can be
        // searched as text; only leading zero digits of the array are lost.
        String hex = new java.math.BigInteger(1, sent).toString(16);
        assertTrue("a raster picture 384 dots wide (1d 76 30 00 30 00)", hex.contains("1d7630003000"));
    }

    /**
     * Delivering to a receiver with a mobile number asks for the code texted to them: a short code is refused,
     * the right one delivers the order.
     */
    @Test
    public void deliveryNeedsTheReceiversSmsCode() throws Exception {
        String phone = Courier.newCourier();
        String receiver = AppRun.newPhone();
        // The receiver's own fresh phone number is given so delivery needs that receiver's SMS
        // code.
        String no = Courier.placeOrder(Courier.lat, Courier.lng, receiver);
        Activity home = Courier.home(phone);
        takeAndPickUp(no);
        Activity mgr = orderManager(home);
        Fragment inHand = tab(mgr, 2, no);
        Screens.tap(((android.support.v7.widget.RecyclerView) inHand.getView().findViewById(R.id.recycler_view)).getChildAt(0)
                .findViewById(R.id.confirm_btn));
        Activity sms = Courier.open(mgr);
        assertEquals(SmsVerifyActivity.class, sms.getClass());
        Screens.tap(sms.findViewById(R.id.btn_send_sms));
        // The code is taken from StandInServer's record for the receiver, not from the screen.
        assertTrue(Screens.waitFor(() -> StandInServer.lastSmsCode(receiver) != null, 10000));
        assertTrue(Screens.waitFor(() -> !sms.findViewById(R.id.btn_send_sms).isClickable(), 10000)); // the send's answer: its countdown runs
        EditText code = sms.findViewById(R.id.et_sms_code);
        // Three digits is too short, so confirm shows the hint toast and the screen stays.
        code.setText("123");
        Screens.tap(sms.findViewById(R.id.btn_confirm));
        assertEquals(sms.getString(R.string.cityexpress_sms_verify_hint), ShadowToast.getTextOfLatestToast());
        code.setText(StandInServer.lastSmsCode(receiver));
        Screens.tap(sms.findViewById(R.id.btn_confirm));
        // Waits both for the platform's state 5 and for the app's answer, so the finishing check
        // after it is not made too early.
        assertTrue(Screens.waitFor(() -> Courier.state(no) == 5 && AppRun.answered(), 10000));
        assertTrue(sms.isFinishing());
    }

    /** The pick-up detail of an order the courier has taken (its row's pick-up button in the to-pick-up tab), loaded. */
    static Activity pickUpDetail(Activity home, String no) throws Exception {
        // The row's confirm button in tab 1 opens the pick-up detail; the order must be accepted
        // but not stocked in to sit in that tab.
        Activity mgr = orderManager(home);
        Screens.tap(((android.support.v7.widget.RecyclerView) tab(mgr, 1, no).getView().findViewById(R.id.recycler_view)).getChildAt(0)
                .findViewById(R.id.confirm_btn));
        Activity detail = Courier.open(mgr);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).toString().contains(no), 10000));
        return detail;
    }

    /** Sends the code on an SMS screen and types the one the phone received. */
    static void verifyBySms(Activity sms, String phone) {
        Screens.tap(sms.findViewById(R.id.btn_send_sms));
        // The code is read from StandInServer's record for the given phone, so callers must pass
        // the number the app texts, such as the sender's startTel.
        assertTrue(Screens.waitFor(() -> StandInServer.lastSmsCode(phone) != null, 10000));
        assertTrue(Screens.waitFor(() -> !sms.findViewById(R.id.btn_send_sms).isClickable(), 10000)); // the send's answer: its countdown runs
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(StandInServer.lastSmsCode(phone));
        Screens.tap(sms.findViewById(R.id.btn_confirm));
    }

    /** The app's answer to a change confirmed by SMS: a dialog says it is made, and its button closes the SMS screen. */
    static void changeMade(Activity sms) {
        // Waits up to ten seconds for the dialog; its button must finish the SMS screen at once,
        // with no further wait.
        Screens.tap(Screens.dialogWith(R.id.dialog_confirm, 10000).findViewById(R.id.dialog_confirm));
        assertTrue(sms.isFinishing());
    }

    /** The courier confirms an order's route at pick-up; the sender confirms by SMS and the route and its mileage are stored. */
    @Test
    public void routeEditIsConfirmedBySms() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        // Only accepted, not stocked in, so the order stays in the to-pick-up tab that
        // pickUpDetail opens.
        Courier.post(null, "/msApp/mobileStation/orderNew/acceptOrder", ref);
        // The SMS for a route change goes to the sender, whose number is the order's startTel.
        String sender = Courier.order(no).getString("startTel");
        Activity detail = pickUpDetail(home, no);
        Screens.tap(detail.findViewById(R.id.edit_line_btn));
        Activity route = Courier.open(detail);
        // The route screen starts from the end address the order was placed with.
        assertTrue(((TextView) route.findViewById(R.id.end_address)).getText().toString().endsWith("福田区2号"));
        // Confirming the route opens the SMS screen instead of saving at once.
        Screens.tap(route.findViewById(R.id.tv_right_text));
        Activity sms = Courier.open(route);
        assertEquals(SmsVerifyActivity.class, sms.getClass());
        verifyBySms(sms, sender);
        changeMade(sms);
        // The stored receiver latitude is the fixture latitude plus 0.001, compared as the string
        // of that double sum.
        assertEquals(String.valueOf(Courier.lat + 0.001), Courier.order(no).getString("cneeLatitude"));
        // the mileage is the length of the driving route the map search plans between the two points, in km
        float[] metres = new float[1];
        // The end point moved 0.001 degree in both latitude and longitude; a degree of latitude is
        // about 111 km, so this straight distance lies between about 111 m and 157 m.
        android.location.Location.distanceBetween(Courier.lat, Courier.lng, Courier.lat + 0.001, Courier.lng + 0.001, metres);
        double mileage = Courier.order(no).getDoubleValue("mileage");
        // Mileage is stored in km, so it is scaled to metres and must lie within 10 m of that
        // distance.
        assertTrue(mileage + " km", Math.abs(mileage * 1000 - metres[0]) < 10);
    }

    /** The courier corrects an order's goods at pick-up; after the sender's SMS code the new goods are the order's. */
    @Test
    public void goodsEditIsStoredAfterSms() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        Courier.post(null, "/msApp/mobileStation/orderNew/acceptOrder", ref);
        String sender = Courier.order(no).getString("startTel");
        Activity detail = pickUpDetail(home, no);
        Screens.tap(detail.findViewById(R.id.tv_goods_edit));
        Activity goods = Courier.open(detail);
        EditText weight = goods.findViewById(R.id.et_goods_weight);
        // The order was placed with 1.5 in its first goods entry.
        assertEquals("1.5", weight.getText().toString());
        // A weight of 0 is refused with the tip toast before any SMS screen opens.
        weight.setText("0");
        Screens.tap(goods.findViewById(R.id.tv_modify_information));
        assertEquals(goods.getString(R.string.text_goods_weight_less_than_zero_tip), ShadowToast.getTextOfLatestToast());
        weight.setText("3.5");
        Screens.tap(goods.findViewById(R.id.tv_modify_information));
        // A valid weight of 3.5 opens the SMS screen, and only after the sender's code is it
        // stored.
        Activity sms = Courier.open(goods);
        assertEquals(SmsVerifyActivity.class, sms.getClass());
        verifyBySms(sms, sender);
        changeMade(sms);
        assertEquals("3.5", Courier.order(no).getJSONArray("goodsInfoList").getJSONObject(0).getString("goodsWeight"));
    }

    /** The courier changes who pays an order at pick-up: the order's pay type is stored. */
    @Test
    public void payTypeChangeIsStored() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        // Only accepted, so the order is in the to-pick-up tab.
        Courier.post(null, "/msApp/mobileStation/orderNew/acceptOrder", ref);
        Activity detail = pickUpDetail(home, no);
        Screens.tap(detail.findViewById(R.id.btn_support_value));
        Activity pay = Courier.open(detail);
        ((android.widget.RadioGroup) pay.findViewById(R.id.radio_group)).check(R.id.rb_donation_cash);
        // A pay-type change asks for no SMS: confirming alone saves it and closes the screen.
        Screens.tap(pay.findViewById(R.id.tv_right_text));
        assertTrue(Screens.waitFor(pay::isFinishing, 10000));
        // The rb_donation_cash choice is stored as payType 3.
        assertEquals(3, Courier.order(no).getIntValue("payType"));
    }

    /**
     * The courier adds a photo from the album to the goods of an order in hand and uploads it; the screen,
     * opened again, shows the photo the platform holds (the uploaded picture).
     */
    @Test
    public void deliveryPhotoIsUploadedAndShownAgain() throws Exception {
        String phone = Courier.newCourier();
        String no = Courier.placeOrder();
        Activity home = Courier.home(phone);
        takeAndPickUp(no);
        Activity mgr = orderManager(home);
        Screens.tap(((android.support.v7.widget.RecyclerView) tab(mgr, 0, no).getView().findViewById(R.id.recycler_view)).getChildAt(0));
        Activity detail = Courier.open(mgr);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).toString().contains(no), 10000));
        Screens.tap(detail.findViewById(R.id.cmd_deliver));
        Activity photos = Courier.open(detail);
        android.support.v7.widget.RecyclerView grid = photos.findViewById(R.id.rv_goods_photos);
        // A fresh photo screen shows a single grid cell, which opens the photo source dialog.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 1, 10000));
        Screens.tap(grid.getChildAt(0));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_from_album));
        Intent album = Shadows.shadowOf(photos).getNextStartedActivityForResult().intent;
        // A real 40 by 30 JPEG is written to the cache so the album result points at a file that
        // can be uploaded and compared later.
        java.io.File picture = new java.io.File(photos.getCacheDir(), "goods.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>(Collections.singletonList(picture.getPath()));
        // The album's answer is a list of file paths under select_result.
        Shadows.shadowOf(photos).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // Confirming uploads the photo; the screen closes and toasts that the file upload
        // succeeded.
        Screens.tap(photos.findViewById(R.id.cmd_yes));
        assertTrue(Screens.waitFor(photos::isFinishing, 10000));
        assertEquals("文件上传成功", ShadowToast.getTextOfLatestToast());
        Screens.tap(detail.findViewById(R.id.cmd_deliver));
        Activity again = Courier.open(detail);
        android.support.v7.widget.RecyclerView shown = again.findViewById(R.id.rv_goods_photos);
        // Opened again, the grid holds one more cell than before, for the photo the platform
        // holds.
        assertTrue(Screens.waitFor(() -> shown.getChildCount() == 2, 10000));
        Screens.tap(shown.getChildAt(0));
        // Tapping that photo starts a viewer carrying its URI; exactly one is expected.
        java.util.ArrayList<android.net.Uri> uris = Shadows.shadowOf(again).getNextStartedActivity().getParcelableArrayListExtra("photoUris");
        assertEquals(1, uris.size());
        // The URI is opened as a URL and its bytes must equal the file written above, so the
        // upload stored the picture unchanged.
        try (java.io.InputStream in = new java.net.URL(uris.get(0).toString()).openStream()) {
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(picture.toPath()), readAll(in)));
        }
    }

    /**
     * Copies the stream in 4096-byte reads until read returns -1 at its end; the caller closes the
     * stream.
     */
    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /** The currency list (the platform's currency dictionary) hands the chosen currency's name and code back. */
    @Test
    public void currencyIsPicked() throws Exception {
        String station = Courier.newAccount("OTCKDM", "科技园站");
        Activity main = AppRun.login(station, "abc123");
        // the station's push-rule screen asks for a currency
        Intent pick = new Intent(main, com.renvelia.system.view.SelectCurrencyActivity.class);
        // The currency screen is built directly from an intent naming it, without going through
        // the push-rule screen.
        Activity currencies = Robolectric.buildActivity(com.renvelia.system.view.SelectCurrencyActivity.class, pick).setup().get();
        ListView list = currencies.findViewById(R.id.lv_currency_info);
        // Waits until the dictionary has loaded at least two entries before searching them.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() >= 2, 10000));
        int hkd = -1;
        // Every item is checked, and the last one equal to 港币 gives the position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            hkd = "港币".equals(list.getAdapter().getItem(i)) ? i : hkd;
        }
        // The click passes no view, with position and id both set to the found index.
        list.performItemClick(null, hkd, hkd);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(currencies).getResultCode());
        // The result carries the code and the name under separate keys.
        assertEquals("HKD", Shadows.shadowOf(currencies).getResultIntent().getStringExtra("currency_code"));
        assertEquals("港币", Shadows.shadowOf(currencies).getResultIntent().getStringExtra("currency_name"));
    }
}
