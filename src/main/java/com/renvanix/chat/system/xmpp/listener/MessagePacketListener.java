/*
 * Handles incoming message stanzas: each one is acknowledged to the server through XmppManager and
 * then turned into an EventBus event. The thread value picks the route. A push message gets a push
 * response IQ and becomes a PushEvent. A syschat message from a sender not starting with SYS_1003
 * gets a response IQ and becomes a schedule event or a PushEvent, depending on the sender prefix.
 * Anything else gets a response IQ and becomes a NewMessageEvent, or a PushEvent when its remind
 * code is 3.
 */
package com.renvanix.chat.system.xmpp.listener;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.PushEvent;
import com.renvanix.chat.system.database.SysScheduleMsgInfo;
import com.renvanix.chat.system.event.NewMessageEvent;
import com.renvanix.chat.system.event.SysScheduleMessageEvent;
import com.renvanix.chat.system.xmpp.core.XmppManager;
import com.renvanix.chat.system.xmpp.extension.PushTypeExtension;
import com.renvanix.chat.system.xmpp.extension.RemindCodeExtension;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * 聊天消息接收处理
 */
public class MessagePacketListener implements StanzaListener {
    private final static String LOG_TAG = MessagePacketListener.class.getSimpleName();

    private final XmppManager xmppManager;

    public MessagePacketListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        LogCat.d(LOG_TAG, "process message packet...");
        // Only Message stanzas go on. Anything else, including null, is logged and dropped without
        // an acknowledgement.
        if (packet == null || !(packet instanceof Message)) {
            LogCat.e(LOG_TAG, "packet is empty.");
            return;
        }
        Message message = (Message) packet;
        LogCat.d(LOG_TAG, "message.body = " + message.getBody() + " stanzaId = " + message.getStanzaId() + " thread = " + message.getThread());
        LogCat.d(LOG_TAG, message.toXML().toString());
        // In every branch the acknowledgement is sent before any event is posted, so the server
        // has its response even if event building throws afterwards.
        if ("push".equals(message.getThread())) {
            xmppManager.sendPushResponseIQ(packet);
            processPushEvent(message);
        } else if ("syschat".equals(message.getThread()) && !message.getFrom().startsWith("SYS_1003")) {
            xmppManager.sendResponseIQ(packet);
            // For senders starting with SYS_1004, the body is parsed as SysScheduleMsgInfo JSON.
            // Any other syschat sender becomes a PushEvent.
            if (message.getFrom().startsWith("SYS_1004")) {
                processSystemScheduleMgrEvent(message);
            } else {
                processPushEvent(message);
            }
        } else {
            xmppManager.sendResponseIQ(packet);

            RemindCodeExtension remindCodeExtension = (RemindCodeExtension) message.getExtension("remindCode",
                    "jabber:client");

            // A remind code of 3 turns the message into a PushEvent with an empty push type
            // instead of a NewMessageEvent. The event id is the account user name, an underscore,
            // then the stanza id, for example user1_abc12.
            if (null != remindCodeExtension && remindCodeExtension.getRemindCode().equalsIgnoreCase("3")) {
                EventBus.getDefault().post(new PushEvent(AppContext.getInstance().getAccountUserName() + "_" + message.getStanzaId(),
                        "", message.getBody(), remindCodeExtension.getRemindCode()));
            } else {
                EventBus.getDefault().post(new NewMessageEvent(packet));
            }
        }
    }

    /**
     * 更新系统日程管维数据操作
     */
    private void processSystemScheduleMgrEvent(Message message) {
        // Any failure, such as malformed JSON or a remind code that Integer.valueOf cannot parse,
        // is caught and only logged, and no event is posted for that message.
        try {
            SysScheduleMsgInfo scheduleMsgInfo = JSON.parseObject(
                    message.getBody(),
                    SysScheduleMsgInfo.class);

            RemindCodeExtension extension = (RemindCodeExtension) message.getExtension("remindCode", "jabber:client");

            // A missing remind code becomes 0. A remindCode element with text 2 sets 2.
            scheduleMsgInfo.setRemindCode(extension != null ? Integer.valueOf(extension.getRemindCode()) : 0) ;

            EventBus.getDefault().post(new SysScheduleMessageEvent(scheduleMsgInfo));
        } catch (Exception e) {
            LogCat.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * 通知栏提醒操作
     */
    private void processPushEvent(Message message) {
        PushTypeExtension extension = (PushTypeExtension) message.getExtension("pushType", "jabber:client");

        RemindCodeExtension remindCodeExtension = (RemindCodeExtension) message.getExtension("remindCode",
                "jabber:client");
        // Without a remind code, the event takes the push type together with the remind code "-1".
        // With one, the push type is left empty and the remind code is passed through as it is.
        if (null == remindCodeExtension) {
            LogCat.d(LOG_TAG, "---" + "packet.pushType = " + extension.getPushType());
            EventBus.getDefault().post(new PushEvent(AppContext.getInstance().getAccountUserName() + "_" + message.getStanzaId(),
                    extension.getPushType(), message.getBody(),"-1"));
        } else {
            LogCat.d(LOG_TAG, "---" + "packet  remindCode= " + remindCodeExtension.getRemindCode());
            EventBus.getDefault().post(new PushEvent(AppContext.getInstance().getAccountUserName() + "_" + message.getStanzaId(),
                    "", message.getBody(),  remindCodeExtension.getRemindCode()));
        }
    }

}
