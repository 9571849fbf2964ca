/*
 * Serializable payload for a pushed order. It carries document identity, product and business
 * type, prices, weight and volume as strings, source and destination addresses with coordinates,
 * dispatch fields and JSON text for sub-orders. Its accessors store values unchanged.
 * copyToGipnOrder then moves every field into a GipnOrder database entity, adding the account user
 * name from the AppContext singleton and a client push timestamp. Fill the bean before calling the
 * copy, because the copy reads each field once and later changes to this bean are not carried
 * over.
 */
package com.renvelia.global.common.bean.order;

import com.renvelia.global.AppContext;
import com.renvelia.global.database.GipnOrder;
import java.io.Serializable;
import java.util.Date;

/**
 * 推荐（广播）运单推送信息
 */
public class GipnOrderBean implements Serializable {

    /**
     * Primitive int, so an unset document id is copied to the entity as 0.
     */
    private int docId;
    private String docNo;
    private String productType;
    private int bizType;
    /**
     * The getter uses the get prefix instead of is, so bean introspection reports a property named
     * isRealName.
     */
    private boolean isRealName;
    private int docType;
    private String docFrom;
    /**
     * Prices, weight and volume are kept as strings, so no numeric format or currency check
     * happens here or in the copy.
     */
    private String totalPrice;
    private String transportCost;
    private String currencyName;
    private String totalWeight;
    private String totalVolume;
    private String sourceAddress;
    private String sourceLongitude;
    private String sourceLatitude;
    private String destAddress;
    private String destLongitude;
    private String destLatitude;
    private String description;
    /**
     * May be null. In that case copyToGipnOrder gives the entity's date and tsClientPushed the
     * same Date instance, so both show the identical instant.
     */
    private Date date;
    private int dispatchId;
    private String scheducarno;
    private String predictCurr;
    /**
     * JSON text held as-is; it is not parsed or validated in this class.
     */
    private String jsonSubOrder;
    private String allRoleCode;
    private String allModuleCode;

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public boolean getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getDocFrom() {
        return docFrom;
    }

    public void setDocFrom(String docFrom) {
        this.docFrom = docFrom;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTransportCost() {
        return transportCost;
    }

    public void setTransportCost(String transportCost) {
        this.transportCost = transportCost;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getSourceLongitude() {
        return sourceLongitude;
    }

    public void setSourceLongitude(String sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    public String getSourceLatitude() {
        return sourceLatitude;
    }

    public void setSourceLatitude(String sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(String destLongitude) {
        this.destLongitude = destLongitude;
    }

    public String getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(String destLatitude) {
        this.destLatitude = destLatitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public String getJsonSubOrder() {
        return jsonSubOrder;
    }

    public void setJsonSubOrder(String jsonSubOrder) {
        this.jsonSubOrder = jsonSubOrder;
    }

    public String getAllRoleCode() {
        return allRoleCode;
    }

    public void setAllRoleCode(String allRoleCode) {
        this.allRoleCode = allRoleCode;
    }

    public String getAllModuleCode() {
        return allModuleCode;
    }

    public void setAllModuleCode(String allModuleCode) {
        this.allModuleCode = allModuleCode;
    }

    /**
     * 写入数据库对象：账号为当前登录账号，推送时间为当前时间，没有订货时间时取当前时间
     */
    public void copyToGipnOrder(GipnOrder gipnOrder) {
        // One Date is created up front and reused both as the fallback date and for
        // tsClientPushed. When date is null, the two entity fields therefore hold the exact same
        // instant instead of two readings a few milliseconds apart.
        Date now = new Date();
        // The account name comes from the shared context at copy time, not from any field of this
        // bean, so the entity records whichever account the context reports when this runs. A null
        // gipnOrder fails with NullPointerException on this first setter call, so no field is
        // written.
        gipnOrder.setAccountUserName(AppContext.getInstance().getAccountUserName());
        // The remaining fields are copied one to one through the getters and overwrite whatever
        // the entity held. Null strings pass through as null.
        gipnOrder.setProductType(getProductType());
        gipnOrder.setBizType(getBizType());
        gipnOrder.setIsRealName(getIsRealName());
        gipnOrder.setDocId(getDocId());
        gipnOrder.setDocType(getDocType());
        gipnOrder.setDocFrom(getDocFrom());
        gipnOrder.setDocNo(getDocNo());
        gipnOrder.setTotalPrice(getTotalPrice());
        gipnOrder.setTransportCost(getTransportCost());
        gipnOrder.setCurrencyName(getCurrencyName());
        gipnOrder.setTotalWeight(getTotalWeight());
        gipnOrder.setTotalVolume(getTotalVolume());
        gipnOrder.setSourceAddress(getSourceAddress());
        gipnOrder.setSourceLongitude(getSourceLongitude());
        gipnOrder.setSourceLatitude(getSourceLatitude());
        gipnOrder.setDestAddress(getDestAddress());
        gipnOrder.setDestLongitude(getDestLongitude());
        gipnOrder.setDestLatitude(getDestLatitude());
        gipnOrder.setDescription(getDescription());
        // Reads the field directly rather than calling getDate(). A null date becomes now;
        // otherwise the bean's own Date reference is passed on.
        gipnOrder.setDate(date == null ? now : date);
        gipnOrder.setDispatchId(getDispatchId());
        gipnOrder.setScheducarno(getScheducarno());
        gipnOrder.setPredictCurr(getPredictCurr());
        gipnOrder.setJsonSubOrder(getJsonSubOrder());
        gipnOrder.setAllRoleCode(getAllRoleCode());
        gipnOrder.setAllModuleCode(getAllModuleCode());
        // Set last, and always to now regardless of date, so it records when the copy ran.
        gipnOrder.setTsClientPushed(now);
    }
}
