/*
 * One record holding initDocNo and the int initDoc, orient and feeType codes, docDate,
 * oppsiteName, payTypeDesc and payStatusDesc text, and a BigDecimal amount with currencyName.
 * Nothing here derives one field from another; every value is kept exactly as set.
 */
package com.renvelia.wallet.system.model.payment;

import java.math.BigDecimal;

/**
 * 收支记录
 */
public class QueryMSInAndOutBean {

    private String initDocNo;

    /**
     * initDoc, orient and feeType are primitive ints with no description fields beside them, so an
     * unset value reads as 0 and callers must map the codes themselves.
     */
    private int initDoc;

    private int orient;

    private int feeType;

    /**
     * Unparsed string; sorting the strings gives date order only for fixed-width formats such as
     * yyyy-MM-dd, so parse before ordering otherwise.
     */
    private String docDate;

    private String oppsiteName;

    private String payTypeDesc;

    private String payStatusDesc;

    /**
     * Kept exactly as set; this class neither signs it from orient nor rounds it.
     */
    private BigDecimal amount;

    private String currencyName;

    public String getInitDocNo() {
        return initDocNo;
    }

    public void setInitDocNo(String initDocNo) {
        this.initDocNo = initDocNo;
    }

    public int getInitDoc() {
        return initDoc;
    }

    public void setInitDoc(int initDoc) {
        this.initDoc = initDoc;
    }

    public int getOrient() {
        return orient;
    }

    public void setOrient(int orient) {
        this.orient = orient;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    public String getOppsiteName() {
        return oppsiteName;
    }

    public void setOppsiteName(String oppsiteName) {
        this.oppsiteName = oppsiteName;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayStatusDesc() {
        return payStatusDesc;
    }

    public void setPayStatusDesc(String payStatusDesc) {
        this.payStatusDesc = payStatusDesc;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
