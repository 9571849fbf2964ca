/*
 * Carries the full detail of one order as a flat, mutable, serializable bean: start and
 * destination places, a second set of destination fields with the ForOut suffix, contacts for
 * several parties, goods and sub-order lists, amounts with separate String companions, flags and
 * times. Every getter returns its field as stored and every setter overwrites it unchecked, so no
 * field is derived from another and nothing keeps related fields consistent. Lists, Dates, carInfo
 * and the nested beans are held by reference, so changing such an object after setting or getting
 * it changes this bean too.
 */
package com.renvelia.global.common.bean.order;

import com.renvelia.global.common.bean.CarInfo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
public class MobileStationOrderDetailBean implements Serializable {

    /**
     * accesstime is kept as a String, unlike createDate, deliveryTime, pickTime and quoteTime,
     * which are java.util.Date; no format is imposed here, so whoever fills it decides how the
     * text looks and readers must parse it themselves.
     */
    private String accesstime;
    private String assignUserId;
    /**
     * Null until setAssistTypeList is called; the setter keeps the caller's list object and the
     * getter hands back that same object, so adding to the returned list changes this bean's
     * contents.
     */
    private List<String> assistTypeList;
    /**
     * bidValue and bidValueCurr are set separately and never checked against each other, as with
     * orderPrice/orderPriceCurr, predictValue/predictCurr and selfQuoteValue/selfQuoteCurr;
     * compare these BigDecimal amounts with compareTo, because equals also compares scale, so 10.0
     * and 10.00 differ under equals while compareTo returns 0.
     */
    private BigDecimal bidValue;
    private String bidValueCurr;
    /**
     * busiBookNo is independent of the subBusiBookNo values held in subOrderList; nothing here
     * checks that they relate.
     */
    private String busiBookNo;
    /**
     * Primitive int, so it reads 0 when never set and cannot tell unset apart from a real 0; the
     * same holds for the other int fields such as dispatchId, orderId, orderCategory, orderFrom,
     * orderStyle, orderType and payType.
     */
    private int busiCtrl;
    /**
     * Primitive booleans like this one start as false, so an unset flag and an explicit false look
     * the same to readers.
     */
    private boolean canAssist;
    /**
     * Holds the given CarInfo object by reference and may be null; nothing here copies or checks
     * it.
     */
    private CarInfo carInfo;
    private String cneeCustAddr;
    private String cneeCustLinkMan;
    private String cneeCustLinkTel;
    private boolean collectDelivery;
    /**
     * java.util.Date is mutable and the getter returns the stored instance, so calling setTime on
     * the returned value moves this bean's createDate as well; the same applies to deliveryTime,
     * pickTime and quoteTime.
     */
    private Date createDate;
    private String createUserTel;
    private String deliveryDocno;
    /**
     * deliveryIsJs is an int while jsFlag is a boolean; the two are set independently and no code
     * here ties one to the other.
     */
    private int deliveryIsJs;
    private BigDecimal deliveryMoney;
    private Date deliveryTime;
    private String description;
    /**
     * destAddress and destAddressForOut are two separate fields; setting one leaves the other
     * untouched, and the same pairing runs through the dest Area, City, County, Latitude,
     * Longitude, LinkMan, Provide, Tel and User fields.
     */
    private String destAddress;
    private String destAddressForOut;
    private String destArea;
    private String destAreaForOut;
    private String destCity;
    private String destCityCode;
    /**
     * The ForOut city, county and province codes are int and read 0 when unset, while
     * destCityCode, destCountyCode and destProvinceCode are Strings and read null; copying between
     * them needs a parse, and Integer.parseInt on a code such as "0101" gives 101, dropping the
     * leading zero, while non-digit text throws NumberFormatException.
     */
    private int destCityCodeForOut;
    private String destCityForOut;
    private String destCounty;
    private String destCountyCode;
    private int destCountyCodeForOut;
    private String destCountyForOut;
    private String destCustLinkMan;
    private String destCustLinkTel;
    /**
     * Coordinates are stored as text, not numbers, so range and format checks are left to whoever
     * reads them; the start coordinates follow the same pattern.
     */
    private String destLatitude;
    private String destLatitudeForOut;
    /**
     * destLinkMan, destCustLinkMan and destUser are three separate fields, each set on its own,
     * with phone numbers kept apart in destTel and destCustLinkTel.
     */
    private String destLinkMan;
    private String destLinkManForOut;
    private String destLongitude;
    private String destLongitudeForOut;
    private String destProvide;
    private String destProvideForOut;
    private String destProvinceCode;
    private int destProvinceCodeForOut;
    private String destTel;
    private String destTelForOut;
    private String destUser;
    private String destUserForOut;
    private String destnLocus;
    private String destnLocusName;
    private int dispatchId;
    /**
     * Driver and fleet details are plain text kept apart from carInfo; setting carInfo does not
     * fill them.
     */
    private String driverName;
    private String driverTel;
    private String fleetName;
    /**
     * goodsInfoList and goodsNums are independent: goodsNums is not computed from the list, so a
     * bean given three MobileGoodsInfo entries still reports goodsNums 0 until setGoodsNums is
     * called.
     */
    private List<MobileGoodsInfo> goodsInfoList;
    private int goodsNums;
    /**
     * goodsValue and premiumValue are Strings rather than BigDecimal like the other amounts, so
     * any arithmetic on them needs a parse first.
     */
    private String goodsValue;
    private BigDecimal hafuAmount;
    private boolean jsFlag;
    private boolean miAssignFlag;
    /**
     * A single nested object, null until set; its own description is separate from this bean's
     * description field.
     */
    private MobileOperateInfo mobileOperateInfo;
    private String narrate;
    private boolean needInsure;
    /**
     * Any int, including negatives, is accepted for orderCategory, orderFrom, orderStyle and
     * orderType; the values each number stands for are not defined in this class.
     */
    private int orderCategory;
    private int orderFrom;
    /**
     * orderId holds at most 2147483647; a larger id parsed with Integer.parseInt throws
     * NumberFormatException before it can reach setOrderId.
     */
    private int orderId;
    private BigDecimal orderPrice;
    private String orderPriceCurr;
    private String orderRouteInfo;
    private int orderStyle;
    private int orderType;
    /**
     * payFlag and payType are set independently; a payType value is kept even when payFlag is
     * false.
     */
    private boolean payFlag;
    private int payType;
    private String payUser;
    private String payUserRealName;
    private String payUserTelephone;
    /**
     * pickTime, deliveryTime and quoteTime carry no ordering rule; a pickTime later than
     * deliveryTime is stored without complaint.
     */
    private Date pickTime;
    private String predictCurr;
    private BigDecimal predictValue;
    private String premiumValue;
    private String productType;
    private String quoteDesc;
    /**
     * quotePriceMinute is a boxed Integer and may be null, so assigning getQuotePriceMinute() to
     * an int throws NullPointerException when it was never set.
     */
    private Integer quotePriceMinute;
    private Date quoteTime;
    private boolean realNameFlag;
    /**
     * With the accessors isSJFDOrder and setSJFDOrder, java.beans.Introspector leaves the property
     * name as SJFDOrder because its first two letters are capitals, rather than lowering it to
     * sJFDOrder.
     */
    private boolean SJFDOrder;
    private String scheducarno;
    private String selfQuoteCurr;
    private BigDecimal selfQuoteValue;
    private String shipCustAddr;
    private String shipCustLinkMan;
    private String shipCustLinkTel;
    /**
     * The start fields mirror the dest fields but have no ForOut copies, and startCityCode,
     * startCountyCode and startProvinceCode are Strings.
     */
    private String startAddress;
    private String startArea;
    private String startCity;
    private String startCityCode;
    private String startCounty;
    private String startCountyCode;
    private String startLatitude;
    private String startLinkMan;
    private String startLocus;
    private String startLongitude;
    private String startProvide;
    private String startProvinceCode;
    private String startTel;
    private String startUser;
    private boolean stydFlag;
    /**
     * subOrderList and subOrderNoList are kept apart and nothing aligns them, so two
     * MobileScheduSubOrder entries may sit beside an empty or null number list.
     */
    private List<MobileScheduSubOrder> subOrderList;
    private List<String> subOrderNoList;
    /**
     * taxRate is stored as given; no scale, rounding or range is applied here.
     */
    private BigDecimal taxRate;
    /**
     * The temp contact numbers are separate from cneeCustLinkTel and shipCustLinkTel; setting one
     * does not update the other.
     */
    private String tempCneeCustLinkTel;
    private String tempShipCustLinkTel;
    private String transportType;
    private String validBillnoForOut;
    /**
     * comQuoteId is a String set on its own; nothing here links it to quoteDesc, quoteTime or
     * quotePriceMinute.
     */
    private String comQuoteId;

