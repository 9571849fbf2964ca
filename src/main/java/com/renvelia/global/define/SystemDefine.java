/*
 * Collects the app's shared constants in one place: Intent and Bundle extra keys,
 * SharedPreferences keys, and numeric or string codes for order states, operations, payment, stock
 * movement, printing and batch actions. These values are compared by equality across the program,
 * so changing one changes how every sender and receiver of that code behaves. Many groups reuse
 * the same numbers for different meanings, so a code only makes sense together with the group it
 * was read from. The one piece of runtime state is the storage root path: setAppPath stores it
 * with a trailing separator, and getAppPath returns null until setAppPath has run.
 */
package com.renvelia.global.define;

import com.renvelia.global.R;

import java.io.File;

/**
 * Description：系统参数信息定义
 */
public class SystemDefine {

    /**
     * Holds the same string as IM_APP_TAG further down, so the app tag and the instant-messaging
     * tag currently compare equal.
     */
    public static final String APP_TAG = "0001";//物流公司
    public static final String APP_MODEL_TCKDM = "TCKDM";//以单做单--库对库

    /**
     * Fields declared in an interface are implicitly public static final, so this nested interface
     * only groups the client identity pair sent with the login token request.
     */
    public interface OauthInfo {
        String CLIENT_ID = "androidApp";
        String SECRET = "secret";
    }

    public interface OauthRefresh {
        /**
         * Expressed in seconds, not milliseconds like the timers further down: 6 * 60 * 60 = 21600
         * seconds, or six hours before expiry.
         */
        int AHEAD_REFRESH_TOKEN_SECOND = 6 * 60 * 60;
    }

    //  存储卡的路径，后面有加 “/”
    private static String SDCARD_DATA_PATH;

    /**
     * Number of rows each paged list request asks for. Changing it changes the page boundaries
     * every paged screen computes.
     */
    public final static int DEFAULT_PAGE_SIZE = 10;

    /**默认支付PayPassword长度*/
    public final static int DEFAULT_PAY_PASSWORD_LENGTH = 18;

    /**列表刷新/加载更多*/
    public static final int X_RECYCLER_VIEW_REFRESH = 1;
    /**
     * The two values tell a list callback whether to replace its rows (refresh, 1) or append to
     * them (load more, 2).
     */
    public static final int X_RECYCLER_VIEW_LOAD_MORE = 2;

    /**返回界面的参数传递*/
    public static final String INTENT_KEY_NAME_ONE = "key_name_one";
    /**
     * Generic extra keys for passing results back between screens; both sides of a screen hand-off
     * must use the same key for the value to be found.
     */
    public static final String INTENT_KEY_NAME_TWO = "key_name_two";
    public static final String INTENT_KEY_NAME_THREE = "key_name_three";
    public static final String INTENT_BUNDLE_KEY_NAME_ONE = "bundle_key_name_one";
    public static final String INTENT_BUNDLE_KEY_NAME_TWO = "bundle_key_name_two";
    public static final String A_CACHE_KEY_NAME_ONE = "a_cache_key_name_one";

    /**bundle的KEY值*/
    public static final String BUNDLE_KEY_LIST_FLAG = "list_flag";
    /**
     * Distinct ints (-1, 1, 2) mark which list a detail screen was opened from, so a receiver can
     * branch on the origin.
     */
    public static final int BUNDLE_KEY_FROM_LIST = -1;
    public static final int BUNDLE_KEY_FROM_MANAGER_LIST = 1;//调度派单列表过来的
    public static final int BUNDLE_KEY_FROM_AGENCY_LIST = 2;//调度待处理过来的
    public static final String BUNDLE_KEY_RECEIPT = "receipt";

    /**
     * bundle Key
     */
    public static final String BUNDLE_KEY_AUTH_TOKEN_INFO = "auth_token_info";
    /**
     * Bundle keys for an order's identifiers and related data; sender and receiver must agree on
     * the key string.
     */
    public static final String BUNDLE_KEY_BUSI_BOOK_NO = "busiBookNo";
    public static final String BUNDLE_KEY_ORDER_ID = "order_id";
    public static final String BUNDLE_KEY_BALANCE_LIST = "balance_list";
    public static final String BUNDLE_KEY_QUOTE_ITEM_ID = "quote_item_id";

    /**
     * Intent Event brCode
     */
    public static final String BUNDLE_CURRENCY_NAME = "currency_name";
    /**
     * Keys for passing the chosen currency and the payment details between screens.
     */
    public static final String BUNDLE_CURRENCY_CODE = "currency_code";
    public static final String SELECT_PAYMENT_TYPE = "select_payment_type";
    public static final String KEY_PAYMENT_AMOUNT = "key_payment_amount";
    public static final String KEY_PAYMENT_AMOUNT_CURR = "key_payment_amount_curr";
    public static final String INTENT_KEY_CASH_PAYMENT_BEAN = "intent_key_cash_payment_bean";
    public static final String INTENT_KEY_PAYMENT_TELEPHONE = "intent_key_payment_telephone";

    /**
     * SERVER TYPE
     */
    public static final String Transport = "transport";
    /**
     * Express and ORDER_EXPRESS hold the same string "express", so a value equal to one always
     * equals the other and the two cannot be told apart.
     */
    public static final String Express = "express";
    public static final String ORDER_EXPRESS = "express";
    public static final String ORDER_DIRVER = "driver";
    public static final String ORDER_RECIEVER = "order_reciver";
    public static final String ORDER_MI_STATION = "mi_station";
    public static final String ORDER_REVUSER = "revUser";
    public static final String ORDER_REVUSER_NAME = "revUserName";

    /**
     * Item kind codes: 1 for a product, 2 for a service.
     */
    public static final int TYPE_PRODUCT = 1;//商品
    public static final int TYPE_SERVICE = 2;//服务

