/*
 * Request bean for an income total over a time range for one role; unlike the detail request, it
 * has no record offset.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 个人收益汇总请求
 */
public class PersonalIncomeReq extends BaseReqBean {

    /**
     * Primitive int, so an unset role id reads as 0.
     */
    private int roleId;
    private String startTime;
    private String endTime;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
