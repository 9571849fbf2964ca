/*
 * Callback for turning a coordinate into an address: a status code plus province, city, district,
 * street, street number and full address.
 */
package com.renvelia.gps.geocoder;

/**
 * 逆地理编码（坐标转地址）的回调。status：0 成功，-1 该坐标取不到地址
 */
public interface IGeoCallback {

    void onRequestReverseAddress(int status, String province, String city, String district,
                                 String street, String streetNumber, String fullAddress);
}
