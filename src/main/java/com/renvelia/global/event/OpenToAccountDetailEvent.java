/*
 * Carries one IM account string set at construction and replaceable through its setter; the value
 * is stored as given.
 */
package com.renvelia.global.event;

/**
 * 描述：启动账号详情界面
 */

public class OpenToAccountDetailEvent {

    private String imAccount;

    public OpenToAccountDetailEvent(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }
}
