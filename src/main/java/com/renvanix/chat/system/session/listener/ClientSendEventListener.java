/*
 * Subscribes to the rows that sessions post after saving and turns each one into a Smack Message.
 * The body is the row's content, and msgType and message time go in extensions. Single and
 * assistant rows go as chat to the peer's user JID. Group rows go as groupchat to the group's JID
 * with an extra room id extension. Every message then passes through send, which either hands it
 * to XmppManager or reports failure right away.
 */
package com.renvanix.chat.system.session.listener;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.session.ChatResult;
import com.renvanix.chat.system.utils.DateUtil;
import com.renvanix.chat.system.xmpp.core.XmppManager;
import com.renvanix.chat.system.xmpp.extension.MessageTimeExtension;
import com.renvanix.chat.system.xmpp.extension.MsgTypeExtension;
import com.renvanix.chat.system.xmpp.extension.RoomIdExtension;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.Message;

import java.util.Date;

/**
 * 发送监听：把会话发出的消息(SingleChatInfo、GroupChatInfo、CustomerChatInfo)组成 XMPP 消息，经 IM
 * 连接发送。The stanza id is the message id, so the server's pkid receipt and ChatResult name the
 * stored row. Without an authenticated connection the send fails at once with a ChatResult.
 */
public class ClientSendEventListener {

    private static final String LOG_TAG = ClientSendEventListener.class.getSimpleName();

    private final XmppManager xmppManager;

    public ClientSendEventListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Subscribe
    public void onEvent(SingleChatInfo info) {
        // The "chat" thread is what tells single chat apart from assistant messages, which use the
        // same type and JID form.
        Message message = buildMessage(info.getId(), userJid(info.get_to()), Message.Type.chat,
                Constants.THREAD_CHAT, info.getMsgType(), info.getMessage(), info.getMsgTime());
        send(message);
    }

    @Subscribe
    public void onEvent(GroupChatInfo info) {
        Message message = buildMessage(info.getId(), info.getRoomId() + "@" + Constants.GROUP_MODE + "." + Constants.IM_DOMAIN,
                Message.Type.groupchat, Constants.THREAD_GROUP_CHAT, info.getMsgType(), info.getMessage(), info.getMsgTime());
        RoomIdExtension roomIdExtension = new RoomIdExtension();
        roomIdExtension.setRoomId(info.getRoomId());
        message.addExtension(roomIdExtension);
        send(message);
    }

    @Subscribe
    public void onEvent(CustomerChatInfo info) {
        // The type on a CustomerChatInfo may be null; 0 is sent then, the same value CustomerChat
        // writes to the entry.
        Message message = buildMessage(info.getId(), userJid(info.get_to()), Message.Type.chat,
                Constants.THREAD_CUSTOMER, info.getMsgType() != null ? info.getMsgType() : 0, info.getMessage(), info.getMsgTime());
        send(message);
    }

    private static String userJid(String account) {
        // An account that already contains @ is used as is, and a bare account such as 10001 gets
        // @ and IM_DOMAIN appended.
        return account != null && account.contains("@") ? account : account + "@" + Constants.IM_DOMAIN;
    }

    private static Message buildMessage(String pkId, String to, Message.Type type, String thread, int msgType,
                                        String body, Date msgTime) {
        Message message = new Message(to, type);
        message.setStanzaId(pkId);
        message.setThread(thread);
        // A null body is sent as an empty string.
        message.setBody(body != null ? body : "");
        MsgTypeExtension msgTypeExtension = new MsgTypeExtension();
        // The type number travels as text in the extension; 3 becomes "3".
        msgTypeExtension.setMsgType(String.valueOf(msgType));
        message.addExtension(msgTypeExtension);
        MessageTimeExtension timeExtension = new MessageTimeExtension();
        // The time is formatted with DateUtil.date2Str, and a missing time uses now.
        timeExtension.setMsgTime(DateUtil.date2Str(msgTime != null ? msgTime : new Date()));
        message.addExtension(timeExtension);
        return message;
    }

    private void send(Message message) {
        // Without authentication nothing is queued. A failed ChatResult with the same id goes on
        // the bus, where SessionManager.findSession can match it to the session that holds the id
        // as pending.
        if (!xmppManager.isAuthenticated()) {
            LogCat.w(LOG_TAG, "IM not authenticated, message failed: " + message.getStanzaId());
            EventBus.getDefault().post(new ChatResult(message.getStanzaId(), false));
            return;
        }
        xmppManager.sendPacket(message);
    }
}
