package com.renvelia.global.network;

/**
 * 更新司机信息
 */
public class UpdateAccountResponse extends BaseResBean {

}
