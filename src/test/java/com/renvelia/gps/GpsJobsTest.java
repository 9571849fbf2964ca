/*
 * Robolectric tests that set the device's location providers or screen state, then sign a courier
 * in and check which prompt screen the app starts by itself. signIn only fills the login form and
 * taps login, without waiting. startedByApp then polls the application's queue of started
 * activities until the expected class appears. Each test builds the found screen from its intent
 * and checks what it shows or does.
 */
package com.renvelia.gps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvelia.cityexpress.Courier;
import com.renvelia.gps.widget.DialogActivity;
import com.renvelia.gps.widget.TranslucentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs of com.renvelia.gps: the prompts of the background location a signed-in courier starts. */
@RunWith(RobolectricTestRunner.class)
public class GpsJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    /** Signs in on the login screen (what the login opens next is left to the test). */
    static void signIn(String phone) throws Exception {
        AppRun.server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.renvanix.mobilestation.R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(com.renvanix.mobilestation.R.id.et_pwd)).setText("abc123");
        Screens.tap(login.findViewById(com.renvanix.mobilestation.R.id.btn_login));
    }

    /** The next screen the app itself (not a screen) started, of this class. */
    static Intent startedByApp(Class<?> screen) {
        // A one-element array lets the lambda hand the found intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            // Each poll drains the application's started-activity queue. Intents of other classes,
            // or with no component, are taken off and dropped, so they are never seen again.
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        // waitFor's result is ignored; this null check fails with the screen's name instead.
        assertNotNull(screen.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    /** A courier signing in with the system location off is asked to turn it on, in the settings. */
    @Test
    public void locationOffPromptsForTheSettings() throws Exception {
        String phone = Courier.newCourier();
        org.robolectric.shadows.ShadowLocationManager location = Shadows.shadowOf(
                (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // With both the GPS and the network provider off, the device has no location source at
        // all.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        signIn(phone);
        Intent prompt = startedByApp(DialogActivity.class);
        // The default of -1 makes a missing extra fail the check; only type 0 passes.
        assertEquals(0, prompt.getIntExtra(DialogActivity.SHOW_DAILOG_TYPE_KEY, -1));
        Activity dialogScreen = Robolectric.buildActivity(DialogActivity.class, prompt).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dialogScreen.getString(R.string.gps_location_setting),
                ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.dialog_confirm_btn));
        // Confirming is expected to open the system location-source settings and then close the
        // dialog screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Shadows.shadowOf(dialogScreen).getNextStartedActivity().getAction());
        assertTrue(dialogScreen.isFinishing());
    }

    /** A courier's upload starting with the screen off and no fix to be had wakes the screen, which closes itself. */
    @Test
    public void failedFixWithScreenOffWakesTheScreen() throws Exception {
        String phone = Courier.newCourier();
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The shadow PowerManager now reports the screen as off.
        Shadows.shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        System.clearProperty("stub.location"); // no fix to be had
        signIn(phone);
        Intent wake = startedByApp(TranslucentActivity.class);
        Activity waking = Robolectric.buildActivity(TranslucentActivity.class, wake).setup().get();
        // setup() has already run onCreate, so flags set on the window there show up in its
        // attributes.
        assertTrue("the screen was not turned on", (waking.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        // Checked right after setup, this shows the screen finishes itself while it starts.
        assertTrue(waking.isFinishing());
    }
}
