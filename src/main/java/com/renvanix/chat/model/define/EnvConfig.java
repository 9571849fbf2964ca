/*
 * Endpoint settings for the platform, IM, push mode, XMPP server and images, kept in non-final
 * static fields so they can be reassigned at runtime; XMPP_PORT reads 0 until it is set.
 */
package com.renvanix.chat.model.define;

/**
 * 环境控制
 *
 *
 */
public class EnvConfig {

    // 平台接口域名
    public static String PLATFORM_BASE_URL = "";

    // IM接口域名
    public static String IM_BASE_URL = "http://172.16.2.141:8089/vlep_im";

    // IM推送类型
    public static String IM_IS_PUSH = "1";     //1 高Email或者华为推送  2 透传推送

    // xmpp服务器地址
    public static String XMPP_HOST = "172.16.2.141";

    public static int XMPP_PORT;
    public static String IMAGE_BASE_URL = "http://img.example";


}