    public String getAccesstime() {
        return accesstime;
    }

    public void setAccesstime(String accesstime) {
        this.accesstime = accesstime;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }

    public List<String> getAssistTypeList() {
        return assistTypeList;
    }

    public void setAssistTypeList(List<String> assistTypeList) {
        this.assistTypeList = assistTypeList;
    }

    /**
     * Returns null rather than BigDecimal.ZERO when nothing was set, so calling add or compareTo
     * on the result without a check throws NullPointerException.
     */
    public BigDecimal getBidValue() {
        return bidValue;
    }

    public void setBidValue(BigDecimal bidValue) {
        this.bidValue = bidValue;
    }

    public String getBidValueCurr() {
        return bidValueCurr;
    }

    public void setBidValueCurr(String bidValueCurr) {
        this.bidValueCurr = bidValueCurr;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public int getBusiCtrl() {
        return busiCtrl;
    }

    public void setBusiCtrl(int busiCtrl) {
        this.busiCtrl = busiCtrl;
    }

    public boolean isCanAssist() {
        return canAssist;
    }

    public void setCanAssist(boolean canAssist) {
        this.canAssist = canAssist;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public String getCneeCustAddr() {
        return cneeCustAddr;
    }

    public void setCneeCustAddr(String cneeCustAddr) {
        this.cneeCustAddr = cneeCustAddr;
    }

    public String getCneeCustLinkMan() {
        return cneeCustLinkMan;
    }

    public void setCneeCustLinkMan(String cneeCustLinkMan) {
        this.cneeCustLinkMan = cneeCustLinkMan;
    }

    public String getCneeCustLinkTel() {
        return cneeCustLinkTel;
    }

    public void setCneeCustLinkTel(String cneeCustLinkTel) {
        this.cneeCustLinkTel = cneeCustLinkTel;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Keeps the caller's Date object; changing that object afterwards also changes this bean's
     * createDate.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserTel() {
        return createUserTel;
    }

    public void setCreateUserTel(String createUserTel) {
        this.createUserTel = createUserTel;
    }

    public String getDeliveryDocno() {
        return deliveryDocno;
    }

    public void setDeliveryDocno(String deliveryDocno) {
        this.deliveryDocno = deliveryDocno;
    }

    public int getDeliveryIsJs() {
        return deliveryIsJs;
    }

    public void setDeliveryIsJs(int deliveryIsJs) {
        this.deliveryIsJs = deliveryIsJs;
    }

    public BigDecimal getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(BigDecimal deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestAddressForOut() {
        return destAddressForOut;
    }

    public void setDestAddressForOut(String destAddressForOut) {
        this.destAddressForOut = destAddressForOut;
    }

    public String getDestArea() {
        return destArea;
    }

    public void setDestArea(String destArea) {
        this.destArea = destArea;
    }

    public String getDestAreaForOut() {
        return destAreaForOut;
    }

    public void setDestAreaForOut(String destAreaForOut) {
        this.destAreaForOut = destAreaForOut;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public String getDestCityCode() {
        return destCityCode;
    }

    public void setDestCityCode(String destCityCode) {
        this.destCityCode = destCityCode;
    }

    public int getDestCityCodeForOut() {
        return destCityCodeForOut;
    }

    /**
     * Takes an int, so a String code from destCityCode must be converted before it can be passed
     * here.
     */
    public void setDestCityCodeForOut(int destCityCodeForOut) {
        this.destCityCodeForOut = destCityCodeForOut;
    }

    public String getDestCityForOut() {
        return destCityForOut;
    }

    public void setDestCityForOut(String destCityForOut) {
        this.destCityForOut = destCityForOut;
    }

    public String getDestCounty() {
        return destCounty;
    }

    public void setDestCounty(String destCounty) {
        this.destCounty = destCounty;
    }

    public String getDestCountyCode() {
        return destCountyCode;
    }

    public void setDestCountyCode(String destCountyCode) {
        this.destCountyCode = destCountyCode;
    }

    public int getDestCountyCodeForOut() {
        return destCountyCodeForOut;
    }

    public void setDestCountyCodeForOut(int destCountyCodeForOut) {
        this.destCountyCodeForOut = destCountyCodeForOut;
    }

    public String getDestCountyForOut() {
        return destCountyForOut;
    }

    public void setDestCountyForOut(String destCountyForOut) {
        this.destCountyForOut = destCountyForOut;
    }

    public String getDestCustLinkMan() {
        return destCustLinkMan;
    }

    public void setDestCustLinkMan(String destCustLinkMan) {
        this.destCustLinkMan = destCustLinkMan;
    }

    public String getDestCustLinkTel() {
        return destCustLinkTel;
    }

    public void setDestCustLinkTel(String destCustLinkTel) {
        this.destCustLinkTel = destCustLinkTel;
    }

    public String getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(String destLatitude) {
        this.destLatitude = destLatitude;
    }

    public String getDestLatitudeForOut() {
        return destLatitudeForOut;
    }

    public void setDestLatitudeForOut(String destLatitudeForOut) {
        this.destLatitudeForOut = destLatitudeForOut;
    }

    public String getDestLinkMan() {
        return destLinkMan;
    }

    public void setDestLinkMan(String destLinkMan) {
        this.destLinkMan = destLinkMan;
    }

    public String getDestLinkManForOut() {
        return destLinkManForOut;
    }

    public void setDestLinkManForOut(String destLinkManForOut) {
        this.destLinkManForOut = destLinkManForOut;
    }

    public String getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(String destLongitude) {
        this.destLongitude = destLongitude;
    }

    public String getDestLongitudeForOut() {
        return destLongitudeForOut;
    }

    public void setDestLongitudeForOut(String destLongitudeForOut) {
        this.destLongitudeForOut = destLongitudeForOut;
    }

    public String getDestProvide() {
        return destProvide;
    }

    public void setDestProvide(String destProvide) {
        this.destProvide = destProvide;
    }

    public String getDestProvideForOut() {
        return destProvideForOut;
    }

    public void setDestProvideForOut(String destProvideForOut) {
        this.destProvideForOut = destProvideForOut;
    }

    public String getDestProvinceCode() {
        return destProvinceCode;
    }

    public void setDestProvinceCode(String destProvinceCode) {
        this.destProvinceCode = destProvinceCode;
    }

    public int getDestProvinceCodeForOut() {
        return destProvinceCodeForOut;
    }

    public void setDestProvinceCodeForOut(int destProvinceCodeForOut) {
        this.destProvinceCodeForOut = destProvinceCodeForOut;
    }

    public String getDestTel() {
        return destTel;
    }

    public void setDestTel(String destTel) {
        this.destTel = destTel;
    }

    public String getDestTelForOut() {
        return destTelForOut;
    }

    public void setDestTelForOut(String destTelForOut) {
        this.destTelForOut = destTelForOut;
    }

    public String getDestUser() {
        return destUser;
    }

    public void setDestUser(String destUser) {
        this.destUser = destUser;
    }

    public String getDestUserForOut() {
        return destUserForOut;
    }

    public void setDestUserForOut(String destUserForOut) {
        this.destUserForOut = destUserForOut;
    }

    public String getDestnLocus() {
        return destnLocus;
    }

    public void setDestnLocus(String destnLocus) {
        this.destnLocus = destnLocus;
    }

    public String getDestnLocusName() {
        return destnLocusName;
    }

    public void setDestnLocusName(String destnLocusName) {
        this.destnLocusName = destnLocusName;
    }

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    /**
     * Returns the same list object that setGoodsInfoList stored, not a copy; removing an entry
     * from it changes the goods this bean reports but leaves goodsNums as it was.
     */
    public List<MobileGoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    /**
     * Accepts null or an empty list without complaint; getGoodsInfoList then returns exactly that,
     * so readers should check for null before iterating.
     */
    public void setGoodsInfoList(List<MobileGoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public int getGoodsNums() {
        return goodsNums;
    }

    public void setGoodsNums(int goodsNums) {
        this.goodsNums = goodsNums;
    }

    public String getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(String goodsValue) {
        this.goodsValue = goodsValue;
    }

    public BigDecimal getHafuAmount() {
        return hafuAmount;
    }

    public void setHafuAmount(BigDecimal hafuAmount) {
        this.hafuAmount = hafuAmount;
    }

    public boolean isJsFlag() {
        return jsFlag;
    }

    public void setJsFlag(boolean jsFlag) {
        this.jsFlag = jsFlag;
    }

    public boolean isMiAssignFlag() {
        return miAssignFlag;
    }

    public void setMiAssignFlag(boolean miAssignFlag) {
        this.miAssignFlag = miAssignFlag;
    }

    public MobileOperateInfo getMobileOperateInfo() {
        return mobileOperateInfo;
    }

    public void setMobileOperateInfo(MobileOperateInfo mobileOperateInfo) {
        this.mobileOperateInfo = mobileOperateInfo;
    }

    public String getNarrate() {
        return narrate;
    }

    public void setNarrate(String narrate) {
        this.narrate = narrate;
    }

    public boolean isNeedInsure() {
        return needInsure;
    }

    public void setNeedInsure(boolean needInsure) {
        this.needInsure = needInsure;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * BigDecimal is immutable, so handing out this value cannot let a caller change the bean's
     * price, unlike the Date fields.
     */
    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderPriceCurr() {
        return orderPriceCurr;
    }

    public void setOrderPriceCurr(String orderPriceCurr) {
        this.orderPriceCurr = orderPriceCurr;
    }

    public String getOrderRouteInfo() {
        return orderRouteInfo;
    }

    public void setOrderRouteInfo(String orderRouteInfo) {
        this.orderRouteInfo = orderRouteInfo;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Named with get rather than is like the other boolean getters; both forms fit the JavaBeans
     * pattern, so the property is still read as payFlag.
     */
    public boolean getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayUser() {
        return payUser;
    }

    public void setPayUser(String payUser) {
        this.payUser = payUser;
    }

    public String getPayUserRealName() {
        return payUserRealName;
    }

    public void setPayUserRealName(String payUserRealName) {
        this.payUserRealName = payUserRealName;
    }

    public String getPayUserTelephone() {
        return payUserTelephone;
    }

    public void setPayUserTelephone(String payUserTelephone) {
        this.payUserTelephone = payUserTelephone;
    }

    /**
     * Returns the stored Date, or null when it was never set, so format or compare it only after a
     * null check.
     */
    public Date getPickTime() {
        return pickTime;
    }

    public void setPickTime(Date pickTime) {
        this.pickTime = pickTime;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    /**
     * Returns exactly what was set with no rounding, and predictCurr is not consulted.
     */
    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
    }

    public String getPremiumValue() {
        return premiumValue;
    }

    public void setPremiumValue(String premiumValue) {
        this.premiumValue = premiumValue;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getQuoteDesc() {
        return quoteDesc;
    }

    public void setQuoteDesc(String quoteDesc) {
        this.quoteDesc = quoteDesc;
    }

    public Integer getQuotePriceMinute() {
        return quotePriceMinute;
    }

    /**
     * Accepts null, which clears any earlier value.
     */
    public void setQuotePriceMinute(Integer quotePriceMinute) {
        this.quotePriceMinute = quotePriceMinute;
    }

    public Date getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(Date quoteTime) {
        this.quoteTime = quoteTime;
    }

    public boolean isRealNameFlag() {
        return realNameFlag;
    }

    public void setRealNameFlag(boolean realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    public boolean isSJFDOrder() {
        return SJFDOrder;
    }

    public void setSJFDOrder(boolean SJFDOrder) {
        this.SJFDOrder = SJFDOrder;
    }

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public String getSelfQuoteCurr() {
        return selfQuoteCurr;
    }

    public void setSelfQuoteCurr(String selfQuoteCurr) {
        this.selfQuoteCurr = selfQuoteCurr;
    }

    /**
     * selfQuoteValue is returned as stored with its scale intact, so 5 and 5.00 print differently
     * through toString.
     */
    public BigDecimal getSelfQuoteValue() {
        return selfQuoteValue;
    }

    public void setSelfQuoteValue(BigDecimal selfQuoteValue) {
        this.selfQuoteValue = selfQuoteValue;
    }

    public String getShipCustAddr() {
        return shipCustAddr;
    }

    public void setShipCustAddr(String shipCustAddr) {
        this.shipCustAddr = shipCustAddr;
    }

    public String getShipCustLinkMan() {
        return shipCustLinkMan;
    }

    public void setShipCustLinkMan(String shipCustLinkMan) {
        this.shipCustLinkMan = shipCustLinkMan;
    }

    public String getShipCustLinkTel() {
        return shipCustLinkTel;
    }

    public void setShipCustLinkTel(String shipCustLinkTel) {
        this.shipCustLinkTel = shipCustLinkTel;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartArea() {
        return startArea;
    }

    public void setStartArea(String startArea) {
        this.startArea = startArea;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getStartCounty() {
        return startCounty;
    }

    public void setStartCounty(String startCounty) {
        this.startCounty = startCounty;
    }

    public String getStartCountyCode() {
        return startCountyCode;
    }

    public void setStartCountyCode(String startCountyCode) {
        this.startCountyCode = startCountyCode;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartLinkMan() {
        return startLinkMan;
    }

    public void setStartLinkMan(String startLinkMan) {
        this.startLinkMan = startLinkMan;
    }

    public String getStartLocus() {
        return startLocus;
    }

    public void setStartLocus(String startLocus) {
        this.startLocus = startLocus;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getStartProvide() {
        return startProvide;
    }

    public void setStartProvide(String startProvide) {
        this.startProvide = startProvide;
    }

    public String getStartProvinceCode() {
        return startProvinceCode;
    }

    public void setStartProvinceCode(String startProvinceCode) {
        this.startProvinceCode = startProvinceCode;
    }

    public String getStartTel() {
        return startTel;
    }

    public void setStartTel(String startTel) {
        this.startTel = startTel;
    }

    public String getStartUser() {
        return startUser;
    }

    public void setStartUser(String startUser) {
        this.startUser = startUser;
    }

    public boolean isStydFlag() {
        return stydFlag;
    }

    public void setStydFlag(boolean stydFlag) {
        this.stydFlag = stydFlag;
    }

    /**
     * Returns the stored list itself, so adding a MobileScheduSubOrder to it is visible to every
     * holder of this bean but leaves subOrderNoList unchanged.
     */
    public List<MobileScheduSubOrder> getSubOrderList() {
        return subOrderList;
    }

    public void setSubOrderList(List<MobileScheduSubOrder> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public List<String> getSubOrderNoList() {
        return subOrderNoList;
    }

    /**
     * Stores the given list by reference; its entries are plain strings and are not checked
     * against the subBusiBookNo values in subOrderList.
     */
    public void setSubOrderNoList(List<String> subOrderNoList) {
        this.subOrderNoList = subOrderNoList;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getTempCneeCustLinkTel() {
        return tempCneeCustLinkTel;
    }

    public void setTempCneeCustLinkTel(String tempCneeCustLinkTel) {
        this.tempCneeCustLinkTel = tempCneeCustLinkTel;
    }

    public String getTempShipCustLinkTel() {
        return tempShipCustLinkTel;
    }

    public void setTempShipCustLinkTel(String tempShipCustLinkTel) {
        this.tempShipCustLinkTel = tempShipCustLinkTel;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    /**
     * Stored as given; it is not tied to busiBookNo, deliveryDocno or scheducarno.
     */
    public String getValidBillnoForOut() {
        return validBillnoForOut;
    }

    public void setValidBillnoForOut(String validBillnoForOut) {
        this.validBillnoForOut = validBillnoForOut;
    }

    public String getComQuoteId() {
        return comQuoteId;
    }

    public void setComQuoteId(String comQuoteId) {
        this.comQuoteId = comQuoteId;
    }
}
