/*
 * Takes send results and incoming XMPP packets off the event bus and hands each one to a Handler,
 * so all further work runs on the thread whose Looper that Handler uses. A result updates the
 * stored status of the sent message and is passed to its session. A Message stanza is routed by
 * its thread value into one of five paths: one-to-one, customer, group, friend-system or
 * order-system. Each path builds a Realm record from the stanza and its extensions, fills in
 * missing user or group data through an HTTP task where needed, then saves the record and delivers
 * it through the SessionManager. On the chat paths it then plays a sound and raises a notification
 * unless the conversation is muted; Presence goes to the SessionManager and IQ packets are
 * ignored.
 */
package com.renvanix.chat.system.session.listener;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.bean.BaseUserInfo;
import com.renvanix.chat.system.database.ChatSettingInfo;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.database.DatabaseHelper;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.GroupInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.GroupSettingInfo;
import com.renvanix.chat.system.database.InviteInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.SysOrderMsgInfo;
import com.renvanix.chat.system.database.SystemMessageInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.event.NewMessageEvent;
import com.renvanix.chat.system.event.UpdateFirendsListEvent;
import com.renvanix.chat.system.event.UpdateGroupListEvent;
import com.renvanix.chat.system.http.request.IM.IMGetGroupInfoMembersRequest;
import com.renvanix.chat.system.http.request.IM.IMGetUserInfoRequest;
import com.renvanix.chat.system.http.response.IM.GetUserInfoResponse;
import com.renvanix.chat.system.http.response.IM.IMGetGroupInfoMembersResponse;
import com.renvanix.chat.system.http.task.IM.IMGetGroupInfoMembersTask;
import com.renvanix.chat.system.http.task.IM.IMGetUserInfoTask;
import com.renvanix.chat.system.session.ChatResult;
import com.renvanix.chat.system.session.CustomerChat;
import com.renvanix.chat.system.session.GroupChat;
import com.renvanix.chat.system.session.Session;
import com.renvanix.chat.system.session.SessionManager;
import com.renvanix.chat.system.session.SingleChat;
import com.renvanix.chat.system.session.SysOrderMessage;
import com.renvanix.chat.system.session.SystemMessage;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.utils.DateUtil;
import com.renvanix.chat.system.utils.FaceTextUtils;
import com.renvanix.chat.system.utils.StringUtil;
import com.renvanix.chat.system.xmpp.extension.AccountIdExtension;
import com.renvanix.chat.system.xmpp.extension.AnnouncementExtension;
import com.renvanix.chat.system.xmpp.extension.BusmsgTypeExtension;
import com.renvanix.chat.system.xmpp.extension.EventExtension;
import com.renvanix.chat.system.xmpp.extension.FriendMessageExtension;
import com.renvanix.chat.system.xmpp.extension.GroupNameExtension;
import com.renvanix.chat.system.xmpp.extension.HeadPortraitExtension;
import com.renvanix.chat.system.xmpp.extension.MessageTimeExtension;
import com.renvanix.chat.system.xmpp.extension.MsgTypeExtension;
import com.renvanix.chat.system.xmpp.extension.RemindCodeExtension;
import com.renvanix.chat.system.xmpp.extension.RoomIdExtension;
import com.renvanix.chat.system.xmpp.extension.SenderAccountExtension;
import com.renvanix.chat.system.xmpp.extension.SubFromExtension;
import com.renvanix.chat.system.xmpp.extension.SubToExtension;
import com.renvanix.im.R;

import io.realm.Realm;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;

public class ClientRecvEventListener {
    private static final String LOG_TAG = ClientRecvEventListener.class.getSimpleName();
    /**
     * Values for Message.what: TYPE_RESULT means msg.obj is a posted ChatResult, and TYPE_MESSAGE
     * means it is a raw Smack packet taken from a NewMessageEvent.
     */
    private static final int TYPE_RESULT = 0;
    private static final int TYPE_MESSAGE = 1;

    /**
     * Used to find the Session that owns a record, to pass each stored record on with that
     * session, and to receive every Presence stanza.
     */
    private final SessionManager sessionManager;

    /**
     * Only stores the manager; the Handler field is created during this same construction, on the
     * constructing thread.
     */
    public ClientRecvEventListener(SessionManager sessionManager) {
        super();
        this.sessionManager = sessionManager;
    }

    /**
     * Runs on whatever thread EventBus posts on. It only logs the result and forwards it, so the
     * status update and the session delivery happen on the Handler's thread.
     */
    @Subscribe
    public void onEvent(ChatResult result) {

        LogCat.d(LOG_TAG, "csl ResultEvent--->%s", result.toString());

        Message message = Message.obtain();
        message.obj = result;
        message.what = TYPE_RESULT;
        handler.sendMessage(message);

    }

