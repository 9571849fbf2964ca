/*
 * Realm model for a group chat message, keyed by id and tied to a room by roomId. Besides the
 * text, it stores an event string, a copy of the group name, a business type kept as a string, and
 * a numeric msgType. Accessors go through realmGet$/realmSet$, which use plain fields when the
 * object is unmanaged and Realm's generated proxy when it is managed.
 */
package com.renvanix.chat.system.database;

import io.realm.GroupChatInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@RealmClass
public class GroupChatInfo extends RealmObject implements GroupChatInfoRealmProxyInterface {

    /**
     * Primary key, so copyToRealmOrUpdate with an id already stored replaces that message.
     */
    @PrimaryKey
    private String id;
    /*房间ID*/
    private String roomId;
    /**
     * _from and _to are stored as given; nothing here checks them against roomId.
     */
    private String _from;
    private String _to;
    /*消息时间*/
    private Date msgTime;
    /*群聊消息类型*/
    private int msgType;
    /*消息内容*/
    private String message;
    /*群聊的事件类型*/
    private String event;
    /**
     * The group name is a plain string on each message, with no link to the group tables, and
     * nothing in this class keeps it in step with the group.
     */
    private String groupName;
    /*0消息 1语音*/
    private String busmsgType;
    /**
     * msgType and status are primitive int, so they cannot be null and read as 0 until set.
     */
    private int status;

    /**
     * A proxy instance gets its Realm object context here. A plain new GroupChatInfo() stays
     * unmanaged until it is copied into a Realm.
     */
    public GroupChatInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getRoomId() {
        return realmGet$roomId();
    }

    public void setRoomId(String roomId) {
        realmSet$roomId(roomId);
    }

    public String get_from() {
        return realmGet$_from();
    }

    public void set_from(String _from) {
        realmSet$_from(_from);
    }

    public String get_to() {
        return realmGet$_to();
    }

    public void set_to(String _to) {
        realmSet$_to(_to);
    }

    public int getMsgType() {
        return realmGet$msgType();
    }

    public void setMsgType(int msgType) {
        realmSet$msgType(msgType);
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

    public String getEvent() {
        return realmGet$event();
    }

    public void setEvent(String event) {
        realmSet$event(event);
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    /**
     * The field comment gives the values as the strings 0 and 1, so compare them with equals, not
     * as numbers.
     */
    public String getBusmsgType() {
        return realmGet$busmsgType();
    }

    public void setBusmsgType(String busmsgType) {
        realmSet$busmsgType(busmsgType);
    }

    /**
     * On unmanaged objects these overrides read the fields directly. Managed objects use the
     * proxy's versions, which read the database.
     */
    @Override
    public String realmGet$_from() {
        return _from;
    }

    @Override
    public String realmGet$_to() {
        return _to;
    }

    @Override
    public String realmGet$busmsgType() {
        return busmsgType;
    }

    @Override
    public String realmGet$event() {
        return event;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public Date realmGet$msgTime() {
        return msgTime;
    }

    @Override
    public int realmGet$msgType() {
        return msgType;
    }

    @Override
    public String realmGet$roomId() {
        return roomId;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    /**
     * On a managed instance, Realm requires a write transaction for each set and throws without
     * one.
     */
    @Override
    public void realmSet$_from(String _from) {
        this._from = _from;
    }

    @Override
    public void realmSet$_to(String _to) {
        this._to = _to;
    }

    @Override
    public void realmSet$busmsgType(String busmsgType) {
        this.busmsgType = busmsgType;
    }

    @Override
    public void realmSet$event(String event) {
        this.event = event;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$msgTime(Date msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public void realmSet$msgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public void realmSet$roomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
