/*
 * Realm model for a one-to-one chat message, keyed by id. Getters and setters go through the
 * realmGet$/realmSet$ accessors, which read and write plain fields on an unmanaged object. On a
 * managed object, Realm's generated proxy supplies these accessors, and the constructor injects
 * that proxy's object context.
 */
package com.renvanix.chat.system.database;

import io.realm.CustomerChatInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * 消息表
 */
@RealmClass
public class CustomerChatInfo extends RealmObject implements CustomerChatInfoRealmProxyInterface {
    /**
     * Primary key: storing a message whose id already exists through copyToRealmOrUpdate
     * overwrites the earlier row.
     */
    @PrimaryKey
    private String id;
    /**
     * Both address fields are plain strings, and their format is not checked here.
     */
    private String _from;
    private String _to;
    //群聊消息类型,个人聊天消息类型(0普通消息  1语音)
    private Integer msgType;
    private String message;
    private Date msgTime;
    /**
     * msgType and status are boxed Integer, so unlike GroupChatInfo's int fields they can hold
     * null. Unboxing a null from getMsgType or getStatus into an int throws.
     */
    private Integer status;

    /**
     * A Realm proxy instance is connected to its Realm here. A plain new CustomerChatInfo() is
     * unmanaged and only holds field values.
     */
    public CustomerChatInfo() {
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

    public Integer getMsgType() {
        return realmGet$msgType();
    }

    public void setMsgType(Integer msgType) {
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

    public Integer getStatus() {
        return realmGet$status();
    }

    public void setStatus(Integer status) {
        realmSet$status(status);
    }

    /**
     * These accessors touch only the fields. A managed proxy overrides them, so a managed message
     * must be changed inside a write transaction.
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
    public Integer realmGet$msgType() {
        return msgType;
    }

    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$_from(String _from) {
        this._from = _from;
    }

    @Override
    public void realmSet$_to(String _to) {
        this._to = _to;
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
    public void realmSet$msgType(Integer msgType) {
        this.msgType = msgType;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }
}
