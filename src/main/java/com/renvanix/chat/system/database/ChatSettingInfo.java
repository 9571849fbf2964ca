/*
 * Realm model that stores one chat setting per IM account: the do-not-disturb flag, kept as a
 * string. Every getter and setter goes through the realmGet$/realmSet$ accessors. On a managed
 * instance, Realm's generated proxy can then use the database instead of these plain fields.
 */
package com.renvanix.chat.system.database;

import io.realm.ChatSettingInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ChatSettingInfo extends RealmObject implements ChatSettingInfoRealmProxyInterface {

    /**
     * Primary key, so copyToRealmOrUpdate with an account already stored replaces that account's
     * row.
     */
    @PrimaryKey
    private String imAccount;//IM账号
    private String stateMessage;//是否消息免打扰1、0

    public ChatSettingInfo() {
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

    public String getStateMessage() {
        return realmGet$stateMessage();
    }

    public void setStateMessage(String stateMessage) {
        realmSet$stateMessage(stateMessage);
    }

    @Override
    public String realmGet$imAccount() {
        return imAccount;
    }

    @Override
    public String realmGet$stateMessage() {
        return stateMessage;
    }

    @Override
    public void realmSet$imAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    @Override
    public void realmSet$stateMessage(String stateMessage) {
        this.stateMessage = stateMessage;
    }
}
