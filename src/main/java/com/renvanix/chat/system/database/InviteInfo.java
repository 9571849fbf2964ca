/*
 * Defines the Realm row for a friend request: who sent it, how to display them, and the request's
 * status. Its accessors delegate to realmGet$/realmSet$ like the other Realm rows, so a managed
 * proxy reads and writes the stored row.
 */
package com.renvanix.chat.system.database;

import io.realm.InviteInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for a friend request from one account; status 1 is waiting, 5 is answered.
 */
@RealmClass
public class InviteInfo extends RealmObject implements InviteInfoRealmProxyInterface {

    /**
     * Not a primary key, so nothing in this class prevents two rows for the same account, and a
     * query by account can return several rows.
     */
    private String imAccount;
    private String nick;
    private String realName;
    private String headPortrait;
    /**
     * A new instance starts at 0, which is neither the waiting code nor the answered code.
     */
    private int status;

    /**
     * Injects the Realm context only for proxy instances; plain new instances skip this step.
     */
    public InviteInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getImAccount() {
        return realmGet$imAccount();
    }

    public void setImAccount(String imAccount) {
        realmSet$imAccount(imAccount);
    }

    public String getNick() {
        return realmGet$nick();
    }

    public void setNick(String nick) {
        realmSet$nick(nick);
    }

    public String getRealName() {
        return realmGet$realName();
    }

    public void setRealName(String realName) {
        realmSet$realName(realName);
    }

    public String getHeadPortrait() {
        return realmGet$headPortrait();
    }

    public void setHeadPortrait(String headPortrait) {
        realmSet$headPortrait(headPortrait);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * Plain field bodies for unmanaged instances; the generated proxy overrides them for stored
     * rows.
     */
    @Override
    public String realmGet$imAccount() {
        return imAccount;
    }

    @Override
    public void realmSet$imAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    @Override
    public String realmGet$nick() {
        return nick;
    }

    @Override
    public void realmSet$nick(String nick) {
        this.nick = nick;
    }

    @Override
    public String realmGet$realName() {
        return realName;
    }

    @Override
    public void realmSet$realName(String realName) {
        this.realName = realName;
    }

    @Override
    public String realmGet$headPortrait() {
        return headPortrait;
    }

    @Override
    public void realmSet$headPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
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
