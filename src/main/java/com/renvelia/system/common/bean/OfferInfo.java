/*
 * Plain data holder for the quote attached to an order posting: start and end addresses, weight
 * range, identifiers, a name, a creation time and two type codes. Every field except
 * offerQuoteType is a String, so the weights and offerType travel as text and need parsing before
 * any numeric use. Each field has a plain getter and setter with no checks.
 */
package com.renvelia.system.common.bean;

//订单发布附加的报价对象
public class OfferInfo {
    /**
     * offerType is a String code while offerQuoteType is an int code; they are separate fields,
     * and this class does not keep them consistent.
     */
    private String offerType;//报价类型.1-公布，2-指定
    private String offerTime;//报价创建时间
    private String offerName;//报价类型名称
    private String offerStartAdd;//报价起始地址
    private String offerEndAdd;//报价终止地址
    /**
     * Both weight bounds are free text, and nothing here checks that the start is not above the
     * end.
     */
    private String offerStartWeight;//报价起始取件重量
    private String offerEndWeight;//报价终止取件重量
    private String offerQuoteNo;//报价编号
    private String offerItemCode;
    /**
     * As a primitive int, an unset value reads as 0, which is the express-quote code in the
     * comment beside it.
     */
    private int offerQuoteType;//0-快递报价，1-零担报价，2-汽运报价
    private String offerComQuoteId;//收藏用id

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(String offerTime) {
        this.offerTime = offerTime;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferStartAdd() {
        return offerStartAdd;
    }

    public void setOfferStartAdd(String offerStartAdd) {
        this.offerStartAdd = offerStartAdd;
    }

    public String getOfferEndAdd() {
        return offerEndAdd;
    }

    public void setOfferEndAdd(String offerEndAdd) {
        this.offerEndAdd = offerEndAdd;
    }

    public String getOfferStartWeight() {
        return offerStartWeight;
    }

    public void setOfferStartWeight(String offerStartWeight) {
        this.offerStartWeight = offerStartWeight;
    }

    public String getOfferEndWeight() {
        return offerEndWeight;
    }

    public void setOfferEndWeight(String offerEndWeight) {
        this.offerEndWeight = offerEndWeight;
    }

    public String getOfferQuoteNo() {
        return offerQuoteNo;
    }

    public void setOfferQuoteNo(String offerQuoteNo) {
        this.offerQuoteNo = offerQuoteNo;
    }

    public String getOfferItemCode() {
        return offerItemCode;
    }

    public void setOfferItemCode(String offerItemCode) {
        this.offerItemCode = offerItemCode;
    }

    public int getOfferQuoteType() {
        return offerQuoteType;
    }

    public void setOfferQuoteType(int offerQuoteType) {
        this.offerQuoteType = offerQuoteType;
    }

    public String getOfferComQuoteId() {
        return offerComQuoteId;
    }

    public void setOfferComQuoteId(String offerComQuoteId) {
        this.offerComQuoteId = offerComQuoteId;
    }


}
