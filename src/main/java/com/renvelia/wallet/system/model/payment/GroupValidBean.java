/*
 * Pairs one ValidBean with a selection flag that is false on a new object and changes only through
 * setIsChoosed.
 */
package com.renvelia.wallet.system.model.payment;

public class GroupValidBean {
    private boolean isChoosed;
    private ValidBean validBean;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public ValidBean getValidBean() {
        return validBean;
    }

    public void setValidBean(ValidBean validBean) {
        this.validBean = validBean;
    }
}
