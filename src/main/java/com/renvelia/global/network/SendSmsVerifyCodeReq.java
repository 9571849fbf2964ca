/*
 * Collects ten String fields for sending a verification SMS: amountOfMoney, deliverName,
 * deliverO2id, deliverTel, friendsfName, model, o2id, receiveNo, system and busiBookNo. The class
 * declares no accountId of its own, so here setAccountId sets the inherited Integer field.
 * busiBookNo and model match the field names in VerificationMsgEvent.
 */
package com.renvelia.global.network;

/**
 * 发送短信验证码请求
 */
public class SendSmsVerifyCodeReq extends BaseReqBean {

    /**
     * Kept as text, unlike the BigDecimal in RewardRequest, so nothing here checks that it is
     * numeric or controls its format.
     */
    private String amountOfMoney;
    private String deliverName;
    private String deliverO2id;
    private String deliverTel;
    private String friendsfName;
    private String model;
    private String o2id;
    private String receiveNo;
    private String system;
    private String busiBookNo;

    public String getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(String amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public String getDeliverO2id() {
        return deliverO2id;
    }

    public void setDeliverO2id(String deliverO2id) {
        this.deliverO2id = deliverO2id;
    }

    public String getDeliverTel() {
        return deliverTel;
    }

    public void setDeliverTel(String deliverTel) {
        this.deliverTel = deliverTel;
    }

    public String getFriendsfName() {
        return friendsfName;
    }

    public void setFriendsfName(String friendsfName) {
        this.friendsfName = friendsfName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getO2id() {
        return o2id;
    }

    public void setO2id(String o2id) {
        this.o2id = o2id;
    }

    public String getReceiveNo() {
        return receiveNo;
    }

    public void setReceiveNo(String receiveNo) {
        this.receiveNo = receiveNo;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
