/*
 * Writes three system messages straight into the global Realm and closes it, then logs in and
 * checks the unread badge on the main screen. The data written through one Realm instance must
 * therefore be visible to the instance the app opens after login.
 */
package com.renvanix.mobilestation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.message.SystemMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;

/** The global database (Realm): what one instance stores, a later instance of the same configuration reads. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    @Test
    public void unreadSystemMessagesStoredEarlierShowOnTheMainScreen() throws Exception {
        String phone = AppRun.newPhone();
        AppRun.register(phone, "abc123");
        Realm realm = AppContext.getGlobalRealm();
        realm.beginTransaction();
        // The three ids are phone-0, phone-1 and phone-2. Only i == 2 is marked read, so two stay
        // unread and the badge must read "2".
        for (int i = 0; i < 3; i++) {
            SystemMessage message = new SystemMessage();
            message.setId(phone + "-" + i);
            message.set_to(phone);
            message.setRead(i == 2);
            realm.copyToRealmOrUpdate(message);
        }
        realm.commitTransaction();
        // The instance is closed after the commit, so the login below must find the rows through
        // whatever instance the app opens itself.
        realm.close();

        Activity main = AppRun.login(phone, "abc123");
        TextView bubble = (TextView) main.findViewById(R.id.tv_bubble_bg);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("2", bubble.getText().toString());
    }
}
