/*
 * Common base for station requests, holding account id, username and role id on top of
 * BaseReqBean; the constructor seeds the two account fields from the current login.
 */
package com.renvelia.system.network.request;

import com.renvelia.global.AppContext;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.network.BaseReqBean;

/**
 * 站点接口请求的公共部分：当前登录帐号（创建时从登录信息取得）和操作角色
 */
public class BaseStationReq extends BaseReqBean {

    private int accountId;
    private String acctUsername;
    private int roleId;// 操作角色：3 司机，7 快递员，23 咪站

    public BaseStationReq() {
        // Read once at construction: the values are copied into this request, so a later login
        // change does not alter requests already built.
        UserBean userBean = AppContext.getInstance().getUserBean();
        // With no logged-in user, accountId stays 0 and acctUsername stays null; roleId is never
        // set here and stays 0 until setRoleId.
        if (userBean != null) {
            accountId = userBean.getAccountId();
            acctUsername = userBean.getAcctUsername();
        }
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
