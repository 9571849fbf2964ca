/*
 * Complaint request that names the booking by both an int bookingFormId and a busiBookNo string,
 * carries the complaint text, and identifies the respondent by type and user.
 */
package com.renvelia.order.system.network.request;

/**
 * Describe:投诉请求
 */
public class ComplaintRequest extends BaseOrderRequest {
    /**
     * Primitive int, so an unset id is sent as 0 rather than null; the same holds for
     * respondentType.
     */
    private int bookingFormId;

    private String busiBookNo;

    private String complaintContent;

    /**
     * Defaults to MobileStation for each new request, and callers only need setComplaintSystem to
     * send a different source.
     */
    private String complaintSystem="MobileStation";

    private int respondentType;

    private String respondentUser;

    public int getBookingFormId() {
        return bookingFormId;
    }

    public void setBookingFormId(int bookingFormId) {
        this.bookingFormId = bookingFormId;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public String getComplaintSystem() {
        return complaintSystem;
    }

    public void setComplaintSystem(String complaintSystem) {
        this.complaintSystem = complaintSystem;
    }

    public int getRespondentType() {
        return respondentType;
    }

    public void setRespondentType(int respondentType) {
        this.respondentType = respondentType;
    }

    public String getRespondentUser() {
        return respondentUser;
    }

    public void setRespondentUser(String respondentUser) {
        this.respondentUser = respondentUser;
    }

}
