/*
 * Holds shared constants: int flags and request codes for choosing screens and results, and string
 * keys such as the INTENT_KEY_ ones for passing and returning values. A key only works if sender
 * and receiver use the same constant, so changing a string value changes what every reader finds.
 * Several ints share a value across groups, as do some keys.
 */
package com.renvelia.tcstation.system.define;

/**
 * Only static final fields, so callers use them as TCStationDefine.NAME without an instance.
 */
public class TCStationDefine {

    /**
     * Every other int constant here is 0 or above, so -1 cannot equal any of them.
     */
    public static final int DEFAULT_CODE = -1;
    /******************* 订单按时间查询的标识 **********************/
    /** 开始时间的标识*/
    public static final int ORDER_LIST_FLAG_START_TIME = 1;
    /** 结束时间的标识*/
    public static final int ORDER_LIST_FLAG_END_TIME = 2;

    /**获取等待报价的订单详情 + 等待接单的订单详情 + 更多订单 + 更多订单的状态status*/
    public static final String ORDER_LIST_MOBILE_BOOKING_FORM_ID = "mobileBookingFormId";

    /**
     * The key string "tokenId" matches no other key in this class.
     */
    public static final String ORDER_PAYMENT_INFO_TOKEN_ID = "tokenId";

    /******************* 选择的头部 **********************/
    public static final int TYPE_VALUE_OF_WANT_TRANSPORT = 2;

    /******************* 请求码 **********************/

    /**应急 运单信息 --》选择客户*/
    public static final int MY_PRICE_REQUEST_CODE_CUSTOMER = 2;
    /**运单信息 --》选择站点*/
    public static final int MY_PRICE_REQUEST_CODE_END_SELECT_STATION = 1;
    /**应急 运单信息 --》选择起始站点*/
    public static final int MY_PRICE_REQUEST_CODE_START_SELECT_STATION = 0;
    /**运单信息 --》选择货币类型*/
    public static final int MY_PRICE_REQUEST_CODE_SELECT_CURRENCY = 3;

    /** 我要接单   请求码  站点*/
    public static final int WANT_TAKE_ORDER_SELECT_STATION = 0;

    /** 站点选择的 站点 */
    public static final String MY_PRICE_STATION = "station";
    /**
     * Same string "id" as SELECT_OFFICE_ID, so both read the same entry when used in one set of
     * extras.
     */
    public static final String MY_PRICE_STATION_ID = "id";
    public static final String MY_PRICE_STATION_TTL = "customerTtl";

    /**用户选择的 客户名称 */
    public static final String MY_PRICE_CUSTOMER = "customer";
    /**
     * Pairs with MY_PRICE_CUSTOMER, so the name goes under "customer" and the id under
     * "customerId" and the two values don't collide.
     */
    public static final String MY_PRICE_CUSTOMER_ID = "customerId";

    /** ********************* 切换当前的界面 ********************* */

    /** 全部订单 */
    public static final int USER_ORDER_STATUE_ALL = 4;
    /** 待处理*/
    public static final int USER_ORDER_STATUE_TO_BE = 1;
    /** 处理中 */
    public static final int USER_ORDER_STATUE_ING = 2;
    /** 失败 */
    public static final int USER_ORDER_STATUE_FAILURE = 3;

    //////////////// 点击切换到订单详情 ////////////////
    /** 选择的是更多的订单 */
    public static final int ORDER_USER_INFO_SELECT_OFFER = 6;
    /** 进入 寄件人信息 */
    public static final int ORDER_USER_INFO_SENDER_ADDRESS = 4;
    /** 进入 收件人信息 */
    public static final int ORDER_USER_INFO_RECEIVE_ADDRESS = 5;


    /** ********************* list 滑动到顶部时显示数据 ********************* */
    /** 列表中条数 */
    public static final int MORE_ORDER_GOODS_INFO_NUMBER = 10;
    /**
     * Same "position" value as INTENT_KEY_POSITION, so the two keys are interchangeable when
     * reading.
     */
    public static final String MORE_ORDER_GOODS_INFO_POSITION = "position";
    /** 更多的货物列表点击更多 */
    public static final int MORE_ORDER_GOODS_INFO_TYPE = 9;

    //////////////// 点击切换到货物详情 ////////////////
    /** 进入 货物信息 */
    public static final int ORDER_GOODS_INFO_TYPE = 7;
    /**  进入 数量信息*/
    public static final int ORDER_GOODS_INFO_NUMBER = 8;
    /** KG */
    public static final String KG = "035";
    public static final String ORDER_GOODS_INFO_MULTIPLY = "*";
    /**
     * Lowercase "kg" text, distinct from KG above, whose value is "035"; the two are not
     * interchangeable.
     */
    public static final String ORDER_GOODS_INFO_KG = "kg";
    public static final String ORDER_GOODS_INFO_CM = "cm";

