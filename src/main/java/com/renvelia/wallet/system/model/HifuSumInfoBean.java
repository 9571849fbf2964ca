/*
 * Holds a summary of an account's hifu state: whether it is open, several BigDecimal amounts,
 * whether it has been repaid, a product type and an unsettled bill amount. Each value has a plain
 * getter and setter with no checks and no derived values. Being Serializable, the whole object can
 * go through Java serialization.
 */
package com.renvelia.wallet.system.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class HifuSumInfoBean implements Serializable{
	/**
	 * 是否开通hifu
	 */
	private boolean open;
	/**
	 * 额度 
	 */
	private BigDecimal hifuBalance;
	
	/**
	 * 已使用额度 
	 */
	private BigDecimal hifuLimit;
	/**
	 * 应还
	 */
	private BigDecimal couponBalance;

	/**
	 * 剩余应还
	 */
	private BigDecimal repayRemain=BigDecimal.ZERO;

	/**
	 * 是否还款
	 */
	private boolean repayed;
	/**
	 * 产品类型
	 */
	private String productType;
	
	public boolean isOpen() {
		return open;
	}
	public void setOpen(boolean open) {
		this.open = open;
	}
	public BigDecimal getHifuBalance() {
		return hifuBalance;
	}
	public void setHifuBalance(BigDecimal hifuBalance) {
		this.hifuBalance = hifuBalance;
	}
	public BigDecimal getHifuLimit() {
		return hifuLimit;
	}
	public void setHifuLimit(BigDecimal hifuLimit) {
		this.hifuLimit = hifuLimit;
	}
	public BigDecimal getCouponBalance() {
		return couponBalance;
	}
	public void setCouponBalance(BigDecimal couponBalance) {
		this.couponBalance = couponBalance;
	}
	/**
	 * Of the BigDecimal getters, this is the only one that is non-null on a fresh object, because
	 * repayRemain starts at BigDecimal.ZERO. It can still become null through
	 * setRepayRemain(null).
	 */
	public BigDecimal getRepayRemain() {
		return repayRemain;
	}
	public void setRepayRemain(BigDecimal repayRemain) {
		this.repayRemain = repayRemain;
	}
	public boolean isRepayed() {
		return repayed;
	}
	public void setRepayed(boolean repayed) {
		this.repayed = repayed;
	}
	/**
	 * This field sits among the methods but is an ordinary instance field. It has no initializer,
	 * so it stays null until setBill_unsettled is called.
	 */
	private BigDecimal bill_unsettled;
	public BigDecimal getBill_unsettled() {
		return bill_unsettled;
	}
	public void setBill_unsettled(BigDecimal bill_unsettled) {
		this.bill_unsettled = bill_unsettled;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
