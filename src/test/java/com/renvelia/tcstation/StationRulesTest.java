/*
 * Four Robolectric tests walk the station app's screens through StationRun helpers and
 * Screens.tap, and each checks that an invalid action is blocked. Each test gets an account,
 * places an order where one is needed, opens the station home and taps through to one feature
 * screen. It then asserts on the latest toast and on whether the screen stayed put, started
 * nothing, or left the order's state as expected. Each screen is taken from the one before it
 * right after the tap that opens it, so the steps must keep this order.
 */
package com.renvelia.tcstation;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.Screens;

import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks the station's jobs rest on: refused inputs and how a scanned code is read. */
@RunWith(RobolectricTestRunner.class)
public class StationRulesTest {

    /**
     * The rule from AppRun.answers() applies to every test in this class.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    /** A refusal with no reason ticked is refused on the screen; the order stays assigned to the station. */
    @Test
    public void refusalNeedsAReason() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        Activity home = StationRun.stationHome(phone);
        Screens.tap(home.findViewById(R.id.tv_assign_order));
        Activity list = StationRun.next(home);
        // The row is found by the placed order's booking number, and the 拒绝 text is looked up only
        // inside that row, so no other order's button can be tapped.
        Screens.tap(StationRun.findText(StationRun.rowOf(StationRun.waitText(list, placed.getString("busiBookNo"))), "拒绝"));
        Activity refuse = StationRun.next(list);
        // Waiting for a reason label means confirm is pressed on a loaded reason list with nothing
        // ticked.
        StationRun.waitText(refuse, "超出服务范围");
        Screens.tap(refuse.findViewById(R.id.btn_confirm));
        assertEquals("请选择或填写原因", ShadowToast.getTextOfLatestToast());
        // The refuse screen is still open and the order keeps a nonzero targetId, so nothing was
        // sent.
        assertFalse(refuse.isFinishing());
        assertTrue(StationRun.order(placed).getLongValue("targetId") != 0);
    }

    /** Adding with an empty scan field is refused; a box code "<order>(box-total)" is read as its order. */
    @Test
    public void scanFieldReadsBoxCodes() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        // The accept endpoint is seeded with this order number before the scan screen opens.
        StationRun.seed("/miStation/accept/acceptOrder", no);
        StationRun.scannerGun();
        Screens.tap(home.findViewById(R.id.tv_receipt_goods));
        Activity scan = StationRun.next(home);
        // Add is tapped before any text is entered, so the scan field is empty.
        Screens.tap(scan.findViewById(R.id.add));
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) scan.findViewById(R.id.et_scan_msg)).setText(no + "(1-1)");
        // For order number N the field holds "N(1-1)", and it must show on screen before scan_all
        // is tapped.
        StationRun.waitText(scan, no + "(1-1)");
        Screens.tap(scan.findViewById(R.id.scan_all));
        // The order reaching state 40 within the wait shows the box code was read as its order.
        assertTrue(StationRun.waitState(placed, 40));
    }

    /** The batch button with every order unticked does nothing but say so. */
    @Test
    public void batchNeedsAChosenOrder() throws Exception {
        String phone = StationRun.account("OTCKDM");
        JSONObject placed = StationRun.placeOrder(phone);
        String no = placed.getString("busiBookNo");
        Activity home = StationRun.stationHome(phone);
        StationRun.inStock(no);
        Screens.tap(home.findViewById(R.id.tv_arrange_dispatch_order));
        Activity list = StationRun.next(home);
        View row = StationRun.rowOf(StationRun.waitText(list, no));
        // The long click opens a dialog, and clicking its item at position 0 is the step the test
        // relies on to enter batch mode.
        row.performLongClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 0, 0);
        // batch mode: the rows show their tick boxes
        assertTrue(Screens.waitFor(() -> {
            // The row is looked up again on every poll, for up to 5000 ms, instead of reusing row,
            // because the list may be redrawn when batch mode begins.
            View shown = StationRun.findText(list.getWindow().getDecorView(), no);
            return shown != null && StationRun.rowOf(shown).findViewById(R.id.cb_order).isShown();
        }, 5000));
        Screens.tap(StationRun.rowOf(StationRun.waitText(list, no)).findViewById(R.id.cb_order));
        // The batch button sits in the activity's first fragment, reached through the cast and its
        // public field.
        Screens.tap(((NewOrderManagerMainActivity) list).mOrderFragmentOne.getView().findViewById(R.id.tv_multi_choice));
        assertEquals("请选择订单进行批量指派！", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the batch screen never opened.
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());
    }

    /** The agency order's first step refuses to go on without the sender's name. */
    @Test
    public void agencyOrderNeedsSenderName() throws Exception {
        Activity home = StationRun.stationHome(StationRun.account("OTCKDM"));
        Screens.tap(home.findViewById(R.id.tv_customer_send_order));
        Activity list = StationRun.next(home);
        Screens.tap(list.findViewById(R.id.iv_right_button));
        Activity users = StationRun.next(list);
        ((EditText) users.findViewById(R.id.et_sender_phone)).setText("13900000001");
        Screens.tap(users.findViewById(R.id.btn_next));
        assertEquals("请填写寄件人姓名", ShadowToast.getTextOfLatestToast());
        // The users screen started no next screen.
        assertNull(Shadows.shadowOf(users).getNextStartedActivity());
    }
}