    /**
     * Forwards only the packet, not the event wrapper; the Handler later picks the path by the
     * packet's class.
     */
    @Subscribe
    public void onEvent(NewMessageEvent event) {
        Message message = Message.obtain();
        message.obj = event.getPacket();
        message.what = TYPE_MESSAGE;
        handler.sendMessage(message);
    }


    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * this listener; that thread must already have a Looper, or construction throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_RESULT:
                    LogCat.d(LOG_TAG, "csl" + msg.obj.toString());
                    // A successful result marks the matching stored message with status 5 and a
                    // failed one with status 2. An object of any other type skips the status
                    // update but is still offered to a session below.
                    if (msg.obj instanceof ChatResult) {
                        if (((ChatResult) msg.obj).isSuccess()) {
                            setChatMessageStatus(((ChatResult) msg.obj).getPkId(), 5);
                        } else {
                            setChatMessageStatus(((ChatResult) msg.obj).getPkId(), 2);
                        }
                    }
                    // Matching a result to its session is left to the SessionManager; when no
                    // session matches, the result is only logged.
                    final Session session = sessionManager.findSession(msg.obj);
                    if (null != session) {
                        session.delivery(msg.obj);
                    } else {
                        LogCat.w(LOG_TAG, "Result event session not found.");
                    }
                    break;
                case TYPE_MESSAGE:
                    // Fully qualified because android.os.Message is imported under the same simple
                    // name.
                    if (msg.obj instanceof org.jivesoftware.smack.packet.Message) {
                        processMessage((org.jivesoftware.smack.packet.Message) msg.obj);
                    } else if (msg.obj instanceof org.jivesoftware.smack.packet.IQ) {
                        processIQ((org.jivesoftware.smack.packet.IQ) msg.obj);
                    } else if (msg.obj instanceof org.jivesoftware.smack.packet.Presence) {
                        processPresence((Presence) msg.obj);
                    } else {
                        LogCat.w(LOG_TAG, "======invalid packet instance found====");
                    }
                    break;
            }
        }
    };

    /**
     *系统订单类消息保存
     * 处理 SYS_1003 的消息保存
     */
    private void processSystemOrderMgrEvent(org.jivesoftware.smack.packet.Message event) {
        // Sender and recipient keep only the part before '@'. A missing time or remind code stays
        // null, and a missing type becomes 0.
        final SysOrderMsgInfo message = new SysOrderMsgInfo();
        message.setId(event.getStanzaId());
        message.set_from(parseName(event.getFrom()));
        message.set_to(parseName(event.getTo()));
        message.setMessage(event.getBody());
        final MessageTimeExtension msgTimeExtension = (MessageTimeExtension) event
                .getExtension("immessagetime", "jabber:client");
        // parseDate also returns null for an empty time value, so msgTime can be null either way.
        message.setMsgTime(msgTimeExtension != null ? parseDate(msgTimeExtension.getMsgTime()) : null);

        final RemindCodeExtension remindCodeExtension = (RemindCodeExtension) event
                .getExtension("remindCode", "jabber:client");
        message.setRemindCode(remindCodeExtension != null ? remindCodeExtension.getRemindCode() : null);

        final MsgTypeExtension msgTypeExtension = (MsgTypeExtension) event
                .getExtension("msgType", "jabber:client");
        message.setMsgType(msgTypeExtension != null
                ? Integer.valueOf(msgTypeExtension.getMsgType()) : 0);
        this.handleSysOrderMsgInfo(message);
    }

    /**
     * Stores the order message through the SysOrderMessage singleton, offers it to that session's
     * own listeners, then passes it to the SessionManager. It plays the new-message sound but
     * raises no notification.
     */
    private void handleSysOrderMsgInfo(SysOrderMsgInfo message) {
        LogCat.d(LOG_TAG, "SingleChatEvent--->%s", message.toString());
        SysOrderMessage.getInstance().saveMessageInfo(message);
        SysOrderMessage.getInstance().delivery(message);
        sessionManager.delivery(SysOrderMessage.getInstance(), message);

        newMessage();
    }


    /**
     * Looks for the id in the one-to-one table first, then the group table, then the customer
     * table, and updates only the first match; an id found in none of them changes nothing. Each
     * early return closes the Realm itself, and the fall-through path closes it at the end, so the
     * instance is closed once on every path.
     */
    private void setChatMessageStatus(String id, int status) {
        LogCat.d(LOG_TAG, "csl" + id + status);
        Realm realm = IM.getDefaultInstance();
        SingleChatInfo chatInfo = realm.where(SingleChatInfo.class).equalTo("id", id).findFirst();
        if (null != chatInfo) {
            // The stored object is managed, so setStatus has to run inside a write transaction.
            realm.beginTransaction();
            chatInfo.setStatus(status);
            realm.commitTransaction();
            realm.close();
            return;
        } else {
            GroupChatInfo groupChatInfo = realm.where(GroupChatInfo.class).equalTo("id", id).findFirst();
            if (null != groupChatInfo) {
                realm.beginTransaction();
                groupChatInfo.setStatus(status);
                realm.commitTransaction();
                realm.close();
                return;
            } else {
                CustomerChatInfo customerChatInfo = realm.where(CustomerChatInfo.class).equalTo("id", id).findFirst();
                if (null != customerChatInfo) {
                    realm.beginTransaction();
                    customerChatInfo.setStatus(status);
                    realm.commitTransaction();
                }
            }
        }
        realm.close();
    }

    /**
     * Presence is not stored here; the SessionManager handles it entirely.
     */
    private void processPresence(Presence presence) {
        LogCat.w(LOG_TAG, "====== Processing presence ======");
        sessionManager.processPresence(presence);
    }

    private void processIQ(org.jivesoftware.smack.packet.IQ iq) {
        // IQ 包不做处理
    }

    /**
     * The stanza's thread value, not its Smack type, selects the path: chat, groupchat, afriend,
     * syschat or customer. Any other value is only logged.
     */
    private void processMessage(org.jivesoftware.smack.packet.Message message) {
        LogCat.w(LOG_TAG, "====== Processing message ======");
        LogCat.d(LOG_TAG, "message.body = " + message.getBody());
        LogCat.d(LOG_TAG, "message.thread = " + message.getThread());

        if ("chat".equals(message.getThread())) {
            // 会话类消息保存
            processSingleChatEvent(message);
        } else if ("groupchat".equals(message.getThread())) {
            //群聊
            processGroupChatEvent(message);
        } else if ("afriend".equals(message.getThread())) {
            //系统类消息保存
            processSystemMgrEvent(message);
        } else if ("syschat".equals(message.getThread())) {
            // SYS_1003 的消息保存
            if (message.getFrom().startsWith("SYS_1003")) {
                // A syschat stanza whose sender does not start with SYS_1003 falls through and is
                // dropped without a log entry.
                processSystemOrderMgrEvent(message);
            }
        } else if ("customer".equals(message.getThread())) {
            //普通客服聊天
            processCustomerrMgrEvent(message);
        } else {
            LogCat.w(LOG_TAG, "==== Unknown thread =====");
        }

    }

    /**
     * 会话类消息保存
     *
     * @param event 会话消息
     */
    private void processSingleChatEvent(org.jivesoftware.smack.packet.Message event) {
        // The record is built before the duplicate check, as a final local, so the asynchronous
        // callbacks below can capture it.
        final SingleChatInfo singleChatMessage = new SingleChatInfo();
        singleChatMessage.setId(event.getStanzaId());
        singleChatMessage.set_from(parseName(event.getFrom()));
        singleChatMessage.set_to(parseName(event.getTo()));
        singleChatMessage.setMessage(event.getBody());

        final MessageTimeExtension msgTimeExtension = (MessageTimeExtension) event
                .getExtension("immessagetime", "jabber:client");
        singleChatMessage.setMsgTime(msgTimeExtension != null ? parseDate(msgTimeExtension.getMsgTime()) : null);
        final MsgTypeExtension msgTypeExtension = (MsgTypeExtension) event
                .getExtension("msgType", "jabber:client");
        // A missing type extension gives 0; a present one is converted with Integer.valueOf.
        singleChatMessage.setMsgType(msgTypeExtension != null
                ? Integer.valueOf(msgTypeExtension.getMsgType()) : 0);

        Realm realm = IM.getDefaultInstance();
        // A stanza whose id is already stored is ignored, so the same message is never saved,
        // delivered or notified twice through this path.
        if (realm.where(SingleChatInfo.class).equalTo("id", event.getStanzaId()).count() > 0L) {
            realm.close();
            return;
        }
        // The sender's profile supplies the notification title. It is looked up by the bare
        // account taken from the from address.
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("imAccount", singleChatMessage.get_from()).findFirst();

        // When the sender is not stored locally, handling of this message moves into the callbacks
        // of the profile request.
        if (null == userInfo) {
            IMGetUserInfoRequest request = new IMGetUserInfoRequest();
            request.setFromAccount(AccountUtils.getImAccount());
            request.setToAccount(singleChatMessage.get_from());
            // The anonymous listener captures singleChatMessage, so the record built above is the
            // one handled when the request completes.
            IMGetUserInfoTask task = new IMGetUserInfoTask(request, new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse response) {
                    GetUserInfoResponse getUserInfoResponse = (GetUserInfoResponse) response;

                    BaseUserInfo baseUserInfo = getUserInfoResponse.getObject();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setImAccount(baseUserInfo.getImAccount());
                    userInfo.setPlatFormAccount(baseUserInfo.getPlatFormAccount());
                    userInfo.setNick(baseUserInfo.getNick());
                    userInfo.setRealName(baseUserInfo.getRealName());
                    userInfo.setHeadPortrait(baseUserInfo.getHeadPortrait());
                    // sortKey is the first letter of the real name, as computed by
                    // StringUtil.getFirstLetter.
                    userInfo.setSortKey(StringUtil.getFirstLetter(userInfo.getRealName()));
                    Realm realm = IM.getDefaultInstance();
                    realm.beginTransaction();
                    // Storing the fetched profile means the next message from this account finds
                    // it locally and needs no request.
                    realm.copyToRealmOrUpdate(userInfo);
                    realm.commitTransaction();
                    realm.close();
                    // The unmanaged userInfo is passed on; handleChatInfo only reads its account
                    // and real name from it.
                    handleChatInfo(singleChatMessage, userInfo);
                }

                @Override
                public void onTaskError(long taskId, int errorCode, String errorMessage) {
                    LogCat.e(LOG_TAG, errorMessage);
                    // On failure the message is still handled, with a profile built from the
                    // sender's account alone. The account serves as both id and real name, so the
                    // notification title is the raw account.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setImAccount(singleChatMessage.get_from());
                    userInfo.setRealName(singleChatMessage.get_from());
                    handleChatInfo(singleChatMessage, userInfo);
                }
            });
            task.excute(IM.getInstance().getApp());
        }else {
            handleChatInfo(singleChatMessage,userInfo);
        }
        // In the local branch handleChatInfo has already used userInfo, a managed object of this
        // Realm, so closing only now keeps it valid. The callbacks open their own instance.
        realm.close();
    }

    /**
     * 普通客服聊天
     */
    private void processCustomerrMgrEvent(org.jivesoftware.smack.packet.Message event) {
        // Customer messages start with status 0 and need no sender lookup, because the
        // notification title is always the assistant string.
        final CustomerChatInfo message = new CustomerChatInfo();
        message.setId(event.getStanzaId());
        message.set_from(parseName(event.getFrom()));
        message.set_to(parseName(event.getTo()));
        message.setMessage(event.getBody());
        final MessageTimeExtension msgTimeExtension = (MessageTimeExtension) event
                .getExtension("immessagetime", "jabber:client");
        message.setMsgTime(msgTimeExtension != null ? parseDate(msgTimeExtension.getMsgTime()) : null);
        final MsgTypeExtension msgTypeExtension = (MsgTypeExtension) event
                .getExtension("msgType", "jabber:client");
        message.setMsgType(msgTypeExtension != null
                ? Integer.valueOf(msgTypeExtension.getMsgType()) : 0);
        message.setStatus(0);

        Realm realm = IM.getDefaultInstance();
        // Same duplicate check as the other chat paths, here against the customer table.
        if (realm.where(CustomerChatInfo.class).equalTo("id", event.getStanzaId()).count() > 0L) {
            realm.close();
            return;
        }
        // Closed before handling because nothing from this instance is passed on;
        // handleCustomerChatInfo opens its own instance for the mute check.
        realm.close();
        handleCustomerChatInfo(message);
    }


    /**
     * 会话聊天处理数据
     */

    private void handleCustomerChatInfo(CustomerChatInfo chatInfo) {

        LogCat.d(LOG_TAG, "SingleChatEvent--->%s", chatInfo.toString());
        // An existing session receives the record for its listeners. Otherwise a CustomerChat
        // keyed by the sender account is created only to store it, and that new session is not
        // handed the record directly.
        Session customerChat = sessionManager.findSession(chatInfo);
        if (null != customerChat) {
            customerChat.delivery(chatInfo);
        } else {
            customerChat = new CustomerChat(chatInfo.get_from());
        }
        // Saving and SessionManager delivery happen before the mute check, so a muted sender's
        // messages are still stored and delivered; muting only suppresses the sound and the
        // notification.
        customerChat.saveMessageInfo(chatInfo);
        sessionManager.delivery(customerChat, chatInfo);

        //是否屏蔽该人消息
        Realm realm = IM.getDefaultInstance();
        ChatSettingInfo settingInfo = realm.where(ChatSettingInfo.class)
                .equalTo("imAccount", chatInfo.get_from())
                .findFirst();
        if (null != settingInfo) {
            // Muting is detected by comparing the stored stateMessage with the localized
            // masking_message string, so the setting must have been saved with that same resource
            // text.
            if (IM.getInstance().getApp().getResources().getString(R.string.masking_message).equals(settingInfo.getStateMessage())) {
                realm.close();
                return;
            }
        }
        realm.close();

        newMessage();

        // The notification is keyed by the sender account, titled with the assistant string and
        // typed USER_TYPE_ASSISTANT; its text comes from showMsgContent.
        IM.getInstance().notifiyt(chatInfo.get_from(), getString(R.string.assistant_txt), Constants.USER_TYPE_ASSISTANT,
                showMsgContent(chatInfo.getMsgType(), chatInfo.getMessage()));


    }


    /**
     * 会话聊天处理数据
     */
    private void handleChatInfo(SingleChatInfo singleChatMessage, UserInfo userInfo) {

        LogCat.d(LOG_TAG, "SingleChatEvent--->%s", singleChatMessage.toString());
        // Follows the same flow as handleCustomerChatInfo, but uses a SingleChat session and a
        // friend-type notification titled with the sender's real name.
        Session singleChat = sessionManager.findSession(singleChatMessage);
        if (null != singleChat) {
            singleChat.delivery(singleChatMessage);
        } else {
            singleChat = new SingleChat(singleChatMessage.get_from());
        }
        singleChat.saveMessageInfo(singleChatMessage);
        sessionManager.delivery(singleChat, singleChatMessage);

        //是否屏蔽该人消息
        Realm realm = IM.getDefaultInstance();
        ChatSettingInfo settingInfo = realm.where(ChatSettingInfo.class)
                .equalTo("imAccount", singleChatMessage.get_from())
                .findFirst();
        if (null != settingInfo) {
            if (IM.getInstance().getApp().getResources().getString(R.string.masking_message).equals(settingInfo.getStateMessage())) {
                realm.close();
                return;
            }
        }
        realm.close();

        newMessage();


        // For a sender whose profile request failed, both the key and the title here are the raw
        // account.
        IM.getInstance().notifiyt(userInfo.getImAccount(), userInfo.getRealName(), Constants.USER_TYPE_FRIEND,
                showMsgContent(singleChatMessage.getMsgType(), singleChatMessage.getMessage()));

    }

    /**
     * 群聊消息保存
     *
     * @param event 群聊消息
     */
    private void processGroupChatEvent(org.jivesoftware.smack.packet.Message event) {
        // Unlike the one-to-one path, missing fields get non-null defaults: an empty string, or
        // the current time when no message time is sent.
        final GroupChatInfo message = new GroupChatInfo();
        message.setId(event.getStanzaId());
        message.set_from(parseName(event.getFrom()));
        message.set_to(parseName(event.getTo()));
        message.setMessage(event.getBody() != null ? event.getBody() : "");
        final MessageTimeExtension msgTimeExtension = (MessageTimeExtension) event
                .getExtension("immessagetime", "jabber:client");
        // parseDate can still yield null when the time extension is present but empty.
        message.setMsgTime(msgTimeExtension != null ? parseDate(msgTimeExtension.getMsgTime()) : new Date());

        final RoomIdExtension roomIdExtension = (RoomIdExtension) event
                .getExtension("roomid", "jabber:client");
        message.setRoomId(null != roomIdExtension ? roomIdExtension.getRoomId() : "");

        final EventExtension eventExtension = (EventExtension) event
                .getExtension("event", "jabber:client");
        message.setEvent(null != eventExtension
                ? eventExtension.getEvent() : "");

        final GroupNameExtension groupNameExtension = (GroupNameExtension) event
                .getExtension("groupName", "jabber:client");
        message.setGroupName(null != groupNameExtension ? groupNameExtension.getGroupName() : "");

        final BusmsgTypeExtension busmsgTypeExtension = (BusmsgTypeExtension) event
                .getExtension("busmsgType", "jabber:client");
        message.setBusmsgType(null != busmsgTypeExtension ? busmsgTypeExtension.getBusmsgType() : "");

        final MsgTypeExtension msgTypeExtension = (MsgTypeExtension) event
                .getExtension("msgType", "jabber:client");
        message.setMsgType(msgTypeExtension != null
                ? Integer.valueOf(msgTypeExtension.getMsgType()) : 0);

        Realm realm = IM.getDefaultInstance();
        // Ids already stored in the group table are ignored, as in the other chat paths.
        if (realm.where(GroupChatInfo.class).equalTo("id", event.getStanzaId()).count() > 0L) {
            realm.close();
            return;
        }
        GroupRoomInfo roomInfo = realm.where(GroupRoomInfo.class).equalTo("groupid", message.getRoomId()).findFirst();
        // Group details are requested when the room is not stored, and also on every subscript
        // event even when it is; otherwise the stored room is used directly.
        if (null == roomInfo || "subscript".equals(message.getEvent())) {
            IMGetGroupInfoMembersRequest request = new IMGetGroupInfoMembersRequest();
            request.setGroupId(message.getRoomId());
            request.setAccount(AccountUtils.getImAccount());
            // The request carries the room id and the current account. Both callbacks end in
            // handleGroupChatInfo, so the message is handled whether or not the request succeeds.
            IMGetGroupInfoMembersTask task = new IMGetGroupInfoMembersTask(request, new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse response) {
                    IMGetGroupInfoMembersResponse getGroupInfoResponse = (IMGetGroupInfoMembersResponse) response;
                    // DatabaseHelper.saveGroupInfoBean stores the response and returns a
                    // GroupInfo, whose room record is passed on.
                    GroupInfo groupInfo = DatabaseHelper.saveGroupInfoBean(getGroupInfoResponse.getObject());
                    handleGroupChatInfo(event, message, groupInfo.getGroupRoomInfo());
                }

                @Override
                public void onTaskError(long taskId, int errorCode, String errorMessage) {
                    LogCat.e(LOG_TAG, errorMessage);
                    // Without the room's info the message still goes on, with the room as stored or as the message names it
                    Realm r = IM.getDefaultInstance();
                    // Falls back to the stored room. If none exists, an unsaved room built from
                    // the message's room id and group name is used instead.
                    GroupRoomInfo room = r.where(GroupRoomInfo.class).equalTo("groupid", message.getRoomId()).findFirst();
                    if (null == room) {
                        room = new GroupRoomInfo();
                        room.setGroupid(message.getRoomId());
                        room.setGroupname(message.getGroupName());
                    }
                    // handleGroupChatInfo runs before r is closed, so a managed room found here
                    // stays valid while it is used.
                    handleGroupChatInfo(event, message, room);
                    r.close();
                }
            });
            task.excute(IM.getInstance().getApp());
        } else {
            handleGroupChatInfo(event, message, roomInfo);
        }

        // In the local branch roomInfo is a managed object of this Realm, so the close has to come
        // after handleGroupChatInfo.
        realm.close();
    }

    /**
     * 处理群聊天消息
     */
    private void handleGroupChatInfo(org.jivesoftware.smack.packet.Message event, GroupChatInfo message, GroupRoomInfo groupRoomInfo) {
        if (null == message || null == event) {
            return;
        }

        // Read before any event rewrites the message; it becomes the notification title at the
        // end.
        String groupName = message.getGroupName();

        // Serves name lookups and room updates for every event kind. It is closed early on the
        // removed-self and muted paths, and otherwise at the end.
        Realm realm = IM.getDefaultInstance();
        // For an invite the body is a comma-separated list of invited accounts. It is rewritten
        // with the invite_add format from the inviter, the invitees' names and the group name.
        if ("subscript".equals(message.getEvent())) {//有订阅消息
            TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
            String msg = message.getMessage();
            //邀请加入群聊，拿到accounts
            splitter.setString(msg);
            StringBuffer names = new StringBuffer();
            boolean isMeInvite = false;
            // Each account is replaced by its stored real name, or kept as is when unknown.
            // Example: a body of u1,u2 with only u1 stored under the real name R1 gives R1,u2 once
            // the trailing comma is cut.
            for (String account : splitter) {
                UserInfo userInfo = realm.where(UserInfo.class)
                        .equalTo("imAccount", account).findFirst();
                names.append(userInfo != null ? userInfo.getRealName() : account);
                names.append(',');
                // Finding the current account in the list means this client itself has just joined
                // the group.
                if (account.equals(AccountUtils.getImAccount())) {
                    isMeInvite = true;
                }
            }
            names.deleteCharAt(names.length() - 1);

            String inviter;
            // When the current account sent the invite, the inviter is shown as the localized your
            // string instead of a name.
            if (TextUtils.equals(message.get_from(), AccountUtils.getImAccount())) {
                inviter = IM.getInstance().getApp().getResources().getString(R.string.your);
            } else {
                UserInfo inviterInfo = realm.where(UserInfo.class)
                        .equalTo("imAccount", message.get_from()).findFirst();
                inviter = inviterInfo != null ? inviterInfo.getRealName() : message.get_from();
            }
            message.setMessage(String.format(IM.getInstance().getApp().getResources().getString(R.string.invite_add),
                    inviter,
                    names.toString(),
                    message.getGroupName()));
            // Only when the current account was invited is the room flagged local and written with
            // copyToRealmOrUpdate; this also saves a room from the fallback that was never stored.
            // Listeners then get ADD_GROUP, and otherwise ADD_MEMBER.
            if (isMeInvite) {
                realm.beginTransaction();
                groupRoomInfo.setLocal(true);
                realm.copyToRealmOrUpdate(groupRoomInfo);
                realm.commitTransaction();
                EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.ADD_GROUP));
            } else {
                EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.ADD_MEMBER));
            }
        } else if ("exgroup".equals(message.getEvent())) {//成员退群
            // For a member leaving, the sender is the member who left. The body becomes the
            // exit_this_group text with that member's name.
            String exiter;
            UserInfo exiterInfo = realm.where(UserInfo.class)
                    .equalTo("imAccount", message.get_from()).findFirst();
            exiter = exiterInfo != null ? exiterInfo.getRealName() : message.get_from();
            message.setMessage(String.format(IM.getInstance().getApp().getResources().getString(R.string.exit_this_group), exiter));
            EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.MEMBER_EXIT));
        } else if ("kickmem".equals(message.getEvent())) {//群主移除成员
            // For a removal the body lists the removed accounts as with invites, except that the
            // current account appears as the your string.
            TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
            String msg = message.getMessage();
            splitter.setString(msg);
            StringBuffer names = new StringBuffer();
            boolean isMeKick = false;
            for (String account : splitter) {
                if (TextUtils.equals(account, AccountUtils.getImAccount())) {
                    names.append(IM.getInstance().getApp().getResources().getString(R.string.your));
                    isMeKick = true;
                } else {
                    UserInfo userInfo = realm.where(UserInfo.class)
                            .equalTo("imAccount", account).findFirst();
                    names.append(userInfo != null ? userInfo.getRealName() : account);
                }
                names.append(',');
            }

            // Removes the comma appended after the last name, so R1,u2, becomes R1,u2.
            names.deleteCharAt(names.length() - 1);
            String gname = message.getGroupName();
            message.setMessage(String.format(IM.getInstance().getApp().getString(R.string.please_leave), names.toString(), gname));
            //自己被迁出
            if (isMeKick) {
                // When the current account was removed, the room and its conversation entry in
                // MessageInfo (matched by room id) are deleted. A toast then shows the text and
                // PLEASE_LEAVE is posted; the early return means this message is neither stored in
                // the group session nor notified.
                realm.beginTransaction();
                groupRoomInfo.deleteFromRealm();
                realm.commitTransaction();
                MessageInfo infoGroup = realm.where(MessageInfo.class)
                        .equalTo("imId", message.getRoomId())
                        .findFirst();
                if (null != infoGroup) {
                    realm.beginTransaction();
                    infoGroup.deleteFromRealm();
                    realm.commitTransaction();
                }
                ToastUtils.toastShort(message.getMessage());
                EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.PLEASE_LEAVE));
                realm.close();
                return;
            } else {
                // A removal of other members keeps the rewritten text and falls through to storage
                // and notification.
                EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.MEMBER_PLEASE_LEAVE));
            }
        } else if ("upgroup".equals(message.getEvent())) {//群主更改群信息

            // For a group update the new head portrait and announcement arrive as extensions; an
            // empty value means that field did not change.
            final HeadPortraitExtension headPortraitExtension = (HeadPortraitExtension) event
                    .getExtension("headPortrait", "jabber:client");
            String gimg = headPortraitExtension != null ? headPortraitExtension.getHeadProtrait() : "";


            final AnnouncementExtension announcementExtension = (AnnouncementExtension) event
                    .getExtension("announcements", "jabber:client");
            String nonalesce = announcementExtension != null ? announcementExtension.getAnnouncement() : "";

            // The checks run in the order announcement, icon, name, and each one overwrites the
            // message text. When several change, the stored text describes the last: a renamed
            // group with a new icon yields only the rename text. Each change posts its own
            // UpdateGroupListEvent.
            if (null != groupRoomInfo) {
                // For an announcement only the message text is set; the room record itself is not
                // changed here.
                if (!TextUtils.isEmpty(nonalesce)) {
                    realm.beginTransaction();
                    message.setMessage(String.format(IM.getInstance().getApp().getResources().getString(R.string.update_group_announcement), nonalesce));
                    realm.commitTransaction();
                    EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.UPDATE_GROUP_ANNOUNCEMENT));
                }
                if (!TextUtils.isEmpty(gimg)) {
                    realm.beginTransaction();
                    // The new icon path is set on the room inside the transaction, so a managed
                    // room keeps it.
                    groupRoomInfo.setGroupimg(gimg);
                    message.setMessage(IM.getInstance().getApp().getResources().getString(R.string.update_group_head_icon));
                    realm.commitTransaction();
                    EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.UPDATE_GROUP_ICON));
                }
                // The name carried in the message is compared with the stored room name; a
                // difference renames the room and sets the rename text.
                if (!TextUtils.equals(groupRoomInfo.getGroupname(), message.getGroupName())) {
                    realm.beginTransaction();
                    groupRoomInfo.setGroupname(message.getGroupName());
                    message.setMessage(String.format(IM.getInstance().getApp().getResources().getString(R.string.update_group_is), message.getGroupName()));
                    EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.UPDATE_GROUP_NAME));
                    realm.commitTransaction();
                }
            }

        } else if ("disband".equals(message.getEvent())) {//群主解散群
            // For a disband the room is kept but flagged not local, and its conversation entry is
            // removed. The body is not rewritten, so the original text is what gets stored and
            // notified when it is non-empty.
            realm.beginTransaction();
            groupRoomInfo.setLocal(false);
            realm.commitTransaction();
            MessageInfo infoGroup = realm.where(MessageInfo.class)
                    .equalTo("imId", groupRoomInfo.getGroupid())
                    .findFirst();
            if (null != infoGroup) {
                realm.beginTransaction();
                infoGroup.deleteFromRealm();
                realm.commitTransaction();
            }

            // The toast text is the group name followed directly by the disband_group string.
            ToastUtils.toastShort(message.getGroupName() + IM.getInstance().getApp().getString(R.string.disband_group));

            EventBus.getDefault().post(new UpdateGroupListEvent(message.getRoomId(), Constants.DISBAND_GROUP));

        }

        // Only a non-empty text is stored and notified. For example, a group update with an empty
        // body where nothing changed ends here silently.
        if (!TextUtils.isEmpty(message.getMessage())) {
            LogCat.d(LOG_TAG, "GroupChatInfo--->%s", message.toString());
            // As in the one-to-one path, when no session exists a GroupChat keyed by room id is
            // created only to store the record.
            Session groupChat = sessionManager.findSession(message);
            if (null != groupChat) {
                groupChat.delivery(message);
            } else {
                groupChat = new GroupChat(message.getRoomId());
            }
            groupChat.saveMessageInfo(message);
            sessionManager.delivery(groupChat, message);
            // Group mute settings are keyed by group id and compared with masking_message, like
            // the per-user settings.
            GroupSettingInfo settingInfo = realm.where(GroupSettingInfo.class)
                    .equalTo("groupId", message.getRoomId())
                    .findFirst();

            //群是否屏蔽该条消息
            if (null != settingInfo) {
                if (IM.getInstance().getApp().getResources().getString(R.string.masking_message).equals(settingInfo.getStateMessage())) {
                    realm.close();
                    return;
                }
            }

            newMessage();


            // The notification is keyed by room id and titled with the group name the message
            // carried.
            IM.getInstance().notifiyt(message.getRoomId(), groupName, Constants.USER_TYPE_GROUP,
                    showMsgContent(message.getMsgType(), message.getMessage()));
        }

        realm.close();
    }

    /**
     * 来新消息了，播放提示音
     */
    private void newMessage() {
        // Plays the sound only. Every notifiyt call in this class comes right after a call here,
        // while the order-message path plays the sound without any notification.
        IM.getInstance().playerNewMessageVoice();
    }

    /**
     * 按消息类型生成通知显示内容
     */
    private String showMsgContent(int msgType, String msg) {
        // Text goes through FaceTextUtils.formatToString. File, picture, audio, video and location
        // messages become a localized label in square brackets; a picture, for example, becomes
        // the photo string wrapped in brackets. Any other type returns msg unchanged.
        Resources resources = IM.getInstance().getApp().getResources();
        switch (msgType) {
            case Constants.MESSAGE_TYPE_TEXT:
                msg = FaceTextUtils.formatToString(msg);
                break;
            case Constants.MESSAGE_TYPE_FILE:
                msg = String.format("[%s]", resources.getString(R.string.file));
                break;
            case Constants.MESSAGE_TYPE_PICTURE:
                msg = String.format("[%s]", resources.getString(R.string.photo));
                break;
            case Constants.MESSAGE_TYPE_AUDIO:
                msg = String.format("[%s]", resources.getString(R.string.audio));
                break;
            case Constants.MESSAGE_TYPE_VIDEO:
                msg = String.format("[%s]", resources.getString(R.string.video));
                break;
            case Constants.MESSAGE_TYPE_LBS:
                msg = String.format("[%s]", resources.getString(R.string.location));
                break;
        }
        return msg;
    }


    /**
     * 好友类系统消息保存
     */
    private void processSystemMgrEvent(org.jivesoftware.smack.packet.Message event) {
        // Friend-system records take the receive time rather than a time extension. They also keep
        // the stanza's thread and the ordinal of its Smack type.
        final SystemMessageInfo message = new SystemMessageInfo();
        message.setId(event.getStanzaId());
        message.set_from(parseName(event.getFrom()));
        message.set_to(parseName(event.getTo()));
        message.setMessage(event.getBody());
        message.setMsgTime(new Date());
        message.setThread(event.getThread());
        message.setType(event.getType().ordinal());

        final EventExtension eventExtension = (EventExtension) event
                .getExtension("event", "jabber:client");

        message.setEvent(eventExtension!=null?eventExtension.getEvent():"");
        // The friend-related extensions are collected into one FriendMessageExtension and stored
        // as a single JSON string via fastjson; each missing one becomes an empty string.
        final FriendMessageExtension friendMessageExtension = new FriendMessageExtension();

        final SubFromExtension subFromExtension = (SubFromExtension) event
                .getExtension("subfrom", "jabber:client");
        friendMessageExtension.setSubFrom(subFromExtension != null ? subFromExtension.getSubFrom() : "");

        final SubToExtension subToExtension = (SubToExtension) event
                .getExtension("subto", "jabber:client");
        friendMessageExtension.setSubTo(subToExtension != null ? subToExtension.getSubTo() : "");

        final SenderAccountExtension senderAccountExtension = (SenderAccountExtension) event
                .getExtension("senderaccount", "jabber:client");

        friendMessageExtension.setSenderAccount(senderAccountExtension != null ? senderAccountExtension.getSenderAccount() : "");

        final HeadPortraitExtension headPortraitExtension = (HeadPortraitExtension) event
                .getExtension("headPortrait", "jabber:client");
        friendMessageExtension.setHeadPortrait(headPortraitExtension != null ? headPortraitExtension.getHeadProtrait() : "");

        final AccountIdExtension accountIdExtension = (AccountIdExtension) event
                .getExtension("accountId", "jabber:client");
        friendMessageExtension.setAccountId(accountIdExtension != null ? accountIdExtension.getAccount() : "");

        message.setExtension(JSON.toJSONString(friendMessageExtension));

        final MsgTypeExtension msgTypeExtension = (MsgTypeExtension) event
                .getExtension("msgType", "jabber:client");
        message.setMsgType(msgTypeExtension != null
                ? Integer.valueOf(msgTypeExtension.getMsgType()) : 0);

        Realm realm = IM.getDefaultInstance();
        // Ids already stored in the system-message table are ignored, as in the chat paths.
        if (realm.where(SystemMessageInfo.class).equalTo("id", event.getStanzaId()).count() > 0L) {
            realm.close();
            return;
        }

        UserInfo userInfo = realm.where(UserInfo.class).equalTo("imAccount", message.get_from()).findFirst();
        // If the sender's profile cannot be fetched, the message is only logged, so it is never
        // saved or delivered.
        if (null == userInfo) {
            IMGetUserInfoRequest request = new IMGetUserInfoRequest();
            request.setFromAccount(AccountUtils.getImAccount());
            request.setToAccount(message.get_from());
            IMGetUserInfoTask task = new IMGetUserInfoTask(request, new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse response) {
                    GetUserInfoResponse getUserInfoResponse = (GetUserInfoResponse) response;

                    BaseUserInfo baseUserInfo = getUserInfoResponse.getObject();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setImAccount(baseUserInfo.getImAccount());
                    userInfo.setPlatFormAccount(baseUserInfo.getPlatFormAccount());
                    userInfo.setNick(baseUserInfo.getNick());
                    userInfo.setRealName(baseUserInfo.getRealName());
                    userInfo.setHeadPortrait(baseUserInfo.getHeadPortrait());
                    userInfo.setSortKey(StringUtil.getFirstLetter(userInfo.getRealName()));
                    Realm realm = IM.getDefaultInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(userInfo);
                    realm.commitTransaction();
                    // Here handleSysMsginfo runs while the callback's Realm is still open, and the
                    // Realm is closed afterwards.
                    handleSysMsginfo(message, userInfo);
                    realm.close();
                }

                @Override
                public void onTaskError(long taskId, int errorCode, String errorMessage) {
                    LogCat.e(LOG_TAG, errorMessage);
                }
            });
            task.excute(IM.getInstance().getApp());
        } else {
           handleSysMsginfo(message,userInfo);
        }
        // Closed after handleSysMsginfo, which in the local branch reads userInfo as a managed
        // object of this instance.
        realm.close();
    }

    /**
     * Per event: subscribe records or refreshes an invite from the sender with status 1; subaccp
     * adds the sender to the roster and sets any invite to status 5; subrejection sets an existing
     * invite to status 5. Any other event leaves the text empty, yet the record is still saved and
     * delivered.
     */
    private void handleSysMsginfo(SystemMessageInfo message, UserInfo userInfo) {
        Realm realmA = IM.getDefaultInstance();
        String msg_txt = "";
        if ("subscribe".equals(message.getEvent())) {
            msg_txt = userInfo.getRealName() + IM.getInstance().getApp().getResources().getString(R.string.request_add_friend);
            InviteInfo info = realmA.where(InviteInfo.class)
                    .equalTo("imAccount", message.get_from())
                    .findFirst();
            // The transaction opens before the object may be created, because both createObject
            // and the setters below need it.
            realmA.beginTransaction();
            if (null == info) {
                InviteInfo inviteInfo = realmA.createObject(InviteInfo.class);
                inviteInfo.setImAccount(message.get_from());
                info = inviteInfo;
            }
            info.setNick(userInfo.getNick());
            info.setRealName(userInfo.getRealName());
            info.setHeadPortrait(userInfo.getHeadPortrait());
            // Refreshing name, nick and portrait on an existing invite keeps it in line with the
            // latest profile.
            info.setStatus(1);
            realmA.commitTransaction();

        } else if ("subaccp".equals(message.getEvent())) {
            msg_txt = userInfo.getRealName() + IM.getInstance().getApp().getResources().getString(R.string.agree_to_add_friends);
            RosterInfo rosterInfo = new RosterInfo();
            realmA.beginTransaction();
            rosterInfo.setUserInfo(userInfo);
            rosterInfo.setRosterId(userInfo.getImAccount());
            // copyToRealmOrUpdate inserts or replaces the roster entry, together with the profile
            // it links to.
            realmA.copyToRealmOrUpdate(rosterInfo);
            InviteInfo info = realmA.where(InviteInfo.class)
                    .equalTo("imAccount", message.get_from())
                    .findFirst();
            if (null != info) {
                info.setStatus(5);
            }
            realmA.commitTransaction();
            // Posted after the commit, so subscribers that reload the friends list see the new
            // roster entry.
            EventBus.getDefault().post(new UpdateFirendsListEvent());

        } else if ("subrejection".equals(message.getEvent())) {
            // A rejection only changes an invite that already exists; without one, nothing is
            // written.
            msg_txt = userInfo.getRealName() + IM.getInstance().getApp().getResources().getString(R.string.refuse_to_add_friends);
            InviteInfo info = realmA.where(InviteInfo.class)
                    .equalTo("imAccount", message.get_from())
                    .findFirst();
            if (null != info) {
                realmA.beginTransaction();
                info.setStatus(5);
                realmA.commitTransaction();
            }
        }

        realmA.close();
        // The generated text replaces the stanza body, so what is stored is, for example, the
        // sender's real name followed by the request_add_friend string.
        message.setMessage(msg_txt);
        LogCat.d(LOG_TAG, "SystemMessageInfo--->%s", msg_txt);
        SystemMessage.getInstance().saveMessageInfo(message);
        SystemMessage.getInstance().delivery(message);
        sessionManager.delivery(SystemMessage.getInstance(), message);

        // A rejection, or any other event, is stored and delivered silently. Only a friend request
        // or acceptance plays the sound and notifies, under the system_message title with
        // USER_TYPE_SYSTEM.
        if ("subscribe".equals(message.getEvent())
                || "subaccp".equals(message.getEvent())) {

            newMessage();

            IM.getInstance().notifiyt(userInfo.getImAccount(), getString(R.string.system_message), Constants.USER_TYPE_SYSTEM, msg_txt);
        }
    }

    /**
     * Resolves a string resource through the application held by IM.
     */
    private String getString(int resId) {
        return IM.getInstance().getApp().getString(resId);
    }

    /**
     * 从用户名中解析返回用户部分, 例如: admin@localhost 返回 admin
     */
    private String parseName(String fullName) {
        // Keeps the text before the first '@', so an address with a resource such as u1@host/res
        // gives u1. Null, or a value without '@', is returned unchanged.
        return fullName != null && fullName.contains("@") ?
                fullName.substring(0, fullName.indexOf("@")) : fullName;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的字符串转换为Date
     */
    private Date parseDate(String date) {
        // A null or empty value yields null before any slicing.
        if(TextUtils.isEmpty(date)) {
            return null;
        }
        // Values longer than the 19-character pattern are cut to 20 characters, one more than the
        // pattern. A 23-character value keeps its first 20, while a 19- or 20-character value is
        // kept whole.
        date = date != null && date.length() > "yyyy-MM-dd HH:mm:ss".length()
                ? date.substring(0, "yyyy-MM-dd HH:mm:ss".length() + 1) : date;
        // The parsing itself, including the result for text that does not match, is left to
        // DateUtil.str2Date.
        return DateUtil.str2Date(date);
    }

}