    /**
     * money
     */
    public static final String RMB = "人民币";
    /**
     * Display strings for the currency name, the unit character and two currency symbols; they are
     * text for the screen, not codes.
     */
    public static final String CNY = "元";
    public static final String RMB_SYMBOL= "￥";
    public static final String USD_SYMBOL= "$";

    public static final String ALL_ORDER_INFOS = "all_order_infos";
    /**
     * Kept as a string, so it must be compared with equals rather than as a number.
     */
    public static final String CNY_CODE = "142";

    /**
     * CM and KG are numeric-looking strings while M and W are letters; all four are strings and
     * are compared with equals.
     */
    public static final String CM = "147";//厘米
    public static final String KG = "035";//千克
    public static final String M = "M";//立方米
    public static final String W = "W";//万


    /**
     * HEI PAY BEAN KEY
     * */
    public static final String HEIPAYBEAN = "heiPayBena";   //嘿付 封装类的参数

    /**
     * Key strings for currency fields in camelCase; reads and writes must use the same key.
     */
    public static final String REALM_CURRENCY_CODE = "currencyCode";
    public static final String REALM_CURRENCY_SYMBOL = "currencySymbol";
    public static final String REALM_CURRENCY_EN = "currencyEn";
    public static final String REALM_CURRENCY_NAME = "currencyName";

    /**
     * Key strings for the province, city and county fields of a stored region record.
     */
    public static final String REALM_PROVINCE_NAME = "provinceName";
    public static final String REALM_CITY_NAME = "cityName";
    public static final String REALM_CITY_ID = "cityId";
    public static final String REALM_COUNTY_NAME = "countyName";

    /**
     * 字典数据类型
     */
    public static final int DICTIONARY_DATA_ABANDON_REASON = 1;
    public static final int DICTIONARY_DATA_FAILURE_REASON = 2;
    public static final int DICTIONARY_DATA_GOODS_TYPE = 3;
    public static final int DICTIONARY_DATA_GOODS_NUMBER_UNIT = 4;
    public static final int DICTIONARY_DATA_CURRENCY = 5;
    public static final int DICTIONARY_DATA_BANK = 6;
    public static final int DICTIONARY_DATA_MODELS = 7;
    public static final int DICTIONARY_DATA_VEHICLE_TYPE = 8;
    public static final int DICTIONARY_DATA_QUOTE_MODE = 9;
    public static final int DICTIONARY_DATA_TIMELINESS = 10;

    /**
     * 字典语言
     */
    public static final int DICTIONARY_CHARACTER_SIMPLE = 1;//简体
    public static final int DICTIONARY_CHARACTER_TRADITIONAL = 2;//繁体
    public static final int DICTIONARY_CHARACTER_ENGLISH = 3;//英文


    /**
     * SMS STATE
     */
    public static final int SMS_MODEL_REGISTER = 0;//注册
    /**
     * The first four SMS models are ints (0 to 3) but the next three are strings, so code handling
     * both must convert one form before comparing.
     */
    public static final int SMS_MODEL_ACTIVE = 1;//激活
    public static final int SMS_MODEL_RETRIEVE_PASSWORD = 2;//找回密码
    public static final int SMS_MODEL_ORDER_NOTICE = 3;//订单通知
    public static final String SMS_MODEL_EDIT_NOTICE = "7";//审核提醒

    /**
     * Two delivery-confirmation SMS models carried as strings "9" and "14".
     */
    public static final String SMS_MODEL_DELIVERY_CONFIRMATION_ONE = "9";
    public static final String SMS_MODEL_DELIVERY_CONFIRMATION_TWO = "14";

    /**
     * Operation type and two system-type names that go with the delivery verification SMS.
     */
    public static final String SMS_OPERATE_TYPE_DELIVERY_VERIFY = "3";
    public static final String SMS_SYSTEM_TYPE_ONE = "MobileStation";
    public static final String SMS_SYSTEM_TYPE_TWO = "CustomerApp";

    /**
     * 区域
     */
    public static final String AREA_CN = "CN";
    /**
     * Each region code is paired with its international dialing prefix, e.g. AREA_HK goes with
     * AREA_HK_CODE "+852".
     */
    public static final String AREA_CN_CODE = "+86";
    public static final String AREA_HK = "HK";
    public static final String AREA_HK_CODE = "+852";
    public static final String AREA_TW = "TW";
    public static final String AREA_TW_CODE = "+886";
    /**
     * 厂家，开关状态
     */
    public static final int STATE_RELEASE = 0;//开户：
    /**
     * Lifecycle states 0 to 3 for an account or switch: opened, enabled, disabled, deleted.
     */
    public static final int STATE_ENABLE = 1;//启用
    public static final int STATE_DISABLE = 2;//停用
    public static final int STATE_DEL = 3;//删除


    /**
     * 服务状态
     */
    //购买服务包，支付状态
    public static final int STATE_ALREADY = 1;


    /**
     * 订单关系常量
     */
    public static final int ORDER_Fail = 31;

    /**
     * Carries the same value, 5, as MOBILE_ORDER_STATUS_FINISH, so the two compare equal.
     */
    public static final int ORDER_SUCCESS = 5;

    //正常处理
    public static final int ORDER_STATUS_WAITING = 1;//等待处理
    //到了后台就变为待执行
    public static final int ORDER_STATUS_EXECUTE = 2;
    /**
     * Status filter codes sent with order list queries; 4 asks for all orders and 5 for those
     * waiting to be assigned.
     */
    public static final int ORDER_STATUS_FAILURE = 3;//失败保留
    public static final int ORDER_STATUS_ALL = 4;//全部(QUERY_ORDER_PICK_POST)
    /**
     * -1 is the value sent for map queries, which do not filter by order status.
     */
    public static final int ORDER_STATUS_MAP = -1;//查询地图不需要传递订单状态，改为-1
    public static final int ORDER_STATUS_ASSIGN = 5;//待指派(QUERY_ORDER_PICK_POST)
    public static final int ORDER_STATUS_BROADCAST = 6;//待广播

