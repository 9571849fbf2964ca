package com.renvelia.global.common;

/**
 * Title: OrderSystemDefine.java
 * </p>
 * Description: 下单系统静态常量类
 * </p>
 */
public class OrderSystemDefine {

	/**
	 * 已接单
	 */
	public static final int ORDER_RECEIVED = 1;
	
	/**
	 * 待接单
	 */
	public static final int ORDER_WAITRECEIVED = 0;
	
	/**
	 * 运输中
	 */
	public static final int ORDER_SENDING = 2;
	
	/**
	 * 已送达
	 */
	public static final int ORDER_GOODSRECEIVED = 3;
	
	/**
	 * 已失败
	 */
	public static final int ORDER_FAILED = 4;

	/**
	 * 已删除
	 */
	public static final int ORDER_DELETE = -9;

	/**
	 *已取消
	 */
	public static final int ORDER_CANCEL = -1;

	/**
	 * 已确认
	 */
	public static final int ORDER_CONFIRM = 6;
	
	/**
	 * 重量单位
	 */
	public static final int QUOTE_ITEM_TYPE_TRANSPORT = 1;

	/**
	 * 体积单位
	 */
	public static final int QUOTE_ITEM_TYPE_EXPRESS = 2;

	/**
	 * 文件
	 */
	public static final int QUOTE_ITEM_CATEGORY_PRODUCT = 1;

	/**单重型*/
	public static final int ORDER_QUOTE_TYPE_ZC = 1;
	/**轻重型*/
	public static final int ORDER_QUOTE_TYPE_LD = 2;
	/**干线分段*/
	public static final int ORDER_QUOTE_TYPE_ZLFD = 3;
	/**干线*/
	public static final int ORDER_QUOTE_TYPE_GL = 4;
	/**干线分段(大客户)*/
	public static final int ORDER_QUOTE_TYPE_GLFD = 5;
	/**自定义*/
	public static final int ORDER_QUOTE_TYPE_ZDY = 6;
	/**AP（安排配载）*/
	public static final int ORDER_QUOTE_TYPE_AP = 7;
	/**快递*/
	public static final int ORDER_QUOTE_TYPE_KD = 8;

	/**
	 * 取件方式：取件   1
	 */
	public final static int ACCESS_METHOD_CUNSTOMER_SELF_DELIVERY = 1;
	
	/**
	 * 取件方式：送件  2
	 */
	public final static int ACCESS_METHOD_DOOR_TO_DOOR_DELIVERY = 2;
	
	/********************付款方式*****************************/
	
	/**
	 * 付款方式：到付
	 */
	public final static int PAYMENT_TYPE_TO_PAY = 1;
	
	/**
	 * 付款方式：在线付
	 */
	public final static int PAYMENT_TYPE_ONLINE = 2;
	
	/**
	 * 付款方式：现金
	 */
	public final static int PAYMENT_TYPE_CASH = 3;
	
	/**
	 * 付款人角色：上家：1
	 */
	public static final String ORDER_ROLE_SENDERE = "1";
	
	/**
	 * 付款人角色：中介：2
	 */
	public static final String ORDER_ROLE_CENN = "2";
	
	/**
	 * 付款人角色：配送货主：3
	 */
	public static final String ORDER_DELIVERY_OWNER = "3";
	
	/**
	 * 付款人角色：运输货主：4
	 */
	public static final String ORDER_CAR_OWNER = "4";
	
	/**
	 * 付款人角色：自提网点/兄弟网点：4
	 */
	public static final String ORDER_COMPANY_STATION = "4";
	
	/**
	 * 付款人角色：调度站：5
	 */
	public static final String ORDER_ROLE_MS = "5";
	
	/**
	 * 付款人角色：转运枢纽：6
	 */
	public static final String ORDER_ROLE_HUB = "6";
	
	
	
	/********************参数传递的key*********************************/
	
	/**
	 * 选择地址方式：选择：0
	 */
	public static final int BUNDLE_VALUE_ADDRESS_SELECT = 0;
	
	/**
	 * 选择地址方式：新增：1
	 */
	public static final int BUNDLE_VALUE_ADDRESS_ADD = 1;

	/**
	 * 注意事项类型：快递：0
	 */
	public static final int BUNDLE_VALUE_ATTENTION_EXPRESS = 0;

	/**
	 * 注意事项类型：运输：1
	 */
	public static final int BUNDLE_VALUE_ATTENTION_TRANSPORT = 1;

	/**
	 * bundle key 货物编号
	 */
	public static final String BUNDLE_KEY_GOODS_NUMBER = "goods_number";
	
	/**
	 * bundle key 货物编号单位
	 */
	public static final String BUNDLE_KEY_GOODS_UNIT = "goods_unit";
	
	/**
	 * bundle key 货物类型
	 */
	public static final String BUNDLE_KEY_GOODS_TYPE = "goods_type";
	
	/**
	 * bundle key 始发地区域ID 
	 */
	public static final String BUNDLE_KEY_START_CID = "start_cId";
	
	/**
	 * bundle key 省份ID 
	 */
	public static final String BUNDLE_KEY_START_PID = "start_pId";
	
