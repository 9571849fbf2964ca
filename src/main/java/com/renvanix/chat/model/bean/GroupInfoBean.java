/*
 * Pairs a group's room data with its list of member profiles, stored exactly as set.
 */
package com.renvanix.chat.model.bean;

import java.util.List;

public class GroupInfoBean {
    private OfGroupRoom groupinfo;
    private List<UserGroupInfo> members;

    public OfGroupRoom getGroupinfo() {
        return groupinfo;
    }

    public void setGroupinfo(OfGroupRoom groupinfo) {
        this.groupinfo = groupinfo;
    }


    public List<UserGroupInfo> getMembers() {
        return members;
    }

    public void setMembers(List<UserGroupInfo> members) {
        this.members = members;
    }
}
