package com.renvanix.chat.system.session;

import android.text.TextUtils;

import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvanix.chat.IM;
import com.renvanix.chat.system.database.ChatSettingInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.im.R;

import io.realm.Realm;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 会话：一个聊天对象(好友、群、助手或系统)的消息收发。chat builds a message, stores it in the chat
 * Realm and posts it for ClientSendEventListener to send; saveMessageInfo stores a message and its
 * conversation entry (MessageInfo); delivery hands a message or a ChatResult to the screen
 * showing this conversation, if one is attached.
 */
public abstract class Session {

    /**
     * 聊天界面接收本会话的新消息和发送结果
     */
    public interface OnMessageListener {
        void onMessage(Object message);
    }

    /**
     * 会话对象：好友或助手的 IM 帐号，或群 ID
     */
    protected final String to;

    /**
     * Non-null only while a chat screen is attached. It decides isShowing, and with it whether
     * unread counts grow.
     */
    private OnMessageListener onMessageListener;

    /**
     * 已发出、尚未收到结果的消息 ID
     */
    private final Set<String> pendingIds = Collections.synchronizedSet(new HashSet<String>());

    protected Session(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    /**
     * 是否有界面正在显示本会话；显示中的会话收到消息不计未读。
     */
    public boolean isShowing() {
        return onMessageListener != null;
    }

    public boolean isPending(String pkId) {
        return pkId != null && pendingIds.contains(pkId);
    }

    protected void addPending(String pkId) {
        pendingIds.add(pkId);
    }

    /**
     * 把新消息或发送结果交给显示本会话的界面。
     */
    public void delivery(Object message) {
        if (message instanceof ChatResult) {
            // Removed before notifying, so the id stops being pending even with no screen
            // attached, and findSession no longer routes it here.
            pendingIds.remove(((ChatResult) message).getPkId());
        }
        if (onMessageListener != null) {
            onMessageListener.onMessage(message);
        }
    }

    /**
     * 发送一条消息
     *
     * @param msgType 消息类型：0 文字，1 文件，3 图片，4 语音，5 位置，6 视频
     * @param content 消息内容；文件类为 FileInfo JSON，位置为 LocationBean JSON
     * @param pkId    消息 ID，即 stanza id
     */
    public abstract void chat(int msgType, String content, String pkId);

    /**
     * 保存一条收到或发出的消息，并更新会话列表
     */
    public abstract void saveMessageInfo(Object message);

    /**
     * 新发消息的状态：已连接时为 3(发送中)，否则为 2(失败)，与聊天界面的本地回显一致。
     */
    protected static int sendStatus() {
        // Any non-empty connection status message counts as disconnected.
        return TextUtils.isEmpty(IMConnectionStatusEvent.message) ? 3 : 2;
    }

    /**
     * 在已开始的事务中写入会话列表项；unread 为 true 时未读数加一。
     */
    protected static void updateMessageInfo(Realm realm, String imId, String name, String imageUrl,
                                            String message, Date msgTime, int msgType, int userType,
                                            int busType, boolean unread) {
        // Must run inside the caller's open transaction. The new row replaces the old one, and
        // only the unread count and mute state are carried over.
        MessageInfo old = realm.where(MessageInfo.class).equalTo("imId", imId).findFirst();
        MessageInfo info = new MessageInfo();
        info.setImId(imId);
        info.setName(name);
        info.setImageUrl(imageUrl);
        info.setMessage(message);
        info.setMsgTime(msgTime != null ? msgTime : new Date());
        info.setMsgType(msgType);
        info.setUserType(userType);
        info.setBusType(busType);
        // Example: old count 2 and received while not shown gives 3. A sent message, or one
        // received while shown, keeps 2.
        info.setMsgNum((old != null ? old.getMsgNum() : 0) + (unread ? 1 : 0));
        // An existing entry keeps its mute state. Only a new entry reads it from ChatSettingInfo.
        info.setIsMute(old != null ? old.isMute() : isMasked(realm, imId));
        realm.copyToRealmOrUpdate(info);
    }

    private static boolean isMasked(Realm realm, String imAccount) {
        ChatSettingInfo setting = realm.where(ChatSettingInfo.class).equalTo("imAccount", imAccount).findFirst();
        // Masked means stateMessage equals the localized masking_message text.
        return setting != null && TextUtils.equals(setting.getStateMessage(),
                IM.getInstance().getApp().getString(R.string.masking_message));
    }
}
