package com.renvelia.order.system.network.response;


/**
 * 添加地址结果
 */
public class AddAddressResponse extends BaseOrderResponse {
}
