/*
 * Top-up request carrying a balance id, the amount as a string and a payment password value set by
 * the caller. It adds no constructor, so only the base class fills in the identity fields.
 */
package com.renvelia.wallet.system.network.request;

public class InpourAmountReq extends BaseWalletRequest {
    /**
     * idGaBalance is a primitive long, so an unset id reads as 0.
     */
    private long idGaBalance;
    private String inpourAmount;// 充值金额
    private String passwordPayMD5;

    public long getIdGaBalance() {
        return idGaBalance;
    }

    public void setIdGaBalance(long idGaBalance) {
        this.idGaBalance = idGaBalance;
    }

    public String getInpourAmount() {
        return inpourAmount;
    }

    public void setInpourAmount(String inpourAmount) {
        this.inpourAmount = inpourAmount;
    }

    public String getPasswordPayMD5() {
        return passwordPayMD5;
    }

    public void setPasswordPayMD5(String passwordPayMD5) {
        this.passwordPayMD5 = passwordPayMD5;
    }
}
