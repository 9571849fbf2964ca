/*
 * Chat message model that the three make methods fill from group, single or customer chat database
 * records. Each one turns the stored Date into text and sets the direction by comparing the
 * record's recipient with the logged-in IM account. Sent messages also get the user's own avatar
 * and a localized nickname, while received ones keep whatever was set before. compareTo parses the
 * text times back into dates so that messages sort earliest first.
 */
package com.renvanix.chat.model;

import android.text.TextUtils;

import com.renvanix.chat.IM;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.utils.DateUtil;
import com.renvanix.im.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IMMessage implements Comparable<IMMessage> {

    /**
     * Direction of a message relative to the logged-in account, set by the make methods from the
     * record's recipient.
     */
    public enum Direct {
        /** 发送消息. */
        SEND,

        /** 接收消息. */
        RECEIVE
    }

    /**
     * 消息ID
     */
    private String pkid;
    /**
     * 消息时间
     */
    private String time;
    /**
     * 消息类型
     */
    private int type;
    /**
     * 消息内容或者图片路径
     */
    private String content;
    /**
     * 发送状态
     */
    private int status;
    /**
     * 事件或者自定义消息
     */
    private String event;

    /**
     * 消息来自于谁
     */
    private String fromIcon;
    private String formNick; //来自于谁的昵称

    /**
     * Sender ID copied from the record's from field; getFormNick falls back to it when no nickname
     * is set.
     */
    private String fromSubJid;

    /**
     * Message kind copied from the record; it stays 0 until a make method or the setter assigns
     * it.
     */
    private int msgType=0;

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    /**
     * Returns the stored nickname when it is non-empty, otherwise the sender ID turned into a
     * string, so received messages without a nickname still name their sender.
     */
    public String getFormNick() {
        if(TextUtils.isEmpty(formNick)){
             return ""+fromSubJid;
        }else{
            return formNick;
        }
    }

    public void setFormNick(String formNick) {
        this.formNick = formNick;
    }

    /**
     * 数据库的消息  该消息是来自自己 还是 来自别人
     */
    private Direct direct;

    /**
     * 这是消息的状态
     *
     * @return 消息状态
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Direct getDirect() {
        return direct;
    }

    public void setDirect(Direct direct) {
        this.direct = direct;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFromSubJid() {
        return fromSubJid;
    }

    public void setFromSubJid(String fromSubJid) {
        this.fromSubJid = fromSubJid;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Fills the fields from a group chat record and is the only make method that also copies the
     * event. The time becomes 19 characters in yyyy-MM-dd HH:mm:ss form, which compareTo later
     * cuts and parses. If the recipient equals the logged-in IM account the message is RECEIVE.
     * Otherwise it is SEND and takes the own avatar and the localized "my" nickname.
     */
    public void makeGroupChatInfo(GroupChatInfo model) {
        this.msgType = model.getMsgType();
        this.content = model.getMessage();
        Date msgDate = model.getMsgTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String msgTime = formatter.format(msgDate);
        this.time = msgTime;
        this.event = model.getEvent();
        this.pkid = model.getId();
        this.fromSubJid = model.get_from();
        this.status = model.getStatus();
        if (TextUtils.equals(model.get_to(), AccountUtils.getImAccount())) {
            this.direct = Direct.RECEIVE;
        } else {
            this.direct = Direct.SEND;
            this.fromIcon = AccountUtils.getUserImg();
            this.formNick = IM.getInstance().getApp().getString(R.string.my);
        }
    }


    /**
     * Same mapping as the group version for one-to-one records, without copying an event.
     */
    public void makeSingleChatInfo(SingleChatInfo model) {
        this.msgType = model.getMsgType();
        this.content = model.getMessage();
        Date msgDate = model.getMsgTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String msgTime = formatter.format(msgDate);
        this.time = msgTime;
        this.pkid = model.getId();
        this.fromSubJid = model.get_from();
        this.status = model.getStatus();
        if (TextUtils.equals(model.get_to(), AccountUtils.getImAccount())) {
            this.direct = Direct.RECEIVE;
        } else {
            this.direct = Direct.SEND;
            this.fromIcon = AccountUtils.getUserImg();
            this.formNick = IM.getInstance().getApp().getString(R.string.my);
        }
    }


    /**
     * Same mapping for customer chat records, without copying an event.
     */
    public void makeCustomerChatInfo(CustomerChatInfo model) {
        this.msgType = model.getMsgType();
        this.content = model.getMessage();
        Date msgDate = model.getMsgTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String msgTime = formatter.format(msgDate);
        this.time = msgTime;
        this.pkid = model.getId();
        this.fromSubJid = model.get_from();
        // This record's status is a boxed value that may be null; null becomes 0, so the int field
        // never unboxes a null.
        this.status = model.getStatus() == null ?0: model.getStatus();
        if (TextUtils.equals(model.get_to(), AccountUtils.getImAccount())) {
            this.direct = Direct.RECEIVE;
        } else {
            this.direct = Direct.SEND;
            this.fromIcon = AccountUtils.getUserImg();
            this.formNick = IM.getInstance().getApp().getString(R.string.my);
        }
    }

    /**
     * 按消息时间从早到晚排序
     */
    @Override
    public int compareTo(IMMessage another) {
        // A missing time on either side counts as equal instead of throwing.
        if(getTime() == null || another.getTime() == null){
            return 0;
        }
        int timeLen = getTime().length();
        int ortherTimeLen = another.getTime().length();
        String thisDate = null;
        String anotherDate = null;
        String format = null;
        // Only when both times are exactly 23 characters are the whole strings parsed with an
        // explicit pattern. Any other pair takes the first 19 characters of each and passes a null
        // format to DateUtil.str2Date. Two times built by the make methods are 19 characters long,
        // so they take that substring branch. The substring step needs at least 19 characters in
        // both times.
        if (timeLen == ortherTimeLen && getTime().length() == 23) {
            thisDate = getTime();
            anotherDate = another.getTime();
            format = "yyyy-MM-dd HH:mm:ss";
        } else {
            thisDate = getTime().substring(0, 19);
            anotherDate = another.getTime().substring(0, 19);
        }

        Date left = DateUtil.str2Date(thisDate, format);
        Date right = DateUtil.str2Date(anotherDate, format);
        //时间较早的放在前面
        if (left.before(right)) {
            return -1;
        } else if (right.before(left)) {
            return 1;
        } else {
            return 0;
        }
    }
}
