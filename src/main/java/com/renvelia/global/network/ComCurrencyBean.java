/*
 * Holds one currency entry as currencyCode with its currencyCh and currencyEn labels, all Strings
 * and null until set. It is Serializable and defines no equals or hashCode, so two beans with the
 * same code count as different objects in sets and as map keys.
 */
package com.renvelia.global.network;

import java.io.Serializable;

/**
 * ComCurrencyBean
 */
public class ComCurrencyBean implements Serializable {

    private String currencyCh;
    private String currencyCode;
    private String currencyEn;

    public String getCurrencyCh() {
        return currencyCh;
    }

    public void setCurrencyCh(String currencyCh) {
        this.currencyCh = currencyCh;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyEn() {
        return currencyEn;
    }

    public void setCurrencyEn(String currencyEn) {
        this.currencyEn = currencyEn;
    }
}
