/*
 * Request bean for one page of income details: a role id, the record offset to start from, and a
 * time range held as text.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 个人收益明细请求（分页）
 */
public class PersonalIncomeDetailReq extends BaseReqBean {

    private int roleId;
    /**
     * Primitive int, so a request starts at 0 unless this is set.
     */
    private int startRecord;
    /**
     * Start and end times are plain strings, and their format is whatever the caller writes.
     */
    private String startTime;
    private String endTime;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(int startRecord) {
        this.startRecord = startRecord;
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
