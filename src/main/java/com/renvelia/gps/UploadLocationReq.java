/*
 * Request for one location upload: the GPS token, the user and vehicle identity, the coordinates,
 * the address text and the fix time in milliseconds. LocationUploadMgr fills it either from a live
 * fix or from a stored UserLocation row, and stored rows lack only the token and account id.
 */
package com.renvelia.gps;

import com.renvelia.global.network.BaseReqBean;

/**
 * 上传一条定位记录的请求
 */
public class UploadLocationReq extends BaseReqBean {

    /**
     * Not kept in stored rows; set again just before a stored record is resent.
     */
    private String gpsToken;
    /**
     * Is 0 when a stored record is taken while no user is set.
     */
    private int accountId;
    private String acctUsername;
    private String truckCode;// 车辆标识
    /**
     * Copied from LocationInfo.getLat for live fixes.
     */
    private double latitude;
    private double longitude;
    private String address;
    private long locTime;// 定位时间（毫秒）

    public String getGpsToken() {
        return gpsToken;
    }

    public void setGpsToken(String gpsToken) {
        this.gpsToken = gpsToken;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getLocTime() {
        return locTime;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }
}
