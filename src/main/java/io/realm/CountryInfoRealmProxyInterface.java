/*
 * Declares paired get/set accessors for a country's name, code and its RealmList of province
 * records.
 */
package io.realm;

import com.renvelia.global.database.ProvinceInfo;

public interface CountryInfoRealmProxyInterface {
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    /**
     * Provinces are reached from the country only through this list.
     */
    public RealmList<ProvinceInfo> realmGet$provinceList();
    public void realmSet$provinceList(RealmList<ProvinceInfo> value);
}
