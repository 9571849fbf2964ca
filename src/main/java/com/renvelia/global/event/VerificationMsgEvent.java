/*
 * Carries an SMS content string with busiBookNo and model, the same two field names that
 * SendSmsVerifyCodeReq sends; all three are null until set.
 */
package com.renvelia.global.event;

/**
 * VerificationMsgEvent
 */
public class VerificationMsgEvent {

    private String busiBookNo;
    private String model;
    private String smsContent;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }
}
