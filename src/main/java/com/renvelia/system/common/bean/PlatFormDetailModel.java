/*
 * Holds one platform quote line: its number and id, source type, estimated price before and after
 * tax, and a currency.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 平台报价明细
 */
public class PlatFormDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String quoteNo;// 报价单号
    /**
     * Both quoteId and quoteType are boxed, so either reads as null when the quote did not carry
     * it.
     */
    private Integer quoteId;
    private Integer quoteType;// 报价来源类型
    private BigDecimal predictValue;// 预估价
    /**
     * Set independently of predictValue; nothing here derives one from the other or relates the
     * two.
     */
    private BigDecimal predictValueAfterTax;// 含税预估价
    /**
     * A single currency field covers both predicted amounts, so the two amounts have no separate
     * currency.
     */
    private String currency;

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public Integer getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(Integer quoteId) {
        this.quoteId = quoteId;
    }

    public Integer getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(Integer quoteType) {
        this.quoteType = quoteType;
    }

    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
    }

    public BigDecimal getPredictValueAfterTax() {
        return predictValueAfterTax;
    }

    public void setPredictValueAfterTax(BigDecimal predictValueAfterTax) {
        this.predictValueAfterTax = predictValueAfterTax;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
