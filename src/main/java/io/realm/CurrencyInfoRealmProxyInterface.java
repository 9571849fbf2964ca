/*
 * Declares paired get/set accessors for a currency's name, code, English name and symbol, each
 * held as a string.
 */
package io.realm;

public interface CurrencyInfoRealmProxyInterface {
    public String realmGet$currencyName();
    public void realmSet$currencyName(String value);
    public String realmGet$currencyCode();
    public void realmSet$currencyCode(String value);
    public String realmGet$currencyEn();
    public void realmSet$currencyEn(String value);
    public String realmGet$currencySymbol();
    public void realmSet$currencySymbol(String value);
}
