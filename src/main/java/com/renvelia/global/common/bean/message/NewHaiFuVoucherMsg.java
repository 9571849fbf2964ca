/*
 * Plain message bean for a coupon notice: the coupon's description, value and validity, a notify
 * time, SMS text, a push type and a list of per-registration summary beans. It only has getters
 * and setters. Unlike the Realm classes in this package, it does not extend RealmObject and is not
 * stored in a database.
 */
package com.renvelia.global.common.bean.message;

import java.math.BigDecimal;
import java.util.List;

public class NewHaiFuVoucherMsg {

    private String couponProductDesc;
    private int couponValidDay;
    /**
     * BigDecimal keeps the coupon amount exact, so sums and comparisons avoid binary
     * floating-point rounding. It starts null and is never defaulted here.
     */
    private BigDecimal couponValue;
    private String notifyTime;
    private int model;
    private String smsContent;
    // 默认为0：oms回调触发，1：系统批量点击触发
    private int pushType;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so changes made through either side are shared. It is null until set.
     */
    private List<RegisterCouponSumInfoBean> registerCouponSumInfoBeanList;

    public int getCouponValidDay() {
        return couponValidDay;
    }

    public void setCouponValidDay(int couponValidDay) {
        this.couponValidDay = couponValidDay;
    }

    public BigDecimal getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(BigDecimal couponValue) {
        this.couponValue = couponValue;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getCouponProductDesc() {
        return couponProductDesc;
    }

    public void setCouponProductDesc(String couponProductDesc) {
        this.couponProductDesc = couponProductDesc;
    }

    public List<RegisterCouponSumInfoBean> getRegisterCouponSumInfoBeanList() {
        return registerCouponSumInfoBeanList;
    }

    public void setRegisterCouponSumInfoBeanList(List<RegisterCouponSumInfoBean> registerCouponSumInfoBeanList) {
        this.registerCouponSumInfoBeanList = registerCouponSumInfoBeanList;
    }
}
