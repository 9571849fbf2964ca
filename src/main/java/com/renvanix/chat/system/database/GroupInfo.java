/*
 * Realm model that joins one group id to its room record and its member list. DatabaseHelper
 * builds it with groupid equal to the room's groupid and fills the list in the order of the
 * server's member list.
 */
package com.renvanix.chat.system.database;

import io.realm.GroupInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * 功能描述：群聊，当然你也可以创造两人群聊(服务器怎么推人你就怎么入,另外一点：群里面只有人，真正的数字员工不入群)，所以没有群和房间一说
 * 至于你说两个房间查看消息刷新消息列表，是查的是你群聊消息表，对应的是房间表id。
 *
 */
@RealmClass
public class GroupInfo extends RealmObject implements GroupInfoRealmProxyInterface {

    /**
     * Primary key, so saving the same group again replaces this link row, including the whole
     * member list.
     */
    @PrimaryKey
    private String groupid;

    /**
     * A single link to the room row; copying this object into Realm also copies or updates the
     * linked room.
     */
    private GroupRoomInfo groupRoomInfo;

    /**
     * Ordered list of membership links. A RealmList keeps insertion order and can hold the same
     * object more than once.
     */
    private RealmList<GroupMemberInfo> groupMemberInfos;

    public GroupInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public GroupRoomInfo getGroupRoomInfo() {
        return realmGet$groupRoomInfo();
    }

    public void setGroupRoomInfo(GroupRoomInfo groupRoomInfo) {
        realmSet$groupRoomInfo(groupRoomInfo);
    }

    public RealmList<GroupMemberInfo> getGroupMemberInfos() {
        return realmGet$groupMemberInfos();
    }

    public void setGroupMemberInfos(RealmList<GroupMemberInfo> groupMemberInfos) {
        realmSet$groupMemberInfos(groupMemberInfos);
    }

    public String getGroupid() {
        return realmGet$groupid();
    }

    public void setGroupid(String groupid) {
        realmSet$groupid(groupid);
    }

    @Override
    public RealmList<GroupMemberInfo> realmGet$groupMemberInfos() {
        return groupMemberInfos;
    }

    @Override
    public GroupRoomInfo realmGet$groupRoomInfo() {
        return groupRoomInfo;
    }

    @Override
    public String realmGet$groupid() {
        return groupid;
    }

    @Override
    public void realmSet$groupMemberInfos(RealmList<GroupMemberInfo> groupMemberInfos) {
        this.groupMemberInfos = groupMemberInfos;
    }

    @Override
    public void realmSet$groupRoomInfo(GroupRoomInfo groupRoomInfo) {
        this.groupRoomInfo = groupRoomInfo;
    }

    @Override
    public void realmSet$groupid(String groupid) {
        this.groupid = groupid;
    }
}
