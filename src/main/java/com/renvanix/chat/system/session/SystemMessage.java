/*
 * Receive-only session for friend system messages under the friend thread name. chat always
 * throws. saveMessageInfo stores the SystemMessageInfo and updates the one shared entry, named
 * with the system message string and typed as system.
 */
package com.renvanix.chat.system.session;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.database.SystemMessageInfo;
import com.renvanix.im.R;

import io.realm.Realm;

/**
 * 好友类系统消息会话(线程 "afriend")：只接收。All friend system messages share one conversation
 * entry, keyed by the thread name, which opens SystemMessageActivity.
 */
public class SystemMessage extends Session {

    private static SystemMessage instance;

    private SystemMessage() {
        super(Constants.THREAD_FRIEND);
    }

    public static synchronized SystemMessage getInstance() {
        if (instance == null) {
            instance = new SystemMessage();
        }
        return instance;
    }

    @Override
    public void chat(int msgType, String content, String pkId) {
        throw new UnsupportedOperationException("system messages can not be sent");
    }

    @Override
    public void saveMessageInfo(Object message) {
        SystemMessageInfo info = (SystemMessageInfo) message;
        Realm realm = IM.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(info);
        updateMessageInfo(realm, to, IM.getInstance().getApp().getString(R.string.system_message), null,
                info.getMessage(), info.getMsgTime(), info.getMsgType(), Constants.USER_TYPE_SYSTEM, 0,
                !IM.getInstance().isOpenSysMsgActivity);
        realm.commitTransaction();
        realm.close();
    }
}
