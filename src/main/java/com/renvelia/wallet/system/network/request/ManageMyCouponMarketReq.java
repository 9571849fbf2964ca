/*
 * Holds the parameters for a paged query: operateUser, status, startRecord and pageSize. The
 * constructor fills operateUser and pageSize, and status and startRecord stay at 0 until set.
 * operateUser is either the personal account user name or the company account name, chosen by the
 * stored user type.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 查询我在海付市场的券
 */
public class ManageMyCouponMarketReq extends BaseWalletRequest {

    private String operateUser;

    private int status;

    private int startRecord;

    private int pageSize;

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(int startRecord) {
        this.startRecord = startRecord;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ManageMyCouponMarketReq() {
        super();
        // Reads the saved user type and falls back to the personal value when none is stored.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        // Personal users query under their account user name; any other type uses the company
        // account name from the user bean. The value is captured once at construction.
        operateUser = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
        // Default page of 10 records; with startRecord left at 0, the first request starts at
        // record 0.
        pageSize = 10;
    }
}