	/**
	 * bundle key 目的地区域ID 
	 */
	public static final String BUNDLE_KEY_END_CID = "end_cId";
	
	/**
	 * bundle key 省份ID 
	 */
	public static final String BUNDLE_KEY_END_PID = "end_pId";

	/**
	 * bundle key 方式
	 */
	public static final String  BUNDLE_KEY_STATUS="status";

	/**
	 * bundle key 单号
	 */
	public static final String  BUNDLE_KEY_BOOKBUSINO="bookbusino";

	/**
	 * bundle key 重量，体积
	 */
	public static final String BUNDLE_KEY_UNITCODE = "unitCode";
	
	/**
	 * bundle key 重量，体积
	 */
	public static final String BUNDLE_KEY_PREDICT_VALUE = "predict_value";
	
	/**
	 * bundle key 是否重泡货
	 */
	public static final String BUNDLE_KEY_ISBROAD = "isBorad";
	/**
	 * bundle key 货值
	 */
	public static final String BUNDLE_KEY_GOODVALUE = "goodValue";
	/**
	 * bundle key 是否购买保险
	 */
	public static final String BUNDLE_KEY_RMBPREMIUM = "rmbPremium";
	
	/**
	 * bundle key 适用系统
	 */
	public static final String BUNDLE_KEY_APPLYCODE = "applyCode";
	/**
	 * bundle key 适用系统名称
	 */
	public static final String BUNDLE_KEY_APPLYNAME = "applyName";
	
	/**
	 * bundle key 适用系统
	 */
	public static final String BUNDLE_KEY_APPLYNO = "applyNo";

	/**
	 * bundle key 地址信息
	 */
	public static final String BUNDLE_KEY_ADDRESS_INFO = "address_info";
	
	/**
	 * bundle key 地址信息-始发
	 */
	public static final String BUNDLE_KEY_ADDRESS_INFO_START = "address_info_start";
	
	/**
	 * bundle key 地址信息-目的
	 */
	public static final String BUNDLE_KEY_ADDRESS_INFO_END = "address_info_end";

	/**
	 * bundle key 地址POI信息
	 */
	public static final String BUNDLE_KEY_ADDRESS_PIO_INFO = "bundle_key_address_pio_info";

	/**
	 * 注意事项
	 */
	public static final String BUNDLE_KEY_ATTENTION = "attention";

	/**
	 * 联系人 电话地址
	 */
	public static final String SEND_MAN_ADDRESS_INFO = "send_man_address_info";

	
	/**
	 * 保险信息
	 */
	public static final String BUNDLE_KEY_INSURANCENAME = "insuranceName";
	
	/**
	 * Insurance contact phone, passed along with BUNDLE_KEY_INSURANCENAME.
	 */
	public static final String BUNDLE_KEY_INSURANCETEL = "insuranceTel";

	/**
	 * Notes for a station, kept apart from the general attention key.
	 */
	public static final String BUNDLE_KEY_ATTENTION_STATION = "attention_station";

	/**
	 * 行业分类
	 */
	public final static String SYSTEM_FLAG = "7bf04d26d48e42e6b5f7c49cdb6a9b89";
	
	/**
	 * 行业分类 - 快递
	 */
	public final static Integer SYSTEM_FLAG_EXPRESS = 1;
	
	/**
	 * 行业分类 - 运输
	 */
	public final static Integer SYSTEM_FLAG_TRANSPORT = 2;
	
	/**
	 * bundle key 地址修改实体
	 */
	public static final String BUNDLE_KEY_ADDRESS_EDIT_BEEN = "address_edit_been";
	
	/**
	 * bundle key 地址选择状态 - 新增|选择 0：选择地址 1：添加地址
	 */
	public static final String BUNDLE_KEY_ADDRESS_SELECT_METHOD = "address_select_method";
	
	/**
	 * bundle key 下单类型 - 快递 1 / 运输 2
	 */
	public static final String BUNDLE_KEY_ORDER_TYPE = "bundle_key_order_type";
	
	/**
	 * 货物行业属性,1-文件;2-微小件;3-标准件
	 */
	public static final String BUNDLE_KEY_QUOTE_ITEM_TYPE = "quote_item_type";
	
	/**
	 * 运输服务选择状态 - 新增|选择 0：选择运输服务 1：新增运输服务
	 */
	public static final String BUNDLE_KEY_IS_SELECT_SERVICE = "bundle_key_is_select_service";
	
	/**
	 * bundle key 快递员信息
	 */
	public static final String BUNDLE_KEY_SERVICE_PROVIDER_INFO = "service_provider_info";
	
	/**
	 * bundle key 下单信息
	 */
	public static final String BUNDLE_KEY_ORDER_INFO = "bundle_key_order_info";

	/**
	 * bundle key 发货订单数据
	 */
	public static final String BUNDLE_KEY_DELIVER_GOODS_ORDER_DATA = "order_data";
	
	/**
	 * bundle key 快递员信息
	 */
	public static final String BUNDLE_KEY_COURIER_INFO = "courier_info";
	
