/*
 * Drives the group chat screens under Robolectric with ChatRun's peers standing in for other
 * users. Most tests sign a user in, call ChatRun.startIm, build a group or open a screen, and tap
 * views. They then check three things: what a peer gets from await("groupchat"), the rows the app
 * keeps in Realm (looked up by stanza id, group id or room id), and what the screens show. The
 * detail helper opens a group's detail screen and returns only once its member grid holds the
 * expected number of cells.
 */
package com.renvanix.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.activity.contact.CreateGroupActvity;
import com.renvanix.chat.activity.contact.GroupDetailActivity;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.xmpp.extension.EventExtension;
import com.renvanix.im.R;
import com.renvanix.mobilestation.AppRun;
import com.renvanix.mobilestation.Screens;
import com.renvelia.global.AppContext;
import com.renvelia.global.cache.UserBean;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Group chat jobs: create a group, invite and remove members, talk in the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * Runs after each test, after close: lets the app's requests in flight get their answers, then
     * stops its request queue so none spills into the next test.
     */
    @Rule
    public final TestRule answers = AppRun.answers();

    @After
    public void close() {
        ChatRun.closeAll();
    }

    /** Ticking a friend and confirming creates the group on the server, stores it and opens its chat. */
    @Test
    public void createGroupWithAFriend() throws Exception {
        // The friend must be online and befriended before the create screen opens, so it is the
        // first row of the friend list.
        ChatRun.Peer friend = ChatRun.peer().online();
        ChatRun.user();
        ChatRun.startIm();
        ChatRun.befriend(friend);

        CreateGroupActvity create = ChatRun.open(CreateGroupActvity.class);
        // Ticks row 0 of the friend list, the only friend made in this test, then taps the confirm
        // button at the top right.
        Screens.tap(ChatRun.child((ListView) create.findViewById(R.id.lv_friends), 0).findViewById(R.id.list_item));
        Screens.tap(create.findViewById(R.id.tv_right));

        // Waits up to 10 s for the activity the create screen starts, which must be the chat
        // screen for the new group.
        Intent chat = Screens.waitForStarted(create, 10000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        Bundle extras = chat.getExtras();
        String groupId = extras.getString("imId");
        // The group chat passes userType 2, the same value groupTextGoesBothWays gives
        // ChatActivity.makeBundle for a group.
        assertEquals(2, extras.getInt("userType"));
        Realm realm = IM.getDefaultInstance();
        GroupRoomInfo room = realm.where(GroupRoomInfo.class).equalTo("groupid", groupId).findFirst();
        assertEquals(ChatRun.me(), room.getCreator());
        realm.close();
        // The invitation reaches the friend as a groupchat message carrying an "event" extension
        // in the jabber:client namespace, whose event is "subscript" and whose body names the
        // friend's IM id.
        Message invited = friend.await("groupchat");
        assertEquals("subscript", ((EventExtension) invited.getExtension("event", "jabber:client")).getEvent());
        assertTrue(invited.getBody(), invited.getBody().contains(friend.im));
    }

    /** Confirming with no friend ticked is refused. */
    @Test
    public void createGroupWithoutMembersIsRefused() throws Exception {
        ChatRun.user();
        CreateGroupActvity create = ChatRun.open(CreateGroupActvity.class);
        // Nothing is ticked, so the confirm tap must stop at the check that shows the
        // members_is_no_null toast.
        Screens.tap(create.findViewById(R.id.tv_right));
        assertEquals(create.getString(R.string.members_is_no_null), ShadowToast.getTextOfLatestToast());
    }

    /** Group: a text sent in the group chat reaches the other member; their answer is stored in the group. */
    @Test
    public void groupTextGoesBothWays() throws Exception {
        ChatRun.Peer member = ChatRun.peer().online();
        ChatRun.user();
        ChatRun.startIm();
        // Group type 0 with one other member; ChatRun.group answers the new group's id.
        String groupId = ChatRun.group("night shift", 0, member);
        // Drops what the member has received so far, the group's creation included.
        member.received.clear();

        ChatActivity chat = ChatRun.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtras(ChatActivity.makeBundle(groupId, "night shift", 2)));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("truck is late");
        Screens.tap(chat.findViewById(R.id.btn_send));
        // The member sees the text coming from the signed-in user's id at the group chat domain.
        Message got = member.await("groupchat");
        assertEquals("truck is late", got.getBody());
        assertEquals(ChatRun.me() + "@dlxxgroupchat.jsvlepnode", got.getFrom());
        Realm realm = IM.getDefaultInstance();
        // The app keeps the sent text under the stanza id the member received; the wait treats
        // status 5 as delivered, as its message says.
        GroupChatInfo sent = realm.where(GroupChatInfo.class).equalTo("id", got.getStanzaId()).findFirst();
        assertTrue("not marked delivered", Screens.waitFor(() -> sent.getStatus() == 5, 10000));

        // The member's answer is addressed to the group at the same domain, with type and thread
        // both groupchat, the way the app's own group messages look.
        Message answer = new Message(groupId + "@dlxxgroupchat.jsvlepnode", Message.Type.groupchat);
        answer.setThread("groupchat");
        answer.setBody("ok, waiting");
        member.send(answer);
        // Realm is polled through the test's own instance until a row with the answer's stanza id
        // appears, for up to 15 s.
        assertTrue(Screens.waitFor(() -> realm.where(GroupChatInfo.class).equalTo("id", answer.getStanzaId()).findFirst() != null, 15000));
        GroupChatInfo stored = realm.where(GroupChatInfo.class).equalTo("id", answer.getStanzaId()).findFirst();
        // The stored row must name the group as its room, the member's IM id as sender, and the
        // text as sent.
        assertEquals(groupId, stored.getRoomId());
        assertEquals(member.im, stored.get_from());
        assertEquals("ok, waiting", stored.getMessage());
        realm.close();
    }

    /** The creator invites a friend from the group's detail screen. */
    @Test
    public void inviteAFriendIntoTheGroup() throws Exception {
        ChatRun.Peer member = ChatRun.peer().online();
        ChatRun.Peer friend = ChatRun.peer().online();
        ChatRun.user();
        ChatRun.startIm();
        ChatRun.befriend(friend);
        String groupId = ChatRun.group("depot", 0, member);

        // The detail grid shows the two members followed by an invite cell and a delete cell, four
        // cells in all.
        GroupDetailActivity detail = detail(groupId, 2);
        GridView grid = (GridView) detail.findViewById(R.id.gv_members);
        Screens.tap(ChatRun.child(grid, 2).findViewById(R.id.ivIcon)); // the "invite" cell after the two members
        // The invite cell starts the friend picker; its group_id extra tells the picker to add to
        // this group rather than create one.
        Intent pick = Screens.waitForStarted(detail, 5000);
        assertEquals(groupId, pick.getStringExtra("group_id"));
        CreateGroupActvity invite = ChatRun.open(CreateGroupActvity.class, pick);
        Screens.tap(ChatRun.child((ListView) invite.findViewById(R.id.lv_friends), 0).findViewById(R.id.list_item));
        Screens.tap(invite.findViewById(R.id.tv_right));

        // The invited friend gets a "subscript" event whose body is exactly its own IM id.
        Message joined = friend.await("groupchat");
        assertEquals("subscript", ((EventExtension) joined.getExtension("event", "jabber:client")).getEvent());
        assertEquals(friend.im, joined.getBody());
        // Three members plus the invite and delete cells make five once the detail screen reloads
        // the members.
        assertTrue("the member list was not refreshed", Screens.waitFor(() -> grid.getAdapter().getCount() == 3 + 2, 10000));
    }

    /** The creator removes a member in delete mode; removing oneself is refused. */
    @Test
    public void removeAMemberFromTheGroup() throws Exception {
        ChatRun.Peer member = ChatRun.peer().online();
        ChatRun.user();
        ChatRun.startIm();
        String groupId = ChatRun.group("depot", 0, member);
        member.received.clear();

        GroupDetailActivity detail = detail(groupId, 2);
        GridView grid = (GridView) detail.findViewById(R.id.gv_members);
        // Cell 3 is the delete cell, which turns on delete mode and shows an ivDel button on each
        // member cell.
        Screens.tap(ChatRun.child(grid, 3).findViewById(R.id.ivIcon)); // the "delete" cell
        // Cell 0 is the signed-in user; deleting oneself is refused with the
        // can_not_delete_their_own toast, and nothing is sent.
        Screens.tap(ChatRun.child(grid, 0).findViewById(R.id.ivDel)); // myself
        assertEquals(detail.getString(R.string.can_not_delete_their_own), ShadowToast.getTextOfLatestToast());
        Screens.tap(ChatRun.child(grid, 1).findViewById(R.id.ivDel));

        // The removed member gets a "kickmem" event whose body is its own IM id.
        Message kicked = member.await("groupchat");
        assertEquals("kickmem", ((EventExtension) kicked.getExtension("event", "jabber:client")).getEvent());
        assertEquals(member.im, kicked.getBody());
        // After the refresh the grid holds a single cell while the screen is still in delete mode.
        assertTrue("the member list was not refreshed", Screens.waitFor(() -> grid.getAdapter().getCount() == 1, 10000));
    }

    /**
     * Another user's new group with the signed-in user in it: while the server refuses the app's access token (one it no
     * longer takes), the group's info can't be had, and the invitation is still kept in the group's conversation.
     */
    @Test
    public void invitationIsKeptWhenTheGroupInfoIsRefused() throws Exception {
        ChatRun.Peer creator = ChatRun.peer().online();
        ChatRun.user();
        ChatRun.startIm();
        // The token is overwritten only once the app has answered every request it started, so no
        // earlier answer is still pending.
        assertTrue(Screens.waitFor(AppRun::answered, 15000));
        UserBean bean = AppContext.getInstance().getUserBean();
        // Setting the value on the bean alone is not enough; it is stored back through setUserBean
        // so the app reads the refused token.
        bean.getAuthTokenInfo().setValue("revoked");
        AppContext.getInstance().setUserBean(bean);

        // The group is made by the creator peer through the server's createGroup path, with the
        // signed-in user as its only listed member; the answer's object field is the new group's
        // id.
        JSONObject create = new JSONObject();
        create.put("members", new String[]{ChatRun.me()});
        create.put("groupname", "late shift");
        create.put("creator", creator.im);
        create.put("type", 0);
        String groupId = creator.im("/groupController/createGroup.do", create).getString("object");

        // the refused request for the group's info has been answered once the app replaced the refused token
        assertTrue(Screens.waitFor(() -> !"revoked".equals(AppContext.getInstance().getUserBean().getAuthTokenInfo().getValue())
                && AppRun.answered(), 15000));
        Realm realm = IM.getDefaultInstance();
        // The invitation must still be stored as a "subscript" row for the group whose text ends
        // with the group name, with a conversation entry under the group id.
        GroupChatInfo invitation = realm.where(GroupChatInfo.class).equalTo("roomId", groupId).findFirst();
        assertNotNull("the invitation was lost", invitation);
        assertEquals("subscript", invitation.getEvent());
        assertTrue(invitation.getMessage(), invitation.getMessage().endsWith("late shift"));
        assertNotNull("no conversation for the group", realm.where(MessageInfo.class).equalTo("imId", groupId).findFirst());
        // Without the server's info, the room is kept from the invitation alone: it carries the
        // group name and is flagged local.
        GroupRoomInfo room = realm.where(GroupRoomInfo.class).equalTo("groupid", groupId).findFirst();
        assertEquals("late shift", room.getGroupname());
        assertTrue(room.isLocal());
        realm.close();
    }

    /** The group's detail screen as the group chat's info button opens it, once it shows the members. */
    private static GroupDetailActivity detail(String groupId, int members) {
        // Opens the detail screen the way the chat's info button does, passing the group id as the
        // data extra.
        GroupDetailActivity detail = ChatRun.open(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("data", groupId));
        GridView grid = (GridView) detail.findViewById(R.id.gv_members);
        // The grid has members + 2 cells (the invite and delete cells) once the member list has
        // loaded; waits up to 10 s for that.
        assertTrue(Screens.waitFor(() -> grid.getAdapter().getCount() == members + 2, 10000));
        assertNotNull(grid);
        return detail;
    }
}
