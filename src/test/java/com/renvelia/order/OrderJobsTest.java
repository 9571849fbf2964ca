package com.renvelia.order;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.cityexpress.R;
import com.renvelia.global.widget.RightLabelEditText;
import com.renvelia.order.view.myorder.NewMyOrderActivity;
import com.renvelia.order.view.myorder.OrderItemInfoActivity;
import com.renvelia.order.view.nmake.NAddAddressBookActivity;
import com.renvelia.order.view.nmake.NCityExpressMakeOrderActivity;
import com.renvelia.order.view.nmake.NMakeOrderActivity;
import com.renvelia.order.view.nmake.NServiceListActivity;
import com.renvelia.order.view.MyAttentionActivity;
import com.renvelia.order.view.make.PayTypeActivity;
import com.renvelia.order.view.make.WaitAnswerActivity;
import com.alibaba.fastjson.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The order jobs (OR-O*), each from the screen a user starts it from. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The rule built by AppRun.answers() wraps every test in this class.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    /**
     * Runs before each test, so every test starts from OrderRun's shared setup rather than from
     * state a previous test left behind.
     */
    @Before
    public void setUp() throws Exception {
        OrderRun.setUp();
    }

    /**
     * Runs after every test, including those that never called OrderRun.im() to open the IM
     * connection.
     */
    @org.junit.After
    public void tearDown() throws Exception {
        OrderRun.closeIm();
    }

    /**
     * Place a same-city express order (next-day) to a user of the platform, which then shows in my sent orders at the
     * quoted price with the receiver's account; its details show the price and the goods (type and units by name).
     */
    @Test
    public void sameCityOrderIsPlacedAndListed() throws Exception {
        // AppRun.newUser returns the main screen of a freshly signed-up user; the other tests use
        // the same screen as the place every order form is opened from.
        Activity main = AppRun.newUser();
        // OrderRun.open taps the given view on the first screen and returns the activity it
        // started, typed as the class passed in.
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_express), NMakeOrderActivity.class);
        String receiverPhone = AppRun.newPhone();
        AppRun.register(receiverPhone, "abc123"); // the form looks the receiver's account up by the phone typed
        fillForm(form, receiverPhone);
        // the next-day tariff (stubs/server/data.json) for 3 kg over the 10.7 km between the addresses: 10 for 5 km, 1 a km more
        TextView quote = form.findViewById(R.id.tv_estimated_price);
        // The quote arrives after the form has asked the server, so the price is polled for up to
        // 10 seconds and must read exactly ￥16.
        assertTrue(Screens.waitFor(() -> "￥16".equals(quote.getText().toString()), 10000));
        // the goods type the form chose: the grid's first, by default
        String type = ((com.renvelia.global.database.DataDictionary) ((android.widget.GridView) form.findViewById(R.id.gv_goods_info_type))
                .getAdapter().getItem(0)).getName();
        // Submitting and then waiting for the confirmation text makes sure the order really
        // reached the server before the form's state is checked.
        Screens.tap(form.findViewById(R.id.btn_submit));
        OrderRun.waitText(form, form.getString(R.string.the_order_has_been_sub));
        // After a successful submit the button stays disabled, so the same form cannot place the
        // order twice.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());

        // The list of sent orders is opened from the same form, through its own link.
        NewMyOrderActivity list = OrderRun.open(form, form.findViewById(R.id.ll_my_send_order), NewMyOrderActivity.class);
        // Both the receiver's name and the full Futian address that fillForm typed must appear on
        // the list.
        OrderRun.waitText(list, "张三");
        OrderRun.waitText(list, "广东省深圳市福田区深南大道1号");
        // The receiver's phone is new on each run, so it picks out exactly the card of the order
        // just placed.
        View card = OrderRun.card(list, receiverPhone);
        // the order the list holds names the receiver's account (a personal account's user name is its phone)
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) card.getParent();
        // The test climbs from the card to its RecyclerView and asks the adapter for the item at
        // the card's position, which is the order data behind what the card shows.
        assertEquals(receiverPhone, ((com.renvelia.order.view.myorder.NewOrderWaitListAdapter) rows.getAdapter())
                .getItem(rows.getChildAdapterPosition(card)).getReceiverAcctUsername());
        // The list shows the bare number "16", without the ￥ sign the form's quote carries.
        assertEquals("16", ((TextView) card.findViewById(R.id.order_price)).getText().toString());
        Screens.tap(card);
        // waitForStarted returns the intent the list started when the card was tapped; the details
        // screen is then built from that intent.
        android.content.Intent started = Screens.waitForStarted(list, 5000);
        OrderItemInfoActivity details = org.robolectric.Robolectric.buildActivity(OrderItemInfoActivity.class, started).setup().get();
        assertEquals("16", ((TextView) details.findViewById(R.id.order_price)).getText().toString());
        assertEquals(type, ((TextView) details.findViewById(R.id.cargo_type)).getText().toString());
        // The units are the 2 pieces typed in fillForm, shown with the 件 suffix.
        assertEquals("2件", ((TextView) details.findViewById(R.id.cargo_number)).getText().toString());
        // The weight typed as "3" comes back as "3.0公斤", with one decimal place.
        assertEquals("3.0公斤", ((TextView) details.findViewById(R.id.cargo_weight)).getText().toString());
        // a new order (nobody has taken it yet) offers no receipt to confirm: its buttons follow its state
        assertFalse(details.findViewById(R.id.receipt_five).isShown());
    }

    /** The typed sender and receiver addresses are found on the map: the form shows the route's length and the quote. */
    @Test
    public void typedAddressesGetARouteAndAQuote() throws Exception {
        // The quote endpoint is given a fixed answer holding one quote; this test checks only that
        // some ￥ price is shown, not its value.
        StandInServer.configure("/msApp/customer/getQuote/compareExpressPrice", com.alibaba.fastjson.JSON.parseObject(
                "{dataTCKD:{quoteDetailList:[{timeLines:2,quoteId:2,quoteType:8,quoteNo:'Q2',predictValueAfterTax:12}]}}"));
        // This test builds its form the same way as the first one, so only the stubbed quote
        // answer differs.
        Activity main = AppRun.newUser();
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_express), NMakeOrderActivity.class);
        fillForm(form, AppRun.newPhone());
        TextView price = form.findViewById(R.id.tv_estimated_price);
        // The price must be both shown and start with ￥ before the distance is read, since both
        // come from the same map lookup.
        assertTrue(Screens.waitFor(() -> price.isShown() && price.getText().toString().startsWith("￥"), 10000));
        // 科技园 (Nanshan) to 深南大道 (Futian): 10.6 km in a straight line
        assertEquals("10.7公里", ((TextView) form.findViewById(R.id.tv_estimate_distance)).getText().toString());
    }

    /** Choose a nearby courier (following them on the way) for the order; the order then waits for that courier. */
    @Test
    public void orderGoesToTheChosenCourier() throws Exception {
        // OrderRun.courier gives the account of a courier at the given coordinates; the service
        // list later shows that account as text.
        String courier = OrderRun.courier("22.541,113.931");
        Activity main = AppRun.newUser();
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_express), NMakeOrderActivity.class);
        String receiverPhone = AppRun.newPhone();
        fillForm(form, receiverPhone);
        // btn_select opens the list of couriers the order can be directed to.
        NServiceListActivity list = OrderRun.open(form, form.findViewById(R.id.btn_select), NServiceListActivity.class);
        // waitText returns the TextView that shows the courier; its parents are walked up to the
        // row view that holds the check_sender control.
        View row = OrderRun.waitText(list, courier);
        while (row.findViewById(R.id.check_sender) == null) {
            row = (View) row.getParent();
        }
        // Tapping the row's follow toggle sends the follow request; the "已关注" toast is the sign
        // that it has its answer.
        Screens.tap(row.findViewById(R.id.attention_status));
        Screens.waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // waitFor's result is ignored on the line above, so this assert is what fails when the
        // toast never came.
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        // Choosing the courier opens a confirmation dialog; once it is confirmed, the list
        // finishes and returns its result.
        Screens.tap(row.findViewById(R.id.check_sender));
        OrderRun.confirmLatestDialog();
        assertTrue(list.isFinishing());
        // The list's result is handed back to the form by hand, as the form would receive it on
        // return.
        Shadows.shadowOf(form).receiveResult(list.getIntent(), Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        // An empty JSON object is posted as the body of the courier's order query, so the query
        // has no filter.
        JSONObject pool = new JSONObject();
        // The courier's order list is polled until an order naming the receiver appears; a failed
        // call counts as "not yet" instead of ending the test.
        Screens.waitFor(() -> {
            try {
                return OrderRun.call(courier, "/msApp/mobileStation/orderNew/queryOrderList", pool).toJSONString().contains(receiverPhone);
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        // The list is fetched again, and the order that holds the receiver's phone must name the
        // chosen courier.
        for (Object o : OrderRun.call(courier, "/msApp/mobileStation/orderNew/queryOrderList", pool).getJSONArray("data")) {
            if (((JSONObject) o).toJSONString().contains(receiverPhone)) {
                assertEquals(courier, ((JSONObject) o).getString("courierAcctUsername"));
                // placed, the directed order leaves the form for my orders (no address to save), so it is not placed twice
                assertTrue("the form stays open", Screens.waitFor(form::isFinishing, 10000));
                // The activity the form started must be the my-orders screen.
                assertEquals(NewMyOrderActivity.class.getName(), Screens.waitForStarted(form, 5000).getComponent().getClassName());
                return;
            }
        }
        // Reached only when no order in the courier's list mentions the receiver's phone.
        fail("the chosen courier was not offered the order");
    }

    /** Place a city-transport order at my own price; a fleet's quote comes to the same screen, where I take it. */
    @Test
    public void transportOrderQuoteIsTakenOnTheForm() throws Exception {
        // Two accounts are used: the fleet that quotes, and me, who places the order.
        String fleet = AppRun.newPhone();
        AppRun.register(fleet, "abc123");
        String me = AppRun.newPhone();
        AppRun.register(me, "abc123");
        // Both addresses are saved to my address book before login, so the form can pick them
        // instead of having them typed.
        OrderRun.savedAddress(me, 2, "李四", "深圳市", "南山区", "440305", "科技园1栋", "22.540", "113.930");
        OrderRun.savedAddress(me, 1, "张三", "深圳市", "福田区", "440304", "深南大道1号", "22.543", "114.057");
        Activity main = AppRun.login(me, "abc123");
        // The IM connection is opened before the form; the fleet's quote later appears on this
        // form without any step by the test.
        OrderRun.im();
        NCityExpressMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_transportation), NCityExpressMakeOrderActivity.class);
        // The goods-type grid filling up shows the form has loaded its data from the server.
        Screens.waitFor(() -> ((android.widget.GridView) form.findViewById(R.id.gv_goods_info_type)).getCount() > 0, 15000);
        // The tab is tapped only when the sender section is hidden, so a form that already shows
        // it is not toggled away.
        if (form.findViewById(R.id.ll_send_view).getVisibility() != View.VISIBLE) {
            Screens.tap(form.findViewById(R.id.ll_make_order));
        }
        // Each pair is a contact name and the form section it fills: 李四 as sender, 张三 as receiver.
        // Each section's address book is opened, the contact's card tapped, and the book's result
        // handed back to the form.
        for (Object[] side : new Object[][]{{"李四", R.id.ll_send_view}, {"张三", R.id.ll_rec_view}}) {
            View opener = form.findViewById((Integer) side[1]).findViewById(R.id.tv_address_book);
            NAddAddressBookActivity book = OrderRun.open(form, opener, NAddAddressBookActivity.class);
            Screens.tap(OrderRun.card(book, (String) side[0]));
            Shadows.shadowOf(form).receiveResult(book.getIntent(), Shadows.shadowOf(book).getResultCode(), Shadows.shadowOf(book).getResultIntent());
        }
        ((EditText) form.findViewById(R.id.et_product_name)).setText("家具");
        ((EditText) form.findViewById(R.id.et_total_num)).setText("2");
        ((EditText) form.findViewById(R.id.et_product_weight)).setText("50");
        ((EditText) form.findViewById(R.id.user_price)).setText("300");
        // the form plans the route between the chosen addresses, which it shows nowhere: until it has its mileage
        java.lang.reflect.Field mileage = NCityExpressMakeOrderActivity.class.getDeclaredField("mMileage");
        // The mileage is read by reflection because the form keeps it in a private field and shows
        // it nowhere.
        mileage.setAccessible(true);
        // The field is polled until it is non-null. IllegalAccessException is turned into an
        // AssertionError because the lambda cannot throw it.
        assertTrue(Screens.waitFor(() -> {
            try {
                return mileage.get(form) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 15000));
        // The form's visible texts, joined, must show an order number followed by my price. For
        // example "订单123报价300" matches.
        Screens.tap(form.findViewById(R.id.btn_tcys_submit));
        Screens.Condition placed = () -> Screens.visibleTexts(form).toString().matches(".*订单\\d+报价300.*");
        // On failure the message carries the latest toast and the visible texts, to show why the
        // order was not placed.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + Screens.visibleTexts(form), Screens.waitFor(placed, 15000));
        // The same pattern pulls out the digits, so "订单123报价300" gives "123".
        String no = Screens.visibleTexts(form).toString().replaceAll(".*订单(\\d+)报价300.*", "$1");
        JSONObject quote = new JSONObject();
        quote.put("busiBookNo", no);
        // the fleets see the order with my price, as the transport form sent it
        JSONObject order = OrderRun.call(fleet, "/msApp/mobileStation/orderNew/queryOrderList", quote).getJSONArray("data").getJSONObject(0);
        assertEquals(300, order.getIntValue("selfQuoteValue"));
        assertEquals("OTCYSEX", order.getString("itemCode"));
        // The same object, already holding busiBookNo, becomes the fleet's quote of 280.
        quote.put("fleetQuoteValue", 280);
        quote.put("fleetQuoteCurr", "142");
        OrderRun.call(fleet, "/msApp/transport/order/fleetQuote", quote);
        // The quote reaching the form shows a confirm text; tapping it takes the quote, and the
        // tracking text follows.
        TextView take = OrderRun.waitText(form, form.getString(R.string.confirm_quote));
        Screens.tap(take);
        OrderRun.waitText(form, form.getString(R.string.tracking));
        // The taken order must now be among the fleet's managed orders.
        JSONObject taken = OrderRun.call(fleet, "/msApp/mobileStation/orderManage/queryOrderList", new JSONObject());
        assertTrue(taken.toJSONString(), taken.toJSONString().contains(no));
    }

    /**
     * An order asking for cash on delivery carries the amount; my list marks it, and its details show each
     * field beside its word: no declared value or premium (uninsured), the cash on delivery the form sent.
     */
    @Test
    public void cashOnDeliveryGoesWithTheOrder() throws Exception {
        // This test places a plain next-day order like the first one, then adds cash on delivery
        // before submitting.
        Activity main = AppRun.newUser();
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_express), NMakeOrderActivity.class);
        String receiverPhone = AppRun.newPhone();
        fillForm(form, receiverPhone);
        // The tap runs the form's click handling, and setChecked makes sure the yes button ends up
        // checked either way.
        Screens.tap(form.findViewById(R.id.radio_btn_yes));
        ((android.widget.RadioButton) form.findViewById(R.id.radio_btn_yes)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_payment_for_goods)).setText("50.5");
        // The order is submitted with 50.5 typed as the amount to collect.
        Screens.tap(form.findViewById(R.id.btn_submit));
        OrderRun.waitText(form, form.getString(R.string.the_order_has_been_sub));
        NewMyOrderActivity list = OrderRun.open(form, form.findViewById(R.id.ll_my_send_order), NewMyOrderActivity.class);
        View card = OrderRun.card(list, receiverPhone);
        // The card for an order with cash on delivery shows the collection marker.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_collection_on_delivery).getVisibility());
        Screens.tap(card);
        OrderItemInfoActivity details = org.robolectric.Robolectric.buildActivity(OrderItemInfoActivity.class,
                Screens.waitForStarted(list, 5000)).setup().get();
        // Each row names a label's text, the id of its value view and the expected value; the 50.5
        // typed on the form comes back as "50.5元".
        Object[][] rows = {{"订单类型", R.id.order_type, "快递"}, {"是否保价", R.id.whether_insured, "否"},
                {"货物价值", R.id.claiming_value, "0元"}, {"保费", R.id.insured_cost, "0元"}, {"代收货款", R.id.collection_payment, "50.5元"}};
        // The same check runs for each of the five rows.
        for (Object[] row : rows) {
            TextView label = OrderRun.text(details, (String) row[0]);
            TextView value = details.findViewById((Integer) row[1]);
            assertEquals(row[2], value.getText().toString());
            // The label must share the value's parent and end at or before the value's left edge,
            // so it sits beside the value on the same row.
            assertTrue(row[0] + " is not beside its value", label != null && label.getParent() == value.getParent() && label.getRight() <= value.getLeft());
        }
    }

    /** Rule: a form without a receiver is refused, and nothing is sent. */
    @Test
    public void formWithoutReceiverIsRefused() throws Exception {
        // This order is set up like the others, with every field filled by fillForm.
        Activity main = AppRun.newUser();
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_express), NMakeOrderActivity.class);
        fillForm(form, AppRun.newPhone());
        View rec = form.findViewById(R.id.ll_rec_view);
        ((RightLabelEditText) rec.findViewById(R.id.rlet_province)).setText("");
        // Only the receiver's province is blank, so the refusal must name that field.
        Screens.tap(form.findViewById(R.id.btn_submit));
        assertEquals("收件人省份不能为空", ShadowToast.getTextOfLatestToast());
        // The test waits until every request sent has its answer, so the checks below cannot pass
        // just because an answer is still on its way.
        assertTrue(Screens.waitFor(AppRun::answered, 10000)); // whatever was sent has its answer
        // A refused form leaves the submit button enabled, unlike a placed one.
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        // OrderRun.text returns null when no visible text matches, so the confirmation never
        // appeared.
        assertNull(OrderRun.text(form, form.getString(R.string.the_order_has_been_sub)));
    }

    /** Rule: without the agreement ticked the order is refused. */
    @Test
    public void formWithoutAgreementIsRefused() throws Exception {
        // The form is filled as usual; then only the agreement tick is removed.
        Activity main = AppRun.newUser();
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_express), NMakeOrderActivity.class);
        fillForm(form, AppRun.newPhone());
        ((CheckBox) form.findViewById(R.id.accept_agreement)).setChecked(false);
        Screens.tap(form.findViewById(R.id.btn_submit));
        // The refusal toast is the agreement string from the app's resources.
        assertEquals(form.getString(R.string.order_agreement), ShadowToast.getTextOfLatestToast());
    }

    /** Rule: cash on delivery without an amount is refused. */
    @Test
    public void cashOnDeliveryWithoutAmountIsRefused() throws Exception {
        // The form is filled as usual, with cash on delivery switched on but no amount typed.
        Activity main = AppRun.newUser();
        NMakeOrderActivity form = OrderRun.open(main, main.findViewById(R.id.iv_city_express), NMakeOrderActivity.class);
        fillForm(form, AppRun.newPhone());
        Screens.tap(form.findViewById(R.id.radio_btn_yes));
        ((android.widget.RadioButton) form.findViewById(R.id.radio_btn_yes)).setChecked(true);
        // With no amount typed, submitting must give the toast asking for the collection amount.
        Screens.tap(form.findViewById(R.id.btn_submit));
        assertEquals(form.getString(R.string.toast_collection_payment), ShadowToast.getTextOfLatestToast());
    }

    /** My favourites list the courier I follow; unfollowing takes them off the list. */
    @Test
    public void favouritesListTheFollowedCourier() throws Exception {
        // The follow is set up through the server, not the UI: the courier's id is looked up by
        // phone and then followed as my account.
        String courier = OrderRun.courier("22.541,113.931");
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        JSONObject who = new JSONObject();
        who.put("telephone", courier);
        JSONObject follow = new JSONObject();
        follow.put("courierId", OrderRun.call(phone, "/msApp/account/getAccountInfoByTelephone", who).getJSONObject("data").getIntValue("id"));
        follow.put("roleId", 7);
        OrderRun.call(phone, "/msApp/customer/courier/follow", follow);
        Activity main = AppRun.login(phone, "abc123");
        // The drawer is opened so its my-collection item can be tapped; that item's id comes from
        // the other app package's R class.
        Screens.openDrawer(main);
        MyAttentionActivity favourites = OrderRun.open(main, main.findViewById(com.renvanix.mobilestation.R.id.nav_my_collection), MyAttentionActivity.class);
        // As in the courier list, the test climbs from the matched text to the row that holds the
        // follow toggle.
        View row = OrderRun.waitText(favourites, courier);
        while (row.findViewById(R.id.attention_status) == null) {
            row = (View) row.getParent();
        }
        Screens.tap(row.findViewById(R.id.attention_status));
        // waitFor's result is ignored here, so the next assert is what fails when the unfollow
        // toast never came.
        Screens.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // The row is expected to leave the list after the unfollow; the list is polled for 5
        // seconds before asserting.
        Screens.waitFor(() -> OrderRun.text(favourites, courier) == null, 5000);
        assertNull(OrderRun.text(favourites, courier));
    }

    /** "到付" (the receiver pays) asks for the SMS code sent to the receiver; with it the form gets pay type 1. */
    @Test
    public void toPayIsConfirmedWithTheReceiversSmsCode() throws Exception {
        // Only the signed-in session is needed here; the returned main screen is not used.
        AppRun.newUser();
        String receiver = AppRun.newPhone();
        // The pay screen is opened directly, with the receiver's phone and name as its extras.
        android.content.Intent opened = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayTypeActivity.class)
                .putExtra(PayTypeActivity.PHONE_CODE, receiver).putExtra(PayTypeActivity.RECIVE_MAN_ACCT_USERNAME, "张三");
        PayTypeActivity pay = org.robolectric.Robolectric.buildActivity(PayTypeActivity.class, opened).setup().get();
        // The SMS code row stays hidden until 到付 is chosen.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_smsVerifyCode).getVisibility());
        Screens.tap(OrderRun.text(pay, "到付"));
        Screens.tap(pay.findViewById(R.id.sendSmsVerifyCode));
        assertTrue(Screens.waitFor(() -> StandInServer.lastSmsCode(receiver) != null, 10000));
        // the screen has the send's answer once its countdown runs
        assertTrue(Screens.waitFor(() -> !pay.findViewById(R.id.sendSmsVerifyCode).isClickable(), 10000));
        ((EditText) pay.findViewById(R.id.smsVerifyCode)).setText(StandInServer.lastSmsCode(receiver));
        // With the receiver's code typed, confirming closes the screen with the pay type in its
        // result.
        Screens.tap(pay.findViewById(R.id.btn_send));
        assertTrue(Screens.waitFor(pay::isFinishing, 10000));
        // The default of 0 means a result without the extra fails, because it reads as 0 rather
        // than 1.
        assertEquals(1, Shadows.shadowOf(pay).getResultIntent().getIntExtra(PayTypeActivity.PAYMENT_TYPE, 0));
    }

    /** Waiting for a courier to answer a broadcast order, the user cancels the broadcast: the order is cancelled. */
    @Test
    public void cancelWhileWaitingForACourier() throws Exception {
        // OrderRun.placed places an order from this account to a new receiver and returns its
        // order number; the wait screen is opened for that order.
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        String no = OrderRun.placed(phone, AppRun.newPhone());
        AppRun.login(phone, "abc123");
        com.renvelia.global.common.bean.AddressInfo end = new com.renvelia.global.common.bean.AddressInfo();
        end.setName("张三");
        android.content.Intent opened = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), WaitAnswerActivity.class)
                .putExtras(WaitAnswerActivity.makeBundle(end, no));
        org.robolectric.android.controller.ActivityController<WaitAnswerActivity> screen =
                org.robolectric.Robolectric.buildActivity(WaitAnswerActivity.class, opened).setup();
        WaitAnswerActivity wait = screen.get();
        // The header must be laid out and showing text, with a height above zero.
        assertTrue(wait.findViewById(R.id.tv_center_text).getHeight() > 0);
        View cancel = wait.findViewById(R.id.tv_right_text);
        // The right-hand header text is the cancel command, and it must be laid out so it can be
        // tapped.
        assertEquals(wait.getString(R.string.order_cmd_cancel_send), ((TextView) cancel).getText().toString());
        assertTrue(cancel.getHeight() > 0);
        Screens.tap(cancel);
        Screens.waitFor(wait::isFinishing, 10000);
        assertTrue(wait.isFinishing());
        // The screen is taken through pause, stop and destroy, as leaving it would, before the
        // server is asked about the order.
        screen.pause().stop().destroy();
        JSONObject done = new JSONObject();
        // The query asks for my orders in state 2; the first one returned must be this order, with
        // status -1.
        done.put("orderType", true);
        done.put("orderState", 2);
        JSONObject finished = OrderRun.call(phone, "/msApp/customer/order/query", done);
        assertEquals(no, finished.getJSONArray("data").getJSONObject(0).getString("busiBookNo"));
        assertEquals(-1, finished.getJSONArray("data").getJSONObject(0).getIntValue("status"));
    }

    /** The screen waiting for a courier shows the IM connection coming up (the channel of the courier's answer) and clears its tip once signed in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void waitScreenFollowsTheImConnection() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        String no = OrderRun.placed(phone, AppRun.newPhone());
        AppRun.login(phone, "abc123");
        // The IM account is filled in after login, and the wait screen is opened only after it is.
        Screens.waitFor(() -> !android.text.TextUtils.isEmpty(com.renvanix.chat.system.utils.AccountUtils.getImAccount()), 15000);
        android.content.Intent opened = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), WaitAnswerActivity.class)
                .putExtras(WaitAnswerActivity.makeBundle(new com.renvelia.global.common.bean.AddressInfo(), no));
        // Built before the IM connection comes up, the screen shows the reconnecting tip and a
        // visible progress bar.
        WaitAnswerActivity wait = org.robolectric.Robolectric.buildActivity(WaitAnswerActivity.class, opened).setup().get();
        assertEquals(wait.getString(R.string.reconnecting_in), ((TextView) wait.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.VISIBLE, wait.findViewById(R.id.pb_conn).getVisibility());
        // The screen is shown so its views are laid out; then IM is connected, and the tip box
        // must be gone within 5 seconds.
        Screens.show(wait);
        OrderRun.im();
        assertTrue(Screens.waitFor(() -> wait.findViewById(R.id.tipBox).getVisibility() == View.GONE, 5000));
    }

    /** Fills the next-day form: sender in Nanshan, receiver in Futian, 2 pieces of 3 kg, the first pickup slot, agreement. */
    static void fillForm(Activity form, String receiverPhone) {
        // The form fills its pickup time and goods types from the server; the test waits for both,
        // since filling fields before then does not work.
        Screens.waitFor(() -> !((TextView) form.findViewById(R.id.tv_goods_pick_time)).getText().toString().isEmpty()
                && ((android.widget.GridView) form.findViewById(R.id.gv_goods_info_type)).getCount() > 0, 15000);
        // This tab brings up the sender and receiver sections that the fields below belong to.
        Screens.tap(form.findViewById(R.id.ll_make_order_two));
        View send = form.findViewById(R.id.ll_send_view);
        ((EditText) send.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) send.findViewById(R.id.et_addressee_phone)).setText("13800138000");
        ((RightLabelEditText) send.findViewById(R.id.rlet_province)).setText("广东");
        ((RightLabelEditText) send.findViewById(R.id.rlet_city)).setText("深圳");
        ((EditText) send.findViewById(R.id.et_area)).setText("南山区");
        ((EditText) send.findViewById(R.id.et_address_info)).setText("科技园1栋");
        View rec = form.findViewById(R.id.ll_rec_view);
        ((EditText) rec.findViewById(R.id.et_user_name)).setText("张三");
        ((EditText) rec.findViewById(R.id.et_addressee_phone)).setText(receiverPhone);
        ((RightLabelEditText) rec.findViewById(R.id.rlet_province)).setText("广东");
        ((RightLabelEditText) rec.findViewById(R.id.rlet_city)).setText("深圳");
        ((EditText) rec.findViewById(R.id.et_area)).setText("福田区");
        ((EditText) rec.findViewById(R.id.et_address_info)).setText("深南大道1号");
        ((EditText) form.findViewById(R.id.et_product_name)).setText("书");
        ((EditText) form.findViewById(R.id.et_total_num)).setText("2");
        ((EditText) form.findViewById(R.id.et_product_weight)).setText("3");
        // Tapping the pickup time opens a dialog, and its first choice is taken.
        Screens.tap(form.findViewById(R.id.tv_goods_pick_time));
        OrderRun.pickFirstInLatestDialog();
        ((CheckBox) form.findViewById(R.id.accept_agreement)).setChecked(true);
        // the addresses typed, the form finds them on the map and asks for the quote
        TextView price = form.findViewById(R.id.tv_estimated_price);
        // Returns only once a ￥ price is shown and every request has its answer, so callers can
        // read the quote or submit straight away.
        assertTrue(Screens.waitFor(() -> price.isShown() && price.getText().toString().startsWith("￥") && AppRun.answered(), 15000));
    }
}
