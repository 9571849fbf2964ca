/*
 * Drives the wallet's voucher (嗨付) screens end to end under Robolectric: the voucher list,
 * selling, gifting, the market, its 管理 list, the cashier and the history. Every test first signs
 * in a new user with AppRun.newUser, seeds vouchers, sales or purchases with WalletRun calls, then
 * builds the screen and waits with Screens.waitFor until the lists or toasts show the result.
 * Where money or status changes, the test also reads the account's state back by posting a query,
 * so both what the screen shows and what the server holds are checked. Tests that buy call newUser
 * a second time, which switches the signed-in account from seller to buyer.
 */
package com.renvelia.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.pay.config.PayConfigActivity;
import com.renvelia.tcstation.StationRun;
import com.renvelia.wallet.view.activity.HaiFuDonationActivity;
import com.renvelia.wallet.view.activity.HaiFuManageActivity;
import com.renvelia.wallet.view.activity.HeilPayMarketActivity;
import com.renvelia.wallet.view.activity.WalletHomeHaiFuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The HiFu (嗨付) voucher jobs. */
@RunWith(RobolectricTestRunner.class)
public class HaiFuJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** My vouchers list the issued ones; selling one puts it on the market at my price, shown on its row alone. */
    @Test
    public void listAndSellVoucher() throws Exception {
        AppRun.newUser();
        // The first voucher issued is read from entry 0 of the returned array and the second from
        // entry 1, one further along for each voucher issued to this user.
        String couponNo = WalletRun.issueVoucher(10, "2099-12-31").getJSONObject(0).getString("couponNo");
        String usable = WalletRun.issueVoucher(20, "2099-12-31").getJSONObject(1).getString("couponNo");
        Activity vouchers = Robolectric.buildActivity(WalletHomeHaiFuActivity.class).setup().get();
        // The list loads after its request is answered, so the test waits for the voucher number
        // to appear before touching any row.
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(vouchers).contains(couponNo), 10000));
        Screens.tap(row(vouchers, couponNo).findViewById(R.id.tv_sell));
        Dialog sell = ShadowDialog.getLatestDialog();
        assertTrue(sell.isShowing());
        ((EditText) sell.findViewById(R.id.et_sell_price)).setText("8");
        // Clearing the toasts first means the wait below ends only on a toast raised by the sell
        // confirmation, not one left from loading.
        ShadowToast.reset();
        Screens.tap(sell.findViewById(R.id.btn_sell_confirm));
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(vouchers.getString(R.string.sell_haifu_success), ShadowToast.getTextOfLatestToast());
        // The account's vouchers are read back at the server: the sold one is expected with status
        // 3 and the price 8 typed into the dialog.
        JSONObject mine = WalletRun.post("/pay/Wallet/queryAllCoupon.do", new JSONObject()).getJSONArray("data").getJSONObject(0);
        assertEquals(3, mine.getIntValue("status"));
        assertEquals(8, mine.getIntValue("price"));
        // the list reloads: the row on sale shows its own price
        assertTrue(Screens.waitFor(() -> AppRun.answered() && row(vouchers, couponNo) != null && vouchers.getString(R.string.text_price_modify)
                .equals(((TextView) row(vouchers, couponNo).findViewById(R.id.tv_sell)).getText().toString()), 10000));
        TextView price = (TextView) row(vouchers, couponNo).findViewById(R.id.tv_amount);
        // isShown also requires every parent to be visible, so this checks that the price is
        // really on screen and not just set on a hidden view.
        assertTrue(price.isShown());
        assertEquals("8", price.getText().toString());
        // a finger scrolls down to the usable voucher
        assertFalse(StationRun.rowOf(StationRun.waitText(vouchers, usable)).findViewById(R.id.tv_amount).isShown());
    }

    /** The list's row (as far as it is laid out) that shows this voucher number. */
    private static android.view.View row(Activity vouchers, String couponNo) {
        // findText skips views that are not visible, so a row scrolled out or not yet bound gives
        // null here rather than a stale view.
        android.view.View no = StationRun.findText(vouchers.getWindow().getDecorView(), couponNo);
        return no == null ? null : StationRun.rowOf(no);
    }

    /** Giving a voucher to a friend freezes it, offering the gift's cancel; cancelling makes it usable again. */
    @Test
    public void giveVoucherAndCancel() throws Exception {
        AppRun.newUser();
        String couponNo = WalletRun.issueVoucher(10, "2099-12-31").getJSONObject(0).getString("couponNo");
        // WeChat is not installed on this machine, and the gift is shared through it: the test installs its package
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity vouchers = Robolectric.buildActivity(WalletHomeHaiFuActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(vouchers).contains(couponNo), 10000));
        Screens.tap(vouchers.findViewById(R.id.tv_donation));
        // Tapping give opens an AlertDialog whose list holds the share targets; its ListView is
        // clicked directly, as a finger would tap the entry.
        android.widget.ListView board = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        board.performItemClick(board.getChildAt(1), 1, 1); // 微信: to a friend
        // Once the gift is answered, the same tv_sell button turns into the gift's cancel and the
        // give button hides; the test then uses that one button to cancel.
        assertTrue(Screens.waitFor(() -> AppRun.answered() && vouchers.getString(R.string.text_cancel_give_haifu)
                .equals(((TextView) vouchers.findViewById(R.id.tv_sell)).getText().toString()), 10000));
        assertFalse(vouchers.findViewById(R.id.tv_donation).isShown());
        Screens.tap(vouchers.findViewById(R.id.tv_sell));
        // Cancelling asks for confirmation in a dialog of its own, found by its confirm button's
        // id once it shows.
        Screens.tap(Screens.dialogWith(R.id.tv_popu_confirm, 5000).findViewById(R.id.tv_popu_confirm));
        // After the cancel is answered, tv_sell reads as the sell command again and the give
        // button returns.
        assertTrue(Screens.waitFor(() -> AppRun.answered() && vouchers.getString(R.string.text_heilpay_sell)
                .equals(((TextView) vouchers.findViewById(R.id.tv_sell)).getText().toString()), 10000));
        assertTrue(vouchers.findViewById(R.id.tv_donation).isShown());
    }

    /** A voucher on the market is bought through the cashier; it becomes the buyer's and the seller is paid. */
    @Test
    public void buyVoucherInMarket() throws Exception {
        AppRun.newUser();
        // The seller's account name is kept before the next newUser replaces the signed-in
        // account, so the seller's balance can be read at the end.
        String seller = AppContext.getInstance().getAccountUserName();
        WalletRun.voucherOnSale();

        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        // The buyer is credited 20; at the voucher's price of 8 the buyer keeps 12, the seller's 8
        // is checked after signing back in.
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 20);
        Activity market = Robolectric.buildActivity(HeilPayMarketActivity.class).setup().get();
        // The market's sell button exists only once its list has loaded, so waiting for it waits
        // for the first answer.
        assertTrue(Screens.waitFor(() -> market.findViewById(R.id.tv_sell) != null, 10000));
        Screens.tap(market.findViewById(R.id.tv_sell));
        Intent toCashier = Screens.waitForStarted(market, 10000);
        assertNotNull(toCashier);
        // The cashier is built from the Intent the market started, so it receives the purchase's
        // own extras.
        PayConfigActivity cashier = WalletRun.cashier(toCashier);
        ((EditText) cashier.findViewById(com.renvelia.pay.R.id.et_pay_password)).setText("pay12345");
        Screens.tap(cashier.findViewById(com.renvelia.pay.R.id.btn_pay_common));
        // The cashier finishes itself once the payment is answered, so its finishing marks the
        // payment as done.
        assertTrue(Screens.waitFor(cashier::isFinishing, 10000));
        assertEquals(12, WalletRun.balance(), 0.001);
        JSONArray mine = WalletRun.post("/pay/Wallet/queryAllCoupon.do", new JSONObject()).getJSONArray("data");
        // The buyer had no vouchers before, so exactly one is expected, with status 0.
        assertEquals(1, mine.size());
        assertEquals(0, mine.getJSONObject(0).getIntValue("status"));
        // Signing in again as the seller makes the balance query below read the seller's wallet.
        AppRun.login(seller, "abc123");
        assertEquals(8, WalletRun.balance(), 0.001);
    }

    /** The market's 管理 lists my unpaid purchase; 去支付 there pays it at the cashier, and the voucher is listed as bought. */
    @Test
    public void payMyPurchaseFromManage() throws Exception {
        AppRun.newUser();
        String couponNo = WalletRun.voucherOnSale();

        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        StandInServer.credit(AppContext.getInstance().getAccountUserName(), 20);
        // The purchase is made outside the screens and left unpaid, so the 管理 list shows it
        // pending payment.
        WalletRun.buyOnMarket(couponNo);
        Activity market = Robolectric.buildActivity(HeilPayMarketActivity.class).setup().get();
        Screens.tap(market.findViewById(R.id.tv_right_text));
        Intent toManage = Screens.waitForStarted(market, 10000);
        assertEquals(HaiFuManageActivity.class.getName(), toManage.getComponent().getClassName());
        // The manage screen is built from the Intent the market started, as the system would open
        // it.
        HaiFuManageActivity manage = Robolectric.buildActivity(HaiFuManageActivity.class, toManage).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(manage).contains(couponNo), 10000));
        assertTrue(Screens.visibleTexts(manage).contains(manage.getString(R.string.text_pengding_payment)));
        // On the pending purchase's row, the modify_price button is the one that pays (去支付).
        Screens.tap(manage.findViewById(R.id.modify_price));
        Intent toCashier = Screens.waitForStarted(manage, 10000);
        PayConfigActivity cashier = WalletRun.cashier(toCashier);
        ((EditText) cashier.findViewById(com.renvelia.pay.R.id.et_pay_password)).setText("pay12345");
        Screens.tap(cashier.findViewById(com.renvelia.pay.R.id.btn_pay_common));
        assertTrue(Screens.waitFor(cashier::isFinishing, 10000));
        // 20 credited less the 8 paid leaves 12.
        assertEquals(12, WalletRun.balance(), 0.001);
        // the payment reloads the three lists, each with an answer of its own
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(manage).contains("已购买") && AppRun.answered(), 10000));
        assertFalse(Screens.visibleTexts(manage).contains(manage.getString(R.string.text_pengding_payment)));
    }

    /** My unpaid purchase on the 管理 list counts down its 20 minutes; scrolled away and back, its row shows the time still left. */
    @Test
    public void purchaseCountdownKeepsTheTimeLeft() throws Exception {
        AppRun.newUser();
        String couponNo = WalletRun.voucherOnSale();
        AppRun.newUser();
        for (int i = 0; i < 4; i++) { // my own vouchers on sale fill the list below the purchase
            JSONObject sale = new JSONObject();
            sale.put("couponNo", WalletRun.issueVoucher(10, "2099-12-31").getJSONObject(i).getString("couponNo"));
            sale.put("price", "8");
            WalletRun.post("/pay/CouponMarket/saleCoupon", sale);
        }
        WalletRun.buyOnMarket(couponNo);
        HaiFuManageActivity manage = Robolectric.buildActivity(HaiFuManageActivity.class).setup().get();
        // The wait also needs the app's requests answered, so the list is complete before it is
        // measured.
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(manage).contains(couponNo) && AppRun.answered(), 10000));
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.rv_hai_fu_manage);
        // Five minutes of the 20 pass, so a countdown still right on return must read fifteen
        // minutes less some seconds, which starts with 14.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES); // the user reads the list for five minutes
        // Scrolling down row by row moves the purchase's row off screen, so RecyclerView can
        // recycle its holder and bind it again on return; the time shown then comes from that
        // binding.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) { // a finger scrolls down row by row, then back up
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
        }
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // After scrolling back to position 0 and idling, the first row is laid out, so its holder
        // is found.
        TextView left = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time_down);
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("14:"));
    }

    /** The history lists a voucher used on an order under "used" and an expired one under "expired". */
    @Test
    public void voucherHistory() throws Exception {
        AppRun.newUser();
        WalletRun.setPayPassword("pay12345");
        JSONObject used = WalletRun.issueVoucher(20, "2099-12-31").getJSONObject(0);
        // This voucher's expiry is already past, so it must appear only under the expired tab.
        String expired = WalletRun.issueVoucher(5, "2020-01-01").getJSONObject(1).getString("couponNo");
        String no = WalletRun.placeOrder("12.50");
        JSONObject order = new JSONObject();
        order.put("docNo", no);
        order.put("amount", "12.50");
        JSONObject pay = new JSONObject();
        pay.put("allOrderInfoBean", java.util.Collections.singletonList(order));
        // The pay password is sent as its MD5 string, matching what the cashier would send.
        pay.put("passwordPayMD5", com.renvelia.androidbase.utils.MD5Util.getMD5String("pay12345"));
        // Paying with this voucher's id marks it as used on the order.
        pay.put("idCoupon", used.getLongValue("id"));
        WalletRun.post("/pay/OrderPay/payQuick.do", pay);

        Activity vouchers = Robolectric.buildActivity(WalletHomeHaiFuActivity.class).setup().get();
        TextView balance = (TextView) vouchers.findViewById(R.id.tv_balance);
        // The balance text fills in once the screen's first request is answered, which marks the
        // list as loaded.
        assertTrue(Screens.waitFor(() -> balance.getText().length() > 0, 10000));
        RecyclerView list = (RecyclerView) vouchers.findViewById(R.id.iv_heil_show_main);
        // 历史嗨付 sits below the vouchers in the same list, so the list is scrolled to its last
        // position before the link is looked for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // a finger scrolls the vouchers to 历史嗨付 below them
        assertTrue(Screens.waitFor(() -> vouchers.findViewById(R.id.tv_history_haifu) != null, 5000));
        Screens.tap(vouchers.findViewById(R.id.tv_history_haifu));
        Intent toHistory = Screens.waitForStarted(vouchers, 10000);
        assertEquals(HaiFuDonationActivity.class.getName(), toHistory.getComponent().getClassName());
        HaiFuDonationActivity history = Robolectric.buildActivity(HaiFuDonationActivity.class, toHistory).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(history).contains(used.getString("couponNo")), 10000));
        // The used voucher's entry names its order through the formatted text_haifu_order string.
        assertTrue(Screens.visibleTexts(history).contains(history.getString(R.string.text_haifu_order, no)));
        assertFalse(Screens.visibleTexts(history).contains(expired));
        ((android.support.design.widget.TabLayout) history.findViewById(R.id.tl_hai_fu_manage)).getTabAt(2).select();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(history).contains(expired), 10000));
    }

    /** A new price set from 管理 shows on my voucher's row once the list reloads. */
    @Test
    public void repriceFromManageShowsNewPrice() throws Exception {
        AppRun.newUser();
        String couponNo = WalletRun.voucherOnSale();
        HaiFuManageActivity manage = Robolectric.buildActivity(HaiFuManageActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(manage).contains(couponNo), 10000));
        Screens.tap(row(manage, couponNo).findViewById(R.id.modify_price));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_sell_price)).setText("9");
        Screens.tap(dialog.findViewById(R.id.btn_sell_confirm));
        // The dialog closes and the reload is answered before the row is read again.
        assertTrue(Screens.waitFor(() -> !dialog.isShowing() && AppRun.answered(), 10000));
        // The row shows the new price as a decimal, so the 9 typed in reads as 9.0.
        assertEquals("9.0", ((TextView) row(manage, couponNo).findViewById(R.id.tv_price)).getText().toString());
    }
}
