package com.renvelia.wallet.system.model;

import java.io.Serializable;

/**
 * Serializable data holder for one HiFu detail row; amounts and dates are kept as strings, so any
 * arithmetic or comparison needs parsing first.
 */
public class HiFuDetailInfoBean implements Serializable{

	private String generalAcctCode;
	private String generalAcctName;
	/**
	 * Plain int, so an absent value reads as 0 rather than null; operateTypeDesc carries the
	 * display text.
	 */
	private int operateType;
	private String operateTypeDesc;
	private String businessNo;

	/**
	 * Order, HiFu and coupon amounts are held as separate strings; nothing here checks that they
	 * add up.
	 */
	private String orderAmount;
	private String hifuAmount;
	private String couponAmount;

	/**
	 * Snapshot values are recorded at the time of the operation and are not recomputed from the
	 * live account.
	 */
	private String limitSnap;

	private String balanceSnap;
	
	private String productTypeDesc;
	private String productType;
	
	/**
	 * Two creation dates are kept: tsCreated from the phone and docDate from the back end, per the
	 * accessor comments.
	 */
	private String tsCreated;
	
	private String docDate;

	/**
	 * 账户类型编号
	 * 
	 * @return
	 */
	public String getGeneralAcctCode() {
		return generalAcctCode;
	}

	/**
	 * 账户类型编号
	 * 
	 * @param generalAcctCode
	 */
	public void setGeneralAcctCode(String generalAcctCode) {
		this.generalAcctCode = generalAcctCode;
	}

	/**
	 * 账户类型名称
	 * 
	 * @return
	 */
	public String getGeneralAcctName() {
		return generalAcctName;
	}

	/**
	 * 账户类型名称
	 * 
	 * @param generalAcctName
	 */
	public void setGeneralAcctName(String generalAcctName) {
		this.generalAcctName = generalAcctName;
	}

	/**
	 * 操作类型编码
	 * 
	 * @return
	 */
	public int getOperateType() {
		return operateType;
	}

	/**
	 * 操作类型编码
	 * 
	 * @param operateType
	 */
	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	/**
	 * 操作类型名称
	 * 
	 * @return
	 */
	public String getOperateTypeDesc() {
		return operateTypeDesc;
	}

	/**
	 * 操作类型名称
	 * 
	 * @param operateTypeDesc
	 */
	public void setOperateTypeDesc(String operateTypeDesc) {
		this.operateTypeDesc = operateTypeDesc;
	}

	/**
	 * 业务单号
	 * 
	 * @return
	 */
	public String getBusinessNo() {
		return businessNo;
	}

	/**
	 * 业务单号
	 * 
	 * @param businessNo
	 */
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	/**
	 * 订单金额
	 * 
	 * @return
	 */
	public String getOrderAmount() {
		return orderAmount;
	}

	/**
	 * 订单金额
	 * 
	 * @param orderAmount
	 */
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * hifu使用金额
	 * 
	 * @return
	 */
	public String getHifuAmount() {
		return hifuAmount;
	}

	/**
	 * hifu使用金额
	 * 
	 * @param hifuAmount
	 */
	public void setHifuAmount(String hifuAmount) {
		this.hifuAmount = hifuAmount;
	}

	/**
	 * 投放优惠券金额
	 * 
	 * @return
	 */
	public String getCouponAmount() {
		return couponAmount;
	}

	/**
	 * 投放优惠券金额
	 * 
	 * @param couponAmount
	 */
	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	/**
	 * 信用额度快照
	 * 
	 * @return
	 */
	public String getLimitSnap() {
		return limitSnap;
	}

	/**
	 * 信用额度快照
	 * 
	 * @param limitSnap
	 */
	public void setLimitSnap(String limitSnap) {
		this.limitSnap = limitSnap;
	}

	/**
	 * 信用金额快照
	 * 
	 * @return
	 */
	public String getBalanceSnap() {
		return balanceSnap;
	}

	/**
	 * 信用金额快照
	 * 
	 * @param balanceSnap
	 */
	public void setBalanceSnap(String balanceSnap) {
		this.balanceSnap = balanceSnap;
	}

	/**
	 * 产品名称
	 * 
	 * @return
	 */
	public String getProductTypeDesc() {
		return productTypeDesc;
	}

	/**
	 * 产品名称
	 * 
	 * @param productTypeDesc
	 */
	public void setProductTypeDesc(String productTypeDesc) {
		this.productTypeDesc = productTypeDesc;
	}

	/**
	 * 产品code
	 * 
	 * @return
	 */
	public String getProductType() {
		return productType;
	}

	/**
	 * 产品code
	 * 
	 * @param productType
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * 创建日期 (手机)
	 * 
	 * @return
	 */
	public String getTsCreated() {
		return tsCreated;
	}

	/**
	 * 创建日期 (手机)
	 * 
	 * @param tsCreated
	 */
	public void setTsCreated(String tsCreated) {
		this.tsCreated = tsCreated;
	}

	/**
	 * 创建日期（后台）
	 * 
	 * @return
	 */
	public String getDocDate() {
		return docDate;
	}

	/**
	 * 
	 * 创建日期（后台）
	 * @param docDate
	 */
	public void setDocDate(String docDate) {
		this.docDate = docDate;
	}
   
}
