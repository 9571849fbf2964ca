/*
 * Realm entity for one order-tracking record: a message text, the busiBookNo it belongs to, a
 * notify time, a type and an account id. Every public getter and setter goes through a
 * realmGet$/realmSet$ accessor instead of touching the field. A managed proxy subclass can
 * override those accessors to serve values from the database, while an unmanaged instance uses its
 * own fields.
 */
package com.renvelia.global.common.bean.message;

import io.realm.OrderTrackMsgRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.internal.RealmObjectProxy;

/**
 * 订单轨迹数据库
 *
 */
public class OrderTrackMsg extends RealmObject implements OrderTrackMsgRealmProxyInterface {

    private String msg;
    @Index
    private String busiBookNo;
    private String notifyTime;
    private String type;
    /**
     * Boxed Integer, so a record can have no account id (null) instead of silently defaulting to
     * 0.
     */
    private Integer accountId;

    public OrderTrackMsg() {
        // Only a proxy instance has its object context injected here; a plain new OrderTrackMsg()
        // skips this and stays unmanaged until it is copied into Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMsg() {
        return realmGet$msg();
    }

    public void setMsg(String msg) {
        realmSet$msg(msg);
    }

    public String getBusiBookNo() {
        return realmGet$busiBookNo();
    }

    public void setBusiBookNo(String busiBookNo) {
        realmSet$busiBookNo(busiBookNo);
    }

    public String getNotifyTime() {
        return realmGet$notifyTime();
    }

    public void setNotifyTime(String notifyTime) {
        realmSet$notifyTime(notifyTime);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public Integer getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(Integer accountId) {
        realmSet$accountId(accountId);
    }

    @Override
    public Integer realmGet$accountId() {
        return accountId;
    }

    @Override
    public String realmGet$busiBookNo() {
        return busiBookNo;
    }

    @Override
    public String realmGet$msg() {
        return msg;
    }

    @Override
    public String realmGet$notifyTime() {
        return notifyTime;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$accountId(Integer accountId) {
        this.accountId = accountId;
    }

    @Override
    public void realmSet$busiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    @Override
    public void realmSet$msg(String msg) {
        this.msg = msg;
    }

    @Override
    public void realmSet$notifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
