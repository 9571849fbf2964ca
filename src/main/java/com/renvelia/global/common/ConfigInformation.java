/*
 * Serializable settings holder with two double amounts and one int day count, each exposed through
 * a getter and setter pair.
 */
package com.renvelia.global.common;

import java.io.Serializable;

/**
 * 参数配置
 */
public class ConfigInformation implements Serializable {

    /**
     * 分红网点最大金额
     */
    private double loanMax;

    /**
     * 平台服务费
     */
    private double platformFee;

    /**
     * 分红网点最大天数
     */
    private int cashierMax;

    /**
     * Stored as a primitive double, so an unset value reads as 0.0 rather than null.
     */
    public double getLoanMax() {
        return loanMax;
    }
    public void setLoanMax(double loanMax) {
        this.loanMax = loanMax;
    }

    public double getPlatformFee() {
        return platformFee;
    }

    public void setPlatformFee(double platformFee) {
        this.platformFee = platformFee;
    }

    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int getCashierMax() {
        return cashierMax;
    }

    public void setCashierMax(int cashierMax) {
        this.cashierMax = cashierMax;
    }

}
