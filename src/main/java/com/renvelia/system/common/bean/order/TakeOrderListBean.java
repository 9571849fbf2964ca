/*
 * Holds one order from the take-order pool as a serializable set of private fields, each read and
 * written through its own getter and setter. The accessors only move values in and out. There is
 * no validation, no default beyond Java's (0 for int, false for boolean, null for objects) and no
 * value derived from another field, so whatever a setter receives is exactly what the matching
 * getter returns.
 */
package com.renvelia.system.common.bean.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 接单池（广播）订单
 */
public class TakeOrderListBean implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes bytes written under the old
     * value fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so an instance that never had setDocId called reports 0, which cannot be told
     * apart from an explicit 0; the same holds for docType and dispatchId.
     */
    private int docId;
    private String docNo;// 订单号
    private int docType;
    private String docFrom;// 订单来源
    private String productType;
    private int dispatchId;
    private String scheducarno;
    /**
     * Null until set. BigDecimal.equals also compares scale, so 5.0 and 5.00 are unequal there
     * while compareTo returns 0; amounts compare equal only through compareTo.
     */
    private BigDecimal totalPrice;
    private String predictCurr;
    /**
     * Kept as text and never parsed here, so any unit or format in the string is passed through
     * unchanged.
     */
    private String totalWeight;
    private String sourceAddress;
    private GiPoint pointSource;// 起点
    private String destAddress;
    private GiPoint pointDest;// 终点
    private String description;
    private boolean isRealName;
    private boolean collectDelivery;// 代收货款
    /**
     * Nothing ties this to collectDelivery: the flag can be true while this stays null, or the
     * reverse.
     */
    private BigDecimal deliveryMoney;
    private String deliveryRemark;
    private List<String> attachUrlList;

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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public GiPoint getPointSource() {
        return pointSource;
    }

    public void setPointSource(GiPoint pointSource) {
        this.pointSource = pointSource;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public GiPoint getPointDest() {
        return pointDest;
    }

    public void setPointDest(GiPoint pointDest) {
        this.pointDest = pointDest;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * With the get prefix on a boolean, JavaBeans naming derives the property name isRealName,
     * matching setIsRealName, whereas isCollectDelivery yields collectDelivery.
     */
    public boolean getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public BigDecimal getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(BigDecimal deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public List<String> getAttachUrlList() {
        return attachUrlList;
    }

    /**
     * Keeps the caller's list object itself, so later changes made through that reference show up
     * in getAttachUrlList.
     */
    public void setAttachUrlList(List<String> attachUrlList) {
        this.attachUrlList = attachUrlList;
    }
}
