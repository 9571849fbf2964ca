/*
 * Stores one conversation-list entry as a Realm object keyed by imId, with its name, avatar, last
 * message, time, type, unread count, user type, business type and mute flag. Each public getter
 * and setter delegates to the matching realmGet$ or realmSet$ method instead of touching a field.
 * When Realm hands out its proxy subclass, which overrides those methods, reads and writes
 * therefore go to the stored row. On a plain instance they simply reach the private fields. The
 * constructor binds a proxy to its context before any accessor runs.
 */
package com.renvanix.chat.system.database;

import io.realm.MessageInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm row for one entry of the conversation list: the peer or group id, its name and avatar, the last
 * message and the unread count. userType is 1 single chat, 2 group, 3 system messages, 4 assistant.
 */
@RealmClass
public class MessageInfo extends RealmObject implements MessageInfoRealmProxyInterface {

    /*会话对象im账号或群id*/
    @PrimaryKey
    private String imId;
    /*会话名称*/
    private String name;
    /*头像*/
    private String imageUrl;
    /*最后一条消息*/
    private String message;
    /*最后消息时间*/
    private Date msgTime;
    /*最后消息类型*/
    private int msgType;
    /*未读数*/
    private int msgNum;
    /*用户类型 1好友 2群组 3系统 4助手*/
    private int userType;
    /*0我的群组 1业务群 2订单群*/
    private int busType;
    /*是否屏蔽*/
    private boolean isMute;

    /**
     * Only Realm's proxy subclass passes the instanceof check. A plain new MessageInfo() skips it
     * and stays an unmanaged object whose values live in the fields above.
     */
    public MessageInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads go through realmGet$imId rather than the field so that a managed proxy returns the
     * stored key; reading imId directly would bypass the proxy. Every accessor below follows the
     * same route.
     */
    public String getImId() {
        return realmGet$imId();
    }

    /**
     * imId is the primary key, and Realm rejects changing a primary key on a managed object, so
     * set it before the object is copied into a Realm.
     */
    public void setImId(String imId) {
        realmSet$imId(imId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public Date getMsgTime() {
        return realmGet$msgTime();
    }

    public void setMsgTime(Date msgTime) {
        realmSet$msgTime(msgTime);
    }

    public int getMsgType() {
        return realmGet$msgType();
    }

    public void setMsgType(int msgType) {
        realmSet$msgType(msgType);
    }

    public int getMsgNum() {
        return realmGet$msgNum();
    }

    public void setMsgNum(int msgNum) {
        realmSet$msgNum(msgNum);
    }

    public int getUserType() {
        return realmGet$userType();
    }

    public void setUserType(int userType) {
        realmSet$userType(userType);
    }

    public int getBusType() {
        return realmGet$busType();
    }

    public void setBusType(int busType) {
        realmSet$busType(busType);
    }

    /**
     * The getter is named isMute while the setter is setIsMute; both reach the same isMute field
     * through realmGet$isMute and realmSet$isMute.
     */
    public boolean isMute() {
        return realmGet$isMute();
    }

    public void setIsMute(boolean isMute) {
        realmSet$isMute(isMute);
    }

    /**
     * On an unmanaged instance this returns the field as it stands, null until set. The remaining
     * realmGet$/realmSet$ pairs have the same shape and satisfy MessageInfoRealmProxyInterface.
     */
    @Override
    public String realmGet$imId() {
        return imId;
    }

    @Override
    public void realmSet$imId(String imId) {
        this.imId = imId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public Date realmGet$msgTime() {
        return msgTime;
    }

    @Override
    public void realmSet$msgTime(Date msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public int realmGet$msgType() {
        return msgType;
    }

    @Override
    public void realmSet$msgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public int realmGet$msgNum() {
        return msgNum;
    }

    @Override
    public void realmSet$msgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    @Override
    public int realmGet$userType() {
        return userType;
    }

    @Override
    public void realmSet$userType(int userType) {
        this.userType = userType;
    }

    @Override
    public int realmGet$busType() {
        return busType;
    }

    @Override
    public void realmSet$busType(int busType) {
        this.busType = busType;
    }

    @Override
    public boolean realmGet$isMute() {
        return isMute;
    }

    @Override
    public void realmSet$isMute(boolean isMute) {
        this.isMute = isMute;
    }
}
