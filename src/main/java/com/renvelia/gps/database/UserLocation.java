/*
 * Realm row for a location fix that could not be uploaded right away, holding the user name, truck
 * code, coordinates, address and fix time. The public getters and setters go through the realmGet$
 * and realmSet$ accessors. On a plain object these read and write the fields directly. For an
 * object managed by Realm, a proxy subclass overrides the accessors to work on the database.
 * LocationUploadMgr creates rows inside a write transaction and deletes each one when it is taken
 * for resending.
 */
package com.renvelia.gps.database;

import io.realm.RealmObject;
import io.realm.UserLocationRealmProxyInterface;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * 上传失败、待补传的定位记录（GPS 数据库）
 */
@RealmClass
public class UserLocation extends RealmObject implements UserLocationRealmProxyInterface {

    private String acctUsername;
    private String truckCode;
    private double latitude;
    private double longitude;
    private String address;
    /**
     * Sort key used to take the oldest row first.
     */
    private long locTime;// 定位时间（毫秒）

    /**
     * When the instance is a Realm proxy, this attaches it to its Realm context; plain instances
     * skip this step.
     */
    public UserLocation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters go through the accessors so that a managed object returns stored values rather than
     * its own unused Java fields.
     */
    public String getAcctUsername() {
        return realmGet$acctUsername();
    }

    public void setAcctUsername(String acctUsername) {
        realmSet$acctUsername(acctUsername);
    }

    public String getTruckCode() {
        return realmGet$truckCode();
    }

    public void setTruckCode(String truckCode) {
        realmSet$truckCode(truckCode);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public long getLocTime() {
        return realmGet$locTime();
    }

    public void setLocTime(long locTime) {
        realmSet$locTime(locTime);
    }

    /**
     * Plain-object accessor; a managed proxy overrides it.
     */
    public String realmGet$acctUsername() {
        return acctUsername;
    }

    public void realmSet$acctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String realmGet$truckCode() {
        return truckCode;
    }

    public void realmSet$truckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public double realmGet$latitude() {
        return latitude;
    }

    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    public double realmGet$longitude() {
        return longitude;
    }

    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    public String realmGet$address() {
        return address;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public long realmGet$locTime() {
        return locTime;
    }

    public void realmSet$locTime(long locTime) {
        this.locTime = locTime;
    }
}
