/*
 * Collects a same-city delivery order (sender, recipient, goods, pickup time and optional
 * collection on delivery), prices it live, and submits it. Edits to the address and goods fields
 * pass through textWatcher, which debounces them into delayRun. delayRun checks each region
 * against the Realm province, city and county tables, then geocodes the sender and then the
 * recipient through POI search, geocoding and reverse geocoding; mSearchType tells the shared
 * callbacks which AddressInfo to fill. The finished chain plans a driving route, and its distance
 * feeds GetCompareExpressPriceTask, whose quotes fill qutZS/qutKD and the price and recommendation
 * panels. Submitting runs verificationFrom, may first confirm an old order number or pick a
 * courier, then sends MakeOrderRequest; onTaskSuccess routes each response by matching it against
 * the task fields.
 */
package com.renvelia.order.view.nmake;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.renvelia.androidbase.PermissionHelper;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.NoScrollerGridView;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.TimeLableBean;
import com.renvelia.cityexpress.system.network.request.GetTimeLabelReq;
import com.renvelia.cityexpress.system.network.response.GetTimeLabelRes;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.OpenRealNameVerifiedEvent;
import com.renvelia.global.event.PickupAnswerNoticeEvent;
import com.renvelia.global.event.RealNameVerifiedStateEvent;
import com.renvelia.global.network.CommonInitRequest;
import com.renvelia.global.network.QueryAccountByTelephoneResponse;
import com.renvelia.global.network.QueryAccountByTelephoneTask;
import com.renvelia.global.network.UploadFileReq;
import com.renvelia.global.network.UploadFileRes;
import com.renvelia.global.network.UploadFileTask;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.RightLabelEditText;
import com.renvelia.global.widget.UploadImageDelegate;
import com.renvelia.global.widget.WebViewActivity;
import com.renvelia.global.widget.hours.SelectPickupTimeDialog;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.bean.OutDetailModel;
import com.renvelia.order.system.network.request.AddAddressRequest;
import com.renvelia.order.system.network.request.GetQuoteRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.MakeOrderRequest;
import com.renvelia.order.system.network.response.GetCompareExpressPriceRes;
import com.renvelia.order.system.network.response.MakeOrderResponse;
import com.renvelia.order.system.network.task.AddAddressTask;
import com.renvelia.order.system.network.task.GetCompareExpressPriceTask;
import com.renvelia.order.system.network.task.GetTimeLabelTask;
import com.renvelia.order.system.network.task.MakeOrderTask;
import com.renvelia.order.view.FreightInquiryActivity;
import com.renvelia.order.view.make.PriceAboutActivity;
import com.renvelia.order.view.myorder.NewMyOrderActivity;
import com.renvelia.system.network.request.QueryOrderExistByBusiNoReq;
import com.renvelia.system.network.response.QueryOrderExistByBusiNoRes;
import com.renvelia.system.network.task.QueryOrderExistByBusiNoTask;
import com.renvelia.system.scan.OrderScanActivity;
import com.renvelia.wallet.view.activity.WalletHomepageActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下单详情
 */
