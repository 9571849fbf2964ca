/*
 * Receive-only session for system order messages under the fixed id SYS_1003. chat always throws.
 * saveMessageInfo only stores the SysOrderMsgInfo row and does not touch any conversation entry or
 * unread count.
 */
package com.renvanix.chat.system.session;

import com.renvanix.chat.IM;
import com.renvanix.chat.system.database.SysOrderMsgInfo;

import io.realm.Realm;

/**
 * 系统订单消息会话(SYS_1003)：只接收，消息存为 SysOrderMsgInfo。
 */
public class SysOrderMessage extends Session {

    private static SysOrderMessage instance;

    private SysOrderMessage() {
        super("SYS_1003");
    }

    /**
     * Synchronized lazy creation keeps one instance, which SessionManager returns for every order
     * message.
     */
    public static synchronized SysOrderMessage getInstance() {
        if (instance == null) {
            instance = new SysOrderMessage();
        }
        return instance;
    }

    @Override
    public void chat(int msgType, String content, String pkId) {
        throw new UnsupportedOperationException("system order messages can not be sent");
    }

    @Override
    public void saveMessageInfo(Object message) {
        Realm realm = IM.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate((SysOrderMsgInfo) message);
        realm.commitTransaction();
        realm.close();
    }
}
