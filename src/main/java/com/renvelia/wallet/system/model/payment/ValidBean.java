/*
 * Serializable bill holding docNo and initDocNo, productType, a BigDecimal price with
 * currencyCode, recGFUserCode and recGFUserName, cityCode, a hafuAmount, a nullable testFlag and a
 * checkBox flag. Strings and BigDecimals are null until set, and the primitives read as 0 or
 * false.
 */
package com.renvelia.wallet.system.model.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 待支付的账单
 */
public class ValidBean implements Serializable {

    /**
     * Fixed at 1; keep it when adding fields so that passed instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String docNo;

    private String initDocNo;

    private String productType;

    /**
     * Null until set; compare with compareTo, since equals also checks scale.
     */
    private BigDecimal price;

    private String currencyCode;

    private String recGFUserCode;

    private String recGFUserName;

    private int cityCode;

    /**
     * A separate BigDecimal from price; nothing here combines the two or checks them against each
     * other, and either may be null.
     */
    private BigDecimal hafuAmount;

    /**
     * Integer rather than int, so it can be null; unboxing it, as in getTestFlag() == 1, throws
     * NullPointerException when it is null.
     */
    private Integer testFlag;

    /**
     * Plain boolean, false by default; as part of a Serializable object it is serialized along
     * with the other fields.
     */
    private boolean checkBox;

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getInitDocNo() {
        return initDocNo;
    }

    public void setInitDocNo(String initDocNo) {
        this.initDocNo = initDocNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getRecGFUserCode() {
        return recGFUserCode;
    }

    public void setRecGFUserCode(String recGFUserCode) {
        this.recGFUserCode = recGFUserCode;
    }

    public String getRecGFUserName() {
        return recGFUserName;
    }

    public void setRecGFUserName(String recGFUserName) {
        this.recGFUserName = recGFUserName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public BigDecimal getHafuAmount() {
        return hafuAmount;
    }

    public void setHafuAmount(BigDecimal hafuAmount) {
        this.hafuAmount = hafuAmount;
    }

    public Integer getTestFlag() {
        return testFlag;
    }

    public void setTestFlag(Integer testFlag) {
        this.testFlag = testFlag;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }
}
