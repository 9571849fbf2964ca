/*
 * Settlement request for a chartered order. It carries the order id and book number, the
 * gfUserToCode and gfUserToName pair, a currency code and an amount. No checks are made; values
 * are stored as set.
 */
package com.renvelia.tcys.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：包车订单结算
 */
public class CalcForPriceTcysReq extends CityTransportBaseReq {

    /**
     * Primitive int, so an unset order id goes out as 0.
     */
    private int orderId;
    private String busiBookNo;
    private String gfUserToCode;
    private String gfUserToName;
    private String currencyCode;
    /**
     * BigDecimal keeps the amount's decimal digits exact; it stays null until setAmount is called,
     * and no currency or scale check is done here.
     */
    private BigDecimal amount;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
