/*
 * Realm entity for one city: its id, name, telephone code, pinyin and pinyin initial, the
 * provinceId it belongs to, and a list of its counties. A city points up to its province only
 * through the provinceId string, but it holds its counties as linked CountyInfo objects in a
 * RealmList. Each CountyInfo in turn carries a cityId string back. Public accessors delegate to
 * realmGet$/realmSet$ so a managed proxy can serve values from the database.
 */
package com.renvelia.global.database;

import io.realm.CityInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * 城市信息数据库存储
 *
 */
@RealmClass
public class CityInfo extends RealmObject implements CityInfoRealmProxyInterface {

    private String cityId;
    private String cityName;
    private String telCode;
    private String pinYin;
    private String pinYinChar;
    private String provinceId;
    /**
     * Holds links to CountyInfo objects. It stays null on a new unmanaged CityInfo until
     * setCountyList is called.
     */
    private RealmList<CountyInfo>countyList;

    public CityInfo() {
        // Only a proxy instance gets its Realm context injected; a plain new CityInfo() is
        // unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCityId() {
        return realmGet$cityId();
    }

    public void setCityId(String cityId) {
        realmSet$cityId(cityId);
    }

    public String getCityName() {
        return realmGet$cityName();
    }

    public void setCityName(String cityName) {
        realmSet$cityName(cityName);
    }

    public String getPinYin() {
        return realmGet$pinYin();
    }

    public void setPinYin(String pinYin) {
        realmSet$pinYin(pinYin);
    }

    public String getPinYinChar() {
        return realmGet$pinYinChar();
    }

    public void setPinYinChar(String pinYinChar) {
        realmSet$pinYinChar(pinYinChar);
    }

    public String getProvinceId() {
        return realmGet$provinceId();
    }

    public void setProvinceId(String provinceId) {
        realmSet$provinceId(provinceId);
    }

    public String getTelCode() {
        return realmGet$telCode();
    }

    public void setTelCode(String telCode) {
        realmSet$telCode(telCode);
    }

    /**
     * Returns the list itself, not a copy, so adding or removing counties through it changes this
     * city. For a managed city, such edits must happen inside a Realm write transaction.
     */
    public RealmList<CountyInfo> getCountyList() {
        return realmGet$countyList();
    }

    public void setCountyList(RealmList<CountyInfo> countyList) {
        realmSet$countyList(countyList);
    }

    @Override
    public String realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    /**
     * The accessor uses the raw RealmList type, and getCountyList hands it out as
     * RealmList<CountyInfo> through an unchecked conversion, so element types are not checked at
     * this point.
     */
    @Override
    public RealmList realmGet$countyList() {
        return countyList;
    }

    @Override
    public String realmGet$pinYin() {
        return pinYin;
    }

    @Override
    public String realmGet$pinYinChar() {
        return pinYinChar;
    }

    @Override
    public String realmGet$provinceId() {
        return provinceId;
    }

    @Override
    public String realmGet$telCode() {
        return telCode;
    }

    @Override
    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void realmSet$countyList(RealmList countyList) {
        this.countyList = countyList;
    }

    @Override
    public void realmSet$pinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    @Override
    public void realmSet$pinYinChar(String pinYinChar) {
        this.pinYinChar = pinYinChar;
    }

    @Override
    public void realmSet$provinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public void realmSet$telCode(String telCode) {
        this.telCode = telCode;
    }
}
