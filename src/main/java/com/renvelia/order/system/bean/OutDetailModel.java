/*
 * Carries one quote line: timeLines, the quote id, type and number, and predictValueAfterTax. It
 * has no logic beyond plain accessors.
 */
package com.renvelia.order.system.bean;

import java.math.BigDecimal;

/**
 * 报价明细
 */
public class OutDetailModel {

    /**
     * Primitive int reads 0 when unset, while quoteId and quoteType are boxed and read null, so
     * only those two can show that a value is absent.
     */
    private int timeLines;

    private Integer quoteId;

    private Integer quoteType;

    private String quoteNo;

    /**
     * BigDecimal keeps decimal digits exactly; it is null until set, so check it before
     * arithmetic.
     */
    private BigDecimal predictValueAfterTax;

    public int getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(int timeLines) {
        this.timeLines = timeLines;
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

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public BigDecimal getPredictValueAfterTax() {
        return predictValueAfterTax;
    }

    public void setPredictValueAfterTax(BigDecimal predictValueAfterTax) {
        this.predictValueAfterTax = predictValueAfterTax;
    }
}
