/*
 * Holds the app's service endpoints, IM server host and port, default unit code PTZH and version
 * suffix as mutable static fields that other code reads directly. switchEnvironment fills them
 * from one of five fixed profiles chosen by an integer code. If the mobilestation.server system
 * property is set, it then points every HTTP endpoint at that one base and reads the XMPP host and
 * port from mobilestation.xmpp. Until switchEnvironment runs, most fields hold empty strings, so
 * it has to be called before anything builds a URL from them.
 */
package com.renvelia.global.define;

/**
 * 描述：保存运行时各种环境配置
 */
public class RuntimeConfig {
    // app版本号
    public static String VERSION_EXT = "";
    // 输出日志
    public static boolean OUTPUT_LOG = true;

    // im相关
    public static String XMPP_HOST = "";
    /**
     * Stays 5222 until a profile or the system-property override sets it; profiles 3, 4 and 5 each
     * use a different port.
     */
    public static int XMPP_PORT = 5222;
    public static String IM_BASE_URL = "";
    public static String IMAGE_BASE_URL = "";

    // 默认单位代码
    public static String PTZH = "";

    // 微信相关地址
    public static String WX_URL = "";

    //下载地址
    public static String DOWNLOAD_URL = "";
    //工单下载地址
    public static String SCHEDULE_URL = "";
    // GPS网站
    public static String GPS_WEBSITE = "";
    public static String ROUTE_WEBSITE = "";

    //电子工单
    public static String PAY_BASE_URL = "";
    //接口
    public static String STATION_BASE_URL = "";
    //0:本地；1：准生产；3：预生产；4：生产；5；研究生
    public static int ENVIRONMENT = 1;

