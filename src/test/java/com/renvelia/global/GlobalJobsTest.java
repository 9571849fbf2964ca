/*
 * Robolectric tests that drive real screens through the app's shared layers: access-token handling
 * on a station call, the no-network bar, the real-name gates, and the SMS code countdown. Each
 * test starts from a new account made through AppRun. The token tests read the signed-in user's
 * AuthTokenInfo from AppContext, change it, and write it back with store. They then fire a
 * wrong-password change through callStation. The known reply toast "原密码错误" shows that the call
 * reached the server and was answered.
 */
package com.renvelia.global;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.Screens;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.userinfo.ModifyPasswordActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.AuthTokenInfo;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvanix.mobilestation.view.register.RealNameVerifiedActivity;
import com.renvelia.order.view.FreightInquiryActivity;
import com.renvelia.wallet.view.activity.SelectAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The shared mechanisms every screen stands on: the token on each call, the base screens' dialogs, the event bus. */
@RunWith(RobolectricTestRunner.class)
public class GlobalJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** A station call from a signed-in screen: the password change with a wrong original password. */
    private static ModifyPasswordActivity callStation() {
        // setup() takes the screen through create, start and resume, so its fields exist before
        // they are filled. The original password is wrong, so a call that the server answers ends
        // in the toast the token tests wait for.
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_original_password)).setText("wrong1");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("Abcd1234");
        ((EditText) screen.findViewById(R.id.et_password_confirmation)).setText("Abcd1234");
        // Clearing the toasts first means a later wait sees only what this call produced, not
        // toasts left over from sign-up or an earlier callStation.
        ShadowToast.reset();
        Screens.tap(screen.findViewById(R.id.btn_confirm));
        return screen;
    }

    /**
     * Reads through AppContext each time rather than keeping the object, so after a refresh it
     * returns the token the app now holds.
     */
    private static AuthTokenInfo token() {
        return AppContext.getInstance().getUserBean().getAuthTokenInfo();
    }

    /**
     * Changes the cached user's token and passes the bean back through setUserBean, so later reads
     * through getUserBean see the altered token.
     */
    private static void store(AuthTokenInfo info) {
        UserBean bean = AppContext.getInstance().getUserBean();
        bean.setAuthTokenInfo(info);
        AppContext.getInstance().setUserBean(bean);
    }

    /** An access token close to its expiry is refreshed before the call, and the call goes through. */
    @Test
    public void tokenNearExpiryIsRefreshed() throws Exception {
        AppRun.newUser();
        AuthTokenInfo info = token();
        String old = info.getValue();
        // An expiration equal to the current time in milliseconds puts the token at its expiry,
        // which is the case that is meant to be refreshed before the call goes out.
        info.setExpiration(String.valueOf(System.currentTimeMillis()));
        store(info);
        callStation();
        // The wait's own result is not checked; the assertions after it report what went wrong. It
        // waits for both a toast and a changed token value, up to 10 s.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null && !old.equals(token().getValue()), 10000);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertNotEquals(old, token().getValue());
        // The new expiry must lie more than an hour ahead. For example, if now is 1,000,000 ms,
        // the expiration must exceed 4,600,000.
        assertTrue(Long.parseLong(token().getExpiration()) > System.currentTimeMillis() + 3600_000L);
    }

    /** A call the server refuses (401) gets a new token from the refresh token. */
    @Test
    public void refusedTokenIsReplaced() throws Exception {
        AppRun.newUser();
        AuthTokenInfo info = token();
        // "revoked" was never issued by the server, so the first call is refused and has to go
        // through the refresh token.
        info.setValue("revoked");
        store(info);
        callStation();
        Screens.waitFor(() -> token() != null && !"revoked".equals(token().getValue()), 10000);
        assertNotNull(token());
        assertNotEquals("revoked", token().getValue());
        // the new token is accepted
        callStation();
        // The second call uses the replaced token; the wrong-password reply proves the server
        // accepted it.
        Screens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** With the refresh token expired the next call says the session ended and goes back to the login. */
    @Test
    public void expiredRefreshTokenLogsOut() throws Exception {
        Activity main = AppRun.newUser();
        AuthTokenInfo info = token();
        // Only the refresh token's expiry moves, one second into the past; the access token stays
        // as issued.
        info.getRefreshToken().setExpiration(String.valueOf(System.currentTimeMillis() - 1000));
        store(info);
        callStation();
        // The login screen is looked for among the screens started from main, within 10 s.
        Intent next = Screens.waitForStarted(main, 10000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.token_time_out), ShadowToast.getTextOfLatestToast());
    }

    /** Losing the network shows the "no network" bar on the open screen; its button opens the settings. */
    @Test
    public void lostNetworkShowsTheBar() throws Exception {
        Activity main = AppRun.newUser();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The disconnected Wi-Fi network must be set as active before the broadcast below, because
        // receivers of the broadcast read the active network when it arrives.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        String text = main.getString(R.string.network_text);
        // The wait result is ignored; the assertion below repeats the check and prints every
        // visible text if the bar text is missing.
        Screens.waitFor(() -> Screens.visibleTexts(main).contains(text), 5000);
        assertTrue(Screens.visibleTexts(main).toString(), Screens.visibleTexts(main).contains(text));
    }

    /** The real-name gate of a money screen (withdrawal): "yes" posts the event the main screen answers with the real-name screen. */
    @Test
    public void realNameGateLeadsToVerification() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        RecyclerView list = main.findViewById(R.id.rv_personal_center);
        // Row 0 of the drawer list is expected to be the general account, and its title is checked
        // before its buttons are tapped.
        View row = list.getChildAt(0);
        assertEquals(main.getString(R.string.pc_general_account), ((TextView) row.findViewById(R.id.tv_item_text)).getText().toString());
        Screens.tap(row.findViewById(R.id.rl_header));
        Screens.tap(row.findViewById(R.id.tv_withdraw_cash_apply));
        android.content.Intent open = Screens.waitForStarted(main, 5000);
        assertEquals(SelectAccountActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is only recorded, not launched, so the test builds
        // SelectAccountActivity from it to go on.
        Activity withdraw = Robolectric.buildActivity(SelectAccountActivity.class, open).setup().get();
        Screens.tap(withdraw.findViewById(R.id.btn_confirm));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        // The gate must be a support AlertDialog, or this cast fails; its positive button is the
        // "yes" answer.
        Screens.tap(((android.support.v7.app.AlertDialog) gate).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Looking for the start on main rather than on the withdrawal screen is what shows that
        // main opened the real-name screen.
        android.content.Intent verify = Screens.waitForStarted(main, 5000);
        assertEquals(RealNameVerifiedActivity.class.getName(), verify.getComponent().getClassName());
    }

    /** The title bar's chat icon leads a user without a real name to the real-name gate. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarChatIconAsksForRealName() throws Exception {
        Activity main = AppRun.newUser();
        Screens.tap(main.findViewById(R.id.tv_freight_inspection));
        // As with the withdrawal screen, the freight inquiry is built from the intent main
        // recorded.
        Activity freight = Robolectric.buildActivity(FreightInquiryActivity.class, Screens.waitForStarted(main, 5000)).setup().get();
        Screens.show(freight);
        Screens.tap(freight.findViewById(R.id.iv_title_chat));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        Screens.tap(gate.findViewById(R.id.btn_reg));
        assertEquals(RealNameVerifiedActivity.class.getName(), Screens.waitForStarted(main, 5000).getComponent().getClassName());
    }

    /** The SMS code button counts down 60 seconds, unclickable, then offers to send again. */
    @Test
    public void smsButtonCountsDown() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        Activity forget = Robolectric.buildActivity(com.renvanix.mobilestation.view.login.ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_account)).setText(phone);
        Button get = forget.findViewById(R.id.btn_get_ymz);
        Screens.tap(get);
        // Advancing the main looper by 1.5 s lets the countdown tick once or twice, so the text
        // reads 59 or 58 followed by the seconds label.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(get.getText().toString(), get.getText().toString().matches("5[89]" + forget.getString(R.string.second_txt)));
        assertTrue(!get.isClickable());
        // Another 60 s passes the whole countdown, after which the button shows the send-again
        // text and is clickable again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(forget.getString(R.string.regain_get_verification_code_txt), get.getText().toString());
        assertTrue(get.isClickable());
    }
}
