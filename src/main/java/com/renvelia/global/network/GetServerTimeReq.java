package com.renvelia.global.network;

/**
 * 获取系统时间
 */
public class GetServerTimeReq extends BaseReqBean {

}
