/*
 * Local database record for the basic profile of one chat account, stored through Realm and keyed
 * by imAccount. The fields are plain values with getters and setters. UserDetailInfo links to this
 * class for the short form of a profile. The sortKey column is indexed so that queries filtering
 * or ordering by it can use the index instead of scanning every record.
 */
package com.renvanix.chat.system.database;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class UserInfo extends RealmObject {
    /**
     * Unique per UserInfo object, so writes with an existing imAccount refer to the same stored
     * profile.
     */
    @PrimaryKey
    private String imAccount;
    private String platFormAccount;
    private String nick;
    private String headPortrait;
    /**
     * Indexed so equality lookups and sorting on this column stay fast as the table grows.
     */
    @Index
    private String sortKey;
    private String remark;
    private String phoneodes;
    private String realName;

    /**
     * Realm needs this no-argument constructor to build instances when reading stored rows.
     */
    public UserInfo() {
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getPlatFormAccount() {
        return platFormAccount;
    }

    public void setPlatFormAccount(String platFormAccount) {
        this.platFormAccount = platFormAccount;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhoneodes() {
        return phoneodes;
    }

    public void setPhoneodes(String phoneodes) {
        this.phoneodes = phoneodes;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
