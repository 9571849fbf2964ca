/*
 * Describes an amount in a currency passing from one user to another, tied to an orderNo. Each
 * side is a code plus a display name. amount is a BigDecimal, so decimal values such as 0.10 stay
 * exact instead of being rounded as a double would be, and it is null until set. Nothing here
 * checks that the amount is positive or that the two sides differ.
 */
package com.renvelia.global.network;

import java.math.BigDecimal;

/**
 * 打赏请求
 */
public class RewardRequest extends BaseReqBean {

    private BigDecimal amount;
    private String currencyCode;
    private String gfUserFromCode;
    private String gfUserFromName;
    private String gfUserToCode;
    private String gfUserToName;
    private String orderNo;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getGfUserFromCode() {
        return gfUserFromCode;
    }

    public void setGfUserFromCode(String gfUserFromCode) {
        this.gfUserFromCode = gfUserFromCode;
    }

    public String getGfUserFromName() {
        return gfUserFromName;
    }

    public void setGfUserFromName(String gfUserFromName) {
        this.gfUserFromName = gfUserFromName;
    }

    public String getGfUserToCode() {
        return gfUserToCode;
    }

    public void setGfUserToCode(String gfUserToCode) {
        this.gfUserToCode = gfUserToCode;
    }

    public String getGfUserToName() {
        return gfUserToName;
    }

    public void setGfUserToName(String gfUserToName) {
        this.gfUserToName = gfUserToName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