    /**
     * 广播页面
     */
    public static final int ORDER_DETAIL_HUB_BROADCAST = 0;//广播列表
    /**
     * Detail screen modes 0 to 7 that select which actions the order detail screen shows.
     */
    public static final int ORDER_DETAIL_HUB_ASSIGN = 1;//指派列表
    public static final int ORDER_DETAIL_TAKE = 2;//指派订单
    public static final int ORDER_DETAIL_PICK_ORDER = 3;//收件取件-----查询(双方一样)
    public static final int ORDER_DETAIL_PICK_FINISH = 4;//收件取件-----完成
    public static final int ORDER_DETAIL_SEND_ORDER = 5;//派件----查询
    public static final int ORDER_DETAIL_SENDING = 6;//派件---发件
    public static final int ORDER_DETAIL_SEND_FINISH = 7;//派件---完成


    /**
     * Has the same value, 1, as QUERY_ORDER_LIST_TYPE_HUB_ASSIGN.
     */
    public static final int QUERY_ORDER_LIST_TYPE = 1;

    /**
     * List query types: 0 hall broadcast, 1 hall assign, 2 own orders, 3 own orders grouped by
     * destination.
     */
    public static final int QUERY_ORDER_LIST_TYPE_HUB_BROADCAST = 0;//大厅中的,广播和指派

    /**
     * Hall list of orders waiting to be assigned.
     */
    public static final int QUERY_ORDER_LIST_TYPE_HUB_ASSIGN = 1;

    public static final int QUERY_ORDER_LIST_TYPE_TAKE = 2;//自己的

    /**
     * Own orders shown grouped by destination rather than as a flat list.
     */
    public static final int QUERY_ORDER_LIST_TYPE_CLUSTER = 3; //自己的; 新版本根据目的地展示


    /**
     * 订单分页类型，0:全部，1:揽件阶段，2:派件阶段
     */
    public static final int ORDER_TYPE_ALL = 0;
    /**
     * Paging category for orders: 0 all, 1 pickup stage, 2 delivery stage.
     */
    public final static int ORDER_TYPE_PICKUP = 1;
    public final static int ORDER_TYPE_DELIVERY = 2;


    /**
     *  Order operate type.
     * 订单操作类型，1:拒单，2:揽收，3:失败留货，4:揽件审核，5:待入库，6:退货，7:定位订单，
     * 8:同意指派，9:自发广播，10:广播竞标，11:废弃，12:失败留货，13:签收成功，14:揽件审核——提至配载库(此状态无操作，订单状态更改)
     * 15:确认变更线路 16:送货验证码 17:揽件审核——待配送(此状态无操作，订单状态更改)
     */
    public final static int ORDER_OPERATE_TYPE_REFUSE = 1;
    /**
     * Operation codes are matched by value, so their order here does not matter: 29 comes before
     * 26 and 28, and 15 is declared last.
     */
    public final static int ORDER_OPERATE_TYPE_DELIVERY = 2;
    public final static int ORDER_OPERATE_TYPE_FAILURE = 3;
    public final static int ORDER_OPERATE_TYPE_DELIVERY_VERIFY = 4;
    public final static int ORDER_OPERATE_TYPE_PICK_FINISH = 5;
    public final static int ORDER_OPERATE_TYPE_RETURN = 6;
    public final static int ORDER_OPERATE_TYPE_DISPATCH = 8;
    public final static int ORDER_OPERATE_TYPE_SELF_DELIVERY = 9;
    public final static int ORDER_OPERATE_TYPE_ABUNDAN = 11;
    /**
     * Code 12, which the list above also gives as a failure with goods kept.
     */
    public final static int ORDER_OPERATE_TYPE_DELIVERY_FAILURE = 12;
    /**
     * Code 14 only changes the order status; no operation screen is tied to it.
     */
    public final static int ORDER_OPERATE_TYPE_SINCE_THE_PROPOSED_LIBRARY = 14;
    public final static int ORDER_OPERATE_TYPE_SEND_VERIFY_CODE = 16;//送货验证码
    public final static int ORDER_OPERATE_TYPE_REQUEST_CONFIRM_DELIVERY = 18;//请求确认送达
    public final static int ORDER_OPERATE_TYPE_SEND_CAR_REQ = 19;//用车请求
    public final static int ORDER_OPERATE_TYPE_SEND_BIDDING_SUCCESS = 21;//竞标成功
    /**
     * Code 22 is used when the purchased service package is type 7.
     */
    public final static int ORDER_OPERATE_TYPE_CONFIRM_QUOTATION = 22;//购买服务包类型为7需要用
    public final static int ORDER_OPERATE_TYPE_CONFIRM_QUOTATION_SUCCESS = 23;//确认报价成功
    public final static int ORDER_OPERATE_TYPE_LOCAL_HANDOVER = 24;//本地交接
    public final static int ORDER_OPERATE_TYPE_CANCEL_QUOTATION_SUCCESS = 25;//取消报价成功
    public final static int ORDER_OPERATE_TYPE_FOLLOW_REFRESH = 27;//点击刷新重新下单
    public final static int ORDER_OPERATE_TYPE_SEND_CAR_REFRESH = 29;//继续用车
    /**
     * Code 26 applies the fleet's approval result to the quote.
     */
    public final static int ORDER_OPERATE_TYPE_FLEET_QUOTATION_RESULT = 26;//车队审批结果操作
    public final static int ORDER_OPERATE_TYPE_ASSISTANCE_REFRESH = 28;//刷新云配
    public final static int ORDER_OPERATE_TYPE_MODIFY_LINE_POD = 30;//修改线路
    public final static int ORDER_OPERATE_TYPE_MODIFY_LINE_POD_REFRESH = 31;//修改线路继续用车
    /**
     * Code 15, declared after 31 but matched by value like the rest.
     */
    public final static int ORDER_OPERATE_TYPE_CHANGE_LINE = 15;//确认变更线路


