/*
 * Robolectric tests that drive the "my orders" screens from the main screen and check what the
 * cards, dialogs and started screens show. Most tests first build server-side state with OrderRun
 * helpers: registering users, placing orders through OrderRun.placed and acting as other users
 * through OrderRun.call, which signs that phone in and asserts retCode 1. Then they sign the user
 * in with AppRun.login. Screens are reached through OrderRun.open, which taps a view, checks the
 * started Intent's class and builds that activity from the Intent. Rows are found through
 * OrderRun.card, which waits up to 15 s for the order number and then climbs to the RecyclerView
 * row holding it.
 */
package com.renvelia.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.R;
import com.renvelia.global.widget.RightLabelEditText;
import com.renvelia.order.view.implement.MapOrderExecutionDetailsActivity;
import com.renvelia.order.view.make.CancelOrderActivity;
import com.renvelia.order.view.myorder.NewMyOrderActivity;
import com.renvelia.order.view.myorder.OrderItemInfoActivity;
import com.renvelia.order.view.myorder.SearchOrderActivity;
import com.renvelia.order.view.nmake.NMakeOrderActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The jobs on my orders, from the main screen's order entries. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    @Before
    public void setUp() throws Exception {
        // Runs before each test. It starts the server and sets the stub.location property. If the
        // GPS manager's last fix is not Shenzhen at 22.540,113.930 (within 1e-6), it stops
        // locating so a fresh fix is taken. It then asserts that the fix arrives within 10 s.
        OrderRun.setUp();
    }

    /** A user who placed one order (Nanshan to Futian) from another phone, signed in: the main screen. */
    private static Activity userWithOrder(String[] no) throws Exception {
        // The array parameter carries the order number out, since the return value is the
        // signed-in main screen; callers pass a new String[1] and read no[0].
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        // The receiver is a fresh number that is never registered, so the order shows only on this
        // user's sent list.
        no[0] = OrderRun.placed(phone, AppRun.newPhone());
        return AppRun.login(phone, "abc123");
    }

    private static NewMyOrderActivity sent(Activity main) {
        // The id comes from the main screen's R class, not the order module's R; each call starts
        // and builds a new list activity.
        return OrderRun.open(main, main.findViewById(com.renvanix.mobilestation.R.id.tv_my_send), NewMyOrderActivity.class);
    }

    /** An order another user sent to me shows on my received tab, not on the finished one. */
    @Test
    public void receivedOrderShowsOnTheReceivedTab() throws Exception {
        String sender = AppRun.newPhone();
        AppRun.register(sender, "abc123");
        String me = AppRun.newPhone();
        AppRun.register(me, "abc123");
        // The receiver's telephone is set to me, so the order is expected on my received list.
        String no = OrderRun.placed(sender, me);
        Activity main = AppRun.login(me, "abc123");
        NewMyOrderActivity list = OrderRun.open(main, main.findViewById(com.renvanix.mobilestation.R.id.tv_my_receiver), NewMyOrderActivity.class);
        // The title text is the check that the list opened in received mode, not sent mode.
        assertTrue(Screens.visibleTexts(list).contains("收件查询"));
        View card = OrderRun.card(list, no);
        assertEquals("李四", ((TextView) card.findViewById(R.id.sender_name)).getText().toString());
        // The expected text is provinceName, cityName, countyName and detailAddress from
        // OrderRun.placed joined without separators: 广东省 + 深圳市 + 南山区 + 科技园1栋.
        assertEquals("广东省深圳市南山区科技园1栋", ((TextView) card.findViewById(R.id.sender_address)).getText().toString());
        android.support.v4.view.ViewPager pager = list.findViewById(R.id.vp_my_order);
        pager.setCurrentItem(1);
        // Switching pages can start the finished page's own request, so the test waits for the
        // pending answers before inspecting that page.
        assertTrue(Screens.waitFor(AppRun::answered, 10000)); // the pages have their lists
        View finishedPage = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // OrderRun.find returns null both when no visible view has the number and when the
        // matching view is hidden.
        assertNull(OrderRun.find(finishedPage, no));
    }

    /** Search my sent orders by number (the search screen from the title button). */
    @Test
    public void searchFindsAnOrderByNumber() throws Exception {
        String[] no = new String[1];
        Activity main = userWithOrder(no);
        NewMyOrderActivity list = sent(main);
        // Waiting for the card makes the list's first answer arrive before the search screen is
        // opened over it.
        OrderRun.card(list, no[0]);
        SearchOrderActivity search = OrderRun.open(list, list.findViewById(R.id.iv_right_button), SearchOrderActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(no[0].substring(no[0].length() - 6));
        // After the text is set, tapping this view is what runs the search. The query is the last
        // six characters of the number, so a number ending in 123456 is searched as "123456".
        Screens.tap(search.findViewById(R.id.tv_search_cancel));
        View card = OrderRun.card(search, no[0]);
        // The receiver name is the one OrderRun.placed writes into receiverAddr.
        assertEquals("张三", ((TextView) card.findViewById(R.id.receiver_name)).getText().toString());
    }

    /** Follow an order from its card, then unfollow it. */
    @Test
    public void followThenUnfollowAnOrder() throws Exception {
        String[] no = new String[1];
        NewMyOrderActivity list = sent(userWithOrder(no));
        // clickIn asserts that a visible view with exactly this label exists on the card before
        // tapping it.
        OrderRun.clickIn(OrderRun.card(list, no[0]), list.getString(R.string.follow));
        android.app.Dialog select = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) select.findViewById(R.id.select_one)).setChecked(true);
        // The follow dialog is the latest dialog; its first checkbox was ticked above, and this
        // confirms the choice.
        Screens.tap(select.findViewById(R.id.select_dialog_confirm));
        // The wait's result is not checked here; the assertion below reports the toast actually
        // shown if the wait ran out.
        Screens.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The card is looked up anew on every poll, so the button is still found if the row is
        // rebuilt after the change.
        Screens.waitFor(() -> OrderRun.find(OrderRun.card(list, no[0]), list.getString(R.string.unfollow)) != null, 10000);
        OrderRun.clickIn(OrderRun.card(list, no[0]), list.getString(R.string.unfollow));
        // The unfollow confirmation uses the id dialog_confirm, not the dialog_confirm_btn that
        // OrderRun.confirmLatestDialog taps.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        Screens.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> OrderRun.find(OrderRun.card(list, no[0]), list.getString(R.string.follow)) != null, 10000);
    }

    /** On the search of my received orders: after unfollowing an order, its follow dialog asks no unfollow question. */
    @Test
    public void followDialogAfterAnUnfollowHasNoUnfollowTitle() throws Exception {
        String sender = AppRun.newPhone();
        AppRun.register(sender, "abc123");
        String me = AppRun.newPhone();
        AppRun.register(me, "abc123");
        String no = OrderRun.placed(sender, me);
        JSONObject follow = new JSONObject();
        follow.put("busiBookNo", no);
        follow.put("status", 0);
        // The order is followed on the server as me before the list is opened, which is why the
        // card is expected to offer unfollow.
        OrderRun.call(me, "/msApp/customer/order/follow", follow);
        Activity main = AppRun.login(me, "abc123");
        NewMyOrderActivity list = OrderRun.open(main, main.findViewById(com.renvanix.mobilestation.R.id.tv_my_receiver), NewMyOrderActivity.class);
        // Waiting for the row makes the received list's answer arrive before the search screen
        // opens.
        OrderRun.card(list, no);
        SearchOrderActivity search = OrderRun.open(list, list.findViewById(R.id.iv_right_button), SearchOrderActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(no.substring(no.length() - 6));
        Screens.tap(search.findViewById(R.id.tv_search_cancel));
        OrderRun.clickIn(OrderRun.card(search, no), search.getString(R.string.unfollow));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The title view is taken from the unfollow dialog and kept.
        TextView title = dialog.findViewById(R.id.dialog_title);
        assertEquals(search.getString(R.string.order_unfollow_msg), title.getText().toString());
        Screens.tap(dialog.findViewById(R.id.dialog_confirm));
        assertTrue(Screens.waitFor(() -> OrderRun.find(OrderRun.card(search, no), search.getString(R.string.follow)) != null, 10000));
        OrderRun.clickIn(OrderRun.card(search, no), search.getString(R.string.follow));
        // This reads the same title view kept from the unfollow dialog. It can only pass if the
        // follow click reuses that dialog and leaves its title empty.
        assertEquals("", title.getText().toString());
    }

    /** Cancel a waiting order from its card with a reason; the list then shows it cancelled. */
    @Test
    public void cancelAnOrderFromItsCard() throws Exception {
        String[] no = new String[1];
        NewMyOrderActivity list = sent(userWithOrder(no));
        OrderRun.clickIn(OrderRun.card(list, no[0]), list.getString(R.string.cityexpress_cmd_cancel));
        // The cancel screen is started for a result, and the order number travels in the
        // busiBookNo extra.
        Intent started = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(no[0], started.getStringExtra("busiBookNo"));
        // The cancel screen is built from the exact Intent the list started, so it sees the same
        // extras.
        CancelOrderActivity cancel = org.robolectric.Robolectric.buildActivity(CancelOrderActivity.class, started).setup().get();
        ((RadioButton) cancel.findViewById(R.id.no_want_make_order)).setChecked(true);
        Screens.tap(cancel.findViewById(R.id.btn_yes));
        Screens.waitFor(cancel::isFinishing, 10000);
        // The cancel screen must finish with RESULT_OK before that result is handed to the list.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cancel).getResultCode());
        // The list gets the result only through receiveResult, since the cancel screen was built
        // on its own. The cancelled label is expected to appear after it.
        Shadows.shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        OrderRun.waitText(list, "已取消");
    }

    /** A fleet quoted my city-transport order: the card's confirm-quote takes the quote, and the fleet has the order. */
    @Test
    public void confirmAFleetQuoteFromTheCard() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        // The order goes through the transport path with item code OTCYSEX and transport type 1,
        // instead of the default OTCKD and 2.
        String no = OrderRun.placed(phone, AppRun.newPhone(), "/msApp/transport/order/placeOrder", "OTCYSEX", 1);
        String fleet = AppRun.newPhone();
        AppRun.register(fleet, "abc123");
        JSONObject quote = new JSONObject();
        quote.put("busiBookNo", no);
        quote.put("fleetQuoteValue", 280);
        quote.put("fleetQuoteCurr", "142");
        // The fleet is a separately registered user that quotes 280 on the order through its own
        // sign-in.
        OrderRun.call(fleet, "/msApp/transport/order/fleetQuote", quote);
        NewMyOrderActivity list = sent(AppRun.login(phone, "abc123"));
        OrderRun.clickIn(OrderRun.card(list, no), list.getString(R.string.confirm_quote));
        // Once the quote is taken, the confirm-quote button is expected to leave the card.
        Screens.waitFor(() -> OrderRun.find(OrderRun.card(list, no), list.getString(R.string.confirm_quote)) == null, 10000);
        assertNull(OrderRun.find(OrderRun.card(list, no), list.getString(R.string.confirm_quote)));
        JSONObject taken = OrderRun.call(fleet, "/msApp/mobileStation/orderManage/queryOrderList", new JSONObject());
        // The fleet's own order list containing the number shows that the order passed to it; the
        // reply text is the failure message.
        assertTrue(taken.toJSONString(), taken.toJSONString().contains(no));
    }

    /** My courier gave the order up (asked the platform to cancel it): the card's confirm-retrieve takes it back. */
    @Test
    public void confirmRetrieveFromTheCard() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        String no = OrderRun.placed(phone, AppRun.newPhone());
        Activity main = AppRun.login(phone, "abc123");
        // The courier registers, switches on module OTCKD with status 1, and uploads
        // 22.541,113.931, next to the sender address at 22.540,113.930.
        String courier = OrderRun.courier("22.541,113.931");
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        OrderRun.call(courier, "/msApp/mobileStation/orderNew/acceptOrder", ref);
        // The same body is reused, so the assistance request also carries busiBookNo.
        ref.put("assistType", 2);
        ref.put("assitRemark", "寄件人不寄了");
        OrderRun.call(courier, "/msApp/share/assistance/apply", ref);
        NewMyOrderActivity list = sent(main);
        OrderRun.clickIn(OrderRun.card(list, no), list.getString(R.string.confirm_retrieve));
        // confirmLatestDialog asserts that a dialog is showing and taps its dialog_confirm_btn.
        OrderRun.confirmLatestDialog();
        // Once retrieved, the order is expected to leave the sent list entirely.
        Screens.waitFor(() -> OrderRun.text(list, no) == null, 10000);
        assertNull(OrderRun.text(list, no));
        JSONObject done = new JSONObject();
        done.put("orderType", true);
        done.put("orderState", 2);
        // This queries the owner's orders with orderState 2. The user placed only this order, so
        // the first data item is expected to be it.
        JSONObject back = OrderRun.call(phone, "/msApp/customer/order/query", done).getJSONArray("data").getJSONObject(0);
        assertEquals(no, back.getString("busiBookNo"));
        // A status of -1 is the value this test expects for the retrieved order.
        assertEquals(-1, back.getIntValue("status"));
    }

    /** Once picked up, the freight is due: the card's pay button opens the order confirmation for paying it. */
    @Test
    public void payButtonOpensTheOrderConfirmation() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        String no = OrderRun.placed(phone, AppRun.newPhone());
        String courier = OrderRun.courier("22.541,113.931");
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        OrderRun.call(courier, "/msApp/mobileStation/orderNew/acceptOrder", ref);
        // Accept then stock-in is the courier sequence after which the card offers payment.
        OrderRun.call(courier, "/msApp/mobileStation/stock/stockIn", ref);
        NewMyOrderActivity list = sent(AppRun.login(phone, "abc123"));
        OrderRun.clickIn(OrderRun.card(list, no), list.getString(R.string.payment));
        Intent started = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        // The pay button starts AffirmOrderActivity for a result, with the order number in the
        // busiBookNo extra.
        assertEquals(com.renvelia.wallet.view.activity.AffirmOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(no, started.getStringExtra("busiBookNo"));
    }

    /** One more order from a cancelled order opens the order form filled with its addresses and goods. */
    @Test
    public void reorderPrefillsTheForm() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        String receiver = AppRun.newPhone();
        String no = OrderRun.placed(phone, receiver);
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        // The owner cancels the order on the server before signing in, so the list opens with it
        // already cancelled.
        OrderRun.call(phone, "/msApp/customer/order/cancelOrder4KDZS", ref);
        NewMyOrderActivity list = sent(AppRun.login(phone, "abc123"));
        // a cancelled order is on the finished tab
        OrderRun.tab(((android.view.ViewGroup) ((android.view.ViewGroup) list.findViewById(R.id.tl_tabs)).getChildAt(0)).getChildAt(1),
                list.findViewById(R.id.vp_my_order), 1);
        // OrderRun.tab taps the second tab and draws frames until the pager rests at page 1
        // (scrollX equals one page width), so the finished page's rows are on screen.
        View card = OrderRun.card(list, no);
        TextView again = OrderRun.find(card, list.getString(R.string.one_more_order));
        // The card may label reordering with either string, so the second label is tried when the
        // first is absent.
        again = again != null ? again : OrderRun.find(card, list.getString(R.string.renew_order));
        Screens.tap(again);
        Intent started = Screens.waitForStarted(list, 5000);
        assertEquals(NMakeOrderActivity.class.getName(), started.getComponent().getClassName());
        NMakeOrderActivity form = org.robolectric.Robolectric.buildActivity(NMakeOrderActivity.class, started).setup().get();
        View send = form.findViewById(R.id.ll_send_view);
        View rec = form.findViewById(R.id.ll_rec_view);
        assertEquals("李四", ((EditText) send.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("南山区", ((EditText) send.findViewById(R.id.et_area)).getText().toString());
        assertEquals(receiver, ((EditText) rec.findViewById(R.id.et_addressee_phone)).getText().toString());
        // The order has cityName 深圳市, but the form's city field is expected to show 深圳 without the
        // suffix.
        assertEquals("深圳", ((RightLabelEditText) rec.findViewById(R.id.rlet_city)).getText());
        assertEquals("深南大道1号", ((EditText) rec.findViewById(R.id.et_address_info)).getText().toString());
        // The total count 2 is the goods qty from OrderRun.placed, not the weight of 3.0.
        assertEquals("2", ((EditText) form.findViewById(R.id.et_total_num)).getText().toString());
    }

    /** Track an order from its card: the map screen shows the order and where the courier is. */
    @Test
    public void trackAnOrderFromItsCard() throws Exception {
        String[] no = new String[1];
        // The courier is registered at a position next to the sender address before the user signs
        // in.
        String courier = OrderRun.courier("22.541,113.931");
        NewMyOrderActivity list = sent(userWithOrder(no));
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no[0]);
        // The courier accepts only after the list is open; the card is then expected to offer
        // tracking.
        OrderRun.call(courier, "/msApp/mobileStation/orderNew/acceptOrder", ref);
        OrderRun.clickIn(OrderRun.card(list, no[0]), list.getString(R.string.tracking));
        Intent started = Screens.waitForStarted(list, 5000);
        MapOrderExecutionDetailsActivity map = org.robolectric.Robolectric.buildActivity(MapOrderExecutionDetailsActivity.class, started).setup().get();
        assertEquals(no[0], ((TextView) map.findViewById(R.id.tvOrderId)).getText().toString());
        // The map screen labels the courier by the courier's phone number.
        OrderRun.waitText(map, "快递员:" + courier);
    }

    /** Look an order up by its waybill number from the main screen's search box. */
    @Test
    public void waybillLookupFromTheMainSearch() throws Exception {
        String[] no = new String[1];
        Activity main = userWithOrder(no);
        EditText box = main.findViewById(com.renvanix.mobilestation.R.id.et_search);
        // The box is given focus so the editor action is handled as it would be from the keyboard.
        Shadows.shadowOf(main).setCurrentFocus(box);
        box.setText(no[0]);
        // Sending IME_ACTION_SEARCH runs the box's editor-action handling directly, with no key
        // events.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = Screens.waitForStarted(main, 10000);
        assertEquals(MapOrderExecutionDetailsActivity.class.getName(), started.getComponent().getClassName());
        // This path passes the number under busi_bookno, not the busiBookNo extra the card buttons
        // use.
        assertEquals(no[0], started.getStringExtra("busi_bookno"));
        MapOrderExecutionDetailsActivity map = org.robolectric.Robolectric.buildActivity(MapOrderExecutionDetailsActivity.class, started).setup().get();
        OrderRun.waitText(map, "发件人:李四");
    }

    /** Rule: a number no order has is answered with "order does not exist". */
    @Test
    public void unknownWaybillIsRefused() throws Exception {
        // A fresh signed-in user with no orders, so no number can match one of theirs.
        Activity main = AppRun.newUser();
        EditText box = main.findViewById(com.renvanix.mobilestation.R.id.et_search);
        Shadows.shadowOf(main).setCurrentFocus(box);
        box.setText("E000000000000");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitFor(() -> main.getString(R.string.order_not_exist).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(main.getString(R.string.order_not_exist), ShadowToast.getTextOfLatestToast());
        // A refused number must start no screen; only the toast is shown.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** The receiver opens the details of an order out for delivery and confirms its receipt. */
    @Test
    public void receiverConfirmsDeliveryInTheDetails() throws Exception {
        String sender = AppRun.newPhone();
        AppRun.register(sender, "abc123");
        String me = AppRun.newPhone();
        AppRun.register(me, "abc123");
        String no = OrderRun.placed(sender, me);
        String courier = OrderRun.courier("22.541,113.931");
        JSONObject ref = new JSONObject();
        ref.put("busiBookNo", no);
        OrderRun.call(courier, "/msApp/mobileStation/orderNew/acceptOrder", ref);
        // After accept and stock-in, the order is in the state where the receiver can confirm
        // receipt from the details.
        OrderRun.call(courier, "/msApp/mobileStation/stock/stockIn", ref);
        Activity main = AppRun.login(me, "abc123");
        NewMyOrderActivity list = OrderRun.open(main, main.findViewById(com.renvanix.mobilestation.R.id.tv_my_receiver), NewMyOrderActivity.class);
        // Tapping the card body, not one of its buttons, opens the order details.
        Screens.tap(OrderRun.card(list, no));
        Intent started = Screens.waitForStarted(list, 5000);
        assertEquals(OrderItemInfoActivity.class.getName(), started.getComponent().getClassName());
        OrderItemInfoActivity details = org.robolectric.Robolectric.buildActivity(OrderItemInfoActivity.class, started).setup().get();
        OrderRun.waitText(details, no);
        // The receipt option opens a dialog, and its receipt_confirm button sends the
        // confirmation.
        Screens.tap(details.findViewById(R.id.receipt_five));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.receipt_confirm));
        JSONObject done = new JSONObject();
        done.put("orderType", true);
        done.put("orderState", 2);
        Screens.waitFor(() -> {
            try {
                return OrderRun.call(sender, "/msApp/customer/order/query", done).toJSONString().contains(no);
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        // The sender's orders with orderState 2 must now include the number.
        assertTrue(OrderRun.call(sender, "/msApp/customer/order/query", done).toJSONString().contains(no));
    }

    /** With the refresh token expired, opening my sent orders ends the session in the login screen, with no crash. */
    @Test
    public void expiredSessionOnTheListGoesToTheLogin() throws Exception {
        Activity main = AppRun.newUser();
        // The session is expired only after the sign-in's own requests have their answers, so none
        // of those requests meets the expired session.
        assertTrue(Screens.waitFor(AppRun::answered, 10000)); // the sign-in's own requests have their answers
        AppRun.expireSession();
        // OrderRun.open still asserts that the list screen starts and builds it; that screen's
        // request is what meets the expired session.
        sent(main);
        Intent next = Screens.waitForStarted(main, 10000);
        // The test expects the next screen started from the main screen to be the login.
        assertEquals(com.renvanix.mobilestation.view.login.LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
