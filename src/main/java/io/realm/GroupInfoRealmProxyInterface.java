/*
 * Defines Realm accessors for a group keyed by groupid that links to a list of GroupMemberInfo
 * objects and a single GroupRoomInfo object.
 */
package io.realm;

import com.renvanix.chat.system.database.GroupMemberInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;

public interface GroupInfoRealmProxyInterface {
    public String realmGet$groupid();
    public void realmSet$groupid(String value);
    public RealmList<GroupMemberInfo> realmGet$groupMemberInfos();
    public void realmSet$groupMemberInfos(RealmList<GroupMemberInfo> value);
    public GroupRoomInfo realmGet$groupRoomInfo();
    public void realmSet$groupRoomInfo(GroupRoomInfo value);
}
