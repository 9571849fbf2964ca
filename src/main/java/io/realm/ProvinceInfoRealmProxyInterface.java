/*
 * Defines Realm accessors for a province with an id, a name and a country code. It holds its
 * cities as a RealmList of linked CityInfo objects.
 */
package io.realm;

import com.renvelia.global.database.CityInfo;

public interface ProvinceInfoRealmProxyInterface {
    public String realmGet$provinceId();
    public void realmSet$provinceId(String value);
    public String realmGet$provinceName();
    public void realmSet$provinceName(String value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public RealmList<CityInfo> realmGet$cityList();
    public void realmSet$cityList(RealmList<CityInfo> value);
}
