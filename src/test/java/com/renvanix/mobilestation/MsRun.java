package com.renvanix.mobilestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvelia.global.widget.CustomProgressDialog;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Test support for the station app's screens: the screen an action opened, the end of a server call (the waiting
 * dialog closes), the latest toast, and the city tables the app ships in its global database.
 */
final class MsRun {
    private MsRun() {
    }

    /** Waits for the screen the activity starts, checks its class and builds it with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The wait is up to 15 s because a screen often answers a server call before it opens the
        // next one. Robolectric takes the intent off the started-activity queue, so it is read
        // only once.
        Intent intent = Screens.waitForStarted(from, 15000);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the screen from the same intent gives it the extras the previous screen passed.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks the view and builds the screen it opens. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        Screens.tap(from.findViewById(viewId));
        return next(from, expected);
    }

    /** Runs the looper until the app has the answers to the server calls it started and no waiting dialog shows. */
    static void settle() {
        Screens.waitFor(() -> {
            // Only a CustomProgressDialog that is still showing holds the wait. Other dialogs,
            // such as the city picker, do not count.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CustomProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            // settle() ignores the result of waitFor, so a call that never ends only shows up in
            // the caller's later asserts.
            return AppRun.answered();
        }, 15000);
    }

    /** Waits for a toast shown after ShadowToast.reset() and gives its text. */
    static String toast() {
        // Without ShadowToast.reset() first, an older toast would meet this condition at once.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the TextViews under this view (shown or not: a closed drawer hides its rows). */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Empty TextViews add nothing, so blank labels leave no "" entries.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Calls a stand-in path as this account (signed in through the stand-in's login path), to seed what it did elsewhere. */
    static JSONObject postAs(String phone, String password, String path, JSONObject body) throws Exception {
        JSONObject login = new JSONObject();
        login.put("loginAccount", phone);
        login.put("loginPwd", password);
        // Each call signs in again, and the token's value is what the second post sends.
        JSONObject token = AppRun.post("/msApp/mobileStation/login", login).getJSONObject("data").getJSONObject("authTokenInfo");
        JSONObject res = AppRun.post(token.getString("value"), path, body);
        // A retCode other than 1 fails here, and the message is the whole reply.
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
        return res;
    }
}