    /**
     * Key "amount" differs from ORDER_GOODS_INFO_GOODS_NUMBER, whose value is "goodsNumber", so
     * the two read separate entries.
     */
    public static final String ORDER_GOODS_INFO_AMOUNT = "amount";
    /** itemCode 商品代码*/
    public static final String ORDER_GOODS_INFO_GOODS_CODE = "goodsCode";
    /** amount 数量 */
    public static final String ORDER_GOODS_INFO_GOODS_NUMBER = "goodsNumber";
    /** unitCode 数量单位代码*/
    public static final String ORDER_GOODS_INFO_GOODS_UNIT_CODE = "goodsUnitCode";
    /** 数量单位汉字*/
    public static final String ORDER_GOODS_INFO_GOODS_UNIT = "goodsUnit";
    /** type 商品类型*/
    public static final String ORDER_GOODS_INFO_GOODS_TYPE = "goodsType";
    /** 货币类型 */
    public static final String ORDER_GOODS_INFO_CURRENCY = "currency";

    /** ********************* 地址选择的返回值 ********************* */
    public static final String SELECT_ADDRESS = "address";
    /**
     * Address result keys: each is a distinct string, so one result can carry all of them at once.
     */
    public static final String SELECT_ADDRESS_CITY_CODE = "cityCode";
    public static final String SELECT_ADDRESS_COUNTY_CODE = "countyCode";
    public static final String SELECT_ADDRESS_PROVINCE_CODE = "provinceCode";
    /**
     * Latitude and longitude travel under two separate keys.
     */
    public static final String SELECT_ADDRESS_LATITUDE = "latitude";
    public static final String SELECT_ADDRESS_LONGITUDE = "longitude";
    /**
     * Kept apart from cityCode, so a sender and a receiver city code can sit in the same extras
     * without one overwriting the other.
     */
    public static final String SELECT_ADDRESS_SENDER_CITY_CODE = "senderCityCode";
    public static final String SELECT_ADDRESS_RECEIVE_CITY_CODE = "receiveCityCode";


    /** ************************************ 选择网点 *******************************************/
    /** 网点选择的 ID */
    public static final String SELECT_OFFICE_ID = "id";
    /** 起运线路 */
    public static final String SELECT_OFFICE_START_ROUTE_NAME = "startRouteName";
    /** 终止线路 */
    public static final String SELECT_OFFICE_END_ROUTE_NAME = "endRouteName";
    /** 附加重量单位 */
    public static final String SELECT_OFFICE_ADDITIONAL_WEIGHT_UNIT = "additionalWeightUnit";
    /** 首重 */
    public static final String SELECT_OFFICE_FIRST_WEIGHT = "firstWeight";
    /** 首重单位 */
    public static final String SELECT_OFFICE_FIRST_WEIGHT_UNIT = "firstWeightUnit";
    /** 交货方式 */
    public static final String SELECT_OFFICE_QUOTE_TYPE = "quoteType";
    /** 匹配单号 */
    public static final String SELECT_OFFICE_QUOTE_NO = "quoteNo";
    /** 货币代码 */
    public static final String SELECT_OFFICE_CURRENCY_CODE = "currencyCode";
    /** 单位 */
    public static final String SELECT_OFFICE_UNIT_CODE = "unitCode";
    /** 产品ID */
    public static final String SELECT_OFFICE_ITEM_ID = "itemId";
    /** 产品码 */
    public static final String SELECT_OFFICE_ITEM_CODE = "itemCode";
    /** 接单条件 */
    public static final String SELECT_OFFICE_TAKE_ORDER = "takeOrder";
    /** 附加重量 */
    public static final String SELECT_OFFICE_ADDITIONAL_WEIGHT = "additionalWeight";
    /** 日期 */
    public static final String SELECT_OFFICE_CREATE_TIME_STR = "createTimeStr";
    /** 整时间和单位的返回数据 */
    public static final String SELECT_OFFICE_COM_QUOTE = "comQuote";
    /** 展示的模版的数据 */
    public static final String SELECT_OFFICE_UNIT_MAP = "unitMap";

    /***************************  续重 ******************************/
    public static final String FIRST_WEIGHT = "首重";
    /**
     * Unlike the camelCase keys, FIRST_WEIGHT and ADDITIONAL_WEIGHT hold Chinese words rather than
     * ASCII key names.
     */
    public static final String ADDITIONAL_WEIGHT = "续重";

    /************************************ 传递数据 ******************************************/
    /** 用户的集合 */
    public static final String INTENT_KEY_QUERY_USERS = "queryUsers";
    /** 用户的订单 */
    public static final String INTENT_KEY_MOBILE_USER_ORDER = "mobileUserOrder";
    /** 用户的订单集合 */
    public static final String INTENT_KEY_MOBILE_USER_ORDER_LIST = "mobileUserOrderList";
    /** 位置 */
    public static final String INTENT_KEY_POSITION = "position";
    /** 竞价的信息 */
    public static final String INTENT_KEY_PLATFORM_QUOTE = "PlatformQuote";
    /**报价详情中的数据 */
    public static final String INTENT_KEY_COM_QUOTE_BEAN = "comQuoteBean";

    /** 报价的数据列表 */
    public static final String INTENT_KEY_CUSTOMER_LIST_BEAN = "customerListBean";

}