	/**
	 * bundle key 货物信息
	 */
	public static final String BUNDLE_KEY_QUOTE_INFO = "quote_info";
	
	/**
	 * bundle key 下单address界面 分页
	 */
	public static final String BUNDLE_KEY_PAGER_INDEX = "bundle_key_pager_index";
	
	/**
	 * bundle key 是否全量报价 0否（零担）/1是（整车）
	 */
	public static final String IS_ALL_SERVICE = "is_all_service";
	
	/**
	 * bundle key 旧订单编号
	 */
	public static final String OLD_ORDER_ID = "old_order_id";
	
	/**
	 * bundle key 货物类型快递 (文件；微小件；标准件)
	 */
	public static final String BUNDLE_KEY_QUOTE_ITEM_ID = "quote_item_id";
	
	/**
	 * bundle key 货物类型运输 ( 普货；陆运货品)
	 */
	public static final String BUNDLE_KEY_QUOTE_ITEM_CODE = "quote_item_code";
	
	/**
	 * bundle key 货物类型运输 ( 普货；陆运货品)
	 */
	public static final String BUNDLE_KEY_QUOTE_NO = "quote_no";
	
	/**
	 * bundle key 运输类型(零担/整车)
	 */
	public static final String BUNDLE_KEY_QUOTE_ITEM = "quote_item";
	
	/**
	 * bundle value 新增地址
	 */
	public static final int BUNDLE_VALUE_ADDRESS_ACTION_ADD = 0;
	
	/**
	 * bundle value 修改地址
	 */
	public static final int BUNDLE_VALUE_ADDRESS_ACTION_EDIT = 1;
	
	/**
	 * The value under this key is BUNDLE_VALUE_ADDRESS_ACTION_ADD (0) or
	 * BUNDLE_VALUE_ADDRESS_ACTION_EDIT (1); BUNDLE_VALUE_ADDRESS_SELECT and
	 * BUNDLE_VALUE_ADDRESS_ADD also use 0 and 1, so the key, not the number, tells which meaning
	 * applies.
	 */
	public static final String BUNDLE_KEY_ADDRESS_ACTION = "address_action";
	
	/**
	 * 地址类型 - 我的
	 */
	public static final int ADDRESS_TYPE_MINE = 1;
	
	/**
	 * 地址类型 - 他人或企业
	 */
	public static final int ADDRESS_TYPE_OTHER = 2;
	
	/**默认发货人地址编号*/
	public static final String SP_DEFAULT_SEND_ADDRESS_ID = "default_send_address_id";
	/**默认发货人地址信息*/
	public static final String SP_DEFAULT_SEND_ADDRESS = "default_send_address";
	/**默认发货人地址电话*/
	public static final String SP_DEFAULT_SEND_ADDRESS_TEL = "default_send_address_telephone";
	/**默认发货人地址姓名*/
	public static final String SP_DEFAULT_SEND_ADDRESS_NAME = "default_send_address_name";
	
	//货币代码
	public static final String SP_DEF_CURRENCY_CODE = "default_currency_code";
	
	//货币名称
	public static final String SP_DEF_CURRENCY = "default_currency";
	
	/**
	 * 调用云打印, 运输方式 1-运输 2-配送
	 * */
	public static final int TRANS_TYPE_TRANSPORT = 1;
	
	/**
	 * Cloud print transport type 2 (delivery); pairs with TRANS_TYPE_TRANSPORT = 1.
	 */
	public static final int TRANS_TYPE_COURIER = 2;
	
	/**
	 * 调用云打印, 运输对象 1-运输/货主 2-快递员/配送
	 * 
	 * */
	public static final int TRANS_OBJ_TYPE_TRANSPORT = 1;
	
	/**
	 * Cloud print object type 2 (courier); it has the same numbers as the TRANS_TYPE pair but is a
	 * separate field.
	 */
	public static final int TRANS_OBJ_TYPE_COURIER = 2;
	
	//附加信息 - 退回理由
	public static final int DIC_TYPE_REASONS_FOR_GIVE_UP_ORDERS = 1;
	
	//附加信息 - 揽件失败理由
	public static final int DIC_TYPE_REASONS_FOR_FAIL_ORDERS = 2;
	
	//附加信息 - 货物种类
	public static final int DIC_TYPE_GOODS_TYPE = 3;
	
	//附加信息 - 货物编号单位
	public static final int DIC_TYPE_GOODS_NUMBER_UNIT = 4;
		
	//附加信息 - 重量/体积单位
	public static final int DIC_TYPE_PRICE_UNIT = 5;
	
	//附加信息 - 市场运营商限定银行
	public static final int DIC_TYPE_BANK = 6;
	
	//查询列表默认每页条数
	public static final int DEFAULT_PAGE_SIZE = 10;
	
	//最大下单件数
	public static final int MAX_GOODS_NUMBER = 10;
	
	//字符类型  简体
	public static final int CHARACTER_TYPE_SIMPLE_CHINESS = 1;
	
	//字符类型 繁体
	public static final int CHARACTER_TYPE_TRADITIONAL_CHINESS = 2;
	
}
