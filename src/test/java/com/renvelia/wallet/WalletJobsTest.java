package com.renvelia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.pay.config.PayConfigActivity;
import com.renvelia.wallet.system.model.CashPaymentInfo;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.view.activity.AddBankCardActivity;
import com.renvelia.wallet.view.activity.ApplicationForWithdrawalActivity;
import com.renvelia.wallet.view.activity.AffirmOrderActivity;
import com.renvelia.wallet.view.activity.CashPaymentActivity;
import com.renvelia.wallet.view.activity.RegisterGeneralAccountActivity;
import com.renvelia.wallet.view.activity.SelectAccountActivity;
import com.renvelia.wallet.view.activity.WalletBankInfoActivity;
import com.renvelia.wallet.view.activity.WalletBillListActivity;
import com.renvelia.wallet.view.activity.WalletBillListFilterActivity;
import com.renvelia.wallet.view.activity.WalletBindActivity;
import com.renvelia.wallet.view.activity.WalletForgetPayPasswordActivity;
import com.renvelia.wallet.view.activity.WalletHomepageActivity;
import com.renvelia.wallet.view.activity.WalletSettingsActivity;
import com.renvelia.wallet.view.activity.WalletUpdatePayPasswordActivity;
import com.renvelia.wallet.view.activity.WalletWithdrawActivity;
import com.renvelia.wallet.view.activity.WalletWithdrawRecordsActivity;
import com.renvelia.wallet.view.payment.activity.PayManageActivity;
import com.renvelia.wallet.view.payment.activity.QueryFilterActivity;
import com.renvelia.wallet.view.widget.DateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet's jobs (WA-W*), each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * JUnit applies this rule around each test of the class.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    /**
     * Recorded toasts are cleared first, so the text returned belongs to this action and not to an
     * earlier step. The wait's result is ignored, so when no toast appears, the caller's
     * assertEquals is what fails.
     */
    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text directly, which fires the field's text watchers but sends no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits up to 15 seconds; the message names the failure instead of leaving a
     * NullPointerException in the caller.
     */
    private static Intent started(Activity from) {
        Intent next = Screens.waitForStarted(from, 15000);
        assertNotNull("nothing was opened", next);
        return next;
    }

    /**
     * The target class is asserted before building, so a wrong screen fails on its name. setup
     * runs the activity through its lifecycle until it is visible.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The drawer's wallet first asks a new user to set the pay password, then opens the wallet. */
    @Test
    public void walletGateSetsPasswordThenOpensWallet() throws Exception {
        // A new user has no pay password, so the first tap on the wallet entry starts the password
        // screen instead of the wallet home.
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        Screens.tap(main.findViewById(com.renvanix.mobilestation.R.id.nav_my_wallet));
        Activity set = open(WalletUpdatePayPasswordActivity.class, started(main));
        ((EditText) set.findViewById(R.id.et_new_password)).setText("pay12345");
        ((EditText) set.findViewById(R.id.et_confirm_password)).setText("pay12345");
        Screens.tap(set.findViewById(R.id.btn_confirm));
        // Finishing is the sign that the password was accepted, and the second tap on the wallet
        // entry below depends on it.
        assertTrue(Screens.waitFor(set::isFinishing, 10000));

        // The 30 credited here is compared as a double with a tolerance, so 30, 30.0 or 30.00 all
        // pass.
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 30);
        Screens.openDrawer(main);
        Screens.tap(main.findViewById(com.renvanix.mobilestation.R.id.nav_my_wallet));
        Activity home = open(WalletHomepageActivity.class, started(main));
        TextView balance = (TextView) home.findViewById(R.id.tv_balance);
        assertTrue(Screens.waitFor(() -> balance.getText().length() > 0, 10000));
        assertEquals(30.0, Double.parseDouble(balance.getText().toString()), 0.001);
        assertEquals(AppContext.getInstance().getAccountUserName(), ((TextView) home.findViewById(R.id.tv_account)).getText().toString());
    }

    /** The wallet menu opens withdraw, bills, payment query and to-pay. */
    @Test
    public void walletMenuOpensItsScreens() throws Exception {
        AppRun.newUser();
        // The home screen is built directly, skipping the drawer's password gate. Each tap is
        // followed by started, so every check reads the intent that this tap caused.
        Activity home = Robolectric.buildActivity(WalletHomepageActivity.class).setup().get();
        Screens.tap(home.findViewById(R.id.rl_withdraw));
        assertEquals(SelectAccountActivity.class.getName(), started(home).getComponent().getClassName());
        Screens.tap(home.findViewById(R.id.rl_bill));
        assertEquals(WalletBillListActivity.class.getName(), started(home).getComponent().getClassName());
        Screens.tap(home.findViewById(R.id.rl_payment_topay));
        Intent toPay = started(home);
        assertEquals(PayManageActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("model_to_pay", toPay.getBundleExtra("model_key").getString("model_key"));
        Screens.tap(home.findViewById(R.id.rl_payment_detail));
        // The same PayManageActivity serves to-pay and query, and the mode is chosen by the string
        // in the model_key bundle.
        assertEquals("model_query_pay", started(home).getBundleExtra("model_key").getString("model_key"));
    }

    /** Binding an existing general account makes it this user's wallet. */
    @Test
    public void bindGeneralAccount() throws Exception {
        // The first new user becomes the general account to bind, with 8 credited. The second
        // newUser call switches the session to the user who binds it.
        AppRun.newUser();
        String general = AppContext.getInstance().getAccountUserName();
        StandInServer.credit(general, 8);
        AppRun.newUser();
        Activity bind = Robolectric.buildActivity(WalletBindActivity.class).setup().get();
        type(bind, R.id.et_user_name, general);
        type(bind, R.id.et_password, "wrong1");
        // A wrong password must be refused with this literal toast before the correct one is
        // tried.
        assertEquals("帐号或密码错误", toastAfter(() -> Screens.tap(bind.findViewById(R.id.btn_bind))));
        type(bind, R.id.et_password, "abc123");
        assertEquals(bind.getString(R.string.wallet_bind_success), toastAfter(() -> Screens.tap(bind.findViewById(R.id.btn_bind))));
        // A successful bind starts the wallet home from the bind screen.
        Activity home = open(WalletHomepageActivity.class, started(bind));
        TextView account = (TextView) home.findViewById(R.id.tv_account);
        assertTrue(Screens.waitFor(() -> account.getText().length() > 0, 10000));
        assertEquals(general, account.getText().toString());
        // The balance is read without its own wait, so it is expected to be filled by the time the
        // account name is.
        assertEquals("8.0", ((TextView) home.findViewById(R.id.tv_balance)).getText().toString());
    }

    /** The wallet settings change the pay password (old, new, confirm). */
    @Test
    public void changePayPassword() throws Exception {
        AppRun.newUser();
        // The password is set on the server directly, so this test exercises the change path, not
        // the first-time set path.
        WalletRun.setPayPassword("pay12345");
        Activity home = Robolectric.buildActivity(WalletHomepageActivity.class).setup().get();
        Screens.tap(home.findViewById(R.id.iv_right_btn));
        WalletSettingsActivity settings = open(WalletSettingsActivity.class, started(home));
        Screens.tap(settings.findViewById(R.id.csv_update_pay_password));
        Intent next = started(settings);
        // The default of true makes this check fail if the settings screen leaves the set extra
        // out.
        assertFalse(next.getBooleanExtra("set", true));
        Activity change = open(WalletUpdatePayPasswordActivity.class, next);
        type(change, R.id.et_old_password, "pay12345");
        type(change, R.id.et_new_password, "new12345");
        type(change, R.id.et_confirm_password, "new12345");
        Screens.tap(change.findViewById(R.id.btn_confirm));
        assertTrue(Screens.waitFor(change::isFinishing, 10000));
        // Checked against the server, not the UI.
        assertTrue(WalletRun.payPasswordIs("new12345"));
    }

    /** A confirmation that differs, a short password and a wrong old password are refused. */
    @Test
    public void payPasswordRulesRefuse() throws Exception {
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WalletUpdatePayPasswordActivity.class);
        // With set false the screen asks for the old password, as it does when opened from
        // settings.
        intent.putExtra("set", false);
        Activity change = Robolectric.buildActivity(WalletUpdatePayPasswordActivity.class, intent).setup().get();
        type(change, R.id.et_old_password, "pay12345");
        type(change, R.id.et_new_password, "new12345");
        // The new and confirm values differ only in their last digit.
        type(change, R.id.et_confirm_password, "new12346");
        assertEquals(change.getString(R.string.update_pay_password_confirm_error), toastAfter(() -> Screens.tap(change.findViewById(R.id.btn_confirm))));
        assertEquals("", ((EditText) change.findViewById(R.id.et_new_password)).getText().toString());
        // Only the new field is retyped, to six characters, and the length toast is expected
        // whatever the confirm field now holds.
        type(change, R.id.et_new_password, "new123");
        assertEquals(change.getString(R.string.password_range), toastAfter(() -> Screens.tap(change.findViewById(R.id.btn_confirm))));
        // Length and match are now valid, so only the wrong old password is left to be refused
        // with this literal.
        type(change, R.id.et_old_password, "wrong123");
        type(change, R.id.et_new_password, "new12345");
        type(change, R.id.et_confirm_password, "new12345");
        assertEquals("原支付密码错误", toastAfter(() -> Screens.tap(change.findViewById(R.id.btn_confirm))));
        // After three refusals the stored password is still the original one.
        assertTrue(WalletRun.payPasswordIs("pay12345"));
    }

    /** A forgotten pay password is reset with the SMS code. */
    @Test
    public void resetForgottenPayPassword() throws Exception {
        AppRun.newUser();
        // The user name doubles as the phone number the SMS code is sent to.
        String phone = AppContext.getInstance().getAccountUserName();
        WalletRun.setPayPassword("pay12345");
        Activity settings = Robolectric.buildActivity(WalletSettingsActivity.class).setup().get();
        Screens.tap(settings.findViewById(R.id.csv_forget_pay_password));
        Activity forget = open(WalletForgetPayPasswordActivity.class, started(settings));
        // The code must be requested before lastSmsCode can return what was sent to that number.
        assertEquals("验证码已发送", toastAfter(() -> Screens.tap(forget.findViewById(R.id.btn_get_ymz))));
        type(forget, R.id.yzm_update_edit, StandInServer.lastSmsCode(phone));
        type(forget, R.id.new_pwd_update_edit, "reset1234");
        assertEquals("密码已重置", toastAfter(() -> Screens.tap(forget.findViewById(R.id.btn_forget_pwd))));
        // Asserted straight after the toast, so the screen finishes in the same step that shows
        // it.
        assertTrue(forget.isFinishing());
        assertTrue(WalletRun.payPasswordIs("reset1234"));
    }

    /** Withdraw to a newly added bank card, then the records list it. */
    @Test
    public void withdrawToBankCard() throws Exception {
        // The user gets a real name, which card withdrawal needs (see withdrawNeedsRealName). 50
        // is credited and 20 withdrawn later, leaving 30.
        AppRun.server();
        WalletRun.newRealNameUser("张三");
        WalletRun.setPayPassword("pay12345");
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 50);

        Activity select = Robolectric.buildActivity(SelectAccountActivity.class).setup().get();
        TextView wallet = (TextView) select.findViewById(R.id.tv_wallet);
        assertTrue(Screens.waitFor(() -> wallet.getText().length() > 0, 10000));
        Screens.tap(select.findViewById(R.id.rl_wallet));
        // Selecting the wallet row and confirming leads to the card withdrawal screen.
        Screens.tap(select.findViewById(R.id.btn_confirm));
        Activity withdraw = open(WalletWithdrawActivity.class, started(select));
        TextView card = (TextView) withdraw.findViewById(R.id.tv_add_bank);
        // Waits for the bank row's label to load before the row is tapped.
        assertTrue(Screens.waitFor(() -> card.getText().length() > 0, 10000));
        Screens.tap(withdraw.findViewById(R.id.rl_bank));
        Activity add = open(AddBankCardActivity.class, started(withdraw));
        Screens.tap(add.findViewById(R.id.csv_bank_name));
        Intent toBanks = started(add);
        Activity banks = open(WalletBankInfoActivity.class, toBanks);
        ListView list = (ListView) banks.findViewById(R.id.lv_bank_info);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() > 0, 10000));
        // Picks the first bank in the list, and the picker finishes at once with its result set.
        list.performItemClick(null, 0, 0);
        assertTrue(banks.isFinishing());
        // The picker's result is passed to the add-card screen by hand, the way onActivityResult
        // would deliver it.
        Shadows.shadowOf(add).receiveResult(toBanks, Activity.RESULT_OK, Shadows.shadowOf(banks).getResultIntent());
        type(add, R.id.et_input_bank_no, "6217000010001234569");
        Screens.tap(add.findViewById(R.id.btn_add_bank));
        // Adding the card finishes the add screen at once, and the amount and password are then
        // typed into the withdrawal screen that is still open.
        assertTrue(add.isFinishing());

        type(withdraw, R.id.et_input_amount, "20");
        type(withdraw, R.id.et_input_pay_password, "pay12345");
        Screens.tap(withdraw.findViewById(R.id.btn_submit));
        Activity records = open(WalletWithdrawRecordsActivity.class, started(withdraw));
        // On the server, 50 − 20 = 30, checked once the records screen has opened.
        assertEquals(30, WalletRun.balance(), 0.001);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(records).contains("6217000010001234569"), 10000));
        // visibleTexts is matched by whole strings, so the amount must show as exactly 20, not
        // 20.00.
        assertTrue(Screens.visibleTexts(records).contains("20"));
    }

    /** Without a real name, withdrawal stops at the real-name prompt. */
    @Test
    public void withdrawNeedsRealName() throws Exception {
        // A plain new user has no real name.
        AppRun.newUser();
        Activity select = Robolectric.buildActivity(SelectAccountActivity.class).setup().get();
        TextView wallet = (TextView) select.findViewById(R.id.tv_wallet);
        assertTrue(Screens.waitFor(() -> wallet.getText().length() > 0, 10000));
        Screens.tap(select.findViewById(R.id.rl_wallet));
        Screens.tap(select.findViewById(R.id.btn_confirm));
        // Confirming starts nothing; instead the latest dialog must be showing, with a message
        // that contains 实名.
        assertNull(Shadows.shadowOf(select).getNextStartedActivity());
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().contains("实名"));
    }

    /** The registration page is the pay host's, for this account; the page's success reruns the wallet check, which opens the wallet. */
    @Test
    public void registerGeneralAccount() throws Exception {
        AppRun.newUser();
        String me = AppContext.getInstance().getAccountUserName();
        WalletRun.setPayPassword("pay12345");
        Activity bind = Robolectric.buildActivity(WalletBindActivity.class).setup().get();
        Screens.tap(bind.findViewById(R.id.register));
        RegisterGeneralAccountActivity register = open(RegisterGeneralAccountActivity.class, started(bind));
        // The WebView is taken by position, as the first child of ll_webView.
        WebView page = (WebView) ((ViewGroup) register.findViewById(R.id.ll_webView)).getChildAt(0);
        // The URL is the pay base plus the register path, this account's name and devicetype=1.
        assertEquals(RuntimeConfig.PAY_BASE_URL + "/GeneralAccount/appRegister.do?O2ID=" + me + "&devicetype=1",
                Shadows.shadowOf(page).getLastLoadedUrl());
        // The page is fetched to check that it calls the bridge's registerResult, the link the
        // rest of the test stands in for.
        assertTrue(AppRun.page(Shadows.shadowOf(page).getLastLoadedUrl(), null).contains("AndroidWallet.registerResult("));
        // the page's form as it posts it, and the reply the page hands to the app
        JSONObject form = new JSONObject();
        form.put("accountId", AppContext.getInstance().getAccountId());
        form.put("acctUsername", me);
        form.put("realName", "王五");
        form.put("password", "abc123");
        // The object the activity registered under AndroidWallet, taken from the WebView shadow
        // and cast to the activity's bridge type.
        RegisterGeneralAccountActivity.JavaScriptInterface bridge =
                (RegisterGeneralAccountActivity.JavaScriptInterface) Shadows.shadowOf(page).getJavascriptInterface("AndroidWallet");
        // The form is posted as the page would post it, and the server reply is passed to the
        // bridge unchanged.
        String reply = AppRun.post("/pay/GeneralAccount/register.do", form).toJSONString();
        Thread javaBridge = new Thread(() -> bridge.registerResult(reply)); // a page calls the bridge on the WebView's own thread
        javaBridge.start();
        // join ensures the bridge call has returned, but the dialog appears later, hence the
        // waitFor.
        javaBridge.join();
        assertTrue("no result shown", Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.renvelia.global.widget.MessageDialog, 5000));
        com.renvelia.global.widget.MessageDialog result = (com.renvelia.global.widget.MessageDialog) ShadowDialog.getLatestDialog();
        // The result message must name this account.
        assertTrue(result.msgTextView.getText().toString().contains(me));
        Screens.tap(result.btnConfirm);
        // Confirming reruns the wallet check, which starts the home from the registration screen
        // and finishes that screen.
        Activity home = open(WalletHomepageActivity.class, started(register));
        assertTrue(register.isFinishing());
        TextView account = (TextView) home.findViewById(R.id.tv_account);
        assertTrue(Screens.waitFor(() -> account.getText().length() > 0, 10000));
        assertEquals(me, account.getText().toString());
    }

    /** Money received through Alipay is withdrawn to an Alipay account; the records list it. */
    @Test
    public void withdrawToAlipay() throws Exception {
        WalletRun.newRealNameUser("李四");
        WalletRun.setPayPassword("pay12345");
        // Two credits: 10 from the plain call, and 40 from the call with an extra argument, which
        // the select screen shows on the Alipay row.
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 10);
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 40, 4);
        Activity select = Robolectric.buildActivity(SelectAccountActivity.class).setup().get();
        TextView alipay = (TextView) select.findViewById(R.id.tv_alipay);
        assertTrue(Screens.waitFor(() -> alipay.getText().toString().contains("40"), 10000));
        Screens.tap(select.findViewById(R.id.rl_alipay));
        Screens.tap(select.findViewById(R.id.btn_confirm));
        Activity withdraw = open(ApplicationForWithdrawalActivity.class, started(select));
        type(withdraw, R.id.et_input_amount, "15");
        type(withdraw, R.id.et_input_pay_password, "pay12345");
        // Amount and password are filled but no Alipay account is given, so submitting is refused
        // with the account hint.
        assertEquals(withdraw.getString(R.string.alipay_account_hint), toastAfter(() -> Screens.tap(withdraw.findViewById(R.id.btn_submit))));
        type(withdraw, R.id.et_alipay_account, "lisi@example.com");
        // Once the account is typed, the same submit succeeds and starts the records screen.
        assertEquals(withdraw.getString(R.string.text_apply_success), toastAfter(() -> Screens.tap(withdraw.findViewById(R.id.btn_submit))));
        Activity records = open(WalletWithdrawRecordsActivity.class, started(withdraw));
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(records).contains("lisi@example.com"), 10000));
        // Entry 0 stays at 10 while entry 1 drops from 40 by 15 to 25, so the withdrawal takes
        // only from the money credited with the extra argument.
        com.alibaba.fastjson.JSONArray balances = WalletRun.post("/pay/Wallet/queryAllGaBalance.do", new JSONObject()).getJSONArray("data");
        assertEquals(10, balances.getJSONObject(0).getDoubleValue("balance"), 0.001);
        assertEquals(25, balances.getJSONObject(1).getDoubleValue("balance"), 0.001);
    }

    /** A HiFu voucher worth more than the order pays it all, with the pay password and no cashier. */
    @Test
    public void payOrderWithVoucher() throws Exception {
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        // A voucher of 20 with a far expiry date, whose id is kept so that it can be found after
        // payment.
        long voucher = WalletRun.issueVoucher(20, "2099-12-31").getJSONObject(0).getLongValue("id");
        String no = WalletRun.placeOrder("12.50");
        AffirmOrderActivity affirm = WalletRun.affirm(no, "12.50");
        ((CheckBox) affirm.findViewById(R.id.accept_affirm_agreement)).setChecked(true);
        // Because the voucher covers all 12.50, submitting shows a password dialog here instead of
        // starting the cashier.
        Screens.tap(affirm.findViewById(R.id.bt_affirm_submit));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((EditText) ask.findViewById(R.id.et_dialog_password)).setText("pay12345");
        assertEquals(affirm.getString(R.string.text_pay_accomplish), toastAfter(() -> Screens.tap(ask.findViewById(R.id.bt_dialog_press))));
        assertTrue(affirm.isFinishing());
        JSONObject q = new JSONObject();
        q.put("busiBookNo", no);
        // After payment the order status read from the server is expected to be 1.
        assertEquals(1, WalletRun.post("/pay/OrderPay/queryOrderStatus.do", q).getJSONObject("data").getIntValue("status"));
        // The new user had no credit, so a wallet balance of 0 shows that the voucher alone paid.
        assertEquals(0, WalletRun.balance(), 0.001);
        JSONObject used = WalletRun.post("/pay/Wallet/queryAllCoupon.do", new JSONObject()).getJSONArray("data").getJSONObject(0);
        assertEquals(voucher, used.getLongValue("id"));
        // The first coupon must be the one issued, and its status is expected to read 2
        // afterwards.
        assertEquals(2, used.getIntValue("status"));
    }

    /** A friend pays the order after reading back the code sent to the friend's phone. */
    @Test
    public void friendPaysOrder() throws Exception {
        // The friend is registered and credited 20 first; then newUser switches the session to the
        // user who places the order.
        String friend = AppRun.newPhone();
        AppRun.register(friend, "abc123");
        StandInServer.credit(friend, 20);
        AppRun.newUser();
        String no = WalletRun.placeOrder("12.50");
        AffirmOrderActivity affirm = WalletRun.affirm(no, "12.50");
        // Choosing someone-to-pay brings up the phone and code fields that are typed into below.
        Screens.tap(affirm.findViewById(R.id.rb_affirm_someone_to_pay));
        type(affirm, R.id.et_input_pay_tell_phone, friend);
        assertEquals("验证码已发送", toastAfter(() -> Screens.tap(affirm.findViewById(R.id.btn_send_verification_code))));
        type(affirm, R.id.et_affirm_verification_code, StandInServer.lastSmsCode(friend));
        ((CheckBox) affirm.findViewById(R.id.accept_affirm_agreement)).setChecked(true);
        // No pay password is entered on this path; submitting alone is expected to show the
        // friend-pay toast.
        assertEquals(affirm.getString(R.string.text_friend_pay_succeed), toastAfter(() -> Screens.tap(affirm.findViewById(R.id.bt_affirm_submit))));
        assertTrue(affirm.isFinishing());
        JSONObject q = new JSONObject();
        q.put("busiBookNo", no);
        assertEquals(1, WalletRun.post("/pay/OrderPay/queryOrderStatus.do", q).getJSONObject("data").getIntValue("status"));
        // The test logs in as the friend to read that wallet: 20 − 12.50 = 7.5.
        AppRun.login(friend, "abc123");
        assertEquals(7.5, WalletRun.balance(), 0.001);
    }

    /**
     * Events collected by listener. JUnit makes a new instance for each test, so every test starts
     * with an empty list.
     */
    private final List<PaymentSuccessEvent> paid = new ArrayList<>();

    /** Its own subscriber: JUnit reads a test class's @Subscribe (EventBus's ThreadMode) before Robolectric's sandbox is set up. */
    private final Object listener = new Object() {
        @Subscribe
        public void onPaid(PaymentSuccessEvent event) {
            // With EventBus's default thread mode, the handler runs on the posting thread, so the
            // event is recorded before post returns.
            paid.add(event);
        }
    };

    /** The order confirmation pays through the cashier, then answers RESULT_OK and posts PaymentSuccessEvent. */
    @Test
    public void payOrderThroughConfirmation() throws Exception {
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 20);
        String no = WalletRun.placeOrder("12.50");
        AffirmOrderActivity affirm = WalletRun.affirm(no, "12.50");
        ((CheckBox) affirm.findViewById(R.id.accept_affirm_agreement)).setChecked(false);
        assertEquals(affirm.getString(R.string.text_accept_protocol), toastAfter(() -> Screens.tap(affirm.findViewById(R.id.bt_affirm_submit))));
        // Submitting with the agreement checked starts the cashier, which is returned here to be
        // filled in.
        PayConfigActivity cashier = WalletRun.cashier(affirm);
        // Registered only around the payment and removed in finally, so the shared default bus
        // keeps no listener from this test.
        EventBus.getDefault().register(listener);
        try {
            ((EditText) cashier.findViewById(com.renvelia.pay.R.id.et_pay_password)).setText("pay12345");
            Screens.tap(cashier.findViewById(com.renvelia.pay.R.id.btn_pay_common));
            // The confirmation finishes once the cashier reports success.
            assertTrue(Screens.waitFor(affirm::isFinishing, 10000));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The confirmation must set RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(affirm).getResultCode());
        assertTrue(paid.stream().anyMatch(e -> no.equals(e.getBusiBookNo())));
        JSONObject q = new JSONObject();
        q.put("busiBookNo", no);
        assertEquals(1, WalletRun.post("/pay/OrderPay/queryOrderStatus.do", q).getJSONObject("data").getIntValue("status"));
        // 20 − 12.50 = 7.5 left in the wallet.
        assertEquals(7.5, WalletRun.balance(), 0.001);
    }

    /**
     * Packs the mode with makeBundle under model_key, the key that the screen is checked against
     * in the menu tests.
     */
    private static Intent payManage(String model) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayManageActivity.class);
        intent.putExtra("model_key", PayManageActivity.makeBundle(model));
        return intent;
    }

    /** The to-pay list selects all unpaid orders and pays them together through the confirmation. */
    @Test
    public void payWaitingOrdersTogether() throws Exception {
        AppRun.newUser();
        String first = WalletRun.placeOrder("12.50");
        String second = WalletRun.placeOrder("7.50");
        Activity toPay = Robolectric.buildActivity(PayManageActivity.class, payManage("model_to_pay")).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) toPay.findViewById(R.id.rv_hai_fu_manage);
        // Waits for the second order, then expects exactly two rows.
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(toPay).contains(second), 10000));
        assertEquals(2, list.getAdapter().getItemCount());
        // Paying with nothing selected is refused with a toast, and nothing is started.
        assertEquals(toPay.getString(R.string.citytransport_to_pay_no_checked), toastAfter(() -> Screens.tap(toPay.findViewById(R.id.rl_package_pay))));
        Screens.tap(toPay.findViewById(R.id.cb_select_all));
        Screens.tap(toPay.findViewById(R.id.rl_package_pay));
        // Selecting all and paying starts the confirmation, with every order serialized under
        // all_order_infos.
        Intent affirm = started(toPay);
        assertEquals(AffirmOrderActivity.class.getName(), affirm.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<OrderInfoBean> orders = (List<OrderInfoBean>) affirm.getSerializableExtra("all_order_infos");
        assertEquals(2, orders.size());
        double sum = 0;
        for (OrderInfoBean o : orders) {
            assertTrue(o.getDocNo().equals(first) || o.getDocNo().equals(second));
            sum += Double.parseDouble(o.getAmount());
        }
        // 12.50 + 7.50 = 20.0, and each document number must be one of the two placed.
        assertEquals(20.0, sum, 0.001);
    }

    /**
     * A to-pay row's own 支付 opens the confirmation for the courier who took it (none while nobody has); a tip for
     * the courier is paid with the order; a tip of one's own amount is taken up to the limit its note names.
     */
    @Test
    public void payOneWaitingOrderWithATip() throws Exception {
        // The courier is registered first; newUser then switches to the paying user, who is
        // credited 20.
        String courier = AppRun.newPhone();
        AppRun.register(courier, "abc123");
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 20);
        String no = WalletRun.placeOrder("12.50");
        Activity untaken = Robolectric.buildActivity(PayManageActivity.class, payManage("model_to_pay")).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(untaken).contains(no), 10000));
        // No courier has taken the order yet. The row's pay button opens a lookup dialog, and once
        // that closes nothing must have been started.
        Screens.tap(((ViewGroup) untaken.findViewById(R.id.rv_hai_fu_manage)).getChildAt(0).findViewById(R.id.btn_pay));
        android.app.Dialog lookup = ShadowDialog.getLatestDialog();
        assertTrue("the courier lookup was not answered", Screens.waitFor(() -> !lookup.isShowing(), 10000));
        assertNull("a confirmation with nobody to pay", Shadows.shadowOf(untaken).getNextStartedActivity());
        JSONObject accept = new JSONObject();
        accept.put("busiBookNo", no);
        // The courier's own token makes the accept count as that courier's.
        String courierToken = com.renvelia.cityexpress.Courier.token(courier);
        assertEquals(1, AppRun.post(courierToken, "/msApp/mobileStation/orderNew/acceptOrder", accept).getIntValue("retCode"));
        // A fresh to-pay screen, so the list is loaded after the accept.
        Activity toPay = Robolectric.buildActivity(PayManageActivity.class, payManage("model_to_pay")).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) toPay.findViewById(R.id.rv_hai_fu_manage);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(toPay).contains(no), 10000));
        Screens.tap(list.getChildAt(0).findViewById(R.id.btn_pay));
        Intent toAffirm = started(toPay);
        // revUser carries the courier to tip, and it must be present once the order is taken.
        assertNotNull("no courier to tip", toAffirm.getStringExtra("revUser"));
        AffirmOrderActivity affirm = open(AffirmOrderActivity.class, toAffirm);
        TextView due = (TextView) affirm.findViewById(R.id.tv_affirm_shifu_money);
        // Waits for the amount due before using the tip controls.
        assertTrue(Screens.waitFor(() -> due.getText().length() > 0, 10000));
        ((android.widget.ToggleButton) affirm.findViewById(R.id.toggle_bt_encourage)).setChecked(true);
        // The third tip option is the typed amount: its note must be shown and name a limit as
        // digits before 元.
        Screens.tap(affirm.findViewById(R.id.rbt_reward3));
        TextView note = (TextView) affirm.findViewById(R.id.tv_number_confines);
        java.util.regex.Matcher limit = java.util.regex.Pattern.compile("(\\d+)元").matcher(note.getText());
        assertTrue(note.getText().toString(), note.isShown() && limit.find());
        // The exact limit keeps submit enabled, and one more disables it; a limit of 50, for
        // example, would allow 50 and refuse 51.
        type(affirm, R.id.et_money_amount, limit.group(1));
        assertTrue(note.getText().toString(), affirm.findViewById(R.id.bt_affirm_submit).isEnabled());
        type(affirm, R.id.et_money_amount, String.valueOf(Integer.parseInt(limit.group(1)) + 1));
        assertFalse(affirm.findViewById(R.id.bt_affirm_submit).isEnabled());
        // Switches back to the second preset, the tip that is actually paid.
        Screens.tap(affirm.findViewById(R.id.rbt_reward2));
        WalletRun.cashier(affirm); // left unpaid: submitting again opens the cashier again
        PayConfigActivity cashier = WalletRun.cashier(affirm);
        // The first radio button of the cashier's group is expected to be the wallet option,
        // checked by how its label starts.
        android.widget.RadioButton wallet = (android.widget.RadioButton) ((android.widget.RadioGroup) cashier.findViewById(com.renvelia.pay.R.id.rg_pay_common)).getChildAt(0);
        assertTrue(wallet.getText().toString(), wallet.getText().toString().startsWith("钱包"));
        ((EditText) cashier.findViewById(com.renvelia.pay.R.id.et_pay_password)).setText("pay12345");
        Screens.tap(cashier.findViewById(com.renvelia.pay.R.id.btn_pay_common));
        assertTrue(Screens.waitFor(cashier::isFinishing, 10000));
        // 20 − 12.50 − tip = 2.5 and 12.50 + tip = 17.5, so the second preset comes to 5, paid to
        // the courier along with the order.
        assertEquals(2.5, WalletRun.balance(), 0.001);
        assertEquals(17.5, AppRun.post(courierToken, "/pay/Wallet/queryBalance.do", new JSONObject()).getJSONObject("data").getDoubleValue("balance"), 0.001);
    }

    /** Picks a day as a finger does: taps the date field, turns the calendar of its dialog to the day, confirms. */
    private static void pickDate(Activity filter, int field, int year, int month, int day) {
        Screens.tap(filter.findViewById(field));
        // The newest dialog is cast to DateDialog, so any other dialog shown last fails here.
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.timePicker.getChildAt(1)).updateDate(year, month - 1, day);
        // The confirm control is found by position, as child 1 of the second child of timePicker's
        // parent, so a layout change moves it.
        Screens.tap(((ViewGroup) ((ViewGroup) dialog.timePicker.getParent()).getChildAt(1)).getChildAt(1));
        // A closed dialog shows that the confirm tap was taken.
        assertFalse(dialog.isShowing());
    }

    /** The payment query lists the orders paid from the wallet; the filter narrows it by date. */
    @Test
    public void queryPaymentsAndFilterByDate() throws Exception {
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 20);
        String no = WalletRun.placeOrder("12.50");
        // Paid from the wallet, so the order appears in the payment query.
        WalletRun.payOrder(no, "12.50", "pay12345");
        Activity query = Robolectric.buildActivity(PayManageActivity.class, payManage("model_query_pay")).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(query).contains(no), 10000));
        Screens.tap(query.findViewById(R.id.iv_title_map));
        Intent toFilter = started(query);
        Activity filter = open(QueryFilterActivity.class, toFilter);
        pickDate(filter, R.id.query_store_start_time_tv, 2016, 12, 31);
        pickDate(filter, R.id.query_store_end_time_tv, 2016, 1, 1);
        // A start date of 2016-12-31 after an end date of 2016-01-01 must be refused with the time
        // toast.
        assertEquals(filter.getString(R.string.cityexpress_time_msg_one), toastAfter(() -> Screens.tap(filter.findViewById(R.id.query_list_store_history_btn))));
        pickDate(filter, R.id.query_store_start_time_tv, 2016, 1, 1);
        pickDate(filter, R.id.query_store_end_time_tv, 2016, 12, 31);
        // A valid span covering only 2016, which finishes the filter.
        Screens.tap(filter.findViewById(R.id.query_list_store_history_btn));
        assertTrue(filter.isFinishing());
        // The filter's own result code and intent are handed back to the query screen.
        Shadows.shadowOf(query).receiveResult(toFilter, Shadows.shadowOf(filter).getResultCode(), Shadows.shadowOf(filter).getResultIntent());
        // The test expects the order, paid at run time, to fall outside 2016, so the filtered list
        // must drop it.
        assertTrue(Screens.waitFor(() -> !Screens.visibleTexts(query).contains(no), 10000));
    }

    /** The bill list shows money in and out; the filter keeps the income only. */
    @Test
    public void billListAndFilter() throws Exception {
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 20);
        // A credit of 20 and a payment of 12.50 give one income entry and one spending entry.
        WalletRun.payOrder(WalletRun.placeOrder("12.50"), "12.50", "pay12345");
        Activity bills = Robolectric.buildActivity(WalletBillListActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(bills).contains("订单支付"), 10000));
        assertTrue(Screens.visibleTexts(bills).contains("充值"));
        // The spending entry shows as negative; on failure the message lists every visible text.
        assertTrue(Screens.visibleTexts(bills).toString(), Screens.visibleTexts(bills).stream().anyMatch(t -> t.startsWith("-12.50")));
        Screens.tap(bills.findViewById(R.id.tv_right_text));
        Intent toFilter = started(bills);
        Activity filter = open(WalletBillListFilterActivity.class, toFilter);
        // Confirming before an account type is chosen is refused.
        assertEquals(filter.getString(R.string.text_not_account), toastAfter(() -> Screens.tap(filter.findViewById(R.id.btn_confirm))));
        Screens.tap(filter.findViewById(R.id.tv_balance_type));
        // The balance type is picked from a popup window, found as the application's latest popup.
        Screens.tap(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_balance_type_in));
        Screens.tap(filter.findViewById(R.id.tv_select_account_type));
        // The account type is picked from a dialog, using its wallet row.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wallet));
        Screens.tap(filter.findViewById(R.id.btn_confirm));
        assertTrue(filter.isFinishing());
        Shadows.shadowOf(bills).receiveResult(toFilter, Activity.RESULT_OK, Shadows.shadowOf(filter).getResultIntent());
        // With income only, the payment entry must disappear while the credit entry stays.
        assertTrue(Screens.waitFor(() -> !Screens.visibleTexts(bills).contains("订单支付"), 10000));
        assertTrue(Screens.visibleTexts(bills).contains("充值"));
    }

    /** The courier records a POS payment taken at the door; a cash payment first needs receipt photos. */
    @Test
    public void recordPaymentOnDelivery() throws Exception {
        // The first user places the order, and the second newUser becomes the courier who accepts
        // it through the session's own request.
        AppRun.newUser();
        String no = WalletRun.placeOrder("12.50");
        AppRun.newUser();
        JSONObject accept = new JSONObject();
        accept.put("busiBookNo", no);
        WalletRun.post("/msApp/mobileStation/orderNew/acceptOrder", accept);
        // The screen reads this bean from intent_key_cash_payment_bean, so it is filled by hand as
        // a caller would fill it.
        CashPaymentInfo info = new CashPaymentInfo();
        info.setBusiBookNo(no);
        info.setAmount("12.50");
        info.setOrderPriceCurr("142");
        info.setOrderType(1);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CashPaymentActivity.class);
        intent.putExtra("intent_key_cash_payment_bean", info);
        Activity cash = Robolectric.buildActivity(CashPaymentActivity.class, intent).setup().get();
        // Before POS is chosen, submitting is refused until an image is uploaded.
        assertEquals(cash.getString(R.string.please_upload_image), toastAfter(() -> Screens.tap(cash.findViewById(R.id.bt_success_pay))));
        // Choosing POS lets the next submit go through without receipt photos.
        Screens.tap(cash.findViewById(R.id.rb_pos_pay));
        EventBus.getDefault().register(listener);
        try {
            Screens.tap(cash.findViewById(R.id.bt_success_pay));
            assertTrue(Screens.waitFor(cash::isFinishing, 10000));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The recorded payment must post the success event for this order.
        assertTrue(paid.stream().anyMatch(e -> no.equals(e.getBusiBookNo())));
        JSONObject q = new JSONObject();
        q.put("busiBookNo", no);
        assertEquals(1, WalletRun.post("/pay/OrderPay/queryOrderStatus.do", q).getJSONObject("data").getIntValue("status"));
    }

    /** A recent bank tapped in the bank picker is the bank it returns, also when an earlier card's bank is off the list. */
    @Test
    public void recentBankPicksTheBankTapped() throws Exception {
        AppRun.newUser();
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 10);
        // Two earlier withdrawals leave two cards in the history, with bank codes 0102 and 0308
        // and type 00.
        WalletRun.withdrewTo("6217000010001234569", "0102", "00");
        WalletRun.withdrewTo("6225880000001234", "0308", "00");
        Activity banks = Robolectric.buildActivity(WalletBankInfoActivity.class).setup().get();
        ListView recent = (ListView) banks.findViewById(R.id.lv_bank_history);
        assertTrue(Screens.waitFor(() -> recent.getAdapter().getCount() > 0, 10000));
        assertEquals("中国工商银行", recent.getAdapter().getItem(0));
        recent.performItemClick(null, 0, 0);
        // The first recent entry shows this bank name, and tapping it must return 0102, the code
        // stored for it.
        assertEquals("0102", Shadows.shadowOf(banks).getResultIntent().getStringExtra("bank_code"));
    }

    /** A card added beside a company card used before is sent as the personal card it is, not with that card's type. */
    @Test
    public void newCardIsNotSentWithTheEarlierCardsType() throws Exception {
        WalletRun.newRealNameUser("张三");
        WalletRun.setPayPassword("pay12345");
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 50);
        // An earlier withdrawal to a card sent with type 01.
        WalletRun.withdrewTo("6222020000000001", "0105", "01");
        Activity select = Robolectric.buildActivity(SelectAccountActivity.class).setup().get();
        TextView wallet = (TextView) select.findViewById(R.id.tv_wallet);
        assertTrue(Screens.waitFor(() -> wallet.getText().length() > 0, 10000));
        Screens.tap(select.findViewById(R.id.rl_wallet));
        Screens.tap(select.findViewById(R.id.btn_confirm));
        Activity withdraw = open(WalletWithdrawActivity.class, started(select));
        TextView card = (TextView) withdraw.findViewById(R.id.tv_bank);
        // The withdrawal screen preselects that earlier card, identified by its last digits 0001.
        assertTrue(Screens.waitFor(() -> card.getText().toString().contains("0001"), 10000));
        Screens.tap(withdraw.findViewById(R.id.rl_bank));
        // With a card already used, the bank row opens the list of used accounts instead of the
        // add screen.
        Activity used = open(com.renvelia.wallet.view.activity.WalletHistoryAccountActivity.class, started(withdraw));
        Screens.tap(used.findViewById(R.id.rl_add_bank));
        Activity add = open(AddBankCardActivity.class, started(used));
        Screens.tap(add.findViewById(R.id.csv_bank_name));
        Intent toBanks = started(add);
        Activity banks = open(WalletBankInfoActivity.class, toBanks);
        ListView list = (ListView) banks.findViewById(R.id.lv_bank_info);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() > 0, 10000));
        list.performItemClick(null, 0, 0);
        Shadows.shadowOf(add).receiveResult(toBanks, Activity.RESULT_OK, Shadows.shadowOf(banks).getResultIntent());
        type(add, R.id.et_input_bank_no, "6217000010001234569");
        // Added without checking that the screen finishes; the withdrawal screen is typed into
        // next.
        Screens.tap(add.findViewById(R.id.btn_add_bank));
        type(withdraw, R.id.et_input_amount, "20");
        type(withdraw, R.id.et_input_pay_password, "pay12345");
        Screens.tap(withdraw.findViewById(R.id.btn_submit));
        open(WalletWithdrawRecordsActivity.class, started(withdraw));
        // Entry 1 of the records is this withdrawal, and it must be sent with type 00, not the
        // earlier card's 01.
        com.alibaba.fastjson.JSONArray sent = WalletRun.post("/pay/Wallet/queryWithdrawApplicationRecords.do", new JSONObject()).getJSONArray("data");
        assertEquals("6217000010001234569", sent.getJSONObject(1).getString("bankAcctCode"));
        assertEquals("00", sent.getJSONObject(1).getString("bankAcctType"));
    }
}
