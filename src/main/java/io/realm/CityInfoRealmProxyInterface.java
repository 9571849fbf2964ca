/*
 * Declares paired get/set accessors for a city record: its identifiers, name, pinyin spellings,
 * phone code and its county records.
 */
package io.realm;

import com.renvelia.global.database.CountyInfo;

public interface CityInfoRealmProxyInterface {
    public String realmGet$cityId();
    public void realmSet$cityId(String value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
    /**
     * The province is held as a plain id string, not as an object link.
     */
    public String realmGet$provinceId();
    public void realmSet$provinceId(String value);
    /**
     * Counties hang off the city through this RealmList, while each county also keeps the city's
     * id as a string.
     */
    public RealmList<CountyInfo> realmGet$countyList();
    public void realmSet$countyList(RealmList<CountyInfo> value);
    public String realmGet$pinYin();
    public void realmSet$pinYin(String value);
    public String realmGet$pinYinChar();
    public void realmSet$pinYinChar(String value);
    public String realmGet$telCode();
    public void realmSet$telCode(String value);
}
