/*
 * Gathers the shared constants of the intercity express screens in one class. It holds integer
 * request codes and status values, string keys for passing data between screens, and fixed labels
 * and unit strings. Every member is a public static final int or String literal, so the compiler
 * copies each value into every class that uses it; after a value changes, each user must be
 * recompiled or it keeps the old one. Integer groups reuse the small numbers 0 to 3. Two keys
 * share the text "id", so storing both in one Bundle or map makes the second overwrite the first.
 */
package com.renvelia.cityexpress.system.define;

/**
 * Description: 城际系统常量类
 */

public class CityExpressDefine {


    //硬默认值
    public static final int DEFAULT_CODE = -1;


    /**
     * 通用信息------------Start
     */
    public static final String KG = "035";
    /**************************************************************************************************
     *                                                                                                 *
     *                                        广播界面请求码start                                             *
     *                                                                                                 *
     ***************************************************************************************************/
    //查询到的用户位置信息intent请求码
    public static final int BROADCAST_REQUEST_CODE_QUERY_LOCATION = 0;
    //跳转到计价单位请求码
    public static final int BROADCAST_REQUEST_CODE_SELECT_CURRENCY = 1;
    //跳转到平台计价请求码
    public static final int BROADCAST_REQUEST_CODE_SELECT_PLATPRICE = 2;
    /**************************************************************************************************
     *                                                                                                 *
     *                                        广播界面请求码end                                             *
     *                                                                                                 *
     ***************************************************************************************************/


    /**************************************************************************************************
     *                                                                                                 *
     *                                        intent key start                                         *
     *                                                                                                 *
     ***************************************************************************************************/

    //TYPE
    public static final String INTENT_KEY_TYPE = "type";
    //PLATFORM_QUOTE
    public static final String INTENT_KEY_PLATFORM_QUOTE = "PlatformQuote";
    //CustomerListBean
    public static final String INTENT_KEY_CUSTOMER_LIST_BEAN = "customerListBean";
    //comQuoteBean
    public static final String INTENT_KEY_COM_QUOTE_BEAN = "comQuoteBean";
    //position
    public static final String INTENT_KEY_POSITION = "position";
    //发布时间传递的参数 用户集合
    public static final String INTENT_KEY_QUERY_USERS = "queryUsers";
    //mobileUserOrder intentKey
    public static final String INTENT_KEY_MOBILE_USER_ORDER = "mobileUserOrder";
    //mobileUserOrderList  intentKey
    public static final String INTENT_KEY_MOBILE_USER_ORDER_LIST = "mobileUserOrderList";
    /**
     * 通用信息-------------End
     */


    /**************************************************************************************************
     *                                                                                                 *
     *                                        POP - 收派件获取位置信息 start                                             *
     *                                                                                                 *
     ***************************************************************************************************/
    //address
    public static final String SELECT_ADDRESS = "address";
    //cityCode
    public static final String SELECT_ADDRESS_CITY_CODE = "cityCode";
    //provinceCode 用于智能询价
    public static final String SELECT_ADDRESS_PROVINCE_CODE = "provinceCode";
    //countyCode 用于智能询价
    public static final String SELECT_ADDRESS_COUNTY_CODE = "countyCode";
    //经度
    public static final String SELECT_ADDRESS_LONGITUDE = "longitude";
    //纬度
    public static final String SELECT_ADDRESS_LATITUDE = "latitude";
    // 发件人定位到的城市
    public static final String SELECT_ADDRESS_SENDER_CITY_CODE = "senderCityCode";
    // 收件人定位到的城市
    public static final String SELECT_ADDRESS_RECEIVE_CITY_CODE = "receiveCityCode";
    /**************************************************************************************************
     *                                                                                                 *
     *                                     POP - 收派件获取位置信息 end                                             *
     *                                                                                                 *
     ***************************************************************************************************/

