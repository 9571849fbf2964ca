/*
 * Stores one friend as a Realm object keyed by rosterId and linked to a UserInfo object. The
 * accessors delegate to realmGet$ and realmSet$, so a managed proxy follows the stored link while
 * an unmanaged instance keeps a plain reference.
 */
package com.renvanix.chat.system.database;

import io.realm.RealmObject;
import io.realm.RosterInfoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for one friend: rosterId is the friend's IM account and userInfo links the stored user.
 */
@RealmClass
public class RosterInfo extends RealmObject implements RosterInfoRealmProxyInterface {

    /*好友im账号*/
    @PrimaryKey
    private String rosterId;
    /*好友信息*/
    private UserInfo userInfo;

    /**
     * Only Realm's proxy subclass passes this check and gets its context injected before use.
     */
    public RosterInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getRosterId() {
        return realmGet$rosterId();
    }

    public void setRosterId(String rosterId) {
        realmSet$rosterId(rosterId);
    }

    /**
     * On an unmanaged instance this is null until setUserInfo is called. Callers should check for
     * null before reading user fields.
     */
    public UserInfo getUserInfo() {
        return realmGet$userInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        realmSet$userInfo(userInfo);
    }

    @Override
    public String realmGet$rosterId() {
        return rosterId;
    }

    @Override
    public void realmSet$rosterId(String rosterId) {
        this.rosterId = rosterId;
    }

    @Override
    public UserInfo realmGet$userInfo() {
        return userInfo;
    }

    @Override
    public void realmSet$userInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
