package com.renvelia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.wallet.view.activity.HaiFuAccountBillActivity;
import com.renvelia.wallet.view.activity.HeilPayMarketActivity;
import com.renvelia.wallet.view.activity.SelectAccountActivity;
import com.renvelia.wallet.view.activity.WalletBillListActivity;
import com.renvelia.wallet.view.activity.WalletHomeHaiFuActivity;
import com.renvelia.wallet.view.payment.activity.PayManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The wallet items of the main screen's drawer, and the HiFu bills they open. */
@RunWith(RobolectricTestRunner.class)
public class WalletDrawerTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** Opens the drawer item with this label; answers its row. */
    private static View openItem(Activity main, int label) {
        // The returned row is the same view that was tapped, so callers read and tap its inner
        // views after it has been expanded.
        View row = item(main, label);
        Screens.tap(row.findViewById(R.id.rl_header));
        return row;
    }

    /** The drawer item with this label. */
    private static View item(Activity main, int label) {
        // The drawer is opened before the search so that its list is laid out.
        Screens.openDrawer(main);
        RecyclerView items = (RecyclerView) main.findViewById(R.id.rv_personal_center);
        String text = main.getString(label);
        // Only rows currently laid out are children of the RecyclerView, so an item that is
        // scrolled out of view is not found and ends in the AssertionError below.
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            // Rows are matched by exact text against the resolved string resource, so a changed
            // label breaks the lookup.
            if (text.equals(((TextView) row.findViewById(R.id.tv_item_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no drawer item " + text);
    }

    /**
     * Waits up to 10 seconds; a null intent fails here instead of causing a NullPointerException
     * on getComponent.
     */
    private static String started(Activity from) {
        Intent next = Screens.waitForStarted(from, 10000);
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    /** The general-account item shows the balance and opens the money screens. */
    @Test
    public void generalAccountItem() throws Exception {
        Activity main = AppRun.newUser();
        // The credit goes to the account just created, and the row is expected to show the 42 as
        // 42.0.
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 42);
        View row = openItem(main, R.string.pc_general_account);
        TextView balance = (TextView) row.findViewById(R.id.tv_total_balance);
        assertTrue(Screens.waitFor(() -> balance.getText().length() > 0, 10000));
        assertEquals("42.0", balance.getText().toString());
        // The to-pay link is expected to start PayManageActivity in to-pay mode, which is read
        // from the bundle extra model_key under the key of the same name.
        Screens.tap(row.findViewById(R.id.tv_to_be_paid));
        Intent toPay = Screens.waitForStarted(main, 10000);
        assertEquals(PayManageActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("model_to_pay", toPay.getBundleExtra("model_key").getString("model_key"));
        Screens.tap(row.findViewById(R.id.tv_withdraw_cash_apply));
        assertEquals(SelectAccountActivity.class.getName(), started(main));
    }

    /** The HiFu item of a personal user shows the voucher balance and opens the vouchers and the market. */
    @Test
    public void hifuItem() throws Exception {
        Activity main = AppRun.newUser();
        View row = openItem(main, R.string.pc_hifu);
        TextView balance = (TextView) row.findViewById(R.id.tv_hifu_balance);
        assertTrue(Screens.waitFor(() -> balance.getText().length() > 0, 10000));
        // A new user's voucher balance shows plain 0, with no decimal part, unlike the general
        // balance's 42.0.
        assertEquals("0", balance.getText().toString());
        // the title comes with the account info, an answer of its own
        TextView title = (TextView) row.findViewById(R.id.tv_title_text);
        assertTrue(Screens.waitFor(() -> title.length() > 0, 10000));
        assertEquals(main.getString(R.string.hifu_balance), title.getText().toString());
        // With no credit opened for this user, the bill section stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.cl_bill).getVisibility());
        Screens.tap(row.findViewById(R.id.tv_hifu_ticket));
        assertEquals(WalletHomeHaiFuActivity.class.getName(), started(main));
        Screens.tap(row.findViewById(R.id.tv_hifu_market));
        assertEquals(HeilPayMarketActivity.class.getName(), started(main));
    }

    /** With HiFu credit opened, an order paid on credit this month is on the bill not yet due. */
    @Test
    public void hifuBills() throws Exception {
        AppRun.newUser();
        String me = AppContext.getInstance().getAccountUserName();
        JSONObject credit = new JSONObject();
        credit.put("acctUsername", me);
        credit.put("hifuLimit", 100);
        StandInServer.configure("/pay/Wallet/queryHaiFuInfo.do", credit);
        JSONObject order = new JSONObject();
        order.put("busiBookNo", WalletRun.placeOrder("12.50"));
        WalletRun.post("/msApp/calc/hifuBalancePay", order);

        // Logging in again builds a main screen whose drawer loads with the configured answer.
        Activity main = AppRun.login(me, "abc123");
        // The row is found without tapping its header, because the tap has to wait until the title
        // shows that the credit is open.
        View row = item(main, R.string.pc_hifu);
        // the item learns from the account info that the credit is open, as it has by the time a user opens it
        TextView title = (TextView) row.findViewById(R.id.tv_title_text);
        assertTrue(Screens.waitFor(() -> main.getString(R.string.text_usable_sum).equals(title.getText().toString()), 10000));
        Screens.tap(row.findViewById(R.id.rl_header));
        TextView unbilled = (TextView) row.findViewById(R.id.tv_no_bill_money);
        // The unbilled amount must come to include the 12.50 paid above.
        assertTrue(Screens.waitFor(() -> unbilled.getText().toString().contains("12.50"), 10000));
        Screens.tap(row.findViewById(R.id.tv_no_bill));
        Intent next = Screens.waitForStarted(main, 10000);
        assertEquals(HaiFuAccountBillActivity.class.getName(), next.getComponent().getClassName());
        Activity bill = Robolectric.buildActivity(HaiFuAccountBillActivity.class, next).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(bill).contains(order.getString("busiBookNo")), 10000));
        // The month string is built at run time with the same pattern, so the bill title must name
        // the current month.
        String month = new java.text.SimpleDateFormat("yyyy年MM").format(new java.util.Date());
        assertEquals(month + "月账单", ((TextView) bill.findViewById(com.renvelia.wallet.R.id.tv_date)).getText().toString());
        // Contains 12.5 rather than 12.50, so the total may drop the trailing zero.
        assertTrue(((TextView) bill.findViewById(com.renvelia.wallet.R.id.tv_bill_total_money)).getText().toString().contains("12.5"));
    }

    /** With the refresh token expired, the general account's bills end the session in the login screen, with no crash. */
    @Test
    public void expiredSessionOnTheBillsGoesToTheLogin() throws Exception {
        Activity main = AppRun.newUser();
        View row = openItem(main, R.string.pc_general_account);
        // Waits for AppRun.answered before expiring the session, so the row's own loading finishes
        // with a valid session.
        assertTrue(Screens.waitFor(AppRun::answered, 10000));
        AppRun.expireSession();
        Screens.tap(row.findViewById(R.id.tv_bill));
        Intent bills = Screens.waitForStarted(main, 10000);
        assertEquals(WalletBillListActivity.class.getName(), bills.getComponent().getClassName());
        // Building the bills activity sends its request with the expired session, and the login
        // screen is then expected to be started, seen through main.
        Robolectric.buildActivity(WalletBillListActivity.class, bills).setup();
        assertEquals(com.renvanix.mobilestation.view.login.LoginActivity.class.getName(), started(main));
    }
}
