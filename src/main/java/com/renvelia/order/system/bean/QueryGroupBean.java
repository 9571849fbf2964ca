/*
 * Bundles a business number with an OfGroupRoom and a list of UserGroupInfo entries, both types
 * taken from the chat model package. All three fields stay null until their setters run, and the
 * setter stores the list reference it is given.
 */
package com.renvelia.order.system.bean;

import com.renvanix.chat.model.bean.OfGroupRoom;
import com.renvanix.chat.model.bean.UserGroupInfo;

import java.util.List;

public class QueryGroupBean {
    private String businessNO;
    private OfGroupRoom groupRoom;
    private List<UserGroupInfo> groupMemberList;

    public OfGroupRoom getGroupRoom() {
        return groupRoom;
    }

    public void setGroupRoom(OfGroupRoom groupRoom) {
        this.groupRoom = groupRoom;
    }

    public String getBusinessNO() {
        return businessNO;
    }

    public void setBusinessNO(String businessNO) {
        this.businessNO = businessNO;
    }

    public List<UserGroupInfo> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(List<UserGroupInfo> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }
}
