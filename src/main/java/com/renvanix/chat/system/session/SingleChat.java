/*
 * One-to-one conversation. chat builds a SingleChatInfo from this user to the peer, marks its id
 * pending and stores it before posting it for sending. saveMessageInfo handles both directions: it
 * takes the peer from whichever side is not this user and refreshes that peer's conversation
 * entry.
 */
package com.renvanix.chat.system.session;

import android.text.TextUtils;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.utils.AccountUtils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * 单聊会话：消息存为 SingleChatInfo，线程 "chat"。
 */
public class SingleChat extends Session {

    public SingleChat(String to) {
        super(to);
    }

    @Override
    public void chat(int msgType, String content, String pkId) {
        SingleChatInfo info = new SingleChatInfo();
        info.setId(pkId);
        info.set_from(AccountUtils.getImAccount());
        info.set_to(to);
        info.setMsgTime(new Date());
        info.setMsgType(msgType);
        info.setMessage(content);
        info.setStatus(sendStatus());
        addPending(pkId);
        // Saved before the post, so the row and its sending or failed status exist before the send
        // listener runs.
        saveMessageInfo(info);
        // ClientSendEventListener turns the row into a stanza on the IM connection.
        EventBus.getDefault().post(info);
    }

    @Override
    public void saveMessageInfo(Object message) {
        SingleChatInfo info = (SingleChatInfo) message;
        // Rows from the connection may lack a time, and then the row and its entry use now.
        if (info.getMsgTime() == null) {
            info.setMsgTime(new Date());
        }
        boolean received = !TextUtils.equals(info.get_from(), AccountUtils.getImAccount());
        // If this user 10001 receives from 10002, the peer is 10002; sending to 10002 also gives
        // 10002, so both directions share one entry.
        String peer = received ? info.get_from() : info.get_to();
        Realm realm = IM.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(info);
        UserInfo user = realm.where(UserInfo.class).equalTo("imAccount", peer).findFirst();
        String name = peer;
        String image = null;
        if (user != null) {
            // The display name falls back from real name to nick to the account. The image stays
            // null without a user row.
            name = !TextUtils.isEmpty(user.getRealName()) ? user.getRealName()
                    : (!TextUtils.isEmpty(user.getNick()) ? user.getNick() : peer);
            image = user.getHeadPortrait();
        }
        updateMessageInfo(realm, peer, name, image, info.getMessage(), info.getMsgTime(), info.getMsgType(),
                Constants.USER_TYPE_FRIEND, 0, received && !isShowing());
        realm.commitTransaction();
        realm.close();
    }
}
