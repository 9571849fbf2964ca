package io.realm;

import com.renvelia.global.database.CurrencyInfo;

/**
 * Accessor contract for the wrapper that holds the whole currency list as one object.
 */
public interface CurrencyListInfoRealmProxyInterface {
    public RealmList<CurrencyInfo> realmGet$currencyList();
    public void realmSet$currencyList(RealmList<CurrencyInfo> value);
}
