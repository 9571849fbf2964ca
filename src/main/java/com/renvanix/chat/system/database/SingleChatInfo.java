/*
 * Stores one single-chat message as a Realm object keyed by id, with sender _from, receiver _to,
 * time, type, body and send status. The accessors delegate to realmGet$ and realmSet$, so a
 * managed proxy reads and writes the stored row while an unmanaged instance uses its fields.
 * status is an int with no initial value, so a new instance starts at 0, the value the class
 * comment gives for received messages.
 */
package com.renvanix.chat.system.database;

import io.realm.RealmObject;
import io.realm.SingleChatInfoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm row for one single chat message. status is 3 while sending, 5 when delivered and 2 when
 * sending failed; received messages keep 0.
 */
@RealmClass
public class SingleChatInfo extends RealmObject implements SingleChatInfoRealmProxyInterface {

    /**
     * id is the primary key. Writing a second message with the same id either fails or replaces
     * the first, depending on whether it is copied into Realm plainly or with update.
     */
    @PrimaryKey
    private String id;
    /**
     * _from and _to hold the sender and receiver accounts; nothing here checks that either one is
     * set.
     */
    private String _from;
    private String _to;
    /*消息时间*/
    private Date msgTime;
    /*消息类型*/
    private int msgType;
    /*消息内容*/
    private String message;
    /*发送状态*/
    private int status;

    /**
     * Only Realm's proxy subclass passes this check and gets its context injected.
     */
    public SingleChatInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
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

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public int getStatus() {
        return realmGet$status();
    }

    /**
     * Any int is accepted; only the values in the class comment carry meaning, for example 3 while
     * a message is still sending.
     */
    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * These methods satisfy SingleChatInfoRealmProxyInterface. On a plain instance they read and
     * write the fields directly.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$_from() {
        return _from;
    }

    @Override
    public void realmSet$_from(String _from) {
        this._from = _from;
    }

    @Override
    public String realmGet$_to() {
        return _to;
    }

    @Override
    public void realmSet$_to(String _to) {
        this._to = _to;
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
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