    /**
     * 订单状态<br/>
     * Order status.<br/>
     * 12待报价 13已报价<br/>
     * 20运输中<br/>
     * 40提货成功
     */
    public final static int MOBILE_ORDER_STATUS_HAVEORDER = 1;         //
    /**
     * Server-side order status codes: positive values are stages of progress and negative values
     * are ends such as cancel, refuse or failure.
     */
    public final static int MOBILE_ORDER_STATUS_TO_QUOTE = 12;          // 待报价
    public final static int MOBILE_ORDER_STATUS_QUOTE = 13;             // 已报价
    /**
     * 0 and 1 mark whether the station has an order at all, separate from the progress codes.
     */
    public final static int MOBILE_ORDER_STATUS_NOORDER = 0;           //
    public final static int MOBILE_ORDER_STATUS_SENDING = 20;         // 运输中
    /**
     * Shares the value 5 with ORDER_SUCCESS.
     */
    public final static int MOBILE_ORDER_STATUS_FINISH = 5;         //
    public final static int MOBILE_ORDER_STATUS_SHIPPED = 3;        // 运输成功
    /**
     * -4 marks a failed shipment; the other negative codes below mark cancellation, refusal,
     * giving up, return and invalid orders or quotes.
     */
    public final static int MOBILE_ORDER_STATUS_FAILURE = -4;       // 运输失败(发货失败)
    public final static int MOBILE_ORDER_STATUS_TAKE_SUCCESS = 40;   //提货成功
    public final static int MOBILE_ORDER_STATUS_ASSIGN_CANCEL = -1;
    public final static int MOBILE_ORDER_STATUS_REFUSE = -2;
    public final static int MOBILE_ORDER_STATUS_GIVEUP = -3;
    public final static int MOBILE_ORDER_STATUS_RETURN = -5;
    /**
     * Negative codes for an invalid order (-12) and an invalid quote (-13).
     */
    public final static int MOBILE_ORDER_STATUS_INVALID_ORDER = -12;//无效订单
    public final static int MOBILE_ORDER_STATUS_INVALID_QUOTE = -13;//无效报价单
    /**
     * Codes 23 to 26 cover the agency and direct-order flows, each split into a pending-choice
     * state and an in-progress state.
     */
    public final static int MOBILE_ORDER_STATUS_AGENCY_PENDING = 23;//代办待选
    public final static int MOBILE_ORDER_STATUS_AGENCY = 24;//代办中
    public final static int MOBILE_ORDER_STATUS_SINGLE_PENDING = 25;//直下待选
    public final static int MOBILE_ORDER_STATUS_SINGLE = 26;//直下中
    public final static int MOBILE_ORDER_STATUS_ALREADY_BROADCAST = 22;//已广播

    /**
     * Quote modes: whole truckload 1, less than truckload 2, weight bands 3, then the
     * distance-based, per-ticket and first-and-next modes, declared out of numeric order.
     */
    public static final int OFFERTYPE_CARLOAD = 1;//整车
    public static final int OFFERTYPE_LESS_THAN_CARLOAD = 2;//零担
    public static final int OFFERTYPE_SEGMENT_WEIGHT = 3;//分段重量
    public static final int OFFERTYPE_MILEAGE_SECTION = 5;//开公里
    public static final int OFFERTYPE_MILEAGE = 4;//跑公里
    public static final int OFFERTYPE_FIRST_AND_NEXT = 8;//首、次
    public static final int OFFERTYPE_EACH_TICKET = 7;//每票

    /**
     * Transport channel codes; the three string constants below repeat codes 2, 0 and 1 for places
     * that carry the value as text.
     */
    public static final int TRANSPORT_LOGISTICS = 0;//物流信息
    public static final int TRANSPORT_TRAFFIC = 1;//运输行路状
    public static final int TRANSPORT_EXPRESS = 2;//快递
    public static final int TRANSPORT_DRIVER = 3;//司机
    public static final int TRANSPORT_HUB = 5;//物流中心
    public static final int TRANSPORT_COURIER = 7;//物流中心扫描添加配送员
    public static final int TRANSPORT_STATION = 23;//配送站扫描添加配送员
    /**
     * 110 stands apart from the small channel codes and is used for the order query entry.
     */
    public static final int TRANSPORT_QUERY_ORDER = 110;


    /**
     * String forms of TRANSPORT_EXPRESS, TRANSPORT_LOGISTICS and TRANSPORT_TRAFFIC; each must stay
     * equal to its int counterpart's digits.
     */
    public static final String TRANSPORT_EXPRESS_STRING = "2";//快递
    public static final String TRANSPORT_LOGISTICS_STRING = "0";//物流信息
    public static final String TRANSPORT_TRAFFIC_STRING = "1";//运输行路状

    /**
     * 支付信息类型 PayType<br/>
     * 0发件人支付信息<br/>
     * 1收件人支付信息
     */
    public static final int PAYTYPE_FROM = 0;
    /**
     * Selects whose payment details are shown: 0 sender, 1 recipient.
     */
    public static final int PAYTYPE_TO = 1;

    /**
     * 支付方式
     */
    public static final int PAY_TYPE_BY_SENDER = 0;
    /**
     * Payment method codes overlap with the donation codes: TO_PAY shares 1 with BY_PICKER,
     * DONATION_PLATFORM shares 2 with BY_ONLINE, and DONATION_CASH shares 3 with BY_CASH. The
     * field a value came from decides which meaning applies.
     */
    public static final int PAY_TYPE_BY_PICKER = 1;
    public static final int PAY_TYPE_BY_ONLINE = 2;
    public static final int PAY_TYPE_BY_CASH = 3;
    public static final int PAY_TYPE_TO_PAY = 1;
    public static final int PAY_TYPE_DONATION_PLATFORM = 2;
    public static final int PAY_TYPE_DONATION_CASH = 3;

