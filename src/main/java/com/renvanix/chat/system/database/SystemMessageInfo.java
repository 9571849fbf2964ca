/*
 * Stores one friend system message as a Realm object keyed by id, with the usual message fields
 * plus thread, a type number, an event name, an extension string and a handling status. The public
 * accessors delegate to realmGet$ and realmSet$, so a managed proxy reads and writes the stored
 * row while an unmanaged instance keeps its values in fields. status is an int with no initial
 * value, so a new instance starts at 0, which matches neither 1 (accepted) nor 2 (refused) until
 * it is set.
 */
package com.renvanix.chat.system.database;

import io.realm.RealmObject;
import io.realm.SystemMessageInfoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm row for one friend system message (thread "afriend"). event is subscribe, subaccp or
 * subrejection; status 1 means accepted and 2 refused. extension holds the FriendMessageExtension JSON.
 */
@RealmClass
public class SystemMessageInfo extends RealmObject implements SystemMessageInfoRealmProxyInterface {

    /**
     * id is the primary key; a repeated id can't form a second row in the same Realm.
     */
    @PrimaryKey
    private String id;
    /**
     * Sender and receiver accounts; nothing here checks them.
     */
    private String _from;
    private String _to;
    /*消息时间*/
    private Date msgTime;
    /*消息类型*/
    private int msgType;
    /*消息内容*/
    private String message;
    /**
     * The thread name is not checked here, so rows whose thread differs from the one in the class
     * comment can still be stored.
     */
    private String thread;
    /*消息类型序号*/
    private int type;
    /*事件类型*/
    private String event;
    /*扩展字段JSON*/
    private String extension;
    /*处理状态*/
    private int status;

    /**
     * Only Realm's proxy subclass passes this check and gets its context injected.
     */
    public SystemMessageInfo() {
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

    public String getThread() {
        return realmGet$thread();
    }

    public void setThread(String thread) {
        realmSet$thread(thread);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getEvent() {
        return realmGet$event();
    }

    public void setEvent(String event) {
        realmSet$event(event);
    }

    /**
     * The JSON is returned as the raw string with no parsing here. It is null on an unmanaged
     * instance until set.
     */
    public String getExtension() {
        return realmGet$extension();
    }

    public void setExtension(String extension) {
        realmSet$extension(extension);
    }

    /**
     * Values other than 1 and 2 are accepted as they are; 0 is what a new row holds before any
     * decision.
     */
    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * These methods satisfy SystemMessageInfoRealmProxyInterface. On a plain instance they read
     * and write the fields directly.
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
    public String realmGet$thread() {
        return thread;
    }

    @Override
    public void realmSet$thread(String thread) {
        this.thread = thread;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public String realmGet$event() {
        return event;
    }

    @Override
    public void realmSet$event(String event) {
        this.event = event;
    }

    @Override
    public String realmGet$extension() {
        return extension;
    }

    @Override
    public void realmSet$extension(String extension) {
        this.extension = extension;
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
