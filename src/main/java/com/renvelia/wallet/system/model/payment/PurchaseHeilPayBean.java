/*
 * Holds a payment amount and one document number.
 */
package com.renvelia.wallet.system.model.payment;

import java.math.BigDecimal;

public class PurchaseHeilPayBean {
    private BigDecimal amount;
    private String docNo;

    /**
     * getBillNo and getDocNo read the same docNo field, and setBillNo and setDocNo both write it.
     * The value set last by either setter is what both getters return.
     */
    public String getBillNo() {
        return docNo;
    }

    public void setBillNo(String docNo) {
        this.docNo = docNo;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
