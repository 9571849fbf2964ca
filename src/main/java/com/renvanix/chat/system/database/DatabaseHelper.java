/*
 * Writes a server group description into Realm as a room row, user rows, membership rows and a
 * group row that links them, all in one transaction per call. The two overloads differ in the
 * room's local flag: the first keeps the flag of an already stored room, the second takes it from
 * the caller. Each call opens the default Realm, commits on success, and closes the instance in
 * finally.
 */
package com.renvanix.chat.system.database;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.bean.GroupInfoBean;
import com.renvanix.chat.model.bean.OfGroupRoom;
import com.renvanix.chat.model.bean.UserGroupInfo;
import com.renvanix.chat.system.utils.StringUtil;

import io.realm.Realm;
import io.realm.RealmList;

public class DatabaseHelper {
    /**
     * 群组的入库暂时从这两个入库，可能不太规范
     */
    public static GroupInfo saveGroupInfoBean(GroupInfoBean groupInfoBean){

        // Begin, query, write and commit all run inside one transaction; an exception before the
        // commit cancels the transaction and the instance is still closed.
        Realm r = IM.getDefaultInstance();
        try {

            r.beginTransaction();

            //先查询一遍是否存在
            GroupRoomInfo localRInfo =  r.where(GroupRoomInfo.class).equalTo("groupid",groupInfoBean.getGroupinfo().getGroupid())
                    .findFirst();
            //入库房间片
            GroupRoomInfo groupRoomInfo = new GroupRoomInfo();
            OfGroupRoom.map(groupRoomInfo,groupInfoBean.getGroupinfo());

            // Keeps the stored local flag across refreshes. For a group not yet stored, the new
            // object's default flag is written.
            if (localRInfo != null){
                //保存之前的
                groupRoomInfo.setLocal(localRInfo.isLocal());
            }

            GroupInfo groupInfo  = new GroupInfo();
            groupInfo.setGroupid(groupRoomInfo.getGroupid());
            groupInfo.setGroupRoomInfo(groupRoomInfo);
            //组装用户信息和群成员信息
            RealmList<GroupMemberInfo> groupMemberInfos = new RealmList<>();
            for (UserGroupInfo gi:groupInfoBean.getMembers()) {
                UserInfo userInfo = new UserInfo();
                userInfo.setImAccount(gi.getImAccount());
                userInfo.setHeadPortrait(gi.getHeadPortrait());
                userInfo.setNick(gi.getNick());
                userInfo.setRealName(gi.getRealName());
                userInfo.setPlatFormAccount(gi.getPlatFormAccount());
                userInfo.setSortKey(StringUtil.getFirstLetter(gi.getRealName()));
                // Each user is upserted before the membership that links to it. A member listed
                // twice is written twice, and the later copy wins.
                r.copyToRealmOrUpdate(userInfo);

                GroupMemberInfo memberInfo = new GroupMemberInfo();
                memberInfo.setUserInfo(userInfo);
                // The key is the group id followed directly by the IM account, so group g1 and
                // account u7 give g1u7.
                memberInfo.setJid(groupRoomInfo.getGroupid()+userInfo.getImAccount());
                memberInfo.setGroupId(groupRoomInfo.getGroupid());
                memberInfo.setImAccount(userInfo.getImAccount());
                memberInfo.setIsMsg(gi.getIsMsg());
                r.copyToRealmOrUpdate(memberInfo);

                groupMemberInfos.add(memberInfo);
            }
            groupInfo.setGroupMemberInfos(groupMemberInfos);

            //入库房间和成员的关联片
            r.copyToRealmOrUpdate(groupInfo);
            // copyToRealmOrUpdate on the group also stores its linked room and member objects; in
            // this overload, that is how the room row gets written.
            r.commitTransaction();

            // Returns the unmanaged object built above, not Realm's managed copy, so it can still
            // be read after the Realm closes in finally.
            return groupInfo;
        } finally {
            // Still in a transaction only when an exception came before the commit; the partial
            // writes are then rolled back.
            if (r.isInTransaction()) {
                r.cancelTransaction();
            }
            r.close();
        }
    }


    public static GroupInfo saveGroupInfoBean(GroupInfoBean groupInfoBean,Boolean local){
        Realm r = IM.getDefaultInstance();
        try {
        r.beginTransaction();

            GroupRoomInfo roomInfo = new GroupRoomInfo();
            OfGroupRoom.map(roomInfo,groupInfoBean.getGroupinfo());
            // The caller's value replaces any local flag a stored room already had.
            roomInfo.setLocal(local);
            // Here the room is upserted on its own, and copying the group below writes it again
            // through the link.
            r.copyToRealmOrUpdate(roomInfo);


            GroupInfo groupInfo  = new GroupInfo();
            groupInfo.setGroupid(roomInfo.getGroupid());
            groupInfo.setGroupRoomInfo(roomInfo);
            //组装用户信息和群成员信息
            RealmList<GroupMemberInfo> groupMemberInfos = new RealmList<>();
            for (UserGroupInfo gi:groupInfoBean.getMembers()) {
                UserInfo userInfo = new UserInfo();
                userInfo.setImAccount(gi.getImAccount());
                userInfo.setHeadPortrait(gi.getHeadPortrait());
                userInfo.setNick(gi.getNick());
                userInfo.setRealName(gi.getRealName());
                userInfo.setPlatFormAccount(gi.getPlatFormAccount());
                userInfo.setSortKey(StringUtil.getFirstLetter(gi.getRealName()));
                r.copyToRealmOrUpdate(userInfo);

                GroupMemberInfo memberInfo = new GroupMemberInfo();
                memberInfo.setUserInfo(userInfo);
                memberInfo.setJid(roomInfo.getGroupid()+userInfo.getImAccount());
                memberInfo.setGroupId(roomInfo.getGroupid());
                memberInfo.setImAccount(userInfo.getImAccount());
                memberInfo.setIsMsg(gi.getIsMsg());
                r.copyToRealmOrUpdate(memberInfo);

                groupMemberInfos.add(memberInfo);
            }
            groupInfo.setGroupMemberInfos(groupMemberInfos);

            //入库房间和成员的关联片
            r.copyToRealmOrUpdate(groupInfo);
            r.commitTransaction();
            return groupInfo;
        } finally {
            if (r.isInTransaction()) {
                r.cancelTransaction();
            }
            r.close();
        }
    }

}
