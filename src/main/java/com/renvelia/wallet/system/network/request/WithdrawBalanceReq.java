/*
 * Withdrawal request with the balance id, the amount, the encrypted pay password and the target
 * bank account details. It has no constructor logic and no validation. The caller sets each field,
 * and any field left unset stays 0 or null.
 */
package com.renvelia.wallet.system.network.request;

/**
 * [额度提现]
 * 
 */
public class WithdrawBalanceReq extends BaseWalletRequest {
	/**
	 * id_gabalance
	 */
	private long idGaBalance;

	/**
	 * 额度
	 */
	private String amount;

	/**
	 * 加密后的支付密码
	 */
	private String passwordPayEncrypted;

	/**
	 * 银行卡账号
	 */
	private String bankAcctCode;

	/**
	 * 银行代码
	 */
	private String bankCode;

	/**
	 * 账户类型
	 */
	private String bankAcctType;

	/**
	 * 币种
	 */
	private String currencyCode;

	/**
	 * Primitive long, so it reads 0 until setIdGaBalance is called.
	 */
	public long getIdGaBalance() {
		return idGaBalance;
	}

	public void setIdGaBalance(long idGaBalance) {
		this.idGaBalance = idGaBalance;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * The amount is held as a string just as passed, with no numeric check.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPasswordPayEncrypted() {
		return passwordPayEncrypted;
	}

	/**
	 * Stores the password as given. Encryption must already have happened before this call.
	 */
	public void setPasswordPayEncrypted(String passwordPayEncrypted) {
		this.passwordPayEncrypted = passwordPayEncrypted;
	}

	public String getBankAcctCode() {
		return bankAcctCode;
	}

	/**
	 * Stored without any format check.
	 */
	public void setBankAcctCode(String bankAcctCode) {
		this.bankAcctCode = bankAcctCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/**
	 * Null unless set.
	 */
	public String getBankAcctType() {
		return bankAcctType;
	}

	public void setBankAcctType(String bankAcctType) {
		this.bankAcctType = bankAcctType;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Null unless set. No default currency is applied.
	 */
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
