/*
 * Holds a paged complaint query bounded by a begin time and an end time, both kept as plain
 * strings.
 */
package com.renvelia.order.system.network.request;

public class QueryComplaintRequest extends BasePageRequest {


    /**
     * Neither time is parsed or checked against the other here, so a begin later than the end is
     * kept as given.
     */
    private String complaintBeginTime; // 投诉开始时间
    private String complaintEndTime;   // 投诉结束时间

    public String getComplaintBeginTime() {
        return complaintBeginTime;
    }

    public void setComplaintBeginTime(String complaintBeginTime) {
        this.complaintBeginTime = complaintBeginTime;
    }

    public String getComplaintEndTime() {
        return complaintEndTime;
    }

    public void setComplaintEndTime(String complaintEndTime) {
        this.complaintEndTime = complaintEndTime;
    }
}
