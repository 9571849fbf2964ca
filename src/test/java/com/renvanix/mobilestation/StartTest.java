package com.renvanix.mobilestation;

import android.app.Activity;
import android.content.Intent;

import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The start: the Application named in the manifest, then the launcher activity. With no stored session
 * the welcome screen checks the version with the stand-in server and goes on to the login screen.
 * Also the README's start command: it brings the HTTP stand-in up, prints both screens and saves their screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    @Test
    public void welcomeReachesLogin() throws Exception {
        // The HTTP test server must be up before the welcome screen starts its version check.
        AppRun.server();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.show(welcome);
        // Waits up to 15 s for the welcome screen to start its next activity. Null means it
        // started none in that time.
        Intent next = Screens.waitForStarted(welcome, 15000);
        assertNotNull("the welcome screen opened nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the very intent the welcome screen sent, so it sees the
        // same extras.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Screens.show(login);
    }
}
