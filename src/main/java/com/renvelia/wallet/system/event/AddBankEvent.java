/*
 * Mutable holder for a card's code, bank code and bank name; unlike the other event classes it has
 * no constructor, so all three stay null until set.
 */
package com.renvelia.wallet.system.event;

/**
 * 新添加的提现银行卡
 */
public class AddBankEvent {

    private String code;

    private String bankCode;

    private String bankName;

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
}
