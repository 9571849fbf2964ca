package com.renvelia.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.pay.config.PayConfigActivity;
import com.renvelia.pay.config.event.PaySuccessEvent;
import com.renvelia.pay.utils.APPayAssistEx;
import com.renvelia.wallet.WalletRun;
import com.renvelia.wallet.view.activity.AffirmOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cashier that the order confirmation opens. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /**
     * Filled by the listener. JUnit makes a new instance for each test, so each test starts with
     * this list empty.
     */
    private final List<PaySuccessEvent> paid = new ArrayList<>();

    /** Its own subscriber: JUnit reads a test class's @Subscribe (EventBus's ThreadMode) before Robolectric's sandbox is set up. */
    private final Object listener = new Object() {
        @Subscribe
        public void onPaid(PaySuccessEvent event) {
            paid.add(event);
        }
    };

    @Before
    public void listen() {
        // The default bus outlives each test. Registering here and unregistering after keeps one
        // test's list from collecting another test's payments.
        EventBus.getDefault().register(listener);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(listener);
    }

    /** A signed-in user with a pay password, this much money and one unpaid order of 12.50; the cashier for it. */
    private PayConfigActivity cashierFor(double money) throws Exception {
        // Each cashier gets a fresh user, so balances and orders never carry over between tests.
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        // With zero, no credit is posted and the wallet stays empty; the Alipay and Allinpay tests
        // pay without a balance.
        if (money > 0) {
            StandInServer.credit(AppContext.getInstance().getAccountUserName(), money);
        }
        return WalletRun.cashier(WalletRun.affirm(WalletRun.placeOrder("12.50"), "12.50"));
    }

    private static String toastAfter(Runnable action) {
        // Cleared first so a toast left by an earlier step is not taken as this action's answer.
        ShadowToast.reset();
        action.run();
        // The wait's result is not checked; if no toast comes, the caller's comparison fails
        // instead.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void payWith(Activity cashier, String password) {
        ((EditText) cashier.findViewById(R.id.et_pay_password)).setText(password);
        Screens.tap(cashier.findViewById(R.id.btn_pay_common));
    }

    /** Balance pay with the right password pays the order from the wallet and reports PaySuccessEvent. */
    @Test
    public void balancePayWithRightPassword() throws Exception {
        PayConfigActivity cashier = cashierFor(30);
        // The 12.50 order is shown without its trailing zero.
        assertEquals("￥12.5", ((android.widget.TextView) cashier.findViewById(R.id.tv_pay_amount)).getText().toString());
        payWith(cashier, "pay12345");
        assertTrue(Screens.waitFor(() -> !paid.isEmpty(), 10000));
        assertTrue(cashier.isFinishing());
        // 30 credited minus the 12.50 paid leaves 17.5, compared as a double within 0.001.
        assertEquals(17.5, WalletRun.balance(), 0.001);
    }

    /** A wrong pay password is refused and nothing is paid. */
    @Test
    public void balancePayWithWrongPasswordIsRefused() throws Exception {
        PayConfigActivity cashier = cashierFor(30);
        assertEquals("支付密码错误", toastAfter(() -> payWith(cashier, "wrong1234")));
        assertTrue(paid.isEmpty());
        // A refused password leaves the whole 30 in place.
        assertEquals(30, WalletRun.balance(), 0.001);
    }

    /** A balance below the amount is refused. */
    @Test
    public void balancePayBeyondTheBalanceIsRefused() throws Exception {
        PayConfigActivity cashier = cashierFor(5);
        assertEquals("余额不足", toastAfter(() -> payWith(cashier, "pay12345")));
        assertTrue(paid.isEmpty());
        // A refusal leaves the cashier open.
        assertFalse(cashier.isFinishing());
    }

    /** Alipay answers unpaid, so the cashier says so and reports nothing. */
    @Test
    public void alipayAnswersUnpaid() throws Exception {
        PayConfigActivity cashier = cashierFor(0);
        assertEquals(cashier.getString(R.string.pay_failed), toastAfter(() -> Screens.tap(cashier.findViewById(R.id.btn_pay_alipay))));
        assertTrue(paid.isEmpty());
    }

    /** Allinpay's signed order goes to its plugin; the plugin coming back without payment is a failure. */
    @Test
    public void allinpayAnswersUnpaid() throws Exception {
        PayConfigActivity cashier = cashierFor(0);
        Screens.tap(cashier.findViewById(R.id.btn_pay_tonglian));
        Intent plugin = Screens.waitForStarted(cashier, 10000);
        assertNotNull(plugin);
        assertEquals("intent.allinpay.appayassistex", plugin.getAction());
        JSONObject payData = JSONObject.parseObject(plugin.getStringExtra("payData"));
        // The plugin gets the amount in hundredths: 12.50 × 100 = 1250.
        assertEquals("1250", payData.getString("orderAmount"));
        assertNotNull(payData.getString("signMsg"));
        // A cancelled result with no data is the plugin coming back without payment.
        assertEquals(cashier.getString(R.string.pay_failed), toastAfter(() ->
                Shadows.shadowOf(cashier).receiveResult(plugin, Activity.RESULT_CANCELED, null)));
        assertTrue(paid.isEmpty());
    }
}
