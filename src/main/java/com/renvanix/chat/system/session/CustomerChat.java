/*
 * Assistant conversation. chat builds a CustomerChatInfo from this user to the assistant in to,
 * marks its id pending, stores it and posts it for sending. saveMessageInfo stores sent and
 * received rows alike and refreshes one conversation entry. That entry is always keyed by to and
 * named with the assistant string, whichever listed assistant sent the message, so replies from
 * every assistant share one list item.
 */
package com.renvanix.chat.system.session;

import android.text.TextUtils;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.im.R;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Date;

/**
 * 助手(客服)会话：消息存为 CustomerChatInfo，线程 "customer"。to is the assistant written to;
 * userIds are all assistants of the conversation, any of whom may answer.
 */
public class CustomerChat extends Session {

    /**
     * May stay null, and contains then checks only to.
     */
    private String[] userIds;

    public CustomerChat(String to) {
        super(to);
    }

    public void setUserIds(String[] userIds) {
        this.userIds = userIds;
    }

    /**
     * 该帐号是否为本会话的助手
     */
    public boolean contains(String account) {
        return TextUtils.equals(to, account) || (userIds != null && Arrays.asList(userIds).contains(account));
    }

    @Override
    public void chat(int msgType, String content, String pkId) {
        CustomerChatInfo info = new CustomerChatInfo();
        info.setId(pkId);
        info.set_from(AccountUtils.getImAccount());
        info.set_to(to);
        info.setMsgTime(new Date());
        info.setMsgType(msgType);
        info.setMessage(content);
        info.setStatus(sendStatus());
        // Marked pending before the post, so SessionManager.findSession can match a ChatResult for
        // this id to this session.
        addPending(pkId);
        saveMessageInfo(info);
        EventBus.getDefault().post(info);
    }

    @Override
    public void saveMessageInfo(Object message) {
        CustomerChatInfo info = (CustomerChatInfo) message;
        if (info.getMsgTime() == null) {
            info.setMsgTime(new Date());
        }
        // A row whose sender is not this user's IM account counts as received. Only received rows
        // raise the unread count, and only while no screen shows this session.
        boolean received = !TextUtils.equals(info.get_from(), AccountUtils.getImAccount());
        Realm realm = IM.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(info);
        // A null message type is written to the entry as 0. busType is always 0 for assistant
        // entries.
        updateMessageInfo(realm, to, IM.getInstance().getApp().getString(R.string.assistant_txt), null,
                info.getMessage(), info.getMsgTime(), info.getMsgType() != null ? info.getMsgType() : 0,
                Constants.USER_TYPE_ASSISTANT, 0, received && !isShowing());
        realm.commitTransaction();
        realm.close();
    }
}
