/*
 * Transfer request with the payer id, the amount, the payee account and name, and the pay password
 * digest. There is no constructor logic, so every field keeps its default until a caller sets it.
 * The class does no hashing or checking of its own.
 */
package com.renvelia.wallet.system.network.request;

/**
 * [转账接口]
 * 
 */
public class TransferReq extends BaseWalletRequest {

	/**
	 * 转账人ID
	 */
	private long idGabancePay;
	/**
	 * 转账金额
	 */
	private String amount;
	/**
	 * 收款人账号
	 */
	private String generalAcctCodeRec;
	/**
	 * 支付密码MD5加密
	 */
	private String payPasswordMD5;

	/**
	 * 收款人姓名
	 */
	private String realNameRec;

	/**
	 * The payer id is a primitive long, so it is 0 if never set.
	 */
	public long getIdGabancePay() {
		return idGabancePay;
	}

	public void setIdGabancePay(long idGabancePay) {
		this.idGabancePay = idGabancePay;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * The amount is kept as a string exactly as given, with no parsing or range check.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getGeneralAcctCodeRec() {
		return generalAcctCodeRec;
	}

	public void setGeneralAcctCodeRec(String generalAcctCodeRec) {
		this.generalAcctCodeRec = generalAcctCodeRec;
	}

	public String getPayPasswordMD5() {
		return payPasswordMD5;
	}

	/**
	 * Stores the value as passed. Callers must supply the digest already computed.
	 */
	public void setPayPasswordMD5(String payPasswordMD5) {
		this.payPasswordMD5 = payPasswordMD5;
	}

	public String getRealNameRec() {
		return realNameRec;
	}

	public void setRealNameRec(String realNameRec) {
		this.realNameRec = realNameRec;
	}
}
