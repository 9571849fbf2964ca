/*
 * Holds one group room as the server sends it and copies it into the Realm GroupRoomInfo row
 * through map. The fields match that row one for one, except isLocal and sortKey, which the server
 * copy does not carry.
 */
package com.renvanix.chat.model.bean;

import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.utils.StringUtil;

/**
 * Group room as the IM server returns it (group lists, group details, created groups).
 */
public class OfGroupRoom {
    private String groupid;
    private String groupname;
    /**
     * Group kind as an int; map copies it unchanged into GroupRoomInfo.
     */
    private int type;
    private String groupimg;
    private String creator;
    private String sysName;
    /**
     * Creation time is kept as the server's text; nothing here parses it.
     */
    private String ctime;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupimg() {
        return groupimg;
    }

    public void setGroupimg(String groupimg) {
        this.groupimg = groupimg;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Copies the room fields into the Realm row; a null on either side does nothing. isLocal is
     * left to the caller.
     */
    public static void map(GroupRoomInfo roomInfo, OfGroupRoom room) {
        if (roomInfo == null || room == null) {
            return;
        }
        // Writes go through the row's setters, so on a managed row this must run inside a Realm
        // transaction.
        roomInfo.setGroupid(room.getGroupid());
        roomInfo.setGroupname(room.getGroupname());
        roomInfo.setType(room.getType());
        roomInfo.setGroupimg(room.getGroupimg());
        roomInfo.setCreator(room.getCreator());
        roomInfo.setSysName(room.getSysName());
        roomInfo.setCtime(room.getCtime());
        // sortKey is derived rather than sent: it comes from the group name through
        // StringUtil.getFirstLetter, so each map call keeps the sort key in step with the name.
        roomInfo.setSortKey(StringUtil.getFirstLetter(room.getGroupname()));
    }
}
