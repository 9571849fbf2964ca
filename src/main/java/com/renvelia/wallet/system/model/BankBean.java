/*
 * Mutable pair of bank code and bank name, both null until set; it declares no equals or hashCode,
 * so two instances with the same code still compare by identity.
 */
package com.renvelia.wallet.system.model;

/**
 * 最近使用的银行
 */
public class BankBean {

    private String bankCode;

    private String bankName;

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
}
