/*
 * One Serializable row of income detail: an amount, a document number, a creation time and a fee
 * type.
 */
package com.renvanix.mobilestation.system.network.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收益明细条目
 *
 */
public class IncomeDetailBean implements Serializable{

    /**
     * BigDecimal keeps money amounts exact in decimal, so no binary floating-point rounding gets
     * into them.
     */
    private BigDecimal price;
    private String initDocNo;
    /**
     * The creation time is kept as the raw string and is never parsed here.
     */
    private String tsCreated;
    private int feeType;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getInitDocNo() {
        return initDocNo;
    }

    public void setInitDocNo(String initDocNo) {
        this.initDocNo = initDocNo;
    }

    public String getTsCreated() {
        return tsCreated;
    }

    public void setTsCreated(String tsCreated) {
        this.tsCreated = tsCreated;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }
}
