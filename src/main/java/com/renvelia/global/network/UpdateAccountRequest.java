package com.renvelia.global.network;

/**
 * 账号信息修改请求
 */
public class UpdateAccountRequest extends BaseReqBean {

}
