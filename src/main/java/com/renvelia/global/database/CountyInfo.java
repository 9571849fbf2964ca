/*
 * Realm entity for one county: its id, name, pinyin, pinyin initial and the cityId of its city.
 * CityInfo reaches its counties through countyList, while a county points back only by the cityId
 * string. Nothing here keeps that cityId in step with the city whose list actually contains the
 * county.
 */
package com.renvelia.global.database;

import io.realm.CountyInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * 区地信息存储
 *
 */
@RealmClass
public class CountyInfo extends RealmObject implements CountyInfoRealmProxyInterface {

    /**
     * A plain string copy of a city's id, not a Realm link, so it cannot be followed to a CityInfo
     * without a separate query.
     */
    private String cityId;
    private String countyId;
    private String countyName;
    private String pinYin;
    private String pinYinChar;

    public CountyInfo() {
        // Only a proxy instance gets its context injected; a plain new CountyInfo() stays
        // unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCountyId() {
        return realmGet$countyId();
    }

    public void setCountyId(String countyId) {
        realmSet$countyId(countyId);
    }

    public String getCountyName() {
        return realmGet$countyName();
    }

    public void setCountyName(String countyName) {
        realmSet$countyName(countyName);
    }

    public String getCityId() {
        return realmGet$cityId();
    }

    public void setCityId(String cityId) {
        realmSet$cityId(cityId);
    }

    public String getPinYin() {
        return realmGet$pinYin();
    }

    public void setPinYin(String pinYin) {
        realmSet$pinYin(pinYin);
    }

    /**
     * Neither pinYin nor pinYinChar is derived here; both are stored exactly as callers set them,
     * so they can disagree with countyName.
     */
    public String getPinYinChar() {
        return realmGet$pinYinChar();
    }

    public void setPinYinChar(String pinYinChar) {
        realmSet$pinYinChar(pinYinChar);
    }

    /**
     * On an unmanaged instance the realmGet$/realmSet$ methods read and write the backing fields
     * directly; a proxy subclass overrides them to use the database row.
     */
    @Override
    public String realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$countyId() {
        return countyId;
    }

    @Override
    public String realmGet$countyName() {
        return countyName;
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
    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void realmSet$countyId(String countyId) {
        this.countyId = countyId;
    }

    @Override
    public void realmSet$countyName(String countyName) {
        this.countyName = countyName;
    }

    @Override
    public void realmSet$pinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    @Override
    public void realmSet$pinYinChar(String pinYinChar) {
        this.pinYinChar = pinYinChar;
    }
}