    /**************************************************************************************************
     *                                                                                                 *
     *                                     POP - 选择服务产品 立即询价 start                                             *
     *                                                                                                 *
     ***************************************************************************************************/
    //id
    public static final String SELECT_OFFICE_ID = "id";
    //itemId
    public static final String SELECT_OFFICE_ITEM_ID = "itemId";
    //itemCode
    public static final String SELECT_OFFICE_ITEM_CODE = "itemCode";
    //quoteNo
    public static final String SELECT_OFFICE_QUOTE_NO = "quoteNo";
    //firstWeight
    public static final String SELECT_OFFICE_FIRST_WEIGHT = "firstWeight";
    //additionalWeight
    public static final String SELECT_OFFICE_ADDITIONAL_WEIGHT = "additionalWeight";
    //unitCode
    public static final String SELECT_OFFICE_UNIT_CODE = "unitCode";
    //unitMap
    public static final String SELECT_OFFICE_UNIT_MAP = "unitMap";
    //首重单位
    public static final String SELECT_OFFICE_FIRST_WEIGHT_UNIT = "firstWeightUnit";
    //续重单位
    public static final String SELECT_OFFICE_ADDITIONAL_WEIGHT_UNIT = "additionalWeightUnit";
    //createTimeStr
    public static final String SELECT_OFFICE_CREATE_TIME_STR = "createTimeStr";
    //出发地站点名称
    public static final String SELECT_OFFICE_START_ROUTE_NAME = "startRouteName";
    //目的站点名称
    public static final String SELECT_OFFICE_END_ROUTE_NAME = "endRouteName";
    //产品信息
    public static final String SELECT_OFFICE_TAKE_ORDER = "takeOrder";
    //货币信息
    public static final String SELECT_OFFICE_CURRENCY_CODE = "currencyCode";
    //客户报价
    public static final String SELECT_OFFICE_COM_QUOTE = "comQuote";
    //报价类型
    public static final String SELECT_OFFICE_QUOTE_TYPE = "quoteType";
    /**
     * POP - 选择服务产品
     */
    //续重
    public static final String ADDITIONAL_WEIGHT = "续重";
    //首重
    public static final String FIRST_WEIGHT = "首重";
    /**
     * Has the value 0, as do WANT_TAKE_ORDER_SELECT_STATION, BROADCAST_REQUEST_CODE_QUERY_LOCATION
     * and MY_PRICE_REQUEST_CODE_START_SELECT_STATION. Any code that compares an incoming int
     * against one of these matches all of them. They can only be told apart where just one of them
     * is in play, or by other data that arrives with the value.
     */
    public static final int WANT_TAKE_ORDER_ADD_STATION = 0;
    /**
     * Equal to WANT_TAKE_ORDER_ADD_STATION. Changing either value alone is enough to make them
     * differ, but every class that reads them must then be rebuilt, because the values are
     * inlined.
     */
    public static final int WANT_TAKE_ORDER_SELECT_STATION = 0;

    /**************************************************************************************************
     *                                                                                                 *
     *                                        POP - 选择服务产品 立即询价 end                                             *
     *                                                                                                 *
     ***************************************************************************************************/

    /**************************************************************************************************
     *                                                                                                 *
     *                                        订单商品信息 start                                             *
     *                                                                                                 *
     ***************************************************************************************************/
    /**
     * 订单商品信息
     */
    public static final int ORDER_GOODS_INFO_TYPE = 7;
    /**
     * Follows ORDER_GOODS_INFO_TYPE (7) and the order-detail codes 4 to 6, so 4 through 8 do not
     * overlap. The values 0 to 3 are taken by the broadcast, take-order and my-price groups.
     */
    public static final int ORDER_GOODS_INFO_NUMBER = 8;
    /**
     * A one-character asterisk literal. String.split reads its argument as a regular expression,
     * so splitting on this value would need it escaped, because a lone asterisk is not a valid
     * pattern.
     */
    public static final String ORDER_GOODS_INFO_MULTIPLY = "*";
    /**
     * Lower-case unit text. KG near the top of the class holds a different string, so the two are
     * not interchangeable, and String.equals would not match "KG" against this value because case
     * matters.
     */
    public static final String ORDER_GOODS_INFO_KG = "kg";
    /**
     * Lower-case unit text; as with the kg string, a case-sensitive comparison would not match
     * "CM" or "Cm" against it.
     */
    public static final String ORDER_GOODS_INFO_CM = "cm";
    //goods type
    public static final String ORDER_GOODS_INFO_GOODS_TYPE = "goodsType";
    //goods number
    public static final String ORDER_GOODS_INFO_GOODS_NUMBER = "goodsNumber";
    //goods code
    public static final String ORDER_GOODS_INFO_GOODS_CODE = "goodsCode";
    //currency
    public static final String ORDER_GOODS_INFO_CURRENCY = "currency";
    //goods unit
    public static final String ORDER_GOODS_INFO_GOODS_UNIT = "goodsUnit";
    //amount
    public static final String ORDER_GOODS_INFO_AMOUNT = "amount";
    //goods unit code
    public static final String ORDER_GOODS_INFO_GOODS_UNIT_CODE = "goodsUnitCode";
    /**************************************************************************************************
     *                                                                                                 *
     *                                        订单商品信息 end                                            *
     *                                                                                                 *
     ***************************************************************************************************/


