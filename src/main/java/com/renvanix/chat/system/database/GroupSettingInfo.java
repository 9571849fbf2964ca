/*
 * Stores one message setting per group, keyed by group id, through the same accessor delegation as
 * the other Realm rows.
 */
package com.renvanix.chat.system.database;

import io.realm.GroupSettingInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row holding one group's message setting; stateMessage holds the localized setting text.
 */
@RealmClass
public class GroupSettingInfo extends RealmObject implements GroupSettingInfoRealmProxyInterface {

    /**
     * The primary key makes copyToRealmOrUpdate replace a group's existing setting instead of
     * adding a second row.
     */
    @PrimaryKey
    private String groupId;
    /**
     * GroupDetailActivity treats the group as muted only when this equals the masking_message
     * string; null or any other text means not muted.
     */
    private String stateMessage;

    public GroupSettingInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public String getStateMessage() {
        return realmGet$stateMessage();
    }

    public void setStateMessage(String stateMessage) {
        realmSet$stateMessage(stateMessage);
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String realmGet$stateMessage() {
        return stateMessage;
    }

    @Override
    public void realmSet$stateMessage(String stateMessage) {
        this.stateMessage = stateMessage;
    }
}