    /**
     * 订单分类：1-用户订单，2-商家订单
     */
    public static final int USER_ORDER_TYPE = 1;
    /**
     * Order category: 1 user order, 2 merchant order.
     */
    public static final int MERCHANT_ORDER_TYPE = 2;

    /**
     * 地图显示搜索范围
     */
    public static final String LOC_DATABASE_NAME = "mobile_station_loc.db"; // 存放地区信息数据库
    // 地址类型
    public static final String INTENT_ADDRESS_TYPE = "addressType";// 传递地址类型
    /**
     * Intent extras for passing the chosen address type and the province and city codes to the
     * address picker.
     */
    public static final String INTENT_PRO_CODE = "proCode";// 传递省行政编码
    public static final String INTENT_CITY_CODE = "cityCode";// 传递城市专递城市行政编码
    /**
     * Intent extra for the account that recommended the user.
     */
    public static final String INTENT_RECOMMEND_ACCOUNT_ID = "recommendAccountId";

    /**
     * 通过Intent传递单例模式的地址对象
     */
    public static final String BUNDLE_KEY_ADDRESS_INFO_START = "address_info_start";// 出发地址
    /**
     * Start and destination address objects travel under these two keys; the receiver must read
     * the same key the sender wrote.
     */
    public static final String BUNDLE_KEY_ADDRESS_INFO_END = "address_info_end"; // 目的地地址

    /**
     * 账户性质
     */
    public static final int ACCOUNT_PROP_PERSON = 0;//个人
    /**
     * Account nature: 0 personal, 1 company.
     */
    public static final int ACCOUNT_PROP_COMPANY = 1;//公司

    /**
     * 充值中的银行卡种类
     */
    public static final String ACCOUNT_TYPE_BANK_CARD = "00";
    /**
     * Kept as two-character strings so the leading zero in "00", "01" and "02" survives.
     */
    public static final String ACCOUNT_TYPE_PASSBOOK = "01";
    public static final String ACCOUNT_TYPE_CREDIT_CARD = "02";

    /**
     * 关于扫描类型标示
     */
    public static final String SCAN_MODEL_IN = "scan_in";
    /**
     * Tells the scan screen whether it is scanning goods in or out.
     */
    public static final String SCAN_MODEL_OUT = "scan_out";

    /**
     * SharedPreferences key
     */
    public static final String SP_MI_MAP = "mi_map";
    /**
     * SharedPreferences keys for GPS service state, login state and the countdown timer.
     */
    public static final String SP_GPS_SERVICE_STATE = "gps_service_state";
    public static final String SP_GPS_SERVICE_TOKEN = "gps_service_token";
    public static final String SP_LOGIN_STATE = "login_state";
    public static final String SP_COUNT_DOWN_TIME = "CountDownTimer";
    public static final String SP_COUNT_DOWN_TOKEN = "CountDownToken";
    public static final String SP_SHARE_ADDRESS = "share_address";
    public static final String SP_SHACK_STATE = "shack_state";
    /**
     * Toggles whether the logistics company must confirm goods information.
     */
    public static final String SP_ORDER_GOODS_INFO_CONFIRMATION = "goodsInfoConfirmation";//关闭/开启物流公司确认货物信息(UAT)
    public static final String SP_BROADCAST_BIDDING = "broadcast_bidding";//广播竞标
    public static String SP_BUBBLE_NUMBER = "bubble_number"; //判断是否是第一次收到消息

    /**
     * Selects which time, start point or arrival point, an order list sorts or filters by.
     */
    public static final int ORDER_LIST_FLAG_START_TIME = 1;//出发点时间
    public static final int ORDER_LIST_FLAG_END_TIME = 2;//到达点时间

    /**
     * 0 means stock in and 1 means stock out.
     */
    public static final int STOCK_IN = 0;//入库
    public static final int STOCK_OUT = 1;//出库

    /**
     * Volume levels rise with the value: 0 low, 1 normal, 2 high.
     */
    public static final int VOLUME_HIGH = 2;//声音高
    public static final int VOLUME_NORMAL = 1;//声音中
    public static final int VOLUME_LOW = 0;//声音低

    /**
     * 地图城市选择类型
     */
    public static final int NEW_CITY_DIALOG_FLAG_START_ADDRESS = 1;//出发地址
    /**
     * Tells the city dialog which address field its choice fills: 1 start, 2 arrival, 3 general
     * selection.
     */
    public static final int NEW_CITY_DIALOG_FLAG_END_ADDRESS = 2;//到达地址
    public static final int NEW_CITY_DIALOG_FLAG_SELECT_ADDRESS = 3;//选择地址

    /**
     * 二维码扫描显示
     */
    public static final int TWO_CODE_COMMIT_RECEIVING = 3;//提交揽件
    /**
     * Selects the action taken after a QR code scan: 1 stock in or out, 2 submit an order, 3
     * submit a pickup.
     */
    public static final int TWO_CODE_OUT_OR_IN = 1;//出入库
    public static final int TWO_CODE_COMMIT_ORDER = 2;//提交订单


    /**
     * 订单数显示上限
     * */
    public static final int ORDER_NUM_DIS_TOP = 0X63;

