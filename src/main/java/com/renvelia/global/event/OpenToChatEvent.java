/*
 * Holds the account name, IM account and title for one chat request, each stored exactly as passed
 * and replaceable through its setter. The two constructors differ only in whether a title is
 * supplied.
 */
package com.renvelia.global.event;

/**
 * 描述：启动账号聊天界面
 */

public class OpenToChatEvent {

    private String accountName;
    private String imAccount;
    private String titleName;

    public OpenToChatEvent(String accountName, String imAccount, String titleName){
        super();
        this.accountName = accountName;
        this.imAccount = imAccount;
        this.titleName = titleName;
    }

    /**
     * This form leaves titleName null, so anything reading getTitleName must handle null.
     */
    public OpenToChatEvent(String accountName, String imAccount){
        super();
        this.accountName = accountName;
        this.imAccount = imAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
