/*
 * Realm model for one account's membership in one group, with a link to that account's UserInfo
 * row. groupId and imAccount repeat those values as plain fields that queries can filter on. isMsg
 * holds the member's do-not-disturb setting.
 */
package com.renvanix.chat.system.database;

import io.realm.GroupMemberInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class GroupMemberInfo extends RealmObject implements GroupMemberInfoRealmProxyInterface {

    //群ID与成员IM账号拼接而成
    @PrimaryKey
    private String jid;

    /**
     * DatabaseHelper upserts this UserInfo before the membership that links to it.
     */
    private UserInfo userInfo;
    private String groupId;
    private String imAccount;
    /**
     * isMsg is a primitive int and reads 0 until set. DatabaseHelper copies it from the server
     * data on every save.
     */
    private int isMsg;//0接受消息，1为免打扰

    public GroupMemberInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getIsMsg() {
        return realmGet$isMsg();
    }

    public void setIsMsg(int isMsg) {
        realmSet$isMsg(isMsg);
    }

    public UserInfo getUserInfo() {
        return realmGet$userInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        realmSet$userInfo(userInfo);
    }

    public String getImAccount() {
        return realmGet$imAccount();
    }

    public void setImAccount(String imAccount) {
        realmSet$imAccount(imAccount);
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public String getJid() {
        return realmGet$jid();
    }

    /**
     * The key must be built the same way everywhere, group id then IM account. Otherwise the same
     * membership is stored twice under two keys.
     */
    public void setJid(String jid) {
        realmSet$jid(jid);
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$imAccount() {
        return imAccount;
    }

    @Override
    public int realmGet$isMsg() {
        return isMsg;
    }

    @Override
    public String realmGet$jid() {
        return jid;
    }

    @Override
    public UserInfo realmGet$userInfo() {
        return userInfo;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$imAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    @Override
    public void realmSet$isMsg(int isMsg) {
        this.isMsg = isMsg;
    }

    @Override
    public void realmSet$jid(String jid) {
        this.jid = jid;
    }

    @Override
    public void realmSet$userInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
