/*
 * Realm entity for a country: a code, a name and a RealmList of ProvinceInfo entries. They are
 * read and written through realmGet$/realmSet$ accessors, so a managed proxy can override them.
 */
package com.renvelia.global.database;

import io.realm.CountryInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * 国家信息表
 *
 */
@RealmClass
public class CountryInfo extends RealmObject implements CountryInfoRealmProxyInterface {

    private String countryCode;
    private String countryName;
    /**
     * Provinces are held as links in a RealmList. The list is null on a new unmanaged object until
     * it is set, and the getter returns that same list, so edits made through it change this
     * country.
     */
    private RealmList<ProvinceInfo> provinceList;

    public CountryInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public String getCountryName() {
        return realmGet$countryName();
    }

    public void setCountryName(String countryName) {
        realmSet$countryName(countryName);
    }

    public RealmList<ProvinceInfo> getProvinceList() {
        return realmGet$provinceList();
    }

    public void setProvinceList(RealmList<ProvinceInfo> provinceList) {
        realmSet$provinceList(provinceList);
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public String realmGet$countryName() {
        return countryName;
    }

    /**
     * Raw RealmList here; getProvinceList returns it as RealmList<ProvinceInfo> via an unchecked
     * conversion.
     */
    @Override
    public RealmList realmGet$provinceList() {
        return provinceList;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void realmSet$countryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public void realmSet$provinceList(RealmList provinceList) {
        this.provinceList = provinceList;
    }
}
