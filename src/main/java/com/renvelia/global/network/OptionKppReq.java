/*
 * Carries a module code, name, int status and boolean share flag. Its own int accountId hides the
 * public Integer accountId of BaseReqBean, and its setAccountId overrides the base one. So on this
 * type, setAccountId fills only the int field, which defaults to 0.
 */
package com.renvelia.global.network;

/**
 * 模块开通状态修改请求
 */
public class OptionKppReq extends BaseReqBean {

    private int accountId;
    private String moudleCode;
    private String moudleName;
    private int moudleStatus;
    private boolean shareStatus;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getMoudleCode() {
        return moudleCode;
    }

    public void setMoudleCode(String moudleCode) {
        this.moudleCode = moudleCode;
    }

    public String getMoudleName() {
        return moudleName;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
    }

    public int getMoudleStatus() {
        return moudleStatus;
    }

    public void setMoudleStatus(int moudleStatus) {
        this.moudleStatus = moudleStatus;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }
}
