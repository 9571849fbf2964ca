/*
 * Holds one transaction detail record as a plain Serializable bean with no logic. It carries an
 * exact amount, a document date and document numbers, and codes for document type, status, voucher
 * type and orient. Each code has a matching description string, so a screen can show the text the
 * server sent without mapping the number itself. The sample in the class comment shows how these
 * values pair.
 */
package com.renvelia.wallet.system.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class GaTrxDtlInfo implements Serializable {
    /**
     * amount : 66
     * gaTrxMstDocDate : 2017-10-18
     * gaTrxMstDocNo : JY2017101827263
     * gaTrxMstInitDocNo : JY2017101827263
     * gaTrxMstInitDocType : 1031
     * gaTrxMstInitDocTypeDesc : 交易
     * gaTrxMstStatus : 1
     * gaTrxMstStatusDesc : 处理中
     * gaTrxMstVoucherType : 2
     * gaTrxMstVoucherTypeDesc : 支付单
     * id : 126
     * orient : 2
     * orientDesc : 贷
     * gaTrxMstTrxDesc : 备注
     */

    private static final long serialVersionUID = -785665500353042284L;
    
    /**
     * BigDecimal keeps the amount exact, unlike the Double in GaTrxDtl, so sums and comparisons
     * avoid binary rounding. The field is null until it is set.
     */
    private BigDecimal amount;
    /**
     * The date stays a string in the sample's year-month-day form, and nothing in this class
     * parses it.
     */
    private String gaTrxMstDocDate;
    private String gaTrxMstDocNo;
    private String gaTrxMstInitDocNo;
    /**
     * Its text is held in gaTrxMstInitDocTypeDesc; an int field defaults to 0 when never set.
     */
    private int gaTrxMstInitDocType;
    /**
     * Its text is held in gaTrxMstStatusDesc, so a change of status must update both fields
     * together.
     */
    private int gaTrxMstStatus;
    private String gaTrxMstVoucherTypeDesc;
    /**
     * Its text is held in gaTrxMstVoucherTypeDesc.
     */
    private int gaTrxMstVoucherType;
    /**
     * The record id is a long and defaults to 0 when never set.
     */
    private long id;
    private String orientDesc;
    private String gaTrxMstTrxDesc;
    /**
     * Its text is held in orientDesc; the sample pairs orient 2 with its description.
     */
    private int orient;
    private String gaTrxMstInitDocTypeDesc;
    private String gaTrxMstStatusDesc;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getGaTrxMstDocDate() {
        return gaTrxMstDocDate;
    }

    public void setGaTrxMstDocDate(String gaTrxMstDocDate) {
        this.gaTrxMstDocDate = gaTrxMstDocDate;
    }

    public String getGaTrxMstDocNo() {
        return gaTrxMstDocNo;
    }

    public void setGaTrxMstDocNo(String gaTrxMstDocNo) {
        this.gaTrxMstDocNo = gaTrxMstDocNo;
    }

    public String getGaTrxMstInitDocNo() {
        return gaTrxMstInitDocNo;
    }

    public void setGaTrxMstInitDocNo(String gaTrxMstInitDocNo) {
        this.gaTrxMstInitDocNo = gaTrxMstInitDocNo;
    }

    public int getGaTrxMstInitDocType() {
        return gaTrxMstInitDocType;
    }

    public void setGaTrxMstInitDocType(int gaTrxMstInitDocType) {
        this.gaTrxMstInitDocType = gaTrxMstInitDocType;
    }

    public int getGaTrxMstStatus() {
        return gaTrxMstStatus;
    }

    public void setGaTrxMstStatus(int gaTrxMstStatus) {
        this.gaTrxMstStatus = gaTrxMstStatus;
    }

    public String getGaTrxMstTrxDesc() {
        return gaTrxMstTrxDesc;
    }

    public void setGaTrxMstTrxDesc(String gaTrxMstTrxDesc) {
        this.gaTrxMstTrxDesc = gaTrxMstTrxDesc;
    }

    public int getGaTrxMstVoucherType() {
        return gaTrxMstVoucherType;
    }

    public void setGaTrxMstVoucherType(int gaTrxMstVoucherType) {
        this.gaTrxMstVoucherType = gaTrxMstVoucherType;
    }

    public String getGaTrxMstVoucherTypeDesc() {
        return gaTrxMstVoucherTypeDesc;
    }

    public void setGaTrxMstVoucherTypeDesc(String gaTrxMstVoucherTypeDesc) {
        this.gaTrxMstVoucherTypeDesc = gaTrxMstVoucherTypeDesc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrient() {
        return orient;
    }

    public void setOrient(int orient) {
        this.orient = orient;
    }

    public String getGaTrxMstInitDocTypeDesc() {
        return gaTrxMstInitDocTypeDesc;
    }

    public void setGaTrxMstInitDocTypeDesc(String gaTrxMstInitDocTypeDesc) {
        this.gaTrxMstInitDocTypeDesc = gaTrxMstInitDocTypeDesc;
    }

    public String getGaTrxMstStatusDesc() {
        return gaTrxMstStatusDesc;
    }

    public void setGaTrxMstStatusDesc(String gaTrxMstStatusDesc) {
        this.gaTrxMstStatusDesc = gaTrxMstStatusDesc;
    }

    public String getOrientDesc() {
        return orientDesc;
    }

    public void setOrientDesc(String orientDesc) {
        this.orientDesc = orientDesc;
    }
}
