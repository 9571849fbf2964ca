/*
 * Realm entity whose only content is a RealmList of CurrencyInfo, which lets a whole currency list
 * be stored and read back as one object.
 */
package com.renvelia.global.database;

import io.realm.CurrencyListInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class CurrencyListInfo extends RealmObject implements CurrencyListInfoRealmProxyInterface {
    private RealmList<CurrencyInfo> currencyList;

    public CurrencyListInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the list itself, which is null until set. With no primary key declared, each stored
     * CurrencyListInfo is a separate row.
     */
    public RealmList<CurrencyInfo> getCurrencyList() {
        return realmGet$currencyList();
    }

    public void setCurrencyList(RealmList<CurrencyInfo> currencyList) {
        realmSet$currencyList(currencyList);
    }

    @Override
    public RealmList realmGet$currencyList() {
        return currencyList;
    }

    @Override
    public void realmSet$currencyList(RealmList currencyList) {
        this.currencyList = currencyList;
    }
}
