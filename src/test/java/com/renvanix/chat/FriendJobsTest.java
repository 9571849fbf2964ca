/*
 * Robolectric tests that drive the friend and contact screens as the signed-in user, while peers
 * play the other side through their own HTTP token and XMPP connection. Each test builds its users
 * through ChatRun and taps views through Screens. It then checks the screen, the Realm rows the
 * app stored, or the "afriend" message a peer's connection received. After each test,
 * ChatRun.closeAll ends whatever the test opened.
 */
package com.renvanix.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.chat.activity.ChatMainActivity;
import com.renvanix.chat.activity.SystemMessageActivity;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.activity.contact.AccountDetailActivity;
import com.renvanix.chat.activity.contact.AddFriendActivity;
import com.renvanix.chat.activity.contact.GroupListActivity;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.xmpp.extension.EventExtension;
import com.renvanix.chat.system.xmpp.extension.SubFromExtension;
import com.renvanix.im.R;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Friends and contacts: find and ask, accept, browse. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    @Rule
    public final TestRule answers = AppRun.answers();

    @After
    public void close() {
        // @After runs even when a test fails, so a failed test's screens, IM service and peer
        // connections do not carry over into the next test.
        ChatRun.closeAll();
    }

    /** Searching a mobile number nobody has says so; searching a user's finds them; "add friend" sends them a request. */
    @Test
    public void addAFriendByMobileNumber() throws Exception {
        // The peer signs in before the request is sent, so its listener is already collecting when
        // the "afriend" message arrives.
        ChatRun.Peer other = ChatRun.peer().online();
        ChatRun.user();
        AddFriendActivity add = ChatRun.open(AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.searchET)).setText(com.renvanix.mobilestation.AppRun.newPhone());
        // Clearing earlier toasts lets the wait below see only a toast raised by this search.
        ShadowToast.reset();
        Screens.tap(add.findViewById(R.id.tvSearch));
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(add.getString(R.string.mobile_code_is_not_exist), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.searchET)).setText(other.phone);
        Screens.tap(add.findViewById(R.id.tvSearch));
        ListView list = (ListView) add.findViewById(R.id.refreshListView);
        // Exactly one hit is expected: the peer registered under that number.
        assertTrue("nobody found", Screens.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        // child lays the list out on a phone-sized screen when the activity has not given it a
        // size.
        View row = ChatRun.child(list, 0);
        assertEquals(other.phone, ((TextView) row.findViewById(R.id.tv_user)).getText().toString());
        TextView button = (TextView) row.findViewById(R.id.isFriend);
        assertEquals(add.getString(R.string.add_friend), button.getText().toString());
        Screens.tap(button);

        // The request reaches the peer as a message on thread "afriend" whose event is "subscribe"
        // and whose subfrom is the user's IM account.
        Message request = other.await("afriend");
        assertEquals("subscribe", ((EventExtension) request.getExtension("event", "jabber:client")).getEvent());
        assertEquals(ChatRun.me(), ((SubFromExtension) request.getExtension("subfrom", "jabber:client")).getSubFrom());
    }

    /** A search text that is not a mobile number is refused without asking the server. */
    @Test
    public void searchNeedsAMobileNumber() throws Exception {
        // No IM service is started here, and the toast is read without waiting, so the refusal
        // must be raised inside the tap itself.
        ChatRun.user();
        AddFriendActivity add = ChatRun.open(AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.searchET)).setText("12ab");
        Screens.tap(add.findViewById(R.id.tvSearch));
        assertEquals(add.getString(R.string.enter_mobile_code), ShadowToast.getTextOfLatestToast());
    }

    /** A friend request arrives as a system message; accepting it makes the asker a friend. */
    @Test
    public void acceptAFriendRequest() throws Exception {
        ChatRun.Peer asker = ChatRun.peer().online();
        ListView list = requestFrom(asker);
        Realm realm = IM.getDefaultInstance();
        // Accepting should store the asker as a roster entry and switch the row to its start-chat
        // button.
        Screens.tap(ChatRun.child(list, 0).findViewById(R.id.yesBtn));

        assertTrue("the friend was not stored", Screens.waitFor(
                () -> realm.where(RosterInfo.class).equalTo("rosterId", asker.im).findFirst() != null, 10000));
        // child is called inside the lambda, so each poll reads the row view again after the
        // adapter refreshes.
        assertTrue(Screens.waitFor(() -> ChatRun.child(list, 0).findViewById(R.id.btn_start_chat).getVisibility() == View.VISIBLE, 5000));
        Message answer = asker.await("afriend");
        // An accepted request is answered with event "subaccp"; a refused one is answered with
        // "subrejection".
        assertEquals("subaccp", ((EventExtension) answer.getExtension("event", "jabber:client")).getEvent());
        realm.close();
    }

    /** Refusing a friend request marks it refused, stores no friend and tells the asker. */
    @Test
    public void refuseAFriendRequest() throws Exception {
        ChatRun.Peer asker = ChatRun.peer().online();
        ListView list = requestFrom(asker);
        Screens.tap(ChatRun.child(list, 0).findViewById(R.id.noBtn));

        assertTrue(Screens.waitFor(() -> ChatRun.child(list, 0).findViewById(R.id.btn_no_add).getVisibility() == View.VISIBLE, 10000));
        Message answer = asker.await("afriend");
        assertEquals("subrejection", ((EventExtension) answer.getExtension("event", "jabber:client")).getEvent());
        Realm realm = IM.getDefaultInstance();
        // This check runs only after the asker got the refusal, so the refusal has finished and no
        // roster entry is expected.
        assertEquals(null, realm.where(RosterInfo.class).equalTo("rosterId", asker.im).findFirst());
        assertEquals(View.GONE, ChatRun.child(list, 0).findViewById(R.id.btn_start_chat).getVisibility());
        realm.close();
    }

    /** Signs a new user in whom the asker asks to be a friend, and opens the request in the system messages. */
    private static ListView requestFrom(ChatRun.Peer asker) throws Exception {
        ChatRun.user();
        // The IM service must be running to receive the request and store it before the
        // system-message screen opens.
        ChatRun.startIm();
        JSONObject apply = new JSONObject();
        apply.put("aname", asker.im);
        apply.put("qname", ChatRun.me());
        // The roles are the reverse of ChatRun.befriend: here aname is the asker and qname is the
        // signed-in user.
        asker.im("/applyController/friendAthentication.do", apply);
        Realm realm = IM.getDefaultInstance();
        // The screen opens only after the stored row (userType 3, msgNum 1) exists, so its list
        // loads with the request already in it.
        assertTrue("no system message", Screens.waitFor(
                () -> realm.where(MessageInfo.class).equalTo("userType", 3).equalTo("msgNum", 1).findFirst() != null, 15000));
        realm.close();
        SystemMessageActivity messages = ChatRun.open(SystemMessageActivity.class);
        return (ListView) messages.findViewById(R.id.listView);
    }

    /** The contact tab lists the friend (tap: their details) and leads to the groups (tap: the group chat). */
    @Test
    public void browseContactsAndGroups() throws Exception {
        ChatRun.Peer friend = ChatRun.peer().online();
        ChatRun.user();
        ChatRun.startIm();
        ChatRun.befriend(friend);
        String groupId = ChatRun.group("bus team", 0, friend);

        ChatMainActivity hub = ChatRun.open(ChatMainActivity.class);
        Screens.tap(hub.findViewById(R.id.iv_contact_list));
        // The result of this wait is not asserted; the row count below shows whether the contact
        // tab loaded.
        Screens.waitFor(() -> hub.findViewById(R.id.bladeView) != null, 2000);
        ListView contacts = (ListView) hub.findViewById(R.id.listView);
        // The list has two leading rows, the first leading to the groups, and then the single
        // friend: 3 rows, with the friend at position 2.
        assertEquals(2 + 1, contacts.getAdapter().getCount());
        Screens.tap(ChatRun.child(contacts, 2).findViewById(R.id.list_item));
        Intent detail = Screens.waitForStarted(hub, 5000);
        assertEquals(AccountDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(friend.im, detail.getStringExtra("im_account"));

        // Row 0 is clicked through the ListView's item-click path rather than by tapping a view
        // inside the row.
        contacts.performItemClick(ChatRun.child(contacts, 0), 0, 0);
        Intent groupsIntent = Screens.waitForStarted(hub, 5000);
        // Type 0 matches the type the group was created with in ChatRun.group.
        assertEquals(0, groupsIntent.getIntExtra("type", -1));
        // The started intent is only recorded by Robolectric, so the group list is built from it
        // here.
        GroupListActivity groups = ChatRun.open(GroupListActivity.class, groupsIntent);
        View row = ChatRun.child((ListView) groups.findViewById(R.id.contactList), 0);
        assertEquals("bus team", ((TextView) row.findViewById(R.id.name)).getText().toString());
        Screens.tap(row);
        Intent chat = Screens.waitForStarted(groups, 5000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The group chat is opened with the group id from createGroup as its imId.
        assertEquals(groupId, chat.getStringExtra("imId"));
    }
}
