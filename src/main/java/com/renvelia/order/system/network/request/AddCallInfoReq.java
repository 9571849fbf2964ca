/*
 * Request recording a phone call: the caller's telephone and creation time, the answering user's
 * id, name and phone, plus call source, phone type and talk duration. Fields are plain accessors
 * with no checks.
 */
package com.renvelia.order.system.network.request;


/**
 * 记录拨打电话
 */
public class AddCallInfoReq extends BaseOrderRequest {

    /**
     * The creation date is held as a String, so its format is whatever the caller writes; nothing
     * here parses it.
     */
    private String createDate;

    private String createTel;

    private Integer answerUserId;

    private String answerUser;

    private String answerTel;

    /**
     * callFrom and phoneType are primitive ints that default to 0, while answerUserId and talkTime
     * are Integers that stay null when unset.
     */
    private int callFrom;

    private int phoneType;

    private Integer talkTime;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTel() {
        return createTel;
    }

    public void setCreateTel(String createTel) {
        this.createTel = createTel;
    }

    public Integer getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(Integer answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getAnswerUser() {
        return answerUser;
    }

    public void setAnswerUser(String answerUser) {
        this.answerUser = answerUser;
    }

    public String getAnswerTel() {
        return answerTel;
    }

    public void setAnswerTel(String answerTel) {
        this.answerTel = answerTel;
    }

    public int getCallFrom() {
        return callFrom;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public Integer getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(Integer talkTime) {
        this.talkTime = talkTime;
    }
}
