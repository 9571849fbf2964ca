/*
 * Adds an isMsg flag to the shared profile fields and copies it, along with the profile, into a
 * GroupMemberInfo's user info through map.
 */
package com.renvanix.chat.model.bean;

import com.renvanix.chat.system.database.GroupMemberInfo;
import com.renvanix.chat.system.utils.StringUtil;

public class UserGroupInfo extends BaseUser {
    private int isMsg;

    public int getIsMsg() {
        return isMsg;
    }

    public void setIsMsg(int isMsg) {
        this.isMsg = isMsg;
    }
    /**
     * Returns silently if the source, the member or the member's user info is null. Unlike
     * BaseUser.map, the real name is not copied, and the sort key comes from the nick, which falls
     * back to the platform account.
     */
    public static void map(GroupMemberInfo member,UserGroupInfo groupInfo){
        if(groupInfo==null){
            return;
        }
        if(member==null){
            return;
        }
        if(member.getUserInfo()==null){
            return;
        }
        member.setIsMsg(groupInfo.getIsMsg());
        member.getUserInfo().setHeadPortrait(groupInfo.getHeadPortrait());
        member.getUserInfo().setImAccount(groupInfo.getImAccount());
        member.getUserInfo().setNick(groupInfo.getNick());
        member.getUserInfo().setPlatFormAccount(groupInfo.getPlatFormAccount());
        member.getUserInfo().setSortKey(StringUtil.getFirstLetter(groupInfo.getNick()));

    }

}
