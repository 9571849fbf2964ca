/*
 * Describes one withdrawal account with code, bank code, bank name and account type, all strings
 * that are null until set. It is the payload that WithdrawBankEvent carries, and unlike BaAuthed
 * it is not Serializable.
 */
package com.renvelia.wallet.system.model;

/**
 * 用户用过的提现账户
 */
public class FindAllBaAuthedByCodeBean {

    private String code;

    private String bankCode;

    private String bankName;

    /**
     * A free string; nothing here restricts which values it may hold.
     */
    private String accountType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