    /**
     * 判断该界面来自待处理的派单tab和待接取的派单界面（其中从待接取的派单界面页是站内单）
     * */
    public static final int MOBILE_ORDER_FROM_SCHEDU = 2;
    /**
     * Origin flags for the screen that opens an order. Several share values with the flags below
     * (2 with PENDING_RECEIPT_FLAG, 5 with TO_THE_LIBRARY_FLAG, 6 with DELIVERY_FAILURE_FLAG), so
     * a receiver must know which group the caller used.
     */
    public static final int MOBILE_ORDER_FROM_PERSONAL = 4;
    public static final int MOBILE_ORDER_FROM_SCHEDU_BROADCAST = 5;//派单广播
    public static final int MOBILE_ORDER_FROM_PERSONAL_BROADCAST = 6;//灵活广播
    /**
     * 50 keeps the cloud-delivery request apart from the small origin flags above.
     */
    public static final int MOBILE_ORDER_ASSISTANCE_APPLY = 50;//云配申请
    /**
     * Flags 1 to 7 mark which screen of the route-bidding flow opened the next one.
     */
    public static final int ALL_ORDER_FLAG = 1;//判断是全部待派单界面跳转过来的
    public static final int BROADCAST_BIDDING_FLAG = 7;//判断是线路竞标后待派单界面过来的
    public static final int DELIVERY_FAILURE_FLAG = 6;//判断是线路竞标后配送失败界面过来的
    public static final int PENDING_RECEIPT_FLAG = 2;//判断是线路竞标后待收单界面过来的
    public static final int TO_PIECES_FLAG = 3;//判断是线路竞标后配件服务包用户点击拆单按钮跳转过来的
    public static final int TO_BE_DELIVERED_FLAG = 4;//判断是线路竞标后待配送界面过来的
    public static final int TO_THE_LIBRARY_FLAG = 5;//判断是线路竞标后到达站库界面过来的

    /**
     * 添加派件单--出库方式
     */
    public static final int STOCK_MODEL_OUT_SCAN_CONFIRM_QRCODE = 1;//扫描确认单
    /**
     * Stock-out methods 1 to 4. The stock-in methods below reuse 1 and 2 with swapped meanings (1
     * is direct stock-in, 2 is scanning a confirmation code), while 3 means scanning goods
     * barcodes in both.
     */
    public static final int STOCK_MODEL_OUT_GENERATE_QRCODE = 2;//生成出库单
    public static final int STOCK_MODEL_OUT_SCAN_GOODS_QRCODE = 3;//扫描商品条码
    public static final int STOCK_MODEL_OUT_SMS = 4;//短信

    /**
     * 添加派件单--入库方式
     */
    public static final int STOCK_MODEL_IN_SCAN_GOODS_QRCODE = 3;//商品条码
    /**
     * Stock-in method codes, matched by value; see the note on the stock-out group for the
     * overlaps.
     */
    public static final int STOCK_MODEL_IN_SCAN_CONFIRM_QRCODE = 2;//扫描确认单二维码
    public static final int STOCK_MODEL_IN_DIRECTLY = 1;//直接入库
    public static final int STOCK_MODEL_IN_SCAN_HUB_QRCODE = 4;//扫站库二维码

    /**
     * intent传递数据的Key
     * */
    public static final String INTENT_URL = "url";
    /**
     * Intent extras for the page address and title passed to the web page screen.
     */
    public static final String INTENT_URL_TITLE = "url_title";

    /**
     * 协议页面传值
     * */
    public static final String PROTOCOL_DATA_TYPE = "protocol_data_type";
    /**
     * Intent extras that tell the protocol page which text to load and what title to show.
     */
    public static final String PROTOCOL_TITLE_NAME = "protocol_title_name";

    /**
     * 订单支付，测试邮件传值
     * */
    public static final String ORDER_PAY_TESTFLAG = "testFlag";


    //  三字码区分物流公司和快递员(RECORD):
    public static final int PRODUCT_TYPE_OTCKD_CODE = 38;//隔日库对库
    /**
     * Numeric product codes used when recording, paired by comment with the string codes shown to
     * the user in the next group.
     */
    public static final int PRODUCT_TYPE_OTCYS_CODE = 37;//隔日运输
    public static final int PRODUCT_TYPE_OTCWM_CODE = 43;//次日物媒系统
    public static final int PRODUCT_TYPE_ITCKD_CODE = 44;//当日库对库
    public static final int PRODUCT_TYPE_ITCYS_CODE = 39;//当日运输
    public static final int PRODUCT_TYPE_ITCZS_CODE = 45;//当日准时送

    //  三字码区分物流公司和快递员(SHOW):
    public static final String PRODUCT_TYPE_OTCKD = "OTCKD";//隔日库对库
    /**
     * String product codes used for display; compare them with equals.
     */
    public static final String PRODUCT_TYPE_OTCYS = "OTCYSEX";//隔日运输
    public static final String PRODUCT_TYPE_TCWM = "OTCWM";//次日物媒系统
    public static final String PRODUCT_TYPE_ITCKD = "ITCKD";//当日库对库
    public static final String PRODUCT_TYPE_ITCYS = "ITCYS";//当日运输
    public static final String PRODUCT_TYPE_OTCKDM = "OTCKDM";
    public static final String PRODUCT_TYPE_OTCZS = "OTCZS";
    public static final String PRODUCT_TYPE_UTCYS = "UTCYS";


    /**
     * Intent or preference keys for product type, role type and role id.
     */
    public static final String PRODUCTTYPE = "productType";
    public static final String ROLE_TYPE = "role_type";
    public static final String ROLE_ID = "roleId";

    /**
     * USER_TYPE
     */
    public static final String USER_TYPE_STATION = "OPERATOR_MSTATION";
    /**
     * User role names; a role is matched by string equality.
     */
    public static final String USER_TYPE_EXPRESS = "OPERATOR_COURIER";
    public static final String USER_TYPE_CAR = "OPERATOR_CAR_OWNER";

    /**
     * Codes for the pickup and confirm-delivery steps.
     */
    public static final String POD = "POD";//取件
    public static final String POP = "POP";//确认派件POD


