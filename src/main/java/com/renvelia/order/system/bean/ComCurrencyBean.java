package com.renvelia.order.system.bean;

/**
 * 币种字典项
 */
public class ComCurrencyBean {

    private String currencyCode;

    private String currencyCh;

    private String currencyEn;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCh() {
        return currencyCh;
    }

    public void setCurrencyCh(String currencyCh) {
        this.currencyCh = currencyCh;
    }

    public String getCurrencyEn() {
        return currencyEn;
    }

    public void setCurrencyEn(String currencyEn) {
        this.currencyEn = currencyEn;
    }
}
