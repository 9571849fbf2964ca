/*
 * Holds a BigDecimal balance and the generalAcctCode it is paired with.
 */
package com.renvelia.wallet.system.model;

import java.math.BigDecimal;

/**
 * 通用账户余额
 */
public class GaBalanceInfoBean {

    /**
     * Null until set; use compareTo for checks such as balance against zero, since
     * BigDecimal.equals treats 0 and 0.00 as different.
     */
    private BigDecimal balance;

    private String generalAcctCode;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getGeneralAcctCode() {
        return generalAcctCode;
    }

    public void setGeneralAcctCode(String generalAcctCode) {
        this.generalAcctCode = generalAcctCode;
    }
}