    /**
     * get voice
     */
    public static int[] voiceNameList = new int[] {R.string.argon,R.string.carbon,R.string.helium};
    /**
     * Parallel to voiceNameList: entry i of each array belongs to the same voice, so both hold
     * three entries in the same order and must change together.
     */
    public static int[] voiceResList = new int[] {R.raw.argon,R.raw.carbon, R.raw.helium};
    /**
     * Preference keys for volume, voice mode and the default maximum volume.
     */
    public static final String SP_VOLUME = "volume";
    public static final String SP_VOICE_STATE = "voice_state";//0为静音 1为振动 2为声音
    public static final String SP_MAX_VOLUME = "maxVolume";//默认最大音量
    /**
     * Records whether quick login by verification code is turned on.
     */
    public static final String SP_VERIFICATION_CODE_LOGIN = "verificationCodeLogin";//是否设置快捷登录
    public static final String SP_LAGUAGE = "lauguage";
    /**
     * Holds a different string from SP_LAGUAGE, so a value saved under one key is not found when
     * read through the other.
     */
    public static final String SP_LANGUAGE = "language";
    public static String SP_USER_TYPE = "userType";
    /**
     * Preference and Intent keys for the compensation-bill feature: whether it is open, whether a
     * business type was chosen, and the insured maximum value.
     */
    public static final String SP_HAIFUOPEN = "sp_haifuopen";
    public static final String HAIFU_BILL_TYPE= "haifu_bill_type";//哈福赔偿单是否选择业务
    public static final String HAIFU_MAXVALUE = "maxValue";//哈福赔偿保价金额
    /**
     * Preference key for the chosen camera mode.
     */
    public static final String SP_CAMERA_STATE = "sp_camera_state";//摄像头的方式


    /**
     * Preference key that stores the paired printer's Bluetooth MAC address.
     */
    public static final String SP_BLUETOOTH_ADDRESS = "bluetooth_address";//蓝牙的MAC地址
    /**
     * Print mode stored under this key: 0 manual, 1 automatic.
     */
    public static final String SP_PRINT_MODE = "sp_print_mode";// 打印的方式 0手动1自动

    /**
     * Intent extras carrying the bitmap size and the paired Bluetooth device address to the print
     * service.
     */
    public static final String PRINT_BITMAP_SIZE = "bitmapSize";//bitmap 大小
    public static final String PRINT_BLUETOOTH_ADDRESS = "address";// 蓝牙配对的编号
    /**
     * Print result states 0 to 5, reported back to the screen that started printing.
     */
    public static final int PRINT_BLUETOOTH_UNUNITED = 0;// 蓝牙未连接
    public static final int PRINT_BLUETOOTH_CONNECT_ERRO = 1; // 蓝牙连接失败
    public static final int PRINT_UNDERWAY = 2;// 在打印中
    public static final int PRINT_SUCCESS = 3;//打印成功
    public static final int PRINT_BLUETOOTH_CLOSE = 4;//关闭蓝牙
    public static final int PRINT_NOT_GET_DATA = 5;//数据没有获取


    // 推送类型动作定义
    /** 告警运单推送  */
    public static final String PUSH_TYPE_GPS = "PUSH_GPS_000001";

    /** 客服完成答复的订单推送  */
    public static final String PUSH_TYPE_ORDER_ANSWER = "PUSH_CS_ORDER_000001";

    /** 网络平台运单轨迹推送*/
    public static final String PUSH_MS_SYSTEM_ORDER_TRACK = "3";

    /** 网络平台消息推送，需要调用后台接口获取消息显示*/
    public static final String PUSH_MS_SYSTEM_CODE = "PUSH_SH_000001";

    /** MS推送订单激励金额推送*/
    public static final String PUSH_MS_REWARD = "PUSH_MS_000002";

    /** MS推送验证码推送*/
    public static final String PUSH_MS_VERIFICATION_CODE = "PUSH_MS_000003";

    /** MS推送刷新当前订单*/
    public static final String PUSH_MS_REFRESH_CODE = "PUSH_MS_000004";

    /** 网络平台消息推送(旧地址用于显示),需要点击进入列表*/
    public static final String PUSH_TYPE_GPS_NUM = "PUSH_GPS_000002";

    /** 中付返回推送*/
    public static final String PUSH_ZF_CODE = "PUSH_ZF_000001";

    /** 订单完成推送*/
    public static final String PUSH_ORDER_FINISH = "PUSH_ORDER_000002";

    /** 拒单返回推送*/
    public static final String PUSH_ORDER_REFUSE = "PUSH_ORDER_000003";

    /** 取消订单返回推送*/
    public static final String PUSH_ORDER_CANCLE = "PUSH_ORDER_000004";

    /** 返回获取支付码推送*/
    public static final String PUSH_PAY_NEED_PAY = "PUSH_PAY_000001";

    /**
     * 当前系统即时通讯APP标识
     */
    public static final String IM_APP_TAG = "0001";
    /**
     * 5222 is the standard XMPP client port.
     */
    public static final int XMPP_PORT = 5222;

    /**
     * Token
     * */
    public static final String IM_DEVICE_TYPE = "3";
    public static final String IM_TOKEN = "000000";

    /**
     * 添加派件单下单 或出库扫描单下单IntentParams
     */
    public static final String ACCTUSERNAME = "acctusername";

    /**
     * 语音播报
     */
    public static final String SP_CURRENT_VOICE_PAY = "current_pay_voice";//支付金额现在语音播报
    /**
     * Keys for whether payment amounts, chat text and push text are read aloud.
     */
    public static final String SP_CURRENT_VOICE_CHAT = "current_chat_voice";//会话文本现在语音播报
    public static final String SP_CURRENT_VOICE_PUSH = "current_push_voice";//推送文本现在语音播报

