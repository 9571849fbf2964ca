/*
 * Static factory for request beans: it fills a QueryAccountByTelephoneRequest from an account id
 * and a phone number.
 */
package com.renvelia.global.network;

public class CommonInitRequest {
    /**
     * 根据账号ID和电话号码初始化查询用户请求 {@link QueryAccountByTelephoneRequest}
     */
    public static QueryAccountByTelephoneRequest initQueryAccountByTelephoneRequest(int userId, String phoneNumber) {
        QueryAccountByTelephoneRequest request = new QueryAccountByTelephoneRequest();
        request.setAccountId(userId);
        request.setPhoneNumber(phoneNumber);
        return request;
    }

}
