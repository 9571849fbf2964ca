/*
 * Holds one IM account string given at construction and replaceable through its setter; the
 * explicit super() call adds nothing.
 */
package com.renvelia.global.event;

/**
 * 描述：更新用户信息事件
 */

public class UpdateUserInfoEvent {
    private String userImAccount;

    public UpdateUserInfoEvent(String userImAccount) {
        super();
        this.userImAccount = userImAccount;
    }

    public String getUserImAccount() {
        return userImAccount;
    }

    public void setUserImAccount(String userImAccount) {
        this.userImAccount = userImAccount;
    }
}
