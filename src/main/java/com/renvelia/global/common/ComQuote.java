/*
 * Serializable quote record holding the quote number, the creating account, the unit price and its
 * currency code, and start and end route names, with getters and setters only.
 */
package com.renvelia.global.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * ComQuote
 */
public class ComQuote implements Serializable {

    private String createAccount;
    private String quoteNo;
    /**
     * BigDecimal keeps the price exact in decimal; the number carries no currency, which is held
     * separately in currencyCode.
     */
    private BigDecimal unitPrice;
    private String startRouteName;
    private String endRouteName;
    private String currencyCode;

    public String getCreateAccount() {
        return createAccount;
    }

    public void setCreateAccount(String createAccount) {
        this.createAccount = createAccount;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getStartRouteName() {
        return startRouteName;
    }

    public void setStartRouteName(String startRouteName) {
        this.startRouteName = startRouteName;
    }

    public String getEndRouteName() {
        return endRouteName;
    }

    public void setEndRouteName(String endRouteName) {
        this.endRouteName = endRouteName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
