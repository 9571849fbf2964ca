/*
 * Realm entity for one currency: its code, English name, name and symbol, all strings stored as
 * given. The public getters and setters only forward to realmGet$/realmSet$ accessors. A managed
 * proxy can override those accessors to read or write the stored row, while an unmanaged instance
 * uses its own fields.
 */
package com.renvelia.global.database;

import io.realm.CurrencyInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class CurrencyInfo extends RealmObject implements CurrencyInfoRealmProxyInterface {
    private String currencyCode;
    private String currencyEn;
    private String currencyName;
    private String currencySymbol;
    public CurrencyInfo() {
        // Only a proxy instance gets its context injected; a plain new CurrencyInfo() is an
        // unmanaged object until copied into Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCurrencyCode() {
        return realmGet$currencyCode();
    }

    public void setCurrencyCode(String currencyCode) {
        realmSet$currencyCode(currencyCode);
    }

    public String getCurrencyEn() {
        return realmGet$currencyEn();
    }

    public void setCurrencyEn(String currencyEn) {
        realmSet$currencyEn(currencyEn);
    }

    public String getCurrencyName() {
        return realmGet$currencyName();
    }

    public void setCurrencyName(String currencyName) {
        realmSet$currencyName(currencyName);
    }

    public String getCurrencySymbol() {
        return realmGet$currencySymbol();
    }

    public void setCurrencySymbol(String currencySymbol) {
        realmSet$currencySymbol(currencySymbol);
    }

    /**
     * Values pass through untouched: no trimming, case change or null check happens on read or
     * write.
     */
    @Override
    public String realmGet$currencyCode() {
        return currencyCode;
    }

    @Override
    public String realmGet$currencyEn() {
        return currencyEn;
    }

    @Override
    public String realmGet$currencyName() {
        return currencyName;
    }

    @Override
    public String realmGet$currencySymbol() {
        return currencySymbol;
    }

    @Override
    public void realmSet$currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public void realmSet$currencyEn(String currencyEn) {
        this.currencyEn = currencyEn;
    }

    @Override
    public void realmSet$currencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    @Override
    public void realmSet$currencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
