/*
 * Request bean for a password change naming the account by numeric id and by login account, with
 * the old password, the new one and its repetition.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 修改密码请求
 */
public class UpdatePwdReq extends BaseReqBean {

    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int accountId;
    private String loginAccount;
    private String oldPassword;
    private String newPassword;
    /**
     * The field and its accessors keep the spelling comfirm, so that spelling is the property name
     * bean tools see.
     */
    private String comfirmNewPassword;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getComfirmNewPassword() {
        return comfirmNewPassword;
    }

    public void setComfirmNewPassword(String comfirmNewPassword) {
        this.comfirmNewPassword = comfirmNewPassword;
    }
}
