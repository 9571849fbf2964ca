/*
 * Holds one group member's id, name and icon as three string properties, all null until set and
 * returned exactly as stored.
 */
package com.renvelia.order.system.bean;

/**
 * 群成员
 */
public class GroupUser {

    private String userId;

    private String userName;

    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
