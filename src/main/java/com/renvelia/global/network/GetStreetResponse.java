package com.renvelia.global.network;

/**
 * 街道（乡镇）列表响应
 */
public class GetStreetResponse extends BaseResBean {

}
