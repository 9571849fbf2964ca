/*
 * Integer response codes: the single success code is 1, and the custom error codes run one apart
 * upward from 0x1000, so no error code equals the success code.
 */
package com.renvelia.androidbase.http;

public class ResponseCode {

    /** 成功响应码
     */
    public static final int RESPONSE_CODE_SUCCESS = 1;
    /** 自定义系统错误码，从4096开始
     */
    /** 默认错误码(4096)
     */
    public static final int RESPONSE_ERROR_DEFAULT = 0x00001000;
    /** 服务器错误码(4097)
     */
    public static final int RESPONSE_ERROR_SERVER = 0x00001001;
    /** 解析错误码(4098)
     */
    public static final int RESPONSE_ERROR_PARSE = 0x00001002;
    /** 网络错误码(4099)
     */
    public static final int RESPONSE_ERROR_NETWORK = 0x00001003;
    /** 请求超时错误码(4100)
     */
    public static final int RESPONSE_ERROR_TIMEOUT = 0x00001004;
    /** 认证错误码(4101)
     */
    public static final int RESPONSE_ERROR_AUTH = 0x00001005;
}