    // 设置baseurl
    public static void switchEnvironment(int environment) {
        // The code is stored before the switch, so ENVIRONMENT reports the argument even when no
        // case matches it.
        ENVIRONMENT = environment;
        // Codes 0, 1, 3, 4 and 5 each assign all thirteen endpoint, IM, PTZH and VERSION_EXT
        // fields, and OUTPUT_LOG is never touched. Any other code, including 2, falls to default
        // and leaves every field as it was before the call.
        switch (ENVIRONMENT) {
            // Profiles 0 and 1 differ only in STATION_BASE_URL; every other value, including
            // VERSION_EXT "alpha", is identical.
            case 0://本地开发
                STATION_BASE_URL = "http://172.16.2.16:8080/msApp";//开发
                GPS_WEBSITE = "http://172.16.2.125:8080";
                ROUTE_WEBSITE = "http://172.16.2.125:8080";//开发-路由
                IM_BASE_URL = "http://172.16.2.141:8089/vlep_im";//本地开发
                IMAGE_BASE_URL = "http://reg.product.example";
                XMPP_HOST = "172.16.2.141";//开发
                XMPP_PORT = 5222;
                // PTZH has the same value in all five profiles, so switching environment never
                // changes it.
                PTZH = "XCN0002501780000";
                DOWNLOAD_URL = "http://172.17.1.14:8080/";//准生产下载地址
                PAY_BASE_URL = "http://172.17.1.13:8080";//“开发”工单服务器
                SCHEDULE_URL = "http://172.17.1.24:8080/";
                VERSION_EXT = "alpha";
                WX_URL = "http://wx.pre.vendor.example";//预生产
                break;
            case 1://准生产
                STATION_BASE_URL = "http://172.17.1.14:8080/msApp";//准生产
                GPS_WEBSITE = "http://172.16.2.125:8080";
                ROUTE_WEBSITE = "http://172.16.2.125:8080";//开发-路由
                XMPP_HOST = "172.16.2.141";//开发
                XMPP_PORT = 5222;
                IMAGE_BASE_URL = "http://reg.product.example";
                IM_BASE_URL = "http://172.16.2.141:8089/vlep_im";//准生产
                PTZH = "XCN0002501780000";
                DOWNLOAD_URL = "http://172.17.1.14:8080/";//准生产下载地址
                PAY_BASE_URL = "http://172.17.1.13:8080";//测试工单服务器
                SCHEDULE_URL = "http://172.17.1.24:8080/";
                VERSION_EXT = "alpha";
                WX_URL = "http://wx.pre.vendor.example";//预生产
                break;

            case 3://预生产
                STATION_BASE_URL = "http://appservice.pre.vendor.example/msApp";//预生产
                GPS_WEBSITE = "http://gps.pre.vendor.example";
                ROUTE_WEBSITE = "http://product.pre.vendor.example";//预生产- 路由
                XMPP_HOST = "tigase.pre.vendor.example";//预生产
                // This profile is the only one whose XMPP_HOST is a bare host name without a
                // scheme.
                XMPP_PORT = 15223;
                IM_BASE_URL = "http://imvlep.pre.vendor.example";//预生产
                IMAGE_BASE_URL = "http://imvlep.pre.vendor.example";
                PAY_BASE_URL = "http://pay.pre.vendor.example";//预生产
                DOWNLOAD_URL = "http://appservice.pre.vendor.example/";
                PTZH = "XCN0002501780000";
                SCHEDULE_URL = "http://sgzx.pre.vendor.example/";
                // The suffix differs per profile (alpha, alpha, beta, release, stu), so it tells
                // profiles 0 and 1 apart from the rest but not from each other.
                VERSION_EXT = "beta";
                WX_URL = "http://weixin.pre.vendor.example";//预生产
                break;

            case 4://正式
                STATION_BASE_URL = "https://appservice.product.example/msApp";//正式
                GPS_WEBSITE = "http://gps.vendor.example";
                ROUTE_WEBSITE = "http://gps.vendor.example";//生产-路由
                XMPP_HOST = "https://tigase.service.example";//生产
                XMPP_PORT = 5223;
                IM_BASE_URL = "https://imvlep.service.example";//生产
                IMAGE_BASE_URL = "https://imvlep.service.example";
                PAY_BASE_URL = "https://pay.service.example";//生产
                DOWNLOAD_URL = "https://www.product.example/";
                SCHEDULE_URL = "http://product.portal.example/";
                PTZH = "XCN0002501780000";
                VERSION_EXT = "release";
                WX_URL = "http://weixin.product.example"; //正式
                break;
            case 5: //研究生版本

                STATION_BASE_URL = "http://appservice.study.vendor.example/msApp"; //研究生APP
                GPS_WEBSITE = "http://gps.study.vendor.example";
                ROUTE_WEBSITE = "http://gps.study.vendor.example";
                XMPP_HOST = "http://tigase.study.vendor.example";
                XMPP_PORT = 35223;
                IM_BASE_URL = "http://imvlep.study.vendor.example";
                IMAGE_BASE_URL = "http://imvlep.study.vendor.example";
                PAY_BASE_URL = "http://pay.study.vendor.example";
                DOWNLOAD_URL = "http://product.study.vendor.example/";
                SCHEDULE_URL = "http://sgzx.study.vendor.example/";
                PTZH = "XCN0002501780000";

                VERSION_EXT = "stu";
                WX_URL = "http://weixin.study.vendor.example";
                break;
            // An unknown code still reaches the property check below, so the override can apply
            // even when no profile was loaded.
            default:
                break;
        }
        // 本机替身服务器（-Dmobilestation.server=http://127.0.0.1:端口）：所有服务地址都指向它
        String standIn = System.getProperty("mobilestation.server");
        // The override runs after the switch and replaces the profile's URLs whatever code was
        // passed, but PTZH and VERSION_EXT keep their profile values.
        if (standIn != null) {
            // Each service gets its own path under the one base; for a base B this gives B/msApp,
            // B/im, B/img, B/pay and so on.
            STATION_BASE_URL = standIn + "/msApp";
            IM_BASE_URL = standIn + "/im";
            IMAGE_BASE_URL = standIn + "/img";
            PAY_BASE_URL = standIn + "/pay";
            // Schedule and download keep a trailing slash like the profile values, so code
            // appending relative paths still gets one separator.
            SCHEDULE_URL = standIn + "/schedule/";
            DOWNLOAD_URL = standIn + "/download/";
            // GPS and route share one path here, unlike profile 3, where they use different hosts.
            GPS_WEBSITE = ROUTE_WEBSITE = standIn + "/gps";
            WX_URL = standIn + "/wx";
            String xmpp = System.getProperty("mobilestation.xmpp", "127.0.0.1:5222");
            // Splits at the last colon, so "h:1:5223" gives host "h:1" and port 5223. A value with
            // no colon makes lastIndexOf return -1 and substring throw
            // StringIndexOutOfBoundsException, and a non-numeric port makes parseInt throw
            // NumberFormatException.
            XMPP_HOST = xmpp.substring(0, xmpp.lastIndexOf(':'));
            XMPP_PORT = Integer.parseInt(xmpp.substring(xmpp.lastIndexOf(':') + 1));
        }
    }
}
