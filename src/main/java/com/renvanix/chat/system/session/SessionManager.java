/*
 * Holds one session per conversation in a map keyed by type and peer; for example, group chat type
 * 1 with room g1 gives "1:g1". createSession is the lookup-or-create entry point. findSession maps
 * an incoming row or a ChatResult back to a session that is already registered. delivery registers
 * a session after one of its messages was handled, and processPresence applies friend-list
 * changes. The single instance from getInstance registers a ClientRecvEventListener on the
 * EventBus with this manager.
 */
package com.renvanix.chat.system.session;

import android.text.TextUtils;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.api.APICommon;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.SysOrderMsgInfo;
import com.renvanix.chat.system.database.SystemMessageInfo;
import com.renvanix.chat.system.event.UpdateFirendsListEvent;
import com.renvanix.chat.system.session.listener.ClientRecvEventListener;
import com.renvanix.chat.system.utils.AccountUtils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.packet.Presence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会话管理：按类型和对象保存会话，并登记接收监听 ClientRecvEventListener。Created on the main
 * thread (XmppService or a chat screen), so received messages are handled on the main thread.
 */
public class SessionManager {

    private static final String LOG_TAG = "SessionManager";

    private static SessionManager instance;

    /**
     * A concurrent map, so the iterations in findSession tolerate puts made at the same time.
     */
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();

    private SessionManager() {
        // Registered once, since getInstance builds only one manager.
        EventBus.getDefault().register(new ClientRecvEventListener(this));
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Type and id are joined with a colon; type 0 and account 10001 give "0:10001". The same jid
     * under two types yields two separate sessions.
     */
    private static String key(int sessionType, String jid) {
        return sessionType + ":" + jid;
    }

    /**
     * 取得或创建会话
     *
     * @param sessionType Constants.SESSION_TYPE_*：0 单聊，1 群聊，2 系统消息，3 系统订单消息，4 助手
     * @param jid         对方 IM 帐号或群 ID
     */
    public Session createSession(int sessionType, String jid) {
        String key = key(sessionType, jid);
        Session session = sessions.get(key);
        if (session == null) {
            // Any type not listed, the single chat type included, falls through to SingleChat.
            switch (sessionType) {
                case Constants.SESSION_TYPE_GROUP_CHAT:
                    session = new GroupChat(jid);
                    break;
                case Constants.SESSION_TYPE_SYSTEM_MESSAGE:
                    // System sessions come from their own singletons, so the map entry and every
                    // other holder share one instance.
                    session = SystemMessage.getInstance();
                    break;
                case Constants.SESSION_TYPE_SYSTEM_ORDER_MESSAGE:
                    session = SysOrderMessage.getInstance();
                    break;
                case Constants.SESSION_TYPE_CUSTOMER_CHAT:
                    session = new CustomerChat(jid);
                    break;
                default:
                    session = new SingleChat(jid);
                    break;
            }
            sessions.put(key, session);
        }
        return session;
    }

    /**
     * 找到消息所属的已有会话；没有时返回 null。
     */
    public Session findSession(Object message) {
        // A send result carries no peer, so its session is the one that still holds the pkId as
        // pending. A null pkId, or one that no session holds, gives null.
        if (message instanceof ChatResult) {
            String pkId = ((ChatResult) message).getPkId();
            for (Session session : sessions.values()) {
                if (session.isPending(pkId)) {
                    return session;
                }
            }
        } else if (message instanceof SingleChatInfo) {
            SingleChatInfo info = (SingleChatInfo) message;
            // The peer is the receiver for this user's own rows and the sender otherwise, which
            // matches the jid SingleChat sessions are keyed by.
            String peer = TextUtils.equals(info.get_from(), AccountUtils.getImAccount()) ? info.get_to() : info.get_from();
            return sessions.get(key(Constants.SESSION_TYPE_SINGLE_CHAT, peer));
        } else if (message instanceof GroupChatInfo) {
            return sessions.get(key(Constants.SESSION_TYPE_GROUP_CHAT, ((GroupChatInfo) message).getRoomId()));
        } else if (message instanceof CustomerChatInfo) {
            CustomerChatInfo info = (CustomerChatInfo) message;
            // An assistant row can come from any listed assistant, so each CustomerChat is checked
            // against both sender and receiver. The first match in the map's iteration order wins.
            for (Session session : sessions.values()) {
                if (session instanceof CustomerChat
                        && (((CustomerChat) session).contains(info.get_from()) || ((CustomerChat) session).contains(info.get_to()))) {
                    return session;
                }
            }
        } else if (message instanceof SystemMessageInfo) {
            // Returned even when never registered, since the singleton is created on demand.
            return SystemMessage.getInstance();
        } else if (message instanceof SysOrderMsgInfo) {
            return SysOrderMessage.getInstance();
        }
        return null;
    }

    /**
     * 消息处理完后登记其会话，之后同一对象的消息和聊天界面都用这个会话。
     */
    public void delivery(Session session, Object message) {
        // System sessions are never put into the map here.
        if (session instanceof SystemMessage || session instanceof SysOrderMessage) {
            return;
        }
        // The type is chosen from the session's class, and any other subclass is registered as
        // single chat.
        int type = session instanceof GroupChat ? Constants.SESSION_TYPE_GROUP_CHAT
                : session instanceof CustomerChat ? Constants.SESSION_TYPE_CUSTOMER_CHAT
                : Constants.SESSION_TYPE_SINGLE_CHAT;
        String key = key(type, session.getTo());
        // An existing entry is kept, so a session a screen already holds is not replaced.
        if (!sessions.containsKey(key)) {
            sessions.put(key, session);
        }
        LogCat.d(LOG_TAG, "delivery " + key);
    }

    /**
     * 好友关系变化：对方删除好友时移除本地好友，对方同意时重新拉取好友列表。
     */
    public void processPresence(Presence presence) {
        String from = presence.getFrom();
        // Strips the domain and resource: "10001@host/res" becomes "10001", the form matched
        // against rosterId.
        if (from != null && from.contains("@")) {
            from = from.substring(0, from.indexOf("@"));
        }
        switch (presence.getType()) {
            // Either direction of unsubscribing deletes every roster row for that account and
            // posts an event so the friend list refreshes.
            case unsubscribe:
            case unsubscribed:
                Realm realm = IM.getDefaultInstance();
                realm.beginTransaction();
                realm.where(RosterInfo.class).equalTo("rosterId", from).findAll().deleteAllFromRealm();
                realm.commitTransaction();
                realm.close();
                EventBus.getDefault().post(new UpdateFirendsListEvent());
                break;
            case subscribed:
                // Acceptance reloads the whole friend list through APICommon instead of inserting
                // one row.
                APICommon.getFirends(IM.getInstance().getApp());
                break;
            default:
                LogCat.d(LOG_TAG, "presence " + presence.getType() + " from " + from);
                break;
        }
    }
}
