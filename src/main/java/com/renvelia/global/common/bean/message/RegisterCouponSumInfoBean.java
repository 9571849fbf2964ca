/*
 * Serializable coupon summary holding a title, a remark string and four int values (totalAmount,
 * type, validDay and value), each set and read through plain accessors.
 */
package com.renvelia.global.common.bean.message;

import java.io.Serializable;

/**
 * RegisterCouponSumInfoBean
 */
public class RegisterCouponSumInfoBean implements Serializable {

    private String title;
    /**
     * All numeric fields here are primitive ints, so unset values read 0 and no range or sign
     * check is applied.
     */
    private int totalAmount;
    private String totalCountRemark;
    private int type;
    private int validDay;
    private int value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalCountRemark() {
        return totalCountRemark;
    }

    public void setTotalCountRemark(String totalCountRemark) {
        this.totalCountRemark = totalCountRemark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
