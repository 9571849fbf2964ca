/*
 * Gathers shared constants: int tags for order list tabs, form fields and request codes, and
 * String keys under which values are stored and read back. As static final primitives and Strings
 * they are compile-time constants, so their values are copied into the classes that use them.
 * Changing one means those classes must be rebuilt.
 */
package com.renvelia.tcys.system.define;

public class CityTransportDefine {
	/**
	 * Shares the value 2 with USER_ORDER_STATUE_ING and MY_PRICE_REQUEST_CODE_CUSTOMER, so it can
	 * only be told apart from them by where it is compared.
	 */
	public static final int TYPE_VALUE_OF_WANT_TRANSPORT=2; // 想发车
	/**
	 *  订单列表fragment标签值
	 */
	public static final int USER_ORDER_STATUE_TO_BE = 1;
	/**
	 * The four order list tags run from 1 to 4 without gaps.
	 */
	public static final int USER_ORDER_STATUE_ING = 2;
	public static final int USER_ORDER_STATUE_FAILURE = 3;
	public static final int USER_ORDER_STATUE_ALL = 4;

	public static final int WANT_TAKE_ORDER_SELECT_STATION =0;

	/**
	 * Tags 4 to 10 below form one sequence. Since 4 equals USER_ORDER_STATUE_ALL, these two groups
	 * can't be told apart if they are checked in the same comparison.
	 */
	public static final int ORDER_USER_INFO_SENDER_ADDRESS =4;
	public static final int ORDER_USER_INFO_RECEIVE_ADDRESS =5;

	/**
	 *  选择报价状态
	 */
	public static final int ORDER_USER_INFO_SELECT_OFFER =6;

	/**
	 * 货品信息标记值
	 */
	public static final int ORDER_GOODS_INFO_TYPE =7;
	public static final int ORDER_GOODS_INFO_NUMBER =8;

	/**
	 * 更多货品信息标记值
	 */
	public static final int MORE_ORDER_GOODS_INFO_TYPE =9;
	public static final int MORE_ORDER_GOODS_INFO_NUMBER = 10;

	//选择货品类型
	public static final String MORE_ORDER_GOODS_INFO_POSITION = "position";

	// "公斤"标记
	public static final String KG = "035";

	//站点选择回调
	public static final int MY_PRICE_REQUEST_CODE_START_SELECT_STATION = 0;
	/**
	 * Together with 0 above and 3 further down, these request codes are distinct from each other,
	 * so a check on the code can tell the four picks apart. Note that 0 also equals
	 * WANT_TAKE_ORDER_SELECT_STATION.
	 */
	public static final int MY_PRICE_REQUEST_CODE_END_SELECT_STATION = 1;
	public static final int MY_PRICE_REQUEST_CODE_CUSTOMER = 2;
	public static final String MY_PRICE_CUSTOMER = "customer";
	public static final String MY_PRICE_CUSTOMER_ID = "customerId";
	public static final String MY_PRICE_STATION = "station";
	/**
	 * Has the same key text "id" as SELECT_OFFICE_ID, so both address one entry if used in the
	 * same Bundle or map.
	 */
	public static final String MY_PRICE_STATION_ID = "id";
	public static final String MY_PRICE_STATION_TTL = "customerTtl";

	//币别
	public static final int MY_PRICE_REQUEST_CODE_SELECT_CURRENCY = 3;

	//首重记
	public static final String FIRST_WEIGHT = "首重";
	//续重记
	public static final String ADDITIONAL_WEIGHT = "续重";

	public static final String ORDER_GOODS_INFO_MULTIPLY = "*";

	/**
	 *  选择点报价保存字段标记
	 */

	public static final String SELECT_ADDRESS = "address";

	public static final String SELECT_ADDRESS_CITY_CODE = "cityCode";

	public static final String SELECT_ADDRESS_PROVINCE_CODE = "provinceCode";

	public static final String SELECT_ADDRESS_COUNTY_CODE = "countyCode";

	public static final String SELECT_ADDRESS_SENDER_CITY_CODE = "senderCityCode";

	public static final String SELECT_ADDRESS_RECEIVE_CITY_CODE = "receiveCityCode";

	public static final String SELECT_OFFICE_COM_QUOTE = "comQuote";

	public static final String SELECT_OFFICE_ID = "id";

	public static final String SELECT_OFFICE_QUOTE_TYPE = "quoteType";

	public static final String SELECT_OFFICE_TAKE_ORDER = "takeOrder";

	public static final String SELECT_OFFICE_START_ROUTE_NAME = "startRouteName";

	public static final String SELECT_OFFICE_END_ROUTE_NAME = "endRouteName";

	public static final String SELECT_OFFICE_FIRST_WEIGHT = "firstWeight";

	public static final String SELECT_OFFICE_FIRST_WEIGHT_UNIT = "firstWeightUnit";

	public static final String SELECT_OFFICE_ADDITIONAL_WEIGHT = "additionalWeight";

	public static final String SELECT_OFFICE_ADDITIONAL_WEIGHT_UNIT = "additionalWeightUnit";

	public static final String SELECT_OFFICE_CURRENCY_CODE = "currencyCode";

	public static final String SELECT_OFFICE_ITEM_ID = "itemId";

	public static final String SELECT_OFFICE_ITEM_CODE = "itemCode";

	public static final String SELECT_OFFICE_CREATE_TIME_STR = "createTimeStr";

	public static final String SELECT_OFFICE_UNIT_MAP = "unitMap";

	public static final String SELECT_OFFICE_UNIT_CODE = "unitCode";

	public static final String SELECT_OFFICE_QUOTE_NO = "quoteNo";

	public static final String SELECT_ADDRESS_LATITUDE = "latitude";

	public static final String SELECT_ADDRESS_LONGITUDE = "longitude";

	/**
	 * Negative, so it lies outside every int tag and request code in this class, all of which are
	 * 0 or above.
	 */
	public static final int DEFAULT_CODE = -1;

	/**
	 * These two values overlap other tags of 1 and 2 here, so they are only distinct within their
	 * own comparison.
	 */
	public static final int ORDER_LIST_FLAG_START_TIME = 1;

	public static final int ORDER_LIST_FLAG_END_TIME = 2;

	public static final String ORDER_PAYMENT_INFO_TOKEN_ID = "tokenId";

	public static final String ORDER_LIST_MOBILE_BOOKING_FORM_ID = "mobileBookingFormId";

	public static final String ORDER_GOODS_INFO_GOODS_TYPE = "goodsType";

	public static final String ORDER_GOODS_INFO_GOODS_NUMBER = "goodsNumber";

	public static final String ORDER_GOODS_INFO_KG = "kg";

	public static final String ORDER_GOODS_INFO_CM = "cm";

	public static final String ORDER_GOODS_INFO_AMOUNT = "amount";

	public static final String ORDER_GOODS_INFO_GOODS_UNIT = "goodsUnit";

	public static final String ORDER_GOODS_INFO_CURRENCY = "currency";

	public static final String ORDER_GOODS_INFO_GOODS_CODE = "goodsCode";

	public static final String ORDER_GOODS_INFO_GOODS_UNIT_CODE = "goodsUnitCode";

	public static final String INTENT_KEY_QUERY_USERS = "queryUsers";

	public static final String INTENT_KEY_MOBILE_USER_ORDER = "mobileUserOrder";

	public static final String INTENT_KEY_COM_QUOTE_BEAN = "comQuoteBean";

	/**
	 * Has the same key text as MORE_ORDER_GOODS_INFO_POSITION, so the two read and write one entry
	 * when they share a Bundle or map.
	 */
	public static final String INTENT_KEY_POSITION = "position";

}
