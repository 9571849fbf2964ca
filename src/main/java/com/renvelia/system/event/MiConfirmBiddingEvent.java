/*
 * Carries a model string and an order number as a plain event payload. Its only constructor takes
 * both values, so there is no no-argument constructor, and the setters just replace the values
 * afterwards.
 */
package com.renvelia.system.event;

/**
 * 咪站竞价确认推送（model 10，订单号以 M 开头）
 */
public class MiConfirmBiddingEvent {

    private String model;
    private String busiBookNo;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public MiConfirmBiddingEvent(String model, String busiBookNo) {
        this.model = model;
        this.busiBookNo = busiBookNo;
    }
}
