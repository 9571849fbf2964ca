/*
 * Drives the account screens under Robolectric: start-up with a saved session, switching the
 * server from the login screen, resetting a password with an SMS code, and the two ways a session
 * ends. Accounts come from AppRun, which registers through the server's paths and signs in on the
 * real login screen. MsRun steps the app on to the next screen and reads toasts. Each test then
 * checks what the app kept: the access token, RuntimeConfig.STATION_BASE_URL, or the login_state
 * preference.
 */
package com.renvanix.mobilestation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvanix.chat.system.event.LoginOffEvent;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.mobilestation.view.login.ForgetPwdActivity;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.welcome.WelcomeActivity;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start with a saved session, and the login screen's other jobs: server switch, password reset, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Drains the app's pending requests and stops its queue after each test, so no answer reaches
     * the next test's screens.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    /** Start: a saved session skips the login; the welcome screen refreshes the token and opens the main screen. */
    @Test
    public void savedSessionOpensTheMainScreen() throws Exception {
        AppRun.newUser();
        // The saved session is complete only once the IM account has been stored, which happens
        // after the login opened the main screen.
        Screens.waitFor(() -> !TextUtils.isEmpty(AccountUtils.getImAccount()), 15000);
        String before = AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue();
        // Builds the welcome screen as a cold start would; with a saved session it goes to the
        // main screen, not the login.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MsRun.next(welcome, MainActivity.class);
        // The welcome screen must have replaced the access token, so the value read before it ran
        // no longer matches.
        assertFalse(before.equals(AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue()));
    }

    /** The hidden field points the app at another server address, and the login goes there. */
    @Test
    public void hiddenFieldSwitchesTheServer() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        String url = AppRun.server().baseUrl().replace("127.0.0.1", "localhost") + "/msApp";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the space view reveals the normally hidden base URL field.
        Screens.tap(login.findViewById(R.id.space));
        EditText baseUrl = login.findViewById(R.id.et_base_url);
        assertEquals(View.VISIBLE, baseUrl.getVisibility());
        baseUrl.setText(url);
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        Screens.tap(login.findViewById(R.id.btn_login));
        MsRun.next(login, MainActivity.class);
        assertEquals(url, RuntimeConfig.STATION_BASE_URL);
    }

    /** A forgotten password is reset with the SMS code, and the new one signs in. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        // Called again after registration so the permissions are granted and earlier tests'
        // screens leave the event bus before the login screen is built.
        AppRun.server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPwdActivity forget = MsRun.open(login, R.id.tv_forgetPwd, ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.et_account)).setText(phone);
        Screens.tap(forget.findViewById(R.id.btn_get_ymz));
        // Lets the code request's answer arrive, so the server has a code for this phone.
        MsRun.settle();
        ((EditText) forget.findViewById(R.id.yzm_update_edit)).setText(StandInServer.lastSmsCode(phone));
        ((EditText) forget.findViewById(R.id.new_pwd_update_edit)).setText("xyz789");
        // Clears earlier toasts so the one read next is the reset's answer.
        ShadowToast.reset();
        Screens.tap(forget.findViewById(R.id.btn_forget_pwd));
        assertEquals("密码已修改", MsRun.toast());
        assertTrue(forget.isFinishing());
        // Signing in with the new password must reach the main screen, which shows the reset took
        // effect on the server.
        assertEquals(MainActivity.class, AppRun.login(phone, "xyz789").getClass());
    }

    /** Logging out from the drawer ends the session and goes back to the login screen. */
    @Test
    public void logoutFromTheDrawer() throws Exception {
        Activity main = AppRun.newUser();
        Screens.openDrawer(main);
        Screens.tap(main.findViewById(R.id.btn_logout));
        Intent next = Screens.waitForStarted(main, 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so false here means logout wrote login_state as false.
        assertFalse(SPUtils.getBoolean("login_state", true));
        assertTrue(TextUtils.isEmpty(AppContext.getInstance().getAccountUserName()));
    }

    /** Signed in elsewhere (XMPP stream conflict): the main screen says so and signs out. */
    @Test
    public void signedInElsewhereSignsOut() throws Exception {
        Activity main = AppRun.newUser();
        ShadowToast.reset();
        // Posting the event is what the app does on an XMPP stream conflict; the main screen must
        // show the off-line tip, open the login screen and clear login_state.
        EventBus.getDefault().post(new LoginOffEvent());
        assertEquals(main.getString(R.string.off_line_tip), MsRun.toast());
        Intent next = Screens.waitForStarted(main, 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtils.getBoolean("login_state", true));
    }
}
