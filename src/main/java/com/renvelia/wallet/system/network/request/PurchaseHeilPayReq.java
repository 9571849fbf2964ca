/*
 * Purchase request for a listing. It names the paying and receiving parties by code and name,
 * gives the amount as a BigDecimal and the listing's orderNo, and has a currency code with a
 * default. There is no constructor, so every party field and the amount stay null until set, and
 * only the base class fills in identity fields.
 */
package com.renvelia.wallet.system.network.request;

import java.math.BigDecimal;

/**
 * 购买海付宝Req
 */
public class PurchaseHeilPayReq extends BaseWalletRequest {
	private String gFUserFromCode;// 转出方编号
	private String gFUserToCode;// 转入方编号
	private String gFUserFromName;// 转出方名称
	private String gFUserToName;// 转入方名称
	private BigDecimal amount;// 交易金额
	/**
	 * The default string stays in place unless setCurrencyCode replaces it.
	 */
	private String currencyCode = "142"; // 货币代码 142-->人名币
	private String orderNo; // 摊位的流水号;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getgFUserFromCode() {
		return gFUserFromCode;
	}

	public void setgFUserFromCode(String gFUserFromCode) {
		this.gFUserFromCode = gFUserFromCode;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getgFUserToCode() {
		return gFUserToCode;
	}

	public void setgFUserToCode(String gFUserToCode) {
		this.gFUserToCode = gFUserToCode;
	}

	public String getgFUserFromName() {
		return gFUserFromName;
	}

	public void setgFUserFromName(String gFUserFromName) {
		this.gFUserFromName = gFUserFromName;
	}

	public String getgFUserToName() {
		return gFUserToName;
	}

	public void setgFUserToName(String gFUserToName) {
		this.gFUserToName = gFUserToName;
	}
}