    /**************************************************************************************************
     *                                                                                                 *
     *                                        订单支付信息 start                                            *
     *                                                                                                 *
     ***************************************************************************************************/
    //tokenId
    public static final String ORDER_PAYMENT_INFO_TOKEN_ID = "tokenId";
    /**************************************************************************************************
     *                                                                                                 *
     *                                        订单支付信息 end                                            *
     *                                                                                                 *
     ***************************************************************************************************/

    /**************************************************************************************************
     *                                                                                                 *
     *                                        订单详情 start                                               *
     *                                                                                                 *
     ***************************************************************************************************/
    /**
     * 订单发件人和收件人界面请求码
     */
    //发件人地址
    public static final int ORDER_USER_INFO_SENDER_ADDRESS = 4;
    //收件人地址
    public static final int ORDER_USER_INFO_RECEIVE_ADDRESS = 5;
    //选择报价
    public static final int ORDER_USER_INFO_SELECT_OFFER = 6;
    /**************************************************************************************************
     *                                                                                                 *
     *                                        订单详情 end                                                *
     *                                                                                                 *
     ***************************************************************************************************/
   /*************************************************************************************************
    *                                                                                                 *
    *                                        订单列表 START                                            *
    *                                                                                                 *
    ***************************************************************************************************/
    /**********************************************************************
     * 订单列表
     ********************************************************************/
    //待发布
    public static final int USER_ORDER_STATUE_TO_BE = 1;
    //待成交
    public static final int USER_ORDER_STATUE_ING = 2;
    //交易失败
    public static final int USER_ORDER_STATUE_FAILURE = 3;
    //全部
    public static final int USER_ORDER_STATUE_ALL = 4;
    //订单详情订单id
    public static final String ORDER_LIST_MOBILE_BOOKING_FORM_ID = "mobileBookingFormId";


    /*************************************************************************************************
     *                                                                                                 *
     *                                        订单列表 END                                            *
     *                                                                                                 *
     ***************************************************************************************************/


    /*************************************************************************************************
     *                                                                                                 *
     *                                        我的报价 - Start                                            *
     *                                                                                                 *
     ***************************************************************************************************/
    /**
     * 我的报价
     */
    public static final String MY_PRICE_CUSTOMER_ID = "customerId";
    //customer
    public static final String MY_PRICE_CUSTOMER = "customer";
    //station
    public static final String MY_PRICE_STATION = "station";
    //station id
    public static final String MY_PRICE_STATION_ID = "id";
    /**
     * The my-price request codes run from 0 to 3. The start and end station selections share the
     * same kind of result, so the code is the only one of these constants that tells the two
     * apart.
     */
    public static final int MY_PRICE_REQUEST_CODE_START_SELECT_STATION = 0;
    /**
     * Value 1, the same as BROADCAST_REQUEST_CODE_SELECT_CURRENCY, so a handler that sees both
     * kinds of result cannot separate them by this number alone.
     */
    public static final int MY_PRICE_REQUEST_CODE_END_SELECT_STATION = 1;
    /**
     * Value 2, the same as BROADCAST_REQUEST_CODE_SELECT_PLATPRICE.
     */
    public static final int MY_PRICE_REQUEST_CODE_CUSTOMER = 2;
    /**
     * Currency selection uses 3 here, while BROADCAST_REQUEST_CODE_SELECT_CURRENCY uses 1, so the
     * two currency codes are not interchangeable. The value 3 is also USER_ORDER_STATUE_FAILURE,
     * which belongs to the order status group, not to a request code group.
     */
    public static final int MY_PRICE_REQUEST_CODE_SELECT_CURRENCY = 3;

    /*************************************************************************************************
     *                                                                                                 *
     *                                        我的报价 - End                                            *
     *                                                                                                 *
     ***************************************************************************************************/

}
