package com.renvelia.global.network;

/**
 * 街道（乡镇）列表请求
 */
public class GetStreetRequest extends BaseReqBean {

}
