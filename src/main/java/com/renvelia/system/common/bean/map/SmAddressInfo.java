/*
 * Adds String overloads of the coordinate setters that parse the text and pass the result to the
 * inherited double setters.
 */
package com.renvelia.system.common.bean.map;

/**
 * 地图选点页返回的地址，经纬度可按文本设置
 */
public class SmAddressInfo extends AddressInfo {


    /**
     * 纬度（文本），如地图中心点坐标的字符串；非数字时为 0
     */
    public void setLatitude(String latitude) {
        setLatitude(parse(latitude));
    }

    /**
     * 经度（文本）；非数字时为 0
     */
    public void setLongitude(String longitude) {
        setLongitude(parse(longitude));
    }

    private static double parse(String value) {
        try {
            // Null gives 0 and surrounding spaces are trimmed, so " 31.2 " sets 31.2.
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