public class NMakeOrderActivity extends BaseAppTitleActivity implements View.OnClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    /**
     * Request code for OrderScanActivity; the scanned text comes back in "key_name_one" and is
     * shown in tv_old_order_id by onActivityResult.
     */
    private final static int REQ_OLD_ORDER_ID = 36;//老订单号

    /**
     * Stored as the tag of the sender map link, so onClick can pass the tag straight to
     * startActivityForResult and onActivityResult can tell which side the map result fills.
     */
    private final int REQ_SEND_MAP = 33;//获取发件人地址
    /**
     * Tag and request code of the recipient map link, handled the same way as REQ_SEND_MAP.
     */
    private final int REQ_REC_MAP = 34;//获取收件人地址
    /**
     * Request code for NServiceListActivity; its result brings a station code or courier account,
     * and onActivityResult then submits the order through commite.
     */
    private final int REQ_ASSIGN_INFO = 35;//获取服务人员

    /**
     * Header row used when mItemCode is "OTCZS"; clicking it expands or collapses the whole form
     * and sets mTimeLines to 0.
     */
    private View ll_make_order;//同城专送
    private LinearLayout ll_wallet_home;
    private LinearLayout ll_my_collect_order;//我收的件
    private LinearLayout ll_my_send_order;//我发的件

    /**
     * First of the two header rows used when mItemCode is "OTCKD"; opening it selects mTimeLines 1
     * and hides the second header, and setMakeOrderState may swap its click listener for a warning
     * dialog.
     */
    private View ll_make_order_one;//同城快递
    private TextView tv_make_order_one;
    private TextView tv_make_order;
    private TextView tv_make_order_two;


    private View btn_query_freight_two;//查询运费
    private View btn_query_freight_one;//查询运费


    /**
     * Second "OTCKD" header; opening it selects mTimeLines 2 and hides the first header.
     */
    private View ll_make_order_two;

    /**
     * Banner rows for the missing real-name check, the disabled location service and the revoked
     * location permission; each includes a tv_message text and opens the matching screen when
     * clicked.
     */
    private View inc_real_name, inc_location, inc_gps;
    private TextView tv_real_name_message, tv_location_message, tv_gps_message;
    private View ll_send_view, ll_rec_view;
    private EditText et_send_user_name;
    private EditText et_send_addressee_phone;
    private RightLabelEditText rlet_send_province;
    private RightLabelEditText rlet_send_city;
    /**
     * County entry; its suggestion list is filled by the watcher on rlet_send_city from the Realm
     * county rows of the typed city.
     */
    private AutoCompleteTextView rlet_send_area;
    /**
     * Road and number are folded into the detail address by getSendDetailAddress; their row is
     * hidden when an address comes from the address book or the map and shown again once the
     * detail text is emptied.
     */
    private EditText et_send_address_info, rlet_send_road, rlet_send_num;
    /**
     * When checked, saveAddress stores the sender address as a new address-book entry after the
     * order succeeds; picking from the address book unchecks it.
     */
    private CheckBox cb_send_save;
    private View tv_send_map_lookup, tv_send_address_book, ll_send_road_and_num;

    /**
     * 收件人
     */
    private CheckBox cb_rec_save;
    private View tv_rec_map_lookup, tv_rev_address_book, ll_rec_road_and_num;
    private EditText et_rec_user_name;
    private EditText et_rec_addressee_phone;
    private RightLabelEditText rlet_rec_province;
    private RightLabelEditText rlet_rec_city;

    /**
     * Old order number row, shown only to non-personal user types; a non-empty number must be
     * confirmed to exist before assigning a courier or submitting.
     */
    private View ll_old_order_id,iv_saoyisao;
    private TextView tv_old_order_id;

    private AutoCompleteTextView rlet_rec_area;
    private EditText rlet_rec_road, rlet_rec_num, et_rec_address_info;

    /**
     * Goods inputs; goodsInfotextWatcher copies them into mGoodsInfo on every edit, and weight,
     * height and count also drive the debounced re-pricing.
     */
    private EditText et_product_name, et_product_weight, et_goods_length, et_goods_width, et_goods_height, et_total_num;
    private TextView tv_goods_pick_time;

    private View ll_goods_info_view;


    /**
     * Goods type grid adapter; its selected code and name are copied into mGoodsInfo by
     * verificationFrom and decide through updateLHW whether the length, width and height box is
     * shown.
     */
    private GoodsTypeAdapter mGoodsTypeAdapter;
    private NoScrollerGridView gv_goods_info_type;
    private LinearLayout ll_lwh_box;

    private RadioButton radio_btn_yes, radio_btn_no;

    private View ll_submit;
    private View btn_submit;
    private Button btn_select;

    private View ll_user_agreement, tv_user_agreement, tv_price_about;

    /**
     * Price panel and recommendation row; initSysRecommendationPrites shows them only once a quote
     * for the current product exists, and the recommendation row's tag holds the item code it
     * recommends.
     */
    private View ll_estimated_price, rl_sys_recommendation;

    private TextView tv_estimated_price, tv_estimate_distance;

    private TextView tv_sys_recommendation_price, tv_sys_recommendation_type, tv_sys_recommendation_service_time,
            tv_sys_recommendation_save_prices;

    /**
     * Task references are kept so onTaskSuccess and onTaskError can tell which request a response
     * belongs to by matching it against each field.
     */
    private QueryAccountByTelephoneTask queryAccountByTelephoneTask;
    private QueryOrderExistByBusiNoTask queryOrderExistByBusiNoTask;

    /**
     * Built lazily by goodsInfotextWatcher on the first goods edit; while null, getGetQuote does
     * not request a quote and verificationFrom rejects the form.
     */
    private GoodsInfo mGoodsInfo;

    /**
     * Overwritten by getGetQuote with the goods weight just before it is sent as a string in the
     * quote request.
     */
    private Double mWeight = 1d;
    /**
     * Product of height, width and length as a string, or null when any of the three is missing,
     * for example 30, 20 and 10 give "6000".
     */
    private String mVolume;
    /**
     * Sent as the access method in the order; commite sets 1 for a role id of 23 that is not a
     * nearby service, and 2 otherwise.
     */
    private int accessMethod = 2; // 收件方式
    /**
     * Order number kept only for broadcast orders so that PickupAnswerNoticeEvent replies for this
     * order can be shown as messages.
     */
    private String mCurrBusiBookNo;// 当前订单号

    /**
     * Latest quotes for the two products: the first "OTCZS" detail and the "OTCKD" detail whose
     * time line matches mTimeLines; clearPrice resets both before each new pricing round.
     */
    private OutDetailModel qutZS = null, qutKD = null;
    /**
     * Quote id, type and number copied from the current product's quote by
     * initSysRecommendationPrites and passed to the order request; clearPrice empties them so a
     * stale quote is not submitted.
     */
    private String mQuoteId;// 预估报价id
    private Integer mQuoteType;//预估报价类型
    private String mQuoteNo; //报价单号

    /**
     * Route distance in kilometres, rounded up to one decimal by searchRoute; mDeliveryMoney is
     * the collection amount parsed by verificationFrom, or null when collection is off.
     */
    private BigDecimal mMileage, mDeliveryMoney;// 里程值
    private String mDeliveryRemark, mOldOrderId;
    /**
     * Attachment ids returned by a successful image upload; sent with the order and cleared when
     * collection on delivery is turned off.
     */
    private List<Integer> mAttachmentIdList;

    /**
     * Working address records shared by the geocoding chain, the quote request, the order request
     * and saveAddress; they carry region ids and names, coordinates as strings and the
     * isErrorLatLng flag.
     */
    private AddressInfo mSendAddressInfo, mRecAddressInfo;
    /**
     * Address-book ids of the chosen addresses; 0 or null means the address is treated as new, so
     * commite sends no id and stamps the current account id on it. mTimeLines is 0 for "OTCZS", or
     * 1 and 2 for the two "OTCKD" headers.
     */
    private Integer senderAddrId = 0, receiverAddrId = 0, mTimeLines = 1;//发件人id 收件人id

    /**
     * Manages the picked collection images in rv_collection_upload_image and receives camera and
     * gallery results forwarded from onActivityResult.
     */
    private UploadImageDelegate mUploadImageDelegate;
    private PopupWindow mPopCollectionTip;
    private ImageView iv_about_collection;
    private View cl_collection_detail;
    private CheckBox cb_collection_agreement;
    private TextView tv_collection_agreement;
    private EditText et_payment_for_goods, et_collection_remark;
    private Button btn_collection_upload;
    private RecyclerView rv_collection_upload_image;
    private View ll_collection_on_delivery;

    /**
     * mDuration holds the driving time in seconds from searchRoute, used by updateEstimateTime;
     * mPaymentType is set to 2 by commite before each order.
     */
    private int mUserType, mDuration, mPaymentType;
    /**
     * City and keyword of the current POI search, kept so onGetPoiResult can retry the same lookup
     * with the geocoder when nothing is found.
     */
    private String mSearchAddress, mSearchCity;
    /**
     * Service window from the time label: mStartDate and mEndDate are today at the label's start
     * and end times, and mNextDataStartDate is the start of tomorrow.
     */
    private Date mNextDataStartDate, mStartDate, mEndDate;
    private Integer mCityId;
    /**
     * Last location from GPSMgr, refreshed on every resume; used to look up the city for the time
     * label and to prefill both region blocks.
     */
    private LocationInfo mLocationInfo;
    private GetCompareExpressPriceTask getQuoteTask;
    private GetTimeLabelTask getTimeLableTask;
    private TimeLableBean mTimeLableBean;
    private AddAddressTask mAddAddressTask;
    private MakeOrderTask makeOrderTask;
    private UploadFileTask mUploadFileTask;

    private LinearLayout ll_messages;

    /**
     * Courier chosen either by the launching intent or by NServiceListActivity; a non-zero
     * courierId or a station code makes the order directed instead of broadcast.
     */
    private String courierAcctUsername;
    private int mRoleId, courierId;
    private ImageView iv_user_header1, iv_user_header2, iv_user_header3, iv_user_header4, iv_user_header_one, iv_user_header_two;

    private boolean isNearService;

    private CheckBox accept_agreement;

    /**
     * Realm instance held for the whole activity, handed to GoodsTypeAdapter and closed in
     * onDestroy; the other lookups open and close their own instance.
     */
    private Realm mRealm;
    private PoiSearch mPoiSearch;
    /**
     * 0 while the sender is being geocoded and 1 for the recipient; the POI, geocode and reverse
     * geocode callbacks write into the AddressInfo it selects.
     */
    private int mSearchType;
    private GeoCoder mSearch;
    private RoutePlanSearch mRoutePlanSearch;
    /**
     * mReciveManAcctUsername is the account found for the recipient's mobile number and is sent
     * with the order; stationCode comes from the intent or the service list.
     */
    private String mReciveManAcctUsername, stationCode, courierAcctUserRealName;

    /**
     * Product code from the launching intent; "OTCZS" and "OTCKD" choose the title, headers, quote
     * type and recommendation logic, and itemType becomes 2 for either of them.
     */
    private String mItemCode;
    private int itemType;

    /**
     * Limits read from the app configuration when the activity is built; mPaymentLimit caps the
     * collection amount typed by the user, and all three values are shown in the collection tip
     * popup.
     */
    private double mPaymentLimit = AppContext.getInstance().getConfigInformation().getLoanMax(),
            mPlatformFee = AppContext.getInstance().getConfigInformation().getPlatformFee();
    private int mCashierMax = AppContext.getInstance().getConfigInformation().getCashierMax();

    @Override
    protected int getLayoutResId() {
        return R.layout.n_activity_make_order;
    }

    @Override
    protected void initView() {
        // Views are looked up once here; the sender and recipient blocks reuse one included
        // layout, so the same ids are searched under ll_send_view and ll_rec_view separately.
        ll_make_order = findViewById(R.id.ll_make_order);
        ll_wallet_home = findViewById(R.id.ll_wallet_home);
        ll_my_collect_order = findViewById(R.id.ll_my_collect_order);
        ll_my_send_order = findViewById(R.id.ll_my_send_order);

        tv_make_order = findViewById(R.id.tv_make_order);
        tv_make_order_one = findViewById(R.id.tv_make_order_one);
        tv_make_order_two = findViewById(R.id.tv_make_order_two);

        btn_query_freight_one = findViewById(R.id.btn_query_freight_one);
        btn_query_freight_two = findViewById(R.id.btn_query_freight_two);

        ll_make_order_one = findViewById(R.id.ll_make_order_one);
        ll_make_order_two = findViewById(R.id.ll_make_order_two);

        inc_real_name = findViewById(R.id.inc_real_name);
        // Each banner is the same included layout, so its message view is found inside the banner
        // rather than from the activity root.
        tv_real_name_message = inc_real_name.findViewById(R.id.tv_message);


        inc_location = findViewById(R.id.inc_location);
        tv_location_message = inc_location.findViewById(R.id.tv_message);

        inc_gps = findViewById(R.id.inc_gps);
        tv_gps_message = inc_gps.findViewById(R.id.tv_message);

        ll_send_view = findViewById(R.id.ll_send_view);
        ll_send_road_and_num = ll_send_view.findViewById(R.id.ll_road_and_num);
        tv_send_address_book = ll_send_view.findViewById(R.id.tv_address_book);
        // The tag tells NAddAddressBookActivity which role the picked address fills; onClick reads
        // it back and builds the bundle from it.
        tv_send_address_book.setTag(NAddAddressBookActivity.SEND_MAN);
        et_send_user_name = ll_send_view.findViewById(R.id.et_user_name);
        et_send_addressee_phone = ll_send_view.findViewById(R.id.et_addressee_phone);
        rlet_send_province = ll_send_view.findViewById(R.id.rlet_province);
        rlet_send_city = ll_send_view.findViewById(R.id.rlet_city);
        rlet_send_area = ll_send_view.findViewById(R.id.et_area);
        rlet_send_road = ll_send_view.findViewById(R.id.rlet_road);
        rlet_send_num = ll_send_view.findViewById(R.id.rlet_num);
        et_send_address_info = ll_send_view.findViewById(R.id.et_address_info);
        cb_send_save = ll_send_view.findViewById(R.id.cb_save);
        tv_send_map_lookup = ll_send_view.findViewById(R.id.tv_map_lookup);
        // The tag doubles as the request code, so a single onClick branch serves both map links.
        tv_send_map_lookup.setTag(REQ_SEND_MAP);

        ll_rec_view = findViewById(R.id.ll_rec_view);
        ll_rec_road_and_num = ll_rec_view.findViewById(R.id.ll_road_and_num);
        tv_rev_address_book = ll_rec_view.findViewById(R.id.tv_address_book);
        tv_rev_address_book.setTag(NAddAddressBookActivity.RECIPIENT_MAN);
        et_rec_user_name = ll_rec_view.findViewById(R.id.et_user_name);
        et_rec_addressee_phone = ll_rec_view.findViewById(R.id.et_addressee_phone);
        rlet_rec_province = ll_rec_view.findViewById(R.id.rlet_province);
        rlet_rec_city = ll_rec_view.findViewById(R.id.rlet_city);
        rlet_rec_area = ll_rec_view.findViewById(R.id.et_area);
        rlet_rec_road = ll_rec_view.findViewById(R.id.rlet_road);
        rlet_rec_num = ll_rec_view.findViewById(R.id.rlet_num);
        et_rec_address_info = ll_rec_view.findViewById(R.id.et_address_info);
        cb_rec_save = ll_rec_view.findViewById(R.id.cb_save);
        tv_rec_map_lookup = ll_rec_view.findViewById(R.id.tv_map_lookup);
        tv_rec_map_lookup.setTag(REQ_REC_MAP);

        ll_old_order_id = findViewById(R.id.ll_old_order_id);
        tv_old_order_id = findViewById(R.id.tv_old_order_id);
        iv_saoyisao = findViewById(R.id.iv_saoyisao);

        ll_goods_info_view = findViewById(R.id.ll_goods_info_view);

        et_product_name = findViewById(R.id.et_product_name);
        et_product_weight = findViewById(R.id.et_product_weight);
        et_goods_length = findViewById(R.id.et_goods_length);
        et_goods_width = findViewById(R.id.et_goods_width);
        et_goods_height = findViewById(R.id.et_goods_height);
        et_total_num = findViewById(R.id.et_total_num);
        tv_goods_pick_time = findViewById(R.id.tv_goods_pick_time);
        gv_goods_info_type = findViewById(R.id.gv_goods_info_type);

        ll_lwh_box = findViewById(R.id.ll_lwh_box);

        ll_collection_on_delivery = findViewById(R.id.ll_collection_on_delivery);
        cl_collection_detail = findViewById(R.id.cl_collection_detail);
        iv_about_collection = findViewById(R.id.iv_about_collection);
        radio_btn_yes = findViewById(R.id.radio_btn_yes);
        radio_btn_no = findViewById(R.id.radio_btn_no);
        et_payment_for_goods = findViewById(R.id.et_payment_for_goods);
        rv_collection_upload_image = findViewById(R.id.rv_collection_upload_image);
        btn_collection_upload = findViewById(R.id.btn_collection_upload);
        et_collection_remark = findViewById(R.id.et_collection_remark);
        cb_collection_agreement = findViewById(R.id.cb_collection_agreement);
        tv_collection_agreement = findViewById(R.id.tv_collection_agreement);

        // The delegate owns the image list that uploadFile later sends.
        mUploadImageDelegate = new UploadImageDelegate(this, rv_collection_upload_image, 3);

        ll_submit = findViewById(R.id.ll_submit);
        btn_select = findViewById(R.id.btn_select);
        btn_submit = findViewById(R.id.btn_submit);

        ll_user_agreement = findViewById(R.id.ll_user_agreement);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        accept_agreement = findViewById(R.id.accept_agreement);

        tv_price_about = findViewById(R.id.tv_price_about);

        ll_estimated_price = findViewById(R.id.ll_estimated_price);
        tv_estimated_price = findViewById(R.id.tv_estimated_price);
        tv_estimate_distance = findViewById(R.id.tv_estimate_distance);

        rl_sys_recommendation = findViewById(R.id.rl_sys_recommendation);
        tv_sys_recommendation_price = findViewById(R.id.tv_sys_recommendation_price);
        tv_sys_recommendation_type = findViewById(R.id.tv_sys_recommendation_type);
        tv_sys_recommendation_service_time = findViewById(R.id.tv_sys_recommendation_service_time);
        tv_sys_recommendation_save_prices = findViewById(R.id.tv_sys_recommendation_save_prices);

        ll_messages = findViewById(R.id.ll_messages);

        iv_user_header1 = findViewById(R.id.iv_user_header1);
        iv_user_header2 = findViewById(R.id.iv_user_header2);
        iv_user_header3 = findViewById(R.id.iv_user_header3);
        iv_user_header4 = findViewById(R.id.iv_user_header4);
        iv_user_header_one = findViewById(R.id.iv_user_header_one);
        iv_user_header_two = findViewById(R.id.iv_user_header_two);

        // The same user avatar is loaded into all six header images with the same placeholder and
        // rounding settings.
        String userImg = AppContext.getInstance().getUserBean().getUserImg();
        ImageLoaderUtil.loadCircleImageRoundRect(this, userImg, iv_user_header1, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, userImg, iv_user_header2, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, userImg, iv_user_header3, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, userImg, iv_user_header4, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, userImg, iv_user_header_one, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, userImg, iv_user_header_two, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
    }

    /**
     * Shows or hides every form section together; showing also re-renders the price panels from
     * the cached quotes, while hiding only hides the two price views and leaves the quotes in
     * place.
     */
    private void setMakeOrderView(int visibility) {
        ll_send_view.setVisibility(visibility);
        ll_rec_view.setVisibility(visibility);
        ll_goods_info_view.setVisibility(visibility);
        ll_submit.setVisibility(visibility);
        ll_user_agreement.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            initSysRecommendationPrites();
        } else {
            ll_estimated_price.setVisibility(View.GONE);
            rl_sys_recommendation.setVisibility(View.GONE);
        }
        ll_messages.setVisibility(visibility);
        ll_collection_on_delivery.setVisibility(visibility);
    }

    @Override
    protected void initListener() {
        // All clicks go to onClick, which dispatches on the view id; setMakeOrderState may later
        // replace the listener of ll_make_order_one.
        ll_make_order.setOnClickListener(this);
        ll_make_order_one.setOnClickListener(this);
        ll_make_order_two.setOnClickListener(this);

        btn_query_freight_one.setOnClickListener(this);
        btn_query_freight_two.setOnClickListener(this);

        tv_send_address_book.setOnClickListener(this);
        tv_rev_address_book.setOnClickListener(this);
        tv_send_map_lookup.setOnClickListener(this);
        tv_rec_map_lookup.setOnClickListener(this);

        tv_goods_pick_time.setOnClickListener(this);

        // These watchers only re-show the road and number row when the detail text is emptied.
        et_send_address_info.addTextChangedListener(sendRoadAndNumTextWatcher);
        et_rec_address_info.addTextChangedListener(recRoadAndNumTextWatcher);

        // textWatcher is attached to every sender and recipient field so that any change schedules
        // a fresh price estimate once the form is complete.
        et_rec_address_info.addTextChangedListener(textWatcher);
        rlet_rec_province.addTextChangedListener(textWatcher);
        rlet_rec_city.addTextChangedListener(textWatcher);
        rlet_rec_area.addTextChangedListener(textWatcher);
        et_rec_addressee_phone.addTextChangedListener(textWatcher);
        et_rec_user_name.addTextChangedListener(textWatcher);
        rlet_rec_num.addTextChangedListener(textWatcher);
        rlet_rec_road.addTextChangedListener(textWatcher);

        et_send_address_info.addTextChangedListener(textWatcher);
        rlet_send_province.addTextChangedListener(textWatcher);
        rlet_send_city.addTextChangedListener(textWatcher);
        rlet_send_area.addTextChangedListener(textWatcher);
        et_send_addressee_phone.addTextChangedListener(textWatcher);
        et_send_user_name.addTextChangedListener(textWatcher);
        rlet_send_num.addTextChangedListener(textWatcher);
        rlet_send_road.addTextChangedListener(textWatcher);


        ll_wallet_home.setOnClickListener(this);
        ll_my_collect_order.setOnClickListener(this);
        ll_my_send_order.setOnClickListener(this);

        btn_select.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Each edit that forms a valid mobile number starts a new account lookup; onTaskSuccess
        // stores the found username, and lookup errors are ignored in onTaskError.
        et_rec_addressee_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isMobileNO(s.toString())) {
                    queryAccountByTelephone(s.toString());
                }
            }
        });

        // Every goods field updates mGoodsInfo; weight, height and count are also wired to
        // textWatcher, so changing them re-prices, while length and width only update mGoodsInfo.
        et_product_name.addTextChangedListener(goodsInfotextWatcher);
        et_product_weight.addTextChangedListener(goodsInfotextWatcher);
        et_product_weight.addTextChangedListener(textWatcher);
        et_goods_length.addTextChangedListener(goodsInfotextWatcher);
        et_goods_height.addTextChangedListener(textWatcher);
        et_goods_width.addTextChangedListener(goodsInfotextWatcher);
        et_product_weight.addTextChangedListener(textWatcher);
        et_goods_height.addTextChangedListener(goodsInfotextWatcher);
        et_goods_height.addTextChangedListener(textWatcher);
        et_total_num.addTextChangedListener(goodsInfotextWatcher);
        et_total_num.addTextChangedListener(textWatcher);

        // Selecting a goods type marks it in the adapter, redraws the grid and shows or clears the
        // dimension box for the new type.
        gv_goods_info_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGoodsTypeAdapter.setSelection(position);
                mGoodsTypeAdapter.notifyDataSetChanged();
                updateLHW(mGoodsTypeAdapter.getSelectioCode());
            }
        });


        tv_user_agreement.setOnClickListener(this);
        tv_price_about.setOnClickListener(this);
        rl_sys_recommendation.setOnClickListener(this);
        inc_real_name.setOnClickListener(this);
        iv_saoyisao.setOnClickListener(this);
        inc_location.setOnClickListener(this);
        inc_gps.setOnClickListener(this);
        iv_about_collection.setOnClickListener(this);
        radio_btn_yes.setOnClickListener(this);
        radio_btn_no.setOnClickListener(this);
        btn_collection_upload.setOnClickListener(this);
        tv_collection_agreement.setOnClickListener(this);
        // Caps and formats the collection amount: onTextChanged flags a value above mPaymentLimit
        // and afterTextChanged rewrites the text; each rewrite fires this watcher again on the new
        // text.
        et_payment_for_goods.addTextChangedListener(new TextWatcher() {

            // Set in onTextChanged and consumed once by afterTextChanged, so the text is replaced
            // by the limit only once per over-limit entry.
            private boolean mLimit;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    // A lone dot cannot be parsed as a number, so it is left for afterTextChanged
                    // to turn into "0.".
                    if (s.toString().equalsIgnoreCase(".")) { return; }
                    if (Double.valueOf(s.toString()) > mPaymentLimit) {
                        mLimit = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Captured before the edits below, so the decimal position is measured on the text
                // as the user typed it.
                String temp = s.toString();

                // Drops a leading zero unless it starts a decimal, so "05" becomes "5" while "0.5"
                // is kept.
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    //只能最左的0被删除
                    s.delete(0, 1);
                }

                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }

                // The replacement text comes from String.valueOf(double), so a limit of 5000 and
                // an entry of "6000" leave "5000.0" in the field.
                if (mLimit) {   //判断是否达到限制
                    mLimit = false;
                    s.replace(0, s.length(), String.valueOf(mPaymentLimit));
                    return;
                }

                // No dot, or a dot at index 0, means there is nothing to trim.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) { return; }
                // Keeps at most two decimals: for "1.234" the dot is at 1, three digits follow,
                // and the character at index 4 is deleted, leaving "1.23".
                if (temp.length() - posDot - 1 > 2) {
                    //掉用delete方法删除掉不需要的小数部分
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        /**
         * 根据省份自动补全城市
         */
        rlet_send_province.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The first province whose name contains the typed text supplies the city
                // suggestions, with the 市 character removed from each name; an empty field or a
                // province with no cities leaves the current adapter untouched.
                if (TextUtils.isEmpty(s)) return;
                // The Realm is closed on every exit path, since each keystroke opens its own
                // instance.
                Realm realm = AppContext.getGlobalRealm();
                ProvinceInfo info = realm.where(ProvinceInfo.class).contains("provinceName", s.toString().trim()).findFirst();
                if (info == null) {
                    realm.close();
                    return;
                }
                RealmResults<CityInfo> results = realm.where(CityInfo.class).equalTo("provinceId", info.getProvinceId()).findAll();
                if (results.size() == 0) {
                    realm.close();
                    return;
                }
                String[] citys = new String[results.size()];

                for (int i = 0; i < results.size(); i++) {
                    citys[i] = results.get(i).getCityName().replace("市", "");
                }

                realm.close();
                runOnUiThread(new Runnable() {
                    public void run() {
                        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, citys);
                        rlet_send_city.setAdapter(aa);
                    }
                });

            }
        });

        /**
         * 根据城市自动补全区县
         */
        rlet_send_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // The typed city has any 市 removed and then appended once, so "X" and "X市" both
                // match the stored name "X市"; the matching city's counties become the suggestions.
                if (TextUtils.isEmpty(s)) return;
                Realm realm = AppContext.getGlobalRealm();
                CityInfo info = realm.where(CityInfo.class).equalTo("cityName", s.toString().trim().replace("市", "") + "市").findFirst();
                if (info == null) {
                    realm.close();
                    return;
                }
                RealmResults<CountyInfo> results = realm.where(CountyInfo.class).equalTo("cityId", info.getCityId()).findAll();
                // Lists the counties of the matched city as suggestions for the sender's county
                // field.
                if (results == null) {
                    realm.close();
                    return;
                }
                String[] cityss = new String[results.size()];

                for (int i = 0; i < results.size(); i++) {
                    cityss[i] = results.get(i).getCountyName();
                }

                realm.close();
                runOnUiThread(new Runnable() {
                    public void run() {
                        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, cityss);
                        rlet_send_area.setAdapter(aa);
                    }
                });
            }
        });

        // Same province-to-city suggestion logic as the sender side, except that a province with
        // no cities installs an empty suggestion list.
        rlet_rec_province.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s)) return;
                Realm realm = AppContext.getGlobalRealm();
                ProvinceInfo info = realm.where(ProvinceInfo.class).contains("provinceName", s.toString().trim()).findFirst();
                if (info == null) {
                    realm.close();
                    return;
                }
                RealmResults<CityInfo> results = realm.where(CityInfo.class).equalTo("provinceId", info.getProvinceId()).findAll();
                String[] citys = new String[results.size()];

                for (int i = 0; i < results.size(); i++) {
                    citys[i] = results.get(i).getCityName().replace("市", "");
                }

                realm.close();
                runOnUiThread(new Runnable() {
                    public void run() {
                        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, citys);
                        rlet_rec_city.setAdapter(aa);
                    }
                });

            }
        });

        // Same city-to-county suggestion logic as the sender side, filling rlet_rec_area.
        rlet_rec_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s)) return;
                Realm realm = AppContext.getGlobalRealm();
                CityInfo info = realm.where(CityInfo.class).equalTo("cityName", s.toString().trim().replace("市", "") + "市").findFirst();
                if (info == null) {
                    realm.close();
                    return;
                }
                RealmResults<CountyInfo> results = realm.where(CountyInfo.class).equalTo("cityId", info.getCityId()).findAll();
                String[] cityss = new String[results.size()];

                for (int i = 0; i < results.size(); i++) {
                    cityss[i] = results.get(i).getCountyName();
                }

                realm.close();
                runOnUiThread(new Runnable() {
                    public void run() {
                        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, cityss);
                        rlet_rec_area.setAdapter(aa);
                    }
                });

            }
        });

    }

    /**
     * Brings back the road and number row when the sender's detail text is cleared, so the user
     * can type the address in parts again.
     */
    TextWatcher sendRoadAndNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                ll_send_road_and_num.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Builds the sender detail address by concatenation: the number is used only after a road,
     * then the detail text follows, so road "A Rd", number "12" and an empty detail give "A Rd12".
     */
    private String getSendDetailAddress() {

        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(rlet_send_road.getText())) {
            address.append(rlet_send_road.getText().toString());

            if (!TextUtils.isEmpty(rlet_send_num.getText())) {
                address.append(rlet_send_num.getText());
            }
        }

        if (!TextUtils.isEmpty(et_send_address_info.getText().toString())) {
            address.append(et_send_address_info.getText().toString());
        }

        return address.toString();
    }

    /**
     * Same concatenation for the recipient, except that the number is appended even when the road
     * is empty.
     */
    private String getRecDetailAddress() {
        StringBuilder address = new StringBuilder();

        if (!TextUtils.isEmpty(rlet_rec_road.getText())) {
            address.append(rlet_rec_road.getText());
        }

        if (!TextUtils.isEmpty(rlet_rec_num.getText())) {
            address.append(rlet_rec_num.getText());
        }

        if (!TextUtils.isEmpty(et_rec_address_info.getText().toString())) {
            address.append(et_rec_address_info.getText().toString());
        }

        return address.toString();
    }

    /**
     * Checks one address block against the Realm tables and, on success, writes name, phone,
     * region names and ids into the AddressInfo for the side given by type (0 sender, anything
     * else recipient), creating it when null. Each failure shows a toast naming the side and
     * returns false.
     */
    private boolean verificationCityAndCounty(String province, String city, String county, String detailAddress, int type) {
        Realm realm = AppContext.getGlobalRealm();
        String error = (type == 0 ? getString(R.string.send_man_msg) : getString(R.string.recive_man_msg)) + "输入错误。";
        // The province text must match exactly one province by substring; a fragment that is part
        // of two province names gives a count of 2 and is rejected.
        long provinceCount = realm.where(ProvinceInfo.class).contains("provinceName", province).count();
        LogCat.d("csl", province + city + county + "/provinceCount:" + provinceCount);
        if (provinceCount != 1) {
            realm.close();
            ToastUtils.toastLong(error + "请填入正确省份、直辖市或自治区！");
            return false;
        }
        ProvinceInfo provinceInfo = realm.where(ProvinceInfo.class).contains("provinceName", province).findFirst();

        // The city is matched by exact name after normalising the 市 suffix, across all provinces.
        CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", city.replace("市", "") + "市").findFirst();
        if (cityInfo == null) {
            realm.close();
            ToastUtils.toastLong(error + "填入的城市不存在！");
            return false;
        }
        // The county must belong to the matched city, so a valid county name under another city is
        // rejected.
        CountyInfo countyInfo = realm.where(CountyInfo.class).equalTo("cityId", cityInfo.getCityId()).equalTo("countyName", county).findFirst();
        if (countyInfo == null) {
            realm.close();
            ToastUtils.toastLong(error + "填入的区域不存在！");
            return false;
        }

        if (type == 0) {

            if (mSendAddressInfo == null) {
                mSendAddressInfo = new AddressInfo();
            }
            mSendAddressInfo.setName(et_send_user_name.getText().toString());
            mSendAddressInfo.setTelephone(et_send_addressee_phone.getText().toString());

            // The stored address parts are kept when their concatenation still equals the typed
            // detail; otherwise the typed text replaces them as the detail address and the address
            // part is emptied.
            if (!checkDetailAddress(mSendAddressInfo, detailAddress)) {
                mSendAddressInfo.setAddress("");
                mSendAddressInfo.setDetailAddress(detailAddress);
            }

            mSendAddressInfo.setProvinceName(provinceInfo.getProvinceName());
            mSendAddressInfo.setProvince(provinceInfo.getProvinceId());
            mSendAddressInfo.setCityName(cityInfo.getCityName());
            // The city id is taken from the county row rather than from cityInfo.
            mSendAddressInfo.setCity(countyInfo.getCityId());

            mSendAddressInfo.setCountyName(countyInfo.getCountyName());
            mSendAddressInfo.setCounty(countyInfo.getCountyId());

        } else {
            if (mRecAddressInfo == null) {
                mRecAddressInfo = new AddressInfo();
            }
            mRecAddressInfo.setName(et_rec_user_name.getText().toString());
            mRecAddressInfo.setTelephone(et_rec_addressee_phone.getText().toString());

            mRecAddressInfo.setProvinceName(provinceInfo.getProvinceName());
            mRecAddressInfo.setProvince(provinceInfo.getProvinceId());
            mRecAddressInfo.setCityName(cityInfo.getCityName());
            mRecAddressInfo.setCity(countyInfo.getCityId());

            mRecAddressInfo.setCountyName(countyInfo.getCountyName());
            mRecAddressInfo.setCounty(countyInfo.getCountyId());

            if (!checkDetailAddress(mRecAddressInfo, detailAddress)) {
                mRecAddressInfo.setAddress("");
                mRecAddressInfo.setDetailAddress(detailAddress);
            }
        }

        realm.close();
        return true;
    }

    /**
     * Returns whether the address and detail parts, joined with no separator, equal the typed
     * detail ignoring case; address "Road 1" with detail "Room 2" matches the text "Road 1Room 2".
     */
    private boolean checkDetailAddress(@NonNull AddressInfo address, String detailAddress) {
        StringBuilder EDTAddress = new StringBuilder();

        if (!TextUtils.isEmpty(address.getAddress())) {
            EDTAddress.append(address.getAddress());
        }

        if (!TextUtils.isEmpty(address.getDetailAddress())) {
            EDTAddress.append(address.getDetailAddress());
        }

        return EDTAddress.toString().equalsIgnoreCase(detailAddress);
    }

    /**
     * Starts the geocoding chain for the sender; mSearchType must be set first because the
     * callbacks read it to choose which address to fill.
     */
    private void formateSendAddress() {
        mSearchType = 0;
        searchPIO(rlet_send_city.getText(), getSendDetailAddress());
    }

    /**
     * Starts the recipient half of the chain; onGetReverseGeoCodeResult calls it once the sender
     * has been resolved.
     */
    private void formateRecAddress() {
        mSearchType = 1;
        searchPIO(rlet_rec_city.getText(), getRecDetailAddress());
    }

    /**
     * Recipient counterpart of sendRoadAndNumTextWatcher.
     */
    TextWatcher recRoadAndNumTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s.toString())) {
                ll_rec_road_and_num.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Rebuilds mGoodsInfo from all goods fields on every change; an emptied field leaves its
     * previous value in mGoodsInfo, and verificationFrom later nulls the dimensions for goods
     * types without the box.
     */
    TextWatcher goodsInfotextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mGoodsInfo == null) {
                mGoodsInfo = new GoodsInfo();
            }

            String goodsName = et_product_name.getText().toString();
            String goodsLength = et_goods_length.getText().toString();
            String goodsWidth = et_goods_width.getText().toString();
            String goodsHeight = et_goods_height.getText().toString();
            String goodsWeight = et_product_weight.getText().toString();
            String goodsNum = et_total_num.getText().toString();

            // Quantity and weight unit codes are fixed on every change, whatever the user typed.
            mGoodsInfo.setQtyUnit("011");
            mGoodsInfo.setWeightUnit("035");

            if (!TextUtils.isEmpty(goodsName)) {
                mGoodsInfo.setGoodsName(goodsName);
            }

            if (!TextUtils.isEmpty(goodsWeight)) {
                mGoodsInfo.setWeight(Double.valueOf(goodsWeight));
            }

            if (!TextUtils.isEmpty(goodsLength)) {
                mGoodsInfo.setLength(Integer.valueOf(goodsLength));
            }

            if (!TextUtils.isEmpty(goodsWidth)) {
                mGoodsInfo.setWidth(Integer.valueOf(goodsWidth));
            }

            if (!TextUtils.isEmpty(goodsHeight)) {
                mGoodsInfo.setHeight(Integer.valueOf(goodsHeight));
            }

            if (!TextUtils.isEmpty(goodsNum)) {
                mGoodsInfo.setQty(Integer.valueOf(goodsNum));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Schedules a price estimate only when the form is complete: sender and recipient name, phone,
     * province, city and county, at least one of detail, road or number on each side, plus weight
     * and count.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // With "OTCKD" and both headers collapsed the form is hidden, so edits, including
            // those made by setText, do not trigger pricing.
            if ((TextUtils.equals(mItemCode, "OTCKD") && ll_send_view.getVisibility() == View.GONE)) {
                return;
            }

            if (TextUtils.isEmpty(et_send_user_name.getText().toString())) return;

            if (TextUtils.isEmpty(et_send_addressee_phone.getText().toString())) return;

            if (TextUtils.isEmpty(rlet_send_province.getText())) return;

            if (TextUtils.isEmpty(rlet_send_city.getText())) return;

            if (TextUtils.isEmpty(rlet_send_area.getText().toString())) return;

            if (TextUtils.isEmpty(et_send_address_info.getText().toString())) {
                if (TextUtils.isEmpty(rlet_send_road.getText().toString())) {
                    if (TextUtils.isEmpty(rlet_send_num.getText().toString())) {
                        return;
                    }
                }
            }

            if (TextUtils.isEmpty(et_rec_user_name.getText().toString())) return;

            if (TextUtils.isEmpty(et_rec_addressee_phone.getText().toString())) return;

            if (TextUtils.isEmpty(rlet_rec_province.getText())) return;

            if (TextUtils.isEmpty(rlet_rec_city.getText())) return;

            if (TextUtils.isEmpty(rlet_rec_area.getText().toString())) return;

            if (TextUtils.isEmpty(et_rec_address_info.getText().toString())) {
                if (TextUtils.isEmpty(rlet_rec_road.getText().toString())) {
                    if (TextUtils.isEmpty(rlet_rec_num.getText().toString())) {
                        return;
                    }
                }
            }

            if (TextUtils.isEmpty(et_product_weight.getText().toString())) return;

            if (TextUtils.isEmpty(et_total_num.getText().toString())) return;

            // Debounce: a pending run is removed and a new one posted 500 ms out, so a burst of
            // typing produces a single delayRun half a second after the last change. handler and
            // delayRun are declared below, but they are only read when the watcher fires, after
            // the activity's fields are set.
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }

            handler.postDelayed(delayRun, 500);

        }
    };

    /**
     * An order is broadcast when neither a station nor a courier has been chosen; commite and
     * onTaskSuccess use this to choose the data source type and what happens after submitting.
     */
    private boolean isBrodcast() {
        return (TextUtils.isEmpty(stationCode) && courierId == 0);
    }

    /**
     * Created while the activity is constructed, so delayRun is posted to that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Recomputes the estimate. Any old quotes and searches are dropped first; when both
     * AddressInfos already carry coordinates and their province, city, county and detail text
     * still match the fields, it goes straight to route planning, otherwise it re-checks both
     * regions and restarts geocoding from the sender.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {

            clearPrice();

            String sendProvince = rlet_send_province.getText();
            String sendCity = rlet_send_city.getText().replace("市", "");
            String sendCounty = rlet_send_area.getText().toString();
            String sendDetailAddress = et_send_address_info.getText().toString();

            String recProvince = rlet_rec_province.getText();
            String recCity = rlet_rec_city.getText().replace("市", "");
            String recCounty = rlet_rec_area.getText().toString();
            String recDetailAddress = et_rec_address_info.getText().toString();

            if (mSendAddressInfo != null && mSendAddressInfo.getProvinceName().contains(sendProvince) && TextUtils.equals(mSendAddressInfo.getCityName(), sendCity) && TextUtils.equals(mSendAddressInfo.getCountyName(), sendCounty) && TextUtils.equals(mSendAddressInfo.getDetailAddress(), sendDetailAddress) && !TextUtils.isEmpty(mSendAddressInfo.getAddressLatitude()) && !TextUtils.isEmpty(mSendAddressInfo.getAddressLongitude())
                    && mRecAddressInfo != null && mRecAddressInfo.getProvinceName().contains(recProvince) && TextUtils.equals(mRecAddressInfo.getCityName(), recCity) && TextUtils.equals(mRecAddressInfo.getCountyName(), recCounty) && !TextUtils.isEmpty(mRecAddressInfo.getAddressLatitude()) && !TextUtils.isEmpty(mRecAddressInfo.getAddressLongitude())
                    && TextUtils.equals(mRecAddressInfo.getDetailAddress(), recDetailAddress)) {
                searchRoute(
                        new LatLng(Double.valueOf(mSendAddressInfo.getAddressLatitude()), Double.valueOf(mSendAddressInfo.getAddressLongitude())),
                        new LatLng(Double.valueOf(mRecAddressInfo.getAddressLatitude()), Double.valueOf(mRecAddressInfo.getAddressLongitude())));
                return;
            }

            if (!verificationCityAndCounty(sendProvince, sendCity, sendCounty, getSendDetailAddress(), 0)) {
                return;
            }

            if (!verificationCityAndCounty(recProvince, recCity, recCounty, getRecDetailAddress(), 1)) {
                return;
            }

            // The edited addresses are sent as new ones, so their address-book ids are reset
            // before geocoding.
            senderAddrId = 0;
            receiverAddrId = 0;
            formateSendAddress();
        }
    };

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; the two @Subscribe handlers update the
        // banners and messages.
        EventBus.getDefault().register(this);
        // Must be open before initGoodsType, which hands it to GoodsTypeAdapter together with
        // mItemCode read just below.
        mRealm = AppContext.getGlobalRealm();
        Intent data = getIntent();
        mItemCode = data.getStringExtra("quote_item_code");
        if (TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            setRealNameMessage(View.VISIBLE);
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        // "OTCZS" shows one header and "OTCKD" shows the two timed headers; other codes leave the
        // header visibility as the layout defines it.
        if (TextUtils.equals(mItemCode, "OTCZS")) { //同城专送
            setTitleText(getString(R.string.tczs_txt));
            ll_make_order.setVisibility(View.VISIBLE);
            ll_make_order_one.setVisibility(View.GONE);
            ll_make_order_two.setVisibility(View.GONE);
            itemType = 2;
        } else if (TextUtils.equals(mItemCode, "OTCKD")) { //同城快递

            setTitleText(getString(R.string.tckd_txt));
            ll_make_order.setVisibility(View.GONE);
            ll_make_order_one.setVisibility(View.VISIBLE);
            ll_make_order_two.setVisibility(View.VISIBLE);
            itemType = 2;
        }
        // The user type is read from shared preferences and defaults to personal, which hides the
        // old order number row.
        mUserType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        if (mUserType == UserType.PERSONAL.getTypeValue()) {
            ll_old_order_id.setVisibility(View.GONE);
        } else {
            ll_old_order_id.setVisibility(View.VISIBLE);

        }

        if (data.hasExtra("old_order_id")) {
            mOldOrderId = data.getStringExtra("old_order_id");
            tv_old_order_id.setText(mOldOrderId);
        }
        initGoodsType();

        // A station code in the intent takes precedence; courier extras are read only when it is
        // absent.
        if (data.hasExtra("stationCode")) {
            stationCode = data.getStringExtra("stationCode");
        } else if (data.hasExtra("accountId")) {
            courierAcctUserRealName = data.getStringExtra("realName");
            courierId = data.getIntExtra("accountId", 0);
            courierAcctUsername = data.getStringExtra("acctUsername");
            mRoleId = data.getIntExtra("roleId", 0);
        }

        if (data.hasExtra("isNearService")) {
            isNearService = data.getBooleanExtra("isNearService", false);
        }

        // An order passed in, as done by the recommendation row, prefills sender, recipient and
        // the first goods item; otherwise the regions come from the last known location.
        if (data.hasExtra("bundle_key_order_info")) {
            OrderQueryRes orderInfo = (OrderQueryRes) data.getSerializableExtra("bundle_key_order_info");
            if (orderInfo != null) {
                setAddress(2, orderInfo.getSenderAddr());
                setAddress(1, orderInfo.getReceiverAddr());
                if (orderInfo.getGoodsInfos() != null && orderInfo.getGoodsInfos().size() > 0) {
                    List<GoodsInfo> goodsInfos = orderInfo.getGoodsInfos();
                    if (goodsInfos != null && goodsInfos.size() > 0) {
                        GoodsInfo goodsInfo = goodsInfos.get(0);
                        setGoodsInfo(goodsInfo);
                    }
                }
            }
        } else {
            getNewLocationInfo();
        }

        // Province suggestions drop the 省 character and are shared by the sender and recipient
        // province fields.
        Realm realm = AppContext.getGlobalRealm();
        RealmResults<ProvinceInfo> cityInfoRealmResults = realm.where(ProvinceInfo.class).findAll();
        String[] citiesArray = new String[cityInfoRealmResults.size()];
        for (int i = 0; i < cityInfoRealmResults.size(); i++) {
            citiesArray[i] = cityInfoRealmResults.get(i).getProvinceName().replace("省", "");
        }
        realm.close();
        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, citiesArray);
        rlet_rec_province.setAdapter(aa);
        rlet_send_province.setAdapter(aa);
    }

    /**
     * Prefills both region blocks with the current location's province, city and district, with 省
     * and 市 removed; it does nothing until mLocationInfo has been set.
     */
    public void getNewLocationInfo() {
        if (mLocationInfo != null) {
            rlet_send_province.setText(mLocationInfo.getProvince().replace("省", ""));
            rlet_rec_province.setText(mLocationInfo.getProvince().replace("省", ""));
            rlet_send_city.setText(mLocationInfo.getCity().replace("市", ""));
            rlet_rec_city.setText(mLocationInfo.getCity().replace("市", ""));
            rlet_send_area.setText(mLocationInfo.getDistrict());
            rlet_rec_area.setText(mLocationInfo.getDistrict());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 读取本地位置信息
        checkLocationPermission();
        mLocationInfo = GPSMgr.getInstance(this).getLocationInfo();
        // The time label is requested only while none has been loaded, and only when the located
        // city name matches a Realm city exactly; onTaskSuccess then sets the service window.
        if (mLocationInfo != null && mTimeLableBean == null && !TextUtils.isEmpty(mLocationInfo.getCity())) {
            Realm realm = AppContext.getGlobalRealm();
            CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", mLocationInfo.getCity()).findFirst();
            if (cityInfo != null) {
                mCityId = StringUtils.parseInteger(cityInfo.getCityId());
                GetTimeLabelReq getTimeLabelReq = new GetTimeLabelReq();
                getTimeLabelReq.setCityId(mCityId);
                getTimeLabelReq.setProductType(mItemCode);
                getTimeLableTask = new GetTimeLabelTask(getTimeLabelReq, this);
                excuteTask(getTimeLableTask);
            }
            realm.close();
        }

        // Re-evaluates the same-day header, because the current time may have moved past the
        // cut-off since the last resume.
        setMakeOrderState();
    }

    /**
     * Hides both banners, then shows the location-service banner if the service is off; otherwise
     * the permission banner appears when either app-op check returns 1.
     */
    public void checkLocationPermission() {
        setloaltionMessage(View.GONE);
        setGpsMessage(View.GONE);
        if (!PermissionHelper.isLocServiceEnable(this)) {
            setloaltionMessage(View.VISIBLE);
            return;
        }

        int locationServiceEnabled = PermissionHelper.checkOp(this, 2, "android:fine_location");
        int locationForAPPEnabled = PermissionHelper.checkOp(this, 1, "android:fine_location");

        if (1 == locationServiceEnabled || 1 == locationForAPPEnabled) {
            setGpsMessage(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(RealNameVerifiedStateEvent event) {
        // A state of 1 hides the real-name banner; other states leave it as it is.
        if (event.getState().intValue() == 1) {
            setRealNameMessage(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(PickupAnswerNoticeEvent event) {
        // Only answers for the current broadcast order are shown, so notices for other orders are
        // dropped.
        if (!TextUtils.isEmpty(mCurrBusiBookNo) && TextUtils.equals(event.getBookbusino(), mCurrBusiBookNo)) {
            newMessage(getString(R.string.pickup_answer_message, event.getBookbusino(), event.getRegisterType(), event.getRealName()));
        }
    }

    /**
     * Appends one message row to ll_messages; rows accumulate and are never removed.
     */
    private void newMessage(String message) {
        View messageView = View.inflate(NMakeOrderActivity.this, R.layout.n_make_order_message, null);
        ((TextView) messageView.findViewById(R.id.tv_message)).setText(message);
        ll_messages.addView(messageView);
    }

    /**
     * The message text is set even when the banner is being hidden.
     */
    private void setRealNameMessage(int visibility) {
        inc_real_name.setVisibility(visibility);
        tv_real_name_message.setText("您还未进行实名注册，欢迎您输入姓名与身份证号完成实名注册");
    }

    private void setloaltionMessage(int visibility) {
        inc_location.setVisibility(visibility);
        tv_location_message.setText("您的手机未开启位置服务，请在 设置-位置信息 (将位置服务打开)-》 点击去设置");
    }

    private void setGpsMessage(int visibility) {
        inc_gps.setVisibility(visibility);
        tv_gps_message.setText("您的手机已关闭位置权限，请在 设置-应用权限 (将位置权限打开)-》点击去设置");
    }

    /** 去系统设置打开位置服务 */
    public void setLocation() {
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** 去应用设置打开位置权限 */
    public void setGps() {
        // Opens this app's details page in system settings, where the location permission can be
        // granted.
        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.parse("package:" + getPackageName())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The held Realm and any live map searches are released here, since the map search objects
        // are created outside the normal view lifecycle.
        mRealm.close();
        if (mSearch != null) {
            mSearch.destroy();
        }

        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }

        EventBus.getDefault().unregister(this);

        if (mRoutePlanSearch != null) {
            mRoutePlanSearch.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each header toggles the form based on whether the sender block is currently hidden,
        // swapping the arrow icon to match.
        if (id == R.id.ll_make_order) {

            if (ll_send_view.getVisibility() == View.GONE) {
                Drawable up = getResources().getDrawable(R.drawable.icon_arrow_up);
                up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                tv_make_order.setCompoundDrawables(null, null, up, null);
                setMakeOrderView(View.VISIBLE);


                mTimeLines = 0;
            } else {
                Drawable dowm = getResources().getDrawable(R.drawable.icon_arrow_down);
                dowm.setBounds(0, 0, dowm.getIntrinsicWidth(), dowm.getIntrinsicHeight());
                tv_make_order.setCompoundDrawables(null, null, dowm, null);
                setMakeOrderView(View.GONE);
            }
        } else if (id == R.id.ll_make_order_one) {

            if (ll_send_view.getVisibility() == View.GONE) {
                Drawable up = getResources().getDrawable(R.drawable.icon_arrow_up);
                up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                tv_make_order_one.setCompoundDrawables(null, null, up, null);
                setMakeOrderView(View.VISIBLE);
                ll_make_order_two.setVisibility(View.GONE);
                mTimeLines = 1;
                initPickTime();

                if (mSendAddressInfo == null) return;
                // Only an address with both latitude and longitude empty stops re-pricing here.
                if (TextUtils.isEmpty(mSendAddressInfo.getAddressLatitude()) && TextUtils.isEmpty(mSendAddressInfo.getAddressLongitude())) {
                    return;
                }

                if (mRecAddressInfo == null) return;
                if (TextUtils.isEmpty(mRecAddressInfo.getAddressLatitude()) && TextUtils.isEmpty(mRecAddressInfo.getAddressLongitude())) {
                    return;
                }
                clearPrice();
                searchRoute(
                        new LatLng(Double.valueOf(mSendAddressInfo.getAddressLatitude()), Double.valueOf(mSendAddressInfo.getAddressLongitude())),
                        new LatLng(Double.valueOf(mRecAddressInfo.getAddressLatitude()), Double.valueOf(mRecAddressInfo.getAddressLongitude())));
            } else {
                // Collapsing restores the other header and drops the current quotes.
                Drawable dowm = getResources().getDrawable(R.drawable.icon_arrow_down);
                dowm.setBounds(0, 0, dowm.getIntrinsicWidth(), dowm.getIntrinsicHeight());
                tv_make_order_one.setCompoundDrawables(null, null, dowm, null);
                setMakeOrderView(View.GONE);
                ll_make_order_two.setVisibility(View.VISIBLE);
                clearPrice();

            }
        } else if (id == R.id.ll_make_order_two) {
            if (ll_send_view.getVisibility() == View.GONE) {
                Drawable up = getResources().getDrawable(R.drawable.icon_arrow_up);
                up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
                tv_make_order_two.setCompoundDrawables(null, null, up, null);
                setMakeOrderView(View.VISIBLE);
                ll_make_order_one.setVisibility(View.GONE);
                mTimeLines = 2;
                initPickTime();

                if (mSendAddressInfo == null) return;
                if (TextUtils.isEmpty(mSendAddressInfo.getAddressLatitude()) && TextUtils.isEmpty(mSendAddressInfo.getAddressLongitude())) {
                    return;
                }

                if (mRecAddressInfo == null) return;
                if (TextUtils.isEmpty(mRecAddressInfo.getAddressLatitude()) && TextUtils.isEmpty(mRecAddressInfo.getAddressLongitude())) {
                    return;
                }

                clearPrice();
                searchRoute(
                        new LatLng(Double.valueOf(mSendAddressInfo.getAddressLatitude()), Double.valueOf(mSendAddressInfo.getAddressLongitude())),
                        new LatLng(Double.valueOf(mRecAddressInfo.getAddressLatitude()), Double.valueOf(mRecAddressInfo.getAddressLongitude())));
            } else {
                Drawable dowm = getResources().getDrawable(R.drawable.icon_arrow_down);
                dowm.setBounds(0, 0, dowm.getIntrinsicWidth(), dowm.getIntrinsicHeight());
                tv_make_order_two.setCompoundDrawables(null, null, dowm, null);
                setMakeOrderView(View.GONE);
                ll_make_order_one.setVisibility(View.VISIBLE);
                clearPrice();
            }
        } else if (id == R.id.btn_query_freight_one) {//查询运费
            startActivity(new Intent(this, FreightInquiryActivity.class));
        } else if (id == R.id.btn_query_freight_two) {//查询运费
            startActivity(new Intent(this, FreightInquiryActivity.class));
        } else if (id == R.id.tv_address_book) {//地址薄
            // The tag set in initView chooses the role; the chosen address returns with request
            // code 1.
            int tag = (int) v.getTag();
            Intent it = new Intent(context, NAddAddressBookActivity.class);
            it.putExtras(NAddAddressBookActivity.makeBundle(tag));
            startActivityForResult(it, 1);
        } else if (id == R.id.tv_goods_pick_time) {//取件时间

            // The picker needs the service window from the time label; without it only a toast is
            // shown.
            if (mTimeLableBean == null) {
                ToastUtils.toastLong(getString(R.string.time_label_error));
                return;
            }

            // The dialog receives the current time line and today's window; a confirmed choice
            // replaces the label and refreshes the estimated delivery time.
            SelectPickupTimeDialog dialog = new SelectPickupTimeDialog(this, mTimeLines, mStartDate, mEndDate);
            dialog.setClicklistener(new SelectPickupTimeDialog.ClickListenerInterface() {
                @Override
                public void doConfirm(String pickUpTime) {
                    tv_goods_pick_time.setText(pickUpTime);
                    updateEstimateTime();
                }

                @Override
                public void doCancel() {

                }
            });
            dialog.show();
        } else if (id == R.id.tv_map_lookup) {//进入地图
            int tag = (int) v.getTag();
            Intent it = new Intent(context, GetAddressMapActivity.class);
            startActivityForResult(it, tag);
        } else if (id == R.id.ll_wallet_home) {//钱包
            startActivity(new Intent(this, WalletHomepageActivity.class));
        } else if (id == R.id.ll_my_collect_order) {//我收的件
            // Opens the order list for all three products; the boolean extra is false for received
            // orders and true for sent ones.
            Intent it = new Intent(this, NewMyOrderActivity.class);
            it.putExtra("quote_item_id", 38);
            it.putExtra("quote_item_code", "OTCKD,OTCZS,OTCYSEX");
            it.putExtra("bundle_key_order_type", false);
            startActivity(it);

        } else if (id == R.id.ll_my_send_order) {//我发的件
            Intent it = new Intent(this, NewMyOrderActivity.class);
            it.putExtra("quote_item_id", 38);
            it.putExtra("quote_item_code", "OTCKD,OTCZS,OTCYSEX");
            it.putExtra("bundle_key_order_type", true);
            startActivity(it);
        } else if (id == R.id.btn_select) {//指定服务人员
            // When an old order number is entered, its existence is confirmed by a request with
            // its own listener before the service list opens; without a number it opens directly.
            mOldOrderId = tv_old_order_id.getText().toString().trim();
            if (TextUtils.isEmpty(mOldOrderId)) {
                getAssignInfo();
                return;
            }
            QueryOrderExistByBusiNoReq request = new QueryOrderExistByBusiNoReq();
            request.setBusiBookNo(mOldOrderId);
            queryOrderExistByBusiNoTask = new QueryOrderExistByBusiNoTask(request, new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse principal) {
                    if (isFinishing()) return;
                    if (((QueryOrderExistByBusiNoRes) principal).isOrderExist()) {
                        getAssignInfo();
                    } else {
                        ToastUtils.toastLong(getString(R.string.old_order_not_exist));
                    }
                }

                @Override
                public void onTaskError(long taskId, int errorNo, String description) {
                    ToastUtils.toastLong(description);
                }
            });
            excuteTask(queryOrderExistByBusiNoTask);
        } else if (id == R.id.btn_submit) {//提交订单
            // With an old order number the check goes through this activity's listener, and the
            // matching onTaskSuccess branch calls commite when the order exists.
            mOldOrderId = tv_old_order_id.getText().toString().trim();
            if (TextUtils.isEmpty(mOldOrderId)) {
                commite();
                return;
            }
            QueryOrderExistByBusiNoReq request = new QueryOrderExistByBusiNoReq();
            request.setBusiBookNo(mOldOrderId);
            queryOrderExistByBusiNoTask = new QueryOrderExistByBusiNoTask(request, this);
            excuteTask(queryOrderExistByBusiNoTask);
        } else if (id == R.id.tv_user_agreement) {//用户协议
            Intent it = new Intent(NMakeOrderActivity.this, WebViewActivity.class);
            it.putExtra("url", RuntimeConfig.STATION_BASE_URL + "/recommendRegister/orderAgreement");
            startActivity(it);
        } else if (id == R.id.tv_price_about) { //关于计价
            startActivity(new Intent(this, PriceAboutActivity.class));
        } else if (id == R.id.rl_sys_recommendation) {  //系统推荐
            // Hands the current form to the recommended product: a new activity is started with
            // the addresses, the goods forced to a fixed type and name, and the old order number,
            // and this one finishes. "OTCYSEX" opens NCityExpressMakeOrderActivity, any other tag
            // reopens this activity.
            mOldOrderId = tv_old_order_id.getText().toString().trim();
            OrderQueryRes orderInfo = new OrderQueryRes();
            orderInfo.setSenderAddr(mSendAddressInfo);
            orderInfo.setReceiverAddr(mRecAddressInfo);
            if (mGoodsInfo != null) {
                mGoodsInfo.setGoodsTypeName("其他");
                mGoodsInfo.setGoodsType("00260000000000000000");
                List<GoodsInfo> goodsInfos = new ArrayList<>();
                goodsInfos.add(mGoodsInfo);
                orderInfo.setGoodsInfos(goodsInfos);
            }
            String sysTag = (String) rl_sys_recommendation.getTag();

            Intent intent;
            if (TextUtils.equals(sysTag, "OTCYSEX")){
                intent = new Intent(this, NCityExpressMakeOrderActivity.class);
            }else {
                intent = new Intent(context, NMakeOrderActivity.class);
                intent.putExtra("quote_item_id", 38);
                intent.putExtra("quote_item_type", 2);
            }

            if (!TextUtils.isEmpty(mOldOrderId)) {
                intent.putExtra("old_order_id", mOldOrderId);
            }
            intent.putExtra("quote_item_code", sysTag);
            intent.putExtra("bundle_key_order_info", orderInfo);

            startActivity(intent);
            finish();
        } else if (id == R.id.inc_real_name) {
            EventBus.getDefault().post(new OpenRealNameVerifiedEvent());
        } else if (id == R.id.iv_saoyisao) {
            Intent it = new Intent(this, OrderScanActivity.class);
            it.putExtra("key_name_one", OrderScanActivity.SCAN_FLAG_ONE);
            startActivityForResult(it, REQ_OLD_ORDER_ID);
        } else if (id == R.id.inc_location) {
            setLocation();
        } else if (id == R.id.inc_gps) {
            setGps();
        } else if (id == R.id.iv_about_collection) {
            showCollectionTip();
        } else if (id == R.id.radio_btn_yes) {
            // Choosing collection on delivery shows its details and pre-checks its agreement box.
            cl_collection_detail.setVisibility(View.VISIBLE);
            cb_collection_agreement.setChecked(true);

        } else if (id == R.id.radio_btn_no) {
            cl_collection_detail.setVisibility(View.GONE);
        } else if (id == R.id.btn_collection_upload) {
            uploadFile();
        } else if (id == R.id.tv_collection_agreement) {
            Intent it = new Intent(NMakeOrderActivity.this, WebViewActivity.class);
            it.putExtra("url", RuntimeConfig.STATION_BASE_URL + "/recommendRegister/deliveryAgreement");
            startActivity(it);
        }
    }

    /**
     * Drops all quote state and stops the current pricing round by destroying the map searches and
     * cancelling the quote task, then re-renders the price panels, which hide while no quote is
     * held.
     */
    private void clearPrice() {
        qutZS = null;
        qutKD = null;
        mQuoteId = "";
        mQuoteType = null;
        mQuoteNo = "";

        if (mSearch != null) {
            mSearch.destroy();
        }

        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }

        if (mRoutePlanSearch != null) {
            mRoutePlanSearch.destroy();
        }

        if (getQuoteTask != null) {
            getQuoteTask.cancel();
        }
        initSysRecommendationPrites();
    }

    /**
     * Validates the form before choosing a courier; the original intent extras are forwarded with
     * the collection flag added, and when the intent has no extras nothing is forwarded.
     */
    private void getAssignInfo() {
        if (!verificationFrom()) return;
        Intent it = new Intent(this, NServiceListActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putBoolean("collectDelivery", radio_btn_yes.isChecked());
            it.putExtras(bundle);
        }
        startActivityForResult(it, REQ_ASSIGN_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            // The address book result says which side it fills, defaulting to 2 (sender); both
            // save boxes are unchecked afterwards.
            AddressInfo info = (AddressInfo) data.getSerializableExtra("address_info");
            int tag = data.getIntExtra("addressType", 2);

            setAddress(tag, info);
            cb_send_save.setChecked(false);
            cb_rec_save.setChecked(false);

        } else if (requestCode == REQ_SEND_MAP) {
            AddressModel info = (AddressModel) data.getSerializableExtra("address_info");

            // The map result already has coordinates and region codes; setting the fields below
            // fires the watchers, which can take the fast route path in delayRun.
            mSendAddressInfo = initAddressInfoObj(info, mSendAddressInfo);

            rlet_send_province.setText(info.getProvinceName().replaceAll("省", ""));
            rlet_send_city.setText(info.getCityName().replaceAll("市", ""));
            rlet_send_area.setText(info.getDistrict());
            ll_send_road_and_num.setVisibility(View.GONE);
            rlet_send_road.setText("");
            rlet_send_num.setText("");
            // Null marks the picked place as a new address, the same as 0 in commite.
            senderAddrId = null;
            et_send_address_info.setText(info.getAddressinfo());

        } else if (requestCode == REQ_REC_MAP) {
            AddressModel info = (AddressModel) data.getSerializableExtra("address_info");

            mRecAddressInfo = initAddressInfoObj(info, mRecAddressInfo);

            rlet_rec_province.setText(info.getProvinceName().replaceAll("省", ""));
            rlet_rec_city.setText(info.getCityName().replaceAll("市", ""));
            rlet_rec_area.setText(info.getDistrict());
            ll_rec_road_and_num.setVisibility(View.GONE);
            rlet_rec_road.setText("");
            rlet_rec_num.setText("");
            receiverAddrId = null;
            et_rec_address_info.setText(info.getAddressinfo());
        } else if (requestCode == REQ_ASSIGN_INFO) {

            // The service list result chooses a station or courier, and the order is submitted
            // straight away.
            if (data.hasExtra("stationCode")) {
                stationCode = data.getStringExtra("stationCode");
            } else if (data.hasExtra("accountId")) {
                courierAcctUserRealName = data.getStringExtra("realName");
                courierId = data.getIntExtra("accountId", 0);
                courierAcctUsername = data.getStringExtra("acctUsername");
                mRoleId = data.getIntExtra("roleId", 0);
            }

            if (data.hasExtra("isNearService")) {
                isNearService = data.getBooleanExtra("isNearService", false);
            }

            commite();
        } else if (requestCode == REQ_OLD_ORDER_ID) {
            mOldOrderId = data.getStringExtra("key_name_one");
            tv_old_order_id.setText(mOldOrderId);
        } else if (requestCode == UploadImageDelegate.REQUEST_FROM_CAMERA || requestCode == UploadImageDelegate.REQUEST_FROM_GALLERY) {
            mUploadImageDelegate.onImageSelected(requestCode, resultCode, data);
        }
    }

    /**
     * Copies region codes, names, the detail address and coordinates from the map result into the
     * given record, creating one when null; name and phone are left unchanged.
     */
    private AddressInfo initAddressInfoObj(AddressModel info, AddressInfo addressInfo) {
        if (addressInfo == null) {
            addressInfo = new AddressInfo();
        }
        addressInfo.setProvince(info.getProvinceCode());
        addressInfo.setProvinceName(info.getProvinceName());
        addressInfo.setCity(info.getCityCode());
        addressInfo.setCityName(info.getCityName());
        addressInfo.setCounty(info.getCountyCode());
        addressInfo.setCountyName(info.getDistrict());
        addressInfo.setDetailAddress(info.getAddressinfo());
        addressInfo.setAddressLongitude(info.getLongitude());
        addressInfo.setAddressLatitude(info.getLatitude());
        return addressInfo;
    }

    /**
     * Sets the default pickup label by comparing only the current hour with the window's hours:
     * with a window of 08:00 to 20:00, hour 14 gives the one-hour label, while hours 7 and 21 give
     * the select-time prompt.
     */
    private void initPickTime() {
        if (mStartDate == null || mEndDate == null) {
            return;
        }

        if (mNextDataStartDate == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        String text;
        if (hour >= mEndDate.getHours()) {
            text = getString(R.string.order_select_pickup_time);
        } else if (hour < mStartDate.getHours()) {
            text = getString(R.string.order_select_pickup_time);
        } else {
            text = getString(R.string.one_hour);
        }


        tv_goods_pick_time.setText(text);
    }

    /**
     * Looks up the address as a POI within the city; city and keyword are stored for the geocoder
     * fallback, and any previous search is destroyed first so only one search reports to
     * onGetPoiResult.
     */
    private void searchPIO(String city, String address) {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "searchPIO");
        mSearchCity = city;
        mSearchAddress = address;
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        poiCitySearchOption.city(city);
        poiCitySearchOption.keyword(address);
        poiCitySearchOption.pageNum(0);
        mPoiSearch.searchInCity(poiCitySearchOption);
    }

    /**
     * Geocodes the city and address text; the result arrives in onGetGeoCodeResult for the side
     * given by mSearchType.
     */
    private void searchGeo(String city, String address) {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "geocode");
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mSearch.geocode(new GeoCodeOption().city(city).address(address));
    }


    /**
     * Geocodes only the county text of the side being searched, using the stored city.
     */
    private void serachCounty() {
        if (mSearchType == 0) {
            searchGeo(mSearchCity, rlet_send_area.getText().toString());
        } else {
            searchGeo(mSearchCity, rlet_rec_area.getText().toString());
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null) {
            // A failed geocode ends the chain without a message, so no route or quote follows.
            if (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址无结果
                return;
            }
            LogCat.d(LOG_TAG, "onGetGeoCodeResult:" + geoCodeResult.getLocation().longitude + "," + geoCodeResult.getLocation().latitude + " " + geoCodeResult.getAddress());
            // getLocation is read only after a successful result, then the coordinates are
            // recorded and checked by reverse geocoding.
            setAddressResult(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
        }
    }

    /**
     * Reverse geocodes the found point so the district it falls in can be compared with the county
     * the user typed.
     */
    private void reverseFeoCode(double lat, double lng) {
        LatLng ptCenter = new LatLng(lat, lng);
        // 反Geo搜索
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On a failed reverse lookup the address is marked as having bad coordinates; the sender
        // still goes on to the recipient, but a failed recipient ends the chain with no route.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //得到反向地理编码异常
            if (mSearchType == 0) {
                mSendAddressInfo.setIsErrorLatLng(true);
                formateRecAddress();
                return;
            } else {
                mRecAddressInfo.setIsErrorLatLng(true);
                return;
            }
        }
        if (reverseGeoCodeResult != null) {

            if (mSearchType == 0) {
                // The point counts as valid only when its district equals the typed county name;
                // the flag later keeps saveAddress from storing a wrongly placed address.
                if (!TextUtils.equals(mSendAddressInfo.getCountyName(), reverseGeoCodeResult.getAddressDetail().district)) {
                    mSendAddressInfo.setIsErrorLatLng(true);
                } else {
                    mSendAddressInfo.setIsErrorLatLng(false);
                }
                formateRecAddress();
                return;
            } else {
                if (!TextUtils.equals(mRecAddressInfo.getCountyName(), reverseGeoCodeResult.getAddressDetail().district)) {
                    mRecAddressInfo.setIsErrorLatLng(true);
                } else {
                    mRecAddressInfo.setIsErrorLatLng(false);
                }

                LogCat.d(LOG_TAG, "地址区域校正:" + mSearchAddress + "/" + reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber);
                // Both addresses now have coordinates, so the chain ends by planning the route
                // between them.
                searchRoute(
                        new LatLng(Double.valueOf(mSendAddressInfo.getAddressLatitude()), Double.valueOf(mSendAddressInfo.getAddressLongitude())),
                        new LatLng(Double.valueOf(mRecAddressInfo.getAddressLatitude()), Double.valueOf(mRecAddressInfo.getAddressLongitude())));
            }
        }
    }

    /**
     * Stores the coordinates as strings on the side chosen by mSearchType, then starts the reverse
     * check.
     */
    private void setAddressResult(double lat, double lng) {
        if (mSearchType == 0) {
            mSendAddressInfo.setAddressLatitude(String.valueOf(lat));
            mSendAddressInfo.setAddressLongitude(String.valueOf(lng));
        } else {
            mRecAddressInfo.setAddressLatitude(String.valueOf(lat));
            mRecAddressInfo.setAddressLongitude(String.valueOf(lng));
        }
        reverseFeoCode(lat, lng);
    }

    /**
     * Plans a driving route between the two points; its first route line gives the distance and
     * duration used for pricing and timing.
     */
    private void searchRoute(LatLng start, LatLng end) {
        if (mRoutePlanSearch != null) {
            mRoutePlanSearch.destroy();
        }

        mRoutePlanSearch = RoutePlanSearch.newInstance();

        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        PlanNode startNode = PlanNode.withLocation(start);
        PlanNode endNode = PlanNode.withLocation(end);

        LogCat.d("searchRoute", start.toString() + "/" + end.toString());
        drivingRoutePlanOption.from(startNode);
        drivingRoutePlanOption.to(endNode);
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                if (isFinishing()) {
                    return;
                }

                // With no route the user is told; "OTCKD" still requests a quote with whatever
                // distance was last stored, while other products stop here.
                if (drivingRouteResult.getRouteLines() == null) {
                    ToastUtils.toastShort("计算路程失败！");
                    if (!TextUtils.equals(mItemCode, "OTCKD")) {
                        return;
                    }
                } else {
                    int distance = drivingRouteResult.getRouteLines().get(0).getDistance();
                    LogCat.d("make order duration: ", "距离是:" + distance + "米");
                    // Metres become kilometres rounded up to one decimal, so 12301 m gives 12.4
                    // km.
                    mMileage = BigDecimal.valueOf(distance * 0.001).setScale(1, BigDecimal.ROUND_UP);
                    // Duration is in seconds and is used by updateEstimateTime.
                    mDuration = drivingRouteResult.getRouteLines().get(0).getDuration();
                }
                getGetQuote();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });

        mRoutePlanSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * 获取预估价格
     */
    private void getGetQuote() {

        // Requests quotes for both products in one call: the recommendation row is hidden until
        // the answer arrives, the quote type is 9 for "OTCZS" and 8 otherwise, and no request is
        // made until goods exist.
        rl_sys_recommendation.setVisibility(View.GONE);
        mQuoteType = TextUtils.equals(mItemCode, "OTCZS") ? 9 : 8;
        if (mGoodsInfo == null) return;
        mWeight = mGoodsInfo.getWeight();
        Integer height = mGoodsInfo.getHeight();
        Integer width = mGoodsInfo.getWidth();
        Integer length = mGoodsInfo.getLength();
        if (height == null || width == null || length == null) {
            mVolume = null;
        } else {
            mVolume = String.valueOf(height * width * length);
        }

        // Both addresses' region ids go into the request along with volume, weight and the route
        // distance.
        GetQuoteRequest request = InitRequest.initGetQuoteRequest(
                mSendAddressInfo.getCountry(), mSendAddressInfo.getProvince(), mSendAddressInfo.getCity(), mSendAddressInfo.getCounty(),
                mRecAddressInfo.getCountry(), mRecAddressInfo.getProvince(), mRecAddressInfo.getCity(), mRecAddressInfo.getCounty(),
                null, null, null, String.valueOf(mQuoteType), mVolume, String.valueOf(mWeight), "142", mItemCode, mMileage);

        // Cancelling the previous quote task keeps an older answer from overwriting a newer one.
        if (getQuoteTask != null) {
            getQuoteTask.cancel();
        }
        getQuoteTask = new GetCompareExpressPriceTask(request, this);
        getQuoteTask.excute(this);
    }

    @Override
    public void onTaskSuccess(BaseResponse principal) {
        super.onTaskSuccess(principal);
        // Responses are routed by matching them against each stored task, so a response whose task
        // field has been replaced matches no branch.
        if (queryAccountByTelephoneTask != null && queryAccountByTelephoneTask.match(principal)) {
            QueryAccountByTelephoneResponse reponse = (QueryAccountByTelephoneResponse) principal;
            mReciveManAcctUsername = reponse.getData();
        } else if (getQuoteTask != null && getQuoteTask.match(principal)) {
            GetCompareExpressPriceRes reponse = (GetCompareExpressPriceRes) principal;
            LogCat.d("cls", reponse.toString());
            // The first "OTCZS" quote detail is taken as is.
            if (reponse.getData().getDataTCZS() != null && reponse.getData().getDataTCZS().getQuoteDetailList() != null && reponse.getData().getDataTCZS().getQuoteDetailList().size() > 0) {
                qutZS = reponse.getData().getDataTCZS().getQuoteDetailList().get(0);
            }

            if (reponse.getData().getDataTCKD() != null && reponse.getData().getDataTCKD().getQuoteDetailList() != null && reponse.getData().getDataTCKD().getQuoteDetailList().size() > 0) {
                if (mTimeLines == 1 || mTimeLines == 0) {
                    for (int i = 0; i < reponse.getData().getDataTCKD().getQuoteDetailList().size(); i++) {
                        if (reponse.getData().getDataTCKD().getQuoteDetailList().get(i).getTimeLines() == 1) {
                            qutKD = reponse.getData().getDataTCKD().getQuoteDetailList().get(i);
                            break;
                        }
                    }
                    if (qutKD == null) {
                        //不支持当日达
                        ToastUtils.toastLong(R.string.the_area_does_not_support_the_day);
                    }

                } else if (mTimeLines == 2) {
                    for (int i = 0; i < reponse.getData().getDataTCKD().getQuoteDetailList().size(); i++) {
                        if (reponse.getData().getDataTCKD().getQuoteDetailList().get(i).getTimeLines() == 2) {
                            qutKD = reponse.getData().getDataTCKD().getQuoteDetailList().get(i);
                            break;
                        }
                    }

                    if (qutKD == null) {
                        //不支持次日达
                        ToastUtils.toastLong(R.string.the_area_does_not_support_the_next_day);
                    }
                }
            }

            // Redraws the estimate and recommendation from the new quotes.
            initSysRecommendationPrites();
        } else if (makeOrderTask != null && makeOrderTask.match(principal)) {
            // Cleared before saveAddress, so afterwards it is non-null only when a save was
            // started, which decides below whether to leave now or wait for the save response.
            mAddAddressTask = null;
            saveAddress();
            MakeOrderResponse response = (MakeOrderResponse) principal;
            // A broadcast order, with no station and no courier, stays on screen. Its number is
            // kept so PickupAnswerNoticeEvent replies can be matched, and the form is locked
            // against a second submit. Directed orders instead leave through gotoOrderList() once
            // address saving finishes, or at once when no save was started.
            if (isBrodcast()) {
                mCurrBusiBookNo = response.getData().getBusiBookNo();
                newMessage(getString(R.string.the_order_has_been_sub));
                lockinput();
                btn_select.setEnabled(false);
                btn_select.setClickable(false);
                btn_submit.setEnabled(false);
                btn_submit.setClickable(false);
            } else if (mAddAddressTask == null) {
                gotoOrderList();
            }

        } else if (queryOrderExistByBusiNoTask != null && queryOrderExistByBusiNoTask.match(principal)) {
            // Reached from the submit button after an old order number was entered; the order is
            // submitted only when that number exists.
            if (((QueryOrderExistByBusiNoRes) principal).isOrderExist()) {
                commite();
            } else {
                ToastUtils.toastLong(getString(R.string.old_order_not_exist));
            }

        } else if (getTimeLableTask != null && getTimeLableTask.match(principal)) {

            // The label's start and end times, as HH:mm, are combined with today's date; a label
            // of 08:00 to 20:00 gives today at 08:00 and today at 20:00.
            mTimeLableBean = ((GetTimeLabelRes) principal).getData();
            mNextDataStartDate = DateUtils.str2Date(DateUtils.getNextDay(1, "yyyy-MM-dd"), "yyyy-MM-dd");
            mStartDate = DateUtils.str2Date(DateUtils.getCurDateStr("yyyy-MM-dd") + " " + mTimeLableBean.getStartDate(), "yyyy-MM-dd HH:mm");
            mEndDate = DateUtils.str2Date(DateUtils.getCurDateStr("yyyy-MM-dd") + " " + mTimeLableBean.getEndDate(), "yyyy-MM-dd HH:mm");

            LogCat.d(LOG_TAG, mStartDate.toString() + "/" + mEndDate.toString() + "/" + DateUtils.date2Str(mNextDataStartDate));
            setMakeOrderState();

        } else if (mUploadFileTask != null && mUploadFileTask.match(principal)) {
            UploadFileRes response = (UploadFileRes) principal;
            // On a successful upload the returned ids replace any earlier attachment list.
            if (response.getData() != null) {
                UploadFileRes.UploadFileData fileData = response.getData();
                if (fileData.getState()) {
                    ToastUtils.toastShort(R.string.upload_success);
                    mAttachmentIdList = fileData.getData();
                } else {
                    ToastUtils.toastShort(R.string.upload_failure);
                }
            }
        } else if (mAddAddressTask != null && mAddAddressTask.match(principal)) {
            // Directed orders leave for the order list once an address save finishes. With no save
            // started they leave as soon as the order is placed.
            if (!isBrodcast()) {
                gotoOrderList();
            }
        }
    }

    /**
     * Enables the same-day header when now is at least an hour before today's end time, or already
     * past the start of tomorrow; otherwise clicking it only shows a message and its text turns
     * grey. With an end time of 20:00, 18:30 is enabled and 19:30 is not.
     */
    private void setMakeOrderState() {
        if (mStartDate == null || mEndDate == null) {
            return;
        }

        if (mNextDataStartDate == null) {
            return;
        }

        if (System.currentTimeMillis() <= mEndDate.getTime() - 60 * 60 * 1000 || System.currentTimeMillis() >= mNextDataStartDate.getTime()) {
            ll_make_order_one.setOnClickListener(this);
            tv_make_order_one.setTextColor(getResources().getColor(R.color.color_565656));
        } else {
            ll_make_order_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showMessageDialog(getString(R.string.make_order_state_mes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            tv_make_order_one.setTextColor(getResources().getColor(R.color.gray));
        }

        initPickTime();
    }

    /**
     * Freezes the form after a broadcast order is placed: the pricing and goods watchers are
     * detached, text inputs take no typing, address and time pickers stop responding and the
     * collection controls are disabled.
     */
    private void lockinput() {
        et_rec_address_info.removeTextChangedListener(textWatcher);
        rlet_rec_province.removeTextChangedListener(textWatcher);
        rlet_rec_city.removeTextChangedListener(textWatcher);
        rlet_rec_area.removeTextChangedListener(textWatcher);
        et_rec_addressee_phone.removeTextChangedListener(textWatcher);
        et_rec_user_name.removeTextChangedListener(textWatcher);
        rlet_rec_num.removeTextChangedListener(textWatcher);
        rlet_rec_road.removeTextChangedListener(textWatcher);

        et_send_address_info.removeTextChangedListener(textWatcher);
        rlet_send_province.removeTextChangedListener(textWatcher);
        rlet_send_city.removeTextChangedListener(textWatcher);
        rlet_send_area.removeTextChangedListener(textWatcher);
        et_send_addressee_phone.removeTextChangedListener(textWatcher);
        et_send_user_name.removeTextChangedListener(textWatcher);
        rlet_send_num.removeTextChangedListener(textWatcher);
        rlet_send_road.removeTextChangedListener(textWatcher);

        et_product_name.removeTextChangedListener(goodsInfotextWatcher);
        et_product_weight.removeTextChangedListener(goodsInfotextWatcher);
        et_product_weight.removeTextChangedListener(textWatcher);
        et_goods_length.removeTextChangedListener(goodsInfotextWatcher);
        et_goods_width.removeTextChangedListener(goodsInfotextWatcher);
        et_goods_height.removeTextChangedListener(goodsInfotextWatcher);
        et_total_num.removeTextChangedListener(goodsInfotextWatcher);
        et_total_num.removeTextChangedListener(textWatcher);

        tv_send_address_book.setOnClickListener(null);
        tv_send_map_lookup.setOnClickListener(null);
        et_send_user_name.setInputType(InputType.TYPE_NULL);
        et_send_addressee_phone.setInputType(InputType.TYPE_NULL);
        rlet_send_province.setInputType(InputType.TYPE_NULL);
        rlet_send_city.setInputType(InputType.TYPE_NULL);
        rlet_send_area.setInputType(InputType.TYPE_NULL);
        rlet_send_road.setInputType(InputType.TYPE_NULL);
        rlet_send_num.setInputType(InputType.TYPE_NULL);
        et_send_address_info.setInputType(InputType.TYPE_NULL);

        tv_rev_address_book.setOnClickListener(null);
        tv_rec_map_lookup.setOnClickListener(null);
        et_rec_user_name.setInputType(InputType.TYPE_NULL);
        et_rec_addressee_phone.setInputType(InputType.TYPE_NULL);
        rlet_rec_province.setInputType(InputType.TYPE_NULL);
        rlet_rec_city.setInputType(InputType.TYPE_NULL);
        rlet_rec_area.setInputType(InputType.TYPE_NULL);
        rlet_rec_road.setInputType(InputType.TYPE_NULL);
        rlet_rec_num.setInputType(InputType.TYPE_NULL);
        et_rec_address_info.setInputType(InputType.TYPE_NULL);

        et_product_name.setInputType(InputType.TYPE_NULL);
        et_product_weight.setInputType(InputType.TYPE_NULL);
        et_goods_length.setInputType(InputType.TYPE_NULL);
        et_goods_width.setInputType(InputType.TYPE_NULL);
        et_goods_height.setInputType(InputType.TYPE_NULL);
        et_total_num.setInputType(InputType.TYPE_NULL);


        tv_goods_pick_time.setOnClickListener(null);

        radio_btn_yes.setEnabled(false);
        radio_btn_no.setEnabled(false);
        et_payment_for_goods.setInputType(InputType.TYPE_NULL);
        et_collection_remark.setInputType(InputType.TYPE_NULL);
        cb_collection_agreement.setEnabled(false);
    }

    /**
     * POI search outcome: no result falls back to the geocoder with the same city and keyword,
     * success uses the first POI's location, and an ambiguous keyword only logs the suggested
     * cities, so that chain stops there.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {

        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            searchGeo(mSearchCity, mSearchAddress);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            LogCat.d(LOG_TAG, "onGetPoiResult:" + result.getAllPoi().get(0).toString());
            setAddressResult(result.getAllPoi().get(0).location.latitude, result.getAllPoi().get(0).location.longitude);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            StringBuilder sb = new StringBuilder();
            sb.append("在");
            for (com.baidu.mapapi.search.core.CityInfo cityInfo : result.getSuggestCityList()) {
                sb.append(cityInfo.city);
                sb.append(",");
            }
            sb.append("找到结果");
            LogCat.d(LOG_TAG, sb.toString());
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onTaskError(long taskId, int errorNo, String description) {


        // Errors from the recipient phone lookup are ignored.
        if (queryAccountByTelephoneTask != null && queryAccountByTelephoneTask.getRequestId() == taskId) {

        } else if (mAddAddressTask != null && mAddAddressTask.getRequestId() == taskId) {
            gotoOrderList();
        } else {
            super.onTaskError(taskId, errorNo, description);
        }
    }

    /**
     * Shows the estimate for the current product and may recommend another one. An estimate above
     * 100 recommends "OTCYSEX" without price details; otherwise the other product is recommended
     * when it is cheaper, with the saving shown, so "OTCZS" at 30 and "OTCKD" at 22 recommend
     * "OTCKD" and show a saving of 8.
     */
    private void initSysRecommendationPrites() {
        ll_estimated_price.setVisibility(View.GONE);
        rl_sys_recommendation.setVisibility(View.GONE);
        if (TextUtils.equals(mItemCode, "OTCZS")) {
            if (qutZS == null) return;
            // The quote ids, type and number sent with the order come from the current product's
            // quote.
            mQuoteId = qutZS.getQuoteId().toString();
            mQuoteType = qutZS.getQuoteType();
            mQuoteNo = qutZS.getQuoteNo();

            ll_estimated_price.setVisibility(View.VISIBLE);
            tv_estimated_price.setText("￥" + qutZS.getPredictValueAfterTax());
            tv_estimate_distance.setText(mMileage + "公里");
            if (qutZS.getPredictValueAfterTax().doubleValue() > 100) {
                rl_sys_recommendation.setVisibility(View.VISIBLE);
                rl_sys_recommendation.setTag("OTCYSEX");
                tv_sys_recommendation_type.setText(getString(R.string.tcys_txt));
                initSysRecommendationTypeVisibility(View.GONE);
            } else if (qutKD == null) {
                return;
            } else if (qutZS.getPredictValueAfterTax().compareTo(qutKD.getPredictValueAfterTax()) == 1) {
                rl_sys_recommendation.setVisibility(View.VISIBLE);
                rl_sys_recommendation.setTag("OTCKD");
                tv_sys_recommendation_type.setText(getString(R.string.tckd_txt));
                initSysRecommendationTypeVisibility(View.VISIBLE);
                updateEstimateTime();
                tv_sys_recommendation_price.setText(qutKD.getPredictValueAfterTax() + "");
                tv_sys_recommendation_save_prices.setText("（可省" + qutZS.getPredictValueAfterTax().subtract(qutKD.getPredictValueAfterTax()) + "元）");
            }

        } else {
            if (qutKD == null) return;
            mQuoteId = qutKD.getQuoteId().toString();
            mQuoteType = qutKD.getQuoteType();
            mQuoteNo = qutKD.getQuoteNo();
            ll_estimated_price.setVisibility(View.VISIBLE);
            tv_estimated_price.setText("￥" + qutKD.getPredictValueAfterTax());
            tv_estimate_distance.setText(mMileage + "公里");

            if (qutKD.getPredictValueAfterTax().doubleValue() > 100) {
                rl_sys_recommendation.setVisibility(View.VISIBLE);
                tv_sys_recommendation_type.setText(getString(R.string.tcys_txt));
                rl_sys_recommendation.setTag("OTCYSEX");
                initSysRecommendationTypeVisibility(View.GONE);
            } else if (qutZS == null) {
                return;
            } else if (qutZS.getPredictValueAfterTax().compareTo(qutKD.getPredictValueAfterTax()) == -1) {
                rl_sys_recommendation.setVisibility(View.VISIBLE);
                rl_sys_recommendation.setTag("OTCZS");
                tv_sys_recommendation_type.setText(getString(R.string.tczs_txt));
                initSysRecommendationTypeVisibility(View.VISIBLE);
                updateEstimateTime();
                tv_sys_recommendation_price.setText("￥" + qutZS.getPredictValueAfterTax());
                tv_sys_recommendation_save_prices.setText("（可省" + qutKD.getPredictValueAfterTax().subtract(qutZS.getPredictValueAfterTax()) + "元）");
            }
        }
    }


    /**
     * Toggles the price, saving and time details of the recommendation row, which stay hidden for
     * "OTCYSEX".
     */
    private void initSysRecommendationTypeVisibility(int visibility) {
        tv_sys_recommendation_service_time.setVisibility(visibility);
        tv_sys_recommendation_price.setVisibility(visibility);
        tv_sys_recommendation_save_prices.setVisibility(visibility);
    }

    /**
     * Shows the estimated delivery time of the recommended product. The pickup slot "<date>
     * 09:00-10:00" is cut to "<date> 10:00"; recommending "OTCKD" adds 4 hours, giving 14:00,
     * while recommending "OTCZS" adds the route duration plus 30 minutes, so 1800 s gives 11:00.
     */
    private void updateEstimateTime() {
        String time = getPickTime();
        if (TextUtils.isEmpty(time)) {
            return;
        }
        // The select-time prompt has no time to compute from.
        if (TextUtils.equals(time, getResources().getString(R.string.order_select_pickup_time))) {
            return;
        }
        time = time.substring(0, time.lastIndexOf(" ") + 1) + time.substring(time.lastIndexOf("-") + 1, time.length());
        LogCat.d("csl", time);
        if (rl_sys_recommendation.getVisibility() == View.GONE) {
            return;
        }
        String text;
        // The slot counts as next day when its day of month is greater than today's, which
        // switches to the next-day text.
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (TextUtils.equals(mItemCode, "OTCZS")) {
            if (
                    DateUtils.str2Date(time, "yyyy年MM月dd日 HH:mm").getDate() > date
            ) {
                text = String.format(getString(R.string.next_day_estimate_time), DateUtils.getNextMillon(DateUtils.str2Date(time, "yyyy年MM月dd日 HH:mm").getTime() + 4 * 60 * 60 * 1000, "HH:mm"));
            } else {
                text = String.format(getString(R.string.estimate_time), DateUtils.getNextMillon(DateUtils.str2Date(time, "yyyy年MM月dd日 HH:mm").getTime() + 4 * 60 * 60 * 1000, "HH:mm"));
            }
            tv_sys_recommendation_service_time.setText(text);
        } else {

            // Without a route duration the "OTCZS" time cannot be estimated, so the old text
            // stays.
            if (mDuration == 0) return;

            if (DateUtils.str2Date(time, "yyyy年MM月dd日 HH:mm").getDate() > date) {
                text = String.format(getString(R.string.next_day_estimate_time), DateUtils.getNextMillon((mDuration * 1000 + (DateUtils.str2Date(time, "yyyy年MM月dd日 HH:mm").getTime()) + 30 * 60 * 1000), "HH:mm"));
            } else {
                text = String.format(getString(R.string.estimate_time), DateUtils.getNextMillon((mDuration * 1000 + (DateUtils.str2Date(time, "yyyy年MM月dd日 HH:mm").getTime()) + 30 * 60 * 1000), "HH:mm"));
            }

            tv_sys_recommendation_service_time.setText(text);
        }
    }

    /**
     * 查询收件人账户信息
     */
    private void queryAccountByTelephone(String phone) {
        // The previous username is cleared first, so a number that has no account sends none with
        // the order.
        mReciveManAcctUsername = null;
        queryAccountByTelephoneTask = new QueryAccountByTelephoneTask(CommonInitRequest.initQueryAccountByTelephoneRequest(AppContext.getInstance().getAccountId(), phone), this);
        queryAccountByTelephoneTask.excute(NMakeOrderActivity.this);
    }

    private void commite() {
        // A previous submit still in progress is cancelled before a new one is built.
        if (makeOrderTask != null) {
            makeOrderTask.cancel();
        }

        if (!verificationFrom()) {
            return;
        }
        mPaymentType = 2;

        ArrayList<GoodsInfo> goodsInfos = new ArrayList<>();
        goodsInfos.add(mGoodsInfo);
        // New addresses, those without an address-book id, are stamped with the current account
        // id.
        if (senderAddrId == null || senderAddrId == 0) {
            mSendAddressInfo.setAccountId(AppContext.getInstance().getAccountId() + "");
        }
        if (receiverAddrId == null || receiverAddrId == 0) {
            mRecAddressInfo.setAccountId(AppContext.getInstance().getAccountId() + "");
        }

        // A courier id of 0 means no courier and is sent as null.
        Integer accountId = (courierId == 0 ? null : courierId);
        Integer appOptionType;
        if (itemType == 1) {
            appOptionType = null;
        } else {
            appOptionType = 24;
        }

        Integer dataSourceType;
        // Broadcast orders send no data source type; directed ones send 1 for a station and 2 for
        // a courier.
        if (isBrodcast()) {
            dataSourceType = null;
        } else {
            if (TextUtils.isEmpty(stationCode)) {
                dataSourceType = 2;
            } else {
                dataSourceType = 1;
            }
        }
        if (mRoleId == 23 && !isNearService) {
            accessMethod = 1;
        } else {
            accessMethod = 2; // 收件方式
        }
        // The pickup time may be computed here, and when the current time is outside the window
        // this also shows a deferral toast.
        String postDate = getPickTime();
        MakeOrderRequest request = InitRequest.initMakeOrderReq(
                AppContext.getInstance().getAccountUserName(), AppContext.getInstance().getAccountId(), accountId,
                courierAcctUsername,
                Integer.valueOf(itemType), (senderAddrId == null || senderAddrId == 0) ? null : senderAddrId, mSendAddressInfo,
                (receiverAddrId == null || receiverAddrId == 0) ? null : receiverAddrId, mRecAddressInfo, false, null,
                null, mPaymentType, accessMethod, postDate, mQuoteNo, null,
                null, null, mQuoteType, mQuoteId, goodsInfos, dataSourceType, stationCode,
                mReciveManAcctUsername, null, null, appOptionType, null, isBrodcast(), mItemCode, courierAcctUserRealName, mRoleId,
                mMileage, mOldOrderId, mDeliveryMoney, mDeliveryRemark, mAttachmentIdList);
        if (mTimeLines != 0) {
            request.setTimeLines(mTimeLines);
        }

        makeOrderTask = new MakeOrderTask(request, this);
        excuteTask(makeOrderTask, false);
    }

    /**
     * Validates the form in a fixed order, stopping at the first failure with a toast and
     * sometimes focusing the field. A passing run also writes goods type and region data into the
     * working objects and records or clears the collection fields.
     */
    private boolean verificationFrom() {

        /**
         * 须知check
         */

        if (!accept_agreement.isChecked()) {
            ToastUtils.toastLong(R.string.order_agreement);
            return false;
        }

        String sendProvince = rlet_send_province.getText();
        String sendCity = rlet_send_city.getText().replace("市", "");
        String sendCounty = rlet_send_area.getText().toString();
        String recProvince = rlet_rec_province.getText();
        String recCity = rlet_rec_city.getText().replace("市", "");
        String recCounty = rlet_rec_area.getText().toString();

        /**
         * 发件人省份不能为空
         */
        if (TextUtils.isEmpty(sendProvince)) {
            ToastUtils.toastLong("发件人省份不能为空");
            return false;
        }

        /**
         * 发件人城市不能为空
         */
        if (TextUtils.isEmpty(sendCity)) {
            ToastUtils.toastLong("发件人城市市不能为空");
            return false;
        }

        /**
         * 发件人区（县）不能为空
         */
        if (TextUtils.isEmpty(sendCounty)) {
            ToastUtils.toastLong("发件人区（县）不能为空");
            return false;
        }

        /**
         * 发件人详细地址不能为空
         */
        if (TextUtils.isEmpty(getSendDetailAddress())) {
            ToastUtils.toastLong("发件人详细地址不能为空");
            return false;
        }

        /**
         * 收件人省份不能为空
         */
        if (TextUtils.isEmpty(recProvince)) {
            ToastUtils.toastLong("收件人省份不能为空");
            return false;
        }

        /**
         * 收件人城市不能为空
         */
        if (TextUtils.isEmpty(recCity)) {
            ToastUtils.toastLong("收件人城市不能为空");
            return false;
        }

        /**
         * 收件人区（县）不能为空
         */
        if (TextUtils.isEmpty(recCounty)) {
            ToastUtils.toastLong("收件人区（县）不能为空");
            return false;
        }

        /**
         * 收件人详细地址不能为空
         */
        if (TextUtils.isEmpty(getRecDetailAddress())) {
            ToastUtils.toastLong("收件人详细地址不能为空");
            return false;
        }

        /**
         * 商品件数不能为空
         */
        if (StringUtil.isNullOrZero(et_total_num.getText().toString())) {
            ToastUtils.toastLong("请输入货物件数");
            et_total_num.requestFocus();
            return false;
        }

        /**
         *
         * 重量不能为空
         */
        if (StringUtil.isNullOrZero(et_product_weight.getText().toString())) {
            ToastUtils.toastLong("请输入货物重量");
            et_product_weight.requestFocus();
            return false;
        }


        if (mGoodsInfo == null) {
            ToastUtils.toastLong(getString(R.string.edit_goods_info));
            return false;
        }

        /**
         * 发件人电话号码格式正确校验
         */
        if (!StringUtils.isPhoneNO(et_send_addressee_phone.getText().toString())) {
            ToastUtils.toastLong("寄件人电话号码不正确！");
            return false;
        }

        /**
         * 收件人电话号码格式正确校验
         */
        if (!StringUtils.isPhoneNO(et_rec_addressee_phone.getText().toString())) {
            ToastUtils.toastLong("收件人电话号码不正确！");
            return false;
        }

        // The goods type and name come from the grid selection at submit time, not from the
        // watcher.
        mGoodsInfo.setGoodsType(mGoodsTypeAdapter.getSelectioCode());
        mGoodsInfo.setGoodsTypeName(mGoodsTypeAdapter.getSelectionName());


        // Length, width and height are required only for the goods type that shows the dimension
        // box; for every other type they are nulled so stale values are not sent.
        if (TextUtils.equals(mGoodsInfo.getGoodsType(), "00300000000000000000")) {

            String length = et_goods_length.getText().toString().trim();
            String width = et_goods_width.getText().toString().trim();
            String height = et_goods_height.getText().toString().trim();

            if (StringUtil.isNullOrZero(length)) {

                // 填写物品长度。
                ToastUtils.toastShort(R.string.text_goods_length_tip);
                et_goods_length.requestFocus();
                return false;
            }

            if (StringUtil.isNullOrZero(width)) {

                // 填写物品宽度。
                ToastUtils.toastShort(R.string.text_goods_width_tip);
                et_goods_width.requestFocus();
                return false;
            }

            if (StringUtil.isNullOrZero(height)) {

                // 填写物品高度。
                ToastUtils.toastShort(R.string.text_goods_height_tip);
                et_goods_height.requestFocus();
                return false;
            }


        } else {
            mGoodsInfo.setLength(null);
            mGoodsInfo.setWidth(null);
            mGoodsInfo.setHeight(null);
        }


        // Both region checks rewrite the AddressInfos, so coordinates are kept only when the
        // detail text is unchanged.
        if (!verificationCityAndCounty(sendProvince, sendCity, sendCounty, getSendDetailAddress(), 0)) {
            return false;
        }

        if (!verificationCityAndCounty(recProvince, recCity, recCounty, getRecDetailAddress(), 1)) {
            return false;
        }

        if (mSendAddressInfo == null) {
            ToastUtils.toastLong(getString(R.string.send_address_not_null));
            return false;
        }

        if (mRecAddressInfo == null) {
            ToastUtils.toastLong(getString(R.string.rec_address_not_null));
            return false;
        }

        // The pickup label must hold a real choice, not the hint text.
        if (TextUtils.isEmpty(tv_goods_pick_time.getText()) ||
                tv_goods_pick_time.getText().toString().equalsIgnoreCase(getString(R.string.goods_info_pick_time_hint))) {
            ToastUtils.toastLong(getString(R.string.select_pickup_time));
            return false;
        }

        // Collection on delivery needs its agreement and a non-zero amount; the remark is optional
        // and kept from the last non-empty value.
        if (radio_btn_yes.isChecked()) {

            if (!cb_collection_agreement.isChecked()) {
                ToastUtils.toastLong(getString(R.string.toast_accept_agreement));
                return false;
            }

            String payment = et_payment_for_goods.getText().toString();

            if (StringUtil.isNullOrZero(payment)) {
                ToastUtils.toastLong(getString(R.string.toast_collection_payment));
                return false;
            }

            mDeliveryMoney = StringUtil.formatBigDecimal(et_payment_for_goods.getText().toString());
            if (!TextUtils.isEmpty(et_collection_remark.getText())) {
                mDeliveryRemark = et_collection_remark.getText().toString();
            }
        }

        // Turning collection off clears its inputs, amount, remark and uploaded attachment ids so
        // none are sent.
        if (radio_btn_no.isChecked()) {
            et_payment_for_goods.setText("");
            et_collection_remark.setText("");
            cb_collection_agreement.setChecked(false);
            mDeliveryMoney = null;
            mDeliveryRemark = null;

            if (mAttachmentIdList != null) {
                mAttachmentIdList.clear();
            }
        }
        return true;
    }

    /**
     * Returns the chosen pickup slot, or computes one when the label still shows the one-hour text
     * or the hint. After the end hour it returns tomorrow 09:00-10:00, inside the window it
     * returns now plus one hour, so 14:05 gives "<today> 14:05-15:05", and before the start it
     * returns today 09:00-10:00; both deferred slots show a toast.
     */
    public String getPickTime() {
        // An empty string is returned until the time label has loaded.
        if (mEndDate == null || mStartDate == null) return "";
        String currDateStr = tv_goods_pick_time.getText().toString();
        if (TextUtils.equals(currDateStr, getString(R.string.one_hour)) || TextUtils.equals(currDateStr, getString(R.string.goods_info_pick_time_hint))) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String time;
            if (hour >= mEndDate.getHours()) {
                time = DateUtils.getNextDay(1, "yyyy年MM月dd日 ") + "09:00-10:00";
                ToastUtils.toastShort(getString(R.string.deferred_pickup) + time);
                return time;
            } else if (hour >= mStartDate.getHours()) {
                time = DateUtils.getCurDateStr("yyyy年MM月dd日 HH:mm");
                return time + "-" + (hour + 1) + ":" + (minute < 10 ? "0" + minute : minute);
            } else {
                time = DateUtils.getCurDateStr("yyyy年MM月dd日 ") + "09:00-10:00";
                ToastUtils.toastShort(getString(R.string.deferred_pickup) + time);
                return time;
            }
        } else {
            return tv_goods_pick_time.getText().toString();
        }
    }

    /**
     * Fills one address block from a saved address; type 2 is the sender and any other value the
     * recipient. The given object itself becomes the working address and its id is kept, so the
     * order refers to the saved entry; setting the fields fires the suggestion and pricing
     * watchers.
     */
    private void setAddress(int type, AddressInfo info) {
        int addressId = info.getId();
        if (type == 2) {


            mSendAddressInfo = info;

            et_send_user_name.setText(info.getName());
            et_send_addressee_phone.setText(info.getTelephone());
            rlet_send_province.setText(info.getProvinceName().replaceAll("省", ""));
            rlet_send_city.setText(info.getCityName().replaceAll("市", ""));
            rlet_send_area.setText(info.getCountyName());
            ll_send_road_and_num.setVisibility(View.GONE);
            rlet_send_road.setText("");
            rlet_send_num.setText("");
            // The detail text joins the address and detail parts, so checkDetailAddress later sees
            // it as unchanged.
            if (TextUtils.isEmpty(info.getDetailAddress())) {
                et_send_address_info.setText(info.getAddress());
            } else if (TextUtils.isEmpty(info.getAddress())) {
                et_send_address_info.setText(info.getDetailAddress());
            } else {
                et_send_address_info.setText(info.getAddress() + info.getDetailAddress());
            }

            senderAddrId = addressId;
        } else {

            mRecAddressInfo = info;
            et_rec_user_name.setText(info.getName());
            et_rec_addressee_phone.setText(info.getTelephone());
            rlet_rec_province.setText(info.getProvinceName().replaceAll("省", ""));
            rlet_rec_city.setText(info.getCityName().replaceAll("市", ""));

            rlet_rec_area.setText(info.getCountyName());
            ll_rec_road_and_num.setVisibility(View.GONE);
            rlet_rec_road.setText("");
            rlet_rec_num.setText("");

            if (TextUtils.isEmpty(info.getDetailAddress())) {
                et_rec_address_info.setText(info.getAddress());
            } else if (TextUtils.isEmpty(info.getAddress())) {
                et_rec_address_info.setText(info.getDetailAddress());

            } else {
                et_rec_address_info.setText(info.getAddress() + info.getDetailAddress());
            }
            receiverAddrId = addressId;
        }
    }

    private void setGoodsInfo(GoodsInfo info) {
        et_product_name.setText(TextUtils.isEmpty(info.getGoodsName()) ? info.getGoodsTypeName() : info.getGoodsName());
        et_product_weight.setText(String.valueOf(info.getWeight()));
        if (info.getLength() != null) {
            et_goods_length.setText(String.valueOf(info.getLength()));
        }
        if (info.getWidth() != null) {
            et_goods_width.setText(String.valueOf(info.getWidth()));
        }
        if (info.getHeight() != null) {
            et_goods_height.setText(String.valueOf(info.getHeight()));
        }
        et_total_num.setText(String.valueOf(info.getQty()));
        mGoodsInfo.setQtyUnit("011");
        // The type code is applied only together with a type name, and then the grid selection is
        // matched by name.
        if (!TextUtils.isEmpty(info.getGoodsTypeName())) {
            if (!TextUtils.isEmpty(info.getGoodsType())) {
                mGoodsInfo.setGoodsType(info.getGoodsType());
                updateLHW(info.getGoodsType());
            }
            mGoodsInfo.setGoodsTypeName(info.getGoodsTypeName());
            mGoodsTypeAdapter.updateSelectionName(info.getGoodsTypeName());
        }
    }

    /**
     * 更新长宽高信息显示
     *
     * @param goodsTypeCode
     */
    private void updateLHW(String goodsTypeCode) {

        // Shows the dimension box only for the box goods type under the three known product codes;
        // any other type clears and hides the dimensions.
        if (TextUtils.isEmpty(goodsTypeCode)) {
            return;
        }

        if (TextUtils.equals(goodsTypeCode, "00300000000000000000") && (TextUtils.equals(mItemCode, "OTCKD") || TextUtils.equals(mItemCode, "OTCYSEX") || TextUtils.equals(mItemCode, "OTCZS"))) {
            ll_lwh_box.setVisibility(View.VISIBLE);
        } else {
            et_goods_length.setText("");
            et_goods_width.setText("");
            et_goods_height.setText("");
            ll_lwh_box.setVisibility(View.GONE);
        }

    }

    /**
     * The grid adapter is built from the held Realm and the product code.
     */
    private void initGoodsType() {

        mGoodsTypeAdapter = new GoodsTypeAdapter(this, mRealm, mItemCode);
        gv_goods_info_type.setAdapter(mGoodsTypeAdapter);
    }

    /**
     * Opens the sent-orders list for all three products and closes this form.
     */
    private void gotoOrderList() {
        Intent it = new Intent(this, NewMyOrderActivity.class);
        it.putExtra("quote_item_id", 38);
        it.putExtra("quote_item_code", "OTCKD,OTCZS,OTCYSEX");
        it.putExtra("bundle_key_order_type", true);
        startActivity(it);
        finish();
    }

    /**
     * Builds the collection tip popup once with the configured limits and reuses it; it opens to
     * the right of the info icon, offset by the icon width plus 10 px and raised by the icon
     * height, and a tap on it while showing does nothing.
     */
    private void showCollectionTip() {
        if (mPopCollectionTip == null) {
            mPopCollectionTip = new PopupWindow(this);

            View contentView = getLayoutInflater().inflate(R.layout.popup_about_collection_on_delivery, null);

            TextView tvPayment = contentView.findViewById(R.id.tv_payment_limit);
            TextView tvPlatformFee = contentView.findViewById(R.id.tv_platform_fee);
            TextView tvCashMax = contentView.findViewById(R.id.tv_cash_max);
            tvPayment.setText(getString(R.string.payment_limit_base, String.valueOf(mPaymentLimit)));
            tvPlatformFee.setText(getString(R.string.platform_service_fee_base, String.valueOf(mPlatformFee)));
            tvCashMax.setText(getString(R.string.cash_return_limit_base,mCashierMax));

            ImageView closeTip = contentView.findViewById(R.id.iv_close_tip);
            closeTip.setOnClickListener(v -> mPopCollectionTip.dismiss());

            mPopCollectionTip.setContentView(contentView);
            mPopCollectionTip.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_cfd6db)));
            mPopCollectionTip.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            mPopCollectionTip.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mPopCollectionTip.setOutsideTouchable(true);
        }
        if (mPopCollectionTip.isShowing()) return;
        mPopCollectionTip.showAsDropDown(iv_about_collection, iv_about_collection.getWidth() + 10, -iv_about_collection.getHeight());
    }

    /**
     * Uploads the picked images only when at least one exists and collection on delivery is
     * selected; the returned ids arrive in onTaskSuccess.
     */
    private void uploadFile() {
        if (mUploadImageDelegate.getPhotoList().size() == 0) {
            ToastUtils.toastShort(R.string.upload_image_toast);
            return;
        }
        if (radio_btn_yes.isChecked()) {
            UploadFileReq request = new UploadFileReq();
            mUploadFileTask = new UploadFileTask(request, this);
            mUploadFileTask.setList(mUploadImageDelegate.getPhotoList());
            excuteTask(mUploadFileTask);
        } else {
            ToastUtils.toastShort(R.string.toast_select_yes);
        }
    }

    /**
     * Saves each side whose box is checked; when both are saved mAddAddressTask ends up referring
     * to the recipient save, so only that response or error is matched.
     */
    private void saveAddress() {
        if (cb_send_save.isChecked()) {
            saveSendAddress();
        }

        if (cb_rec_save.isChecked()) {
            saveRecAddress();
        }
    }

    private void saveSendAddress() {

        // Addresses whose point fell outside the typed county, or that lack coordinates, are not
        // saved.
        if (mSendAddressInfo.getIsErrorLatLng()) {
            return;
        }

        if (TextUtils.isEmpty(mSendAddressInfo.getAddressLongitude())) {
            return;
        }

        if (TextUtils.isEmpty(mSendAddressInfo.getAddressLatitude())) {
            return;
        }

        addAddress(mSendAddressInfo, 2);
    }

    private void saveRecAddress() {
        if (mRecAddressInfo.getIsErrorLatLng()) {
            return;
        }

        if (TextUtils.isEmpty(mRecAddressInfo.getAddressLongitude())) {
            return;
        }

        if (TextUtils.isEmpty(mRecAddressInfo.getAddressLatitude())) {
            return;
        }

        addAddress(mRecAddressInfo, 1);
    }

    /**
     * Sends one address to the address book with its coordinates as BigDecimal and the role type
     * (2 sender, 1 recipient), the same values the address book result uses.
     */
    private void addAddress(AddressInfo info, int type) {

        BigDecimal lon = new BigDecimal(info.getAddressLongitude());
        BigDecimal lat = new BigDecimal(info.getAddressLatitude());
        AddAddressRequest request = InitRequest.initAddAddressRequest(AppContext.getInstance().getAccountId(),
                info.getName(),
                info.getTelephone(),
                info.getAddress(),
                info.getDetailAddress(),
                lon,
                lat,
                info.getCountry(),//国家
                info.getProvince(),//省
                info.getCity(),//市
                info.getCounty(),//区
                type,//类型
                info.getProvinceName(),
                info.getCityName(),
                info.getCountyName()
        );

        mAddAddressTask = new AddAddressTask(request, this);
        excuteTask(mAddAddressTask);
    }

}
