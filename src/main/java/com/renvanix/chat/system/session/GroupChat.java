/*
 * Group conversation. chat builds a GroupChatInfo addressed to the group id, fills its group name
 * from the stored GroupRoomInfo, marks it pending, stores it and posts it for
 * ClientSendEventListener. saveMessageInfo stores sent and received rows alike and refreshes the
 * group's conversation entry.
 */
package com.renvanix.chat.system.session;

import android.text.TextUtils;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.utils.AccountUtils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 群聊会话：消息存为 GroupChatInfo，线程 "groupchat"，to 为群 ID。A message sent by this user has
 * the group id as _to; a received one has this user's account.
 */
public class GroupChat extends Session {

    public GroupChat(String roomId) {
        super(roomId);
    }

    @Override
    public void chat(int msgType, String content, String pkId) {
        GroupChatInfo info = new GroupChatInfo();
        info.setId(pkId);
        info.setRoomId(to);
        info.set_from(AccountUtils.getImAccount());
        info.set_to(to);
        info.setMsgTime(new Date());
        info.setMsgType(msgType);
        info.setMessage(content);
        info.setEvent(Constants.EVENT_TYPE_CHAT);
        info.setStatus(sendStatus());
        Realm realm = IM.getDefaultInstance();
        // A separate short Realm read, closed before saveMessageInfo opens its own transaction.
        // Without a room row the message carries an empty group name.
        GroupRoomInfo room = realm.where(GroupRoomInfo.class).equalTo("groupid", to).findFirst();
        info.setGroupName(room != null ? room.getGroupname() : "");
        realm.close();
        addPending(pkId);
        saveMessageInfo(info);
        EventBus.getDefault().post(info);
    }

    @Override
    public void saveMessageInfo(Object message) {
        GroupChatInfo info = (GroupChatInfo) message;
        if (info.getMsgTime() == null) {
            info.setMsgTime(new Date());
        }
        boolean received = !TextUtils.equals(info.get_from(), AccountUtils.getImAccount());
        Realm realm = IM.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(info);
        // The entry is keyed by the row's roomId rather than by to.
        GroupRoomInfo room = realm.where(GroupRoomInfo.class).equalTo("groupid", info.getRoomId()).findFirst();
        // Name order is the room's stored name if it is non-empty, then the name carried on the
        // message, then, on the next line, the room id itself. For example, no room row and an
        // empty group name give the room id.
        String name = room != null && !TextUtils.isEmpty(room.getGroupname()) ? room.getGroupname() : info.getGroupName();
        // Image and busType come from the room row, and are null and 0 without one.
        updateMessageInfo(realm, info.getRoomId(), TextUtils.isEmpty(name) ? info.getRoomId() : name,
                room != null ? room.getGroupimg() : null, info.getMessage(), info.getMsgTime(), info.getMsgType(),
                Constants.USER_TYPE_GROUP, room != null ? room.getType() : 0, received && !isShowing());
        realm.commitTransaction();
        realm.close();
    }
}
