/*
 * Robolectric tests of the account-and-password sign-in, run against AppRun's server. The first
 * goes entirely through AppRun's register and login helpers. The other two call AppRun.server()
 * and then build LoginActivity directly, typing into its fields. They check the screen that
 * follows a login, the stored account name, the error toast, and whether the password field is
 * masked.
 */
package com.renvanix.mobilestation;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvelia.global.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    @Test
    public void registeredAccountSignsInToTheMainScreen() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        Activity main = AppRun.login(phone, "abc123");
        assertEquals(MainActivity.class, main.getClass());
        // After sign-in, AppContext reports the phone number as the account user name.
        assertEquals(phone, AppContext.getInstance().getAccountUserName());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        AppRun.server();
        // The login screen is built only after AppRun.server() has been called.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong1");
        Screens.tap(login.findViewById(R.id.btn_login));
        // The failure is reported through a toast, so the test waits up to 10 s for any toast to
        // appear before checking.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        // A wrong password starts no activity.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** The password shows as dots; "显示密码" shows it, and clearing the box hides it again. */
    @Test
    public void passwordIsHiddenUntilShown() throws Exception {
        AppRun.server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = login.findViewById(R.id.et_pwd);
        pwd.setText("abc123");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the checkbox toggles the password between masked and plain.
        Screens.tap(login.findViewById(R.id.cb_password));
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.tap(login.findViewById(R.id.cb_password));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