    /**
     * 三方图片加载
     */
    public static final int IMAGE_LOADER_MAX_WIDTH = 480;
    /**
     * Image loader limits. The maximum decode size is 480 by 800 pixels, the memory cache may use
     * 25 percent of available memory, and the disk cache holds 50 * 1024 * 1024 = 52,428,800
     * bytes.
     */
    public static final int IMAGE_LOADER_MAX_HEIGHT = 800;
    public static final int IMAGE_LOADER_MAX_MEMORY_PERCENT = 25;
    public static final int IMAGE_LOADER_MAX_DISK_MEMEORY_SIZE = 50*1024*1024;//最大磁盘缓存，这里是50M
    /**
     * At most 100 cached files and 3 loading threads.
     */
    public static final int IMAGE_LOADER_MAX_FILE_COUNT = 100;
    public static final int IMAGE_LOADER_MAX_THREAD = 3;
    /**
     * Timeouts in milliseconds: 10 * 1000 = 10000 for reads and 3 * 1000 = 3000 for connects.
     */
    public static final int IMAGE_LOADER_READ_TIMEOUT = 10*1000;
    public static final int IMAGE_LOADER_CONNECT_TIMEOUT = 3*1000;

    /**
     * 广播切换时间
     */
    public static final int HUB_BROADCAST_ORDER_TIMER = 5*60*1000;
    /**
     * Both values are in milliseconds: the switch period is 5 * 60 * 1000 = 300000 (five minutes),
     * and each polling interval is 10000, so one period spans 30 intervals.
     */
    public static final int HUB_BROADCAST_ORDER_INTERVAL = 10*1000;

    /**
     * 今明后天 判断
     */
    public static final int TIME_OTHER = 4;
    /**
     * Day buckets rise with distance: 1 today, 2 tomorrow, 3 the day after, 4 any other day.
     */
    public static final int TIME_ALTERNATE_DAY = 3;
    public static final int TIME_MORROW_DAY = 2;
    public static final int TIME_THE_DAY = 1;

    /**登录意图*/
    public final static String LOGIN_INTENT = "LOGIN_INTENT";
    /**
     * Values passed under LOGIN_INTENT that tell the login screen where to go after a successful
     * login.
     */
    public static final int LOGIN_INTENT_DEFAULT = 0;//正常登录
    public static final int LOGIN_INTENT_UPGRADE = 1;//主动升级
    public static final int LOGIN_INTENT_ORDER_RECIEVER = 2;//从订单中心进入登录界面
    public static final int LOGIN_INTENT_REGISTER = 3;//注册后登录

    /**
     * 帮助中心类型
     */
    public static final int HELP_TYPE_ALL = 0; //全部
    /**
     * Help center categories: 0 all, 1 fault report, 2 rescue.
     */
    public static final int HELP_TYPE_REPAIR = 1; //故障上报
    public static final int HELP_TYPE_4S = 2; //救援

    /**
     * 选择货币类别
     */
    public static final int INTENT_REQUEST_CODE_ONE = 1;//选择交易货币
    /**
     * TWO and THREE carry the same description yet stay distinct request codes, so
     * onActivityResult can tell the two callers apart.
     */
    public static final int INTENT_REQUEST_CODE_TWO = 2;//选择充值货币
    public static final int INTENT_REQUEST_CODE_THREE = 3;//选择充值货币
    public static final int INTENT_REQUEST_CODE_FOUR = 4;//选择零钱颗粒货币

    /**
     * 用车管理报价类型
     **/
    public static final int QUOTE_ITEM_TYPE_TRANSPORT = 1;//运力报价项
    /**
     * Quote item kinds; BizType_Transport and BizType_Express below use the same values 1 and 2.
     */
    public static final int QUOTE_ITEM_TYPE_EXPRESS = 2;//快递报价项


    //按开车方式--报价方式
    public static final int BizType_Transport=1;//运力报价
    public static final int BizType_Express=2;//快递报价

    public static final int DocType_Pickup=1;//自提
    /**
     * Document type: 1 self pickup, 2 delivery.
     */
    public static final int DocType_Send=2;//配送

    public static final String BATCH = "BATCH";
    /**
     * Most batch codes are single bits (0x01, 0x02, 0x04 up to 0x100), but BATCH_REASSIGN equals
     * 0x01, BATCH_ORDER_ACCEPT equals 0x08 and BATCH_ORDER_REFUSE is 9 = 0x08 | 0x01. A batch code
     * therefore has to be matched by equality; a bit test would mix them up.
     */
    public static final int BATCH_PICK_UP  = 0x01;//批量揽件
    public static final int BATCH_REASSIGN = 1;//批量改派
    public static final int BATCH_STOCK_OUT = 0x40;//批量出库
    public static final int BATCH_ASSIGNMENT  = 0x20;//批量指派
    public static final int BATCH_ASSIGNMENT_COURIER  = 0x04;//配送站--批量指派配送员
    public static final int BATCH_ASSIGNMENT_STATION_ONE  = 0x08;//批量全部指派站库
    public static final int BATCH_ASSIGNMENT_STATION_TWO  = 0x100;//批量未超时指派站库
    public static final int BATCH_SENDING  = 0x02;//批量发件
    public static final int BATCH_TRANSFER = 0x10;//批量转运
    public static final int BATCH_DELIVERY_CONFIRM = 0x80;//批量确认送达
    public static final int BATCH_ORDER_ACCEPT = 8;//批量接单
    public static final int BATCH_ORDER_REFUSE = 9;//批量拒单


    /**
     * Returns the root set by setAppPath, already ending in a separator, so callers can append a
     * file name directly. Before setAppPath runs it returns null.
     */
    public static String getAppPath() {
        return SDCARD_DATA_PATH;
    }

    /**
     * Appends File.separator, so "/sdcard/app" becomes "/sdcard/app/" on Android. A path that
     * already ends in a separator gets a second one, and a null argument yields "null/" through
     * string concatenation.
     */
    public static void setAppPath(String appPath) {
        SDCARD_DATA_PATH = appPath + File.separator;
    }

}
