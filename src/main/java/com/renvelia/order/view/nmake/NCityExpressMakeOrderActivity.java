package com.renvelia.order.view.nmake;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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

import com.alibaba.fastjson.JSONArray;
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
import com.baidu.mapapi.search.route.DrivingRouteLine;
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
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.NoScrollerGridView;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.PlaceOrderRequest;
import com.renvelia.cityexpress.system.network.task.PlaceOrderTask;
import com.renvelia.cityexpress.view.main.TransportTypeDialog;
import com.renvelia.common.LocationUtil;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.DeliverGoodsBean;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.common.bean.order.MobileValueAddBean;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.OpenRealNameVerifiedEvent;
import com.renvelia.global.event.RealNameVerifiedStateEvent;
import com.renvelia.global.event.VerificationMsgEvent;
import com.renvelia.global.network.CommonInitRequest;
import com.renvelia.global.network.QueryAccountByTelephoneResponse;
import com.renvelia.global.network.QueryAccountByTelephoneTask;
import com.renvelia.global.network.UploadFileReq;
import com.renvelia.global.network.UploadFileRes;
import com.renvelia.global.network.UploadFileTask;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.utils.JsonUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.RightLabelEditText;
import com.renvelia.global.widget.UploadImageDelegate;
import com.renvelia.global.widget.WebViewActivity;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.ILocationCallBack;
import com.renvelia.gps.MBLocationTask;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.bean.OutDetailModel;
import com.renvelia.order.system.events.ConfirmQuoteEvent;
import com.renvelia.order.system.network.request.AddAddressRequest;
import com.renvelia.order.system.network.request.ConfirmQuoteRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.OrderListRequest;
import com.renvelia.order.system.network.response.MakeOrderResponse;
import com.renvelia.order.system.network.response.OrderListResponse;
import com.renvelia.order.system.network.task.AddAddressTask;
import com.renvelia.order.system.network.task.ConfirmQuoteTask;
import com.renvelia.order.system.network.task.QueryOrderListTask;
import com.renvelia.order.system.widget.RoundButton;
import com.renvelia.order.view.implement.MapOrderExecutionDetailsActivity;
import com.renvelia.order.view.make.CancelOrderActivity;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NCityExpressMakeOrderActivity extends BaseAppTitleActivity implements View.OnClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    /**
     * These hold the city and keyword of the latest POI search so the geocode fallbacks can retry
     * with them. mCountyGeo is true only while the county-only geocode is running, which stops
     * onGetGeoCodeResult from falling back a second time. searchPIO resets all three at the start
     * of each side's lookup.
     */
    private String mSearchCity, mSearchAddress;
    private boolean mCountyGeo;
    //倒计时刷新消息
    Runnable timeRunn = new Runnable() {
        // Counts the quote row down once a second. mTime is decremented first, the next tick is
        // posted only while it is still above zero, and the newest countdown row is rewritten with
        // mString plus the formatted remainder. Trace from 2: the first tick shows 01秒 and posts
        // again, the second shows 00秒 and stops. The removeCallbacks step is reached only when no
        // countdown row exists.
        @Override
        public void run() {
            mTime--;
            if (mTime > 0) {
                handler.postDelayed(timeRunn, 1000);
            }
            if (time_messges != null) {
                time_messges.setText(mString + " " + getStrTime(mTime));
                return;
            }
            handler.removeCallbacks(timeRunn);
        }
    };
    /**
     * Realm instance held for the whole screen and handed to GoodsTypeAdapter. It is opened in
     * initData and closed in onDestroy, apart from the short-lived instances that each lookup
     * opens and closes itself.
     */
    private Realm mRealm;
    private LinearLayout ll_messages;
    /**
     * Set only when PlaceOrderTask succeeds. VerificationMsgEvent is ignored until then, and
     * afterwards only events that carry this same number are shown. Together with mCurrOrderId it
     * goes into the confirm, cancel and tracking requests.
     */
    private String mCurrBusiBookNo;//成单订单号
    private Integer mCurrOrderId;//成单订单id
    private GoodsTypeAdapter mGoodsTypeAdapter;
    private NoScrollerGridView gv_goods_info_type;
    private TransportTypeDialog mTypeDialog;

    /**
     * mTime holds the seconds left on the countdown row. mSearchType tells the shared geocoding
     * callbacks which address is being resolved, so only one address lookup chain can be in
     * progress at a time.
     */
    private int mTime, mSearchType;//0寄件人，1收件人
    private String mString;//消息提醒
    private TextView time_messges;
    //地图选址
    private final int REQ_SEND_MAP = 33, REQ_REC_MAP = 34;
    /**
     * Request code for the scan screen, whose result fills the old order number. The map pickers
     * use 33 and 34, the cancel screen uses 36 and the address book uses the literal 1.
     */
    private static final int REQ_OLD_ORDER_ID = 37;
    //取消页面
    private final int REQ_CANCEL_ORDER = 36;
    private Double mWeight = 1d;
    /**
     * Sent unchanged as the access method of every order placed from this screen.
     */
    private int accessMethod = 2;
    private OutDetailModel qutZS = null;
    private OutDetailModel qutKD = null;
    private ImageView iv_user_header1, iv_user_header2, iv_user_header3, iv_user_header4;

    private View ll_make_order, tv_send_address_book, tv_rev_address_book, tv_send_map_lookup, tv_rec_map_lookup, iv_saoyisao, inc_real_name, inc_location, inc_gps;
    private LinearLayout ll_lwh_box, ll_wallet_home, ll_my_collect_order, ll_my_send_order;
    private RadioButton radio_btn_yes, radio_btn_no;
    private CheckBox cb_rec_save, cb_send_save;
    private CheckBox cb_value_one, cb_value_two, cb_value_three, cb_value_four;
    private View ll_send_view, ll_goods_info_view, ll_value_add_view;
    private View ll_rec_view, ll_collection_on_delivery, cl_collection_detail;
    private ImageView iv_user_price_about, iv_about_collection;
    private TextView tv_make_order, tv_real_name_message, tv_location_message, tv_gps_message, tv_protocol_one, tv_goods_transport_type, tv_collection_agreement;
    private View btn_tcys_submit;
    private EditText et_send_user_name, et_send_addressee_phone, rlet_send_num, et_send_address_info, rlet_send_road;
    private EditText et_rec_user_name, et_rec_addressee_phone, rlet_rec_num, et_rec_address_info, rlet_rec_road;
    private View ll_send_road_and_num, ll_rec_road_and_num;
    private EditText et_product_name, et_product_weight, et_goods_length, et_goods_width, et_goods_height, et_total_num, user_price, et_collection_remark;
    private EditText et_payment_for_goods;
    private RightLabelEditText rlet_send_province, rlet_send_city, rlet_rec_province, rlet_rec_city;
    private AutoCompleteTextView rlet_send_area, rlet_rec_area;
    private GeoCoder mSearch = null;
    private PoiSearch mPoiSearch;
    private AddAddressTask mAddAddressTask;
    private PlaceOrderTask makeOrderTask;
    private QueryAccountByTelephoneTask queryAccountByTelephoneTask;
    private QueryOrderExistByBusiNoTask queryOrderExistByBusiNoTask;
    private ConfirmQuoteTask mConfirmQuoteTask;
    private QueryOrderListTask mQueryOrderListTask;
    private String mTransporType;//运输方式
    /**
     * Vehicle type, sent only when a vehicle transport is chosen. TransportTypeDialog gets this
     * value minus one as its starting selection, and its callback writes the chosen position back
     * here.
     */
    private Integer mVehicleTypeId = 1;//车型
    private String mReciveManAcctUsername;//收件人账户名
    private GoodsInfo mGoodsInfo;//物品信息
    //地址信息
    private AddressInfo mSendAddressInfo;//发件人地址信息
    private AddressInfo mRecAddressInfo;//收件人地址信息
    /**
     * Address-book ids. A value above zero makes commite send the id instead of the full
     * AddressInfo. setAddress stores the picked entry's id, while a map pick or a fresh resolution
     * in delayRun sets it back to 0.
     */
    private Integer senderAddrId = 0;//发件人地址簿id
    private Integer receiverAddrId = 0;//收件人地址簿id
    private String mItemCode;//服务类型
    private int mUserType;//用户类型
    //里程与时长
    private BigDecimal mMileage;
    /**
     * Driving time of the first route line, stored next to mMileage by the route callback.
     * mMileage stays null until a route has been found, and verificationFrom refuses to submit
     * while it is null.
     */
    private int mDuration;
    private String mOldOrderId;//老订单
    /**
     * Value-add items parsed from the valueAddItem.json asset. Positions 0 to 3 are taken to match
     * the four value-add checkboxes in order, so the asset needs at least four entries for those
     * checkboxes to work.
     */
    private ArrayList<MobileValueAddBean> mValueAddBeanArrayAllList;
    /**
     * Order data passed in under the order_data extra. initData reads its deliver-goods type to
     * decide whether and how to prefill the form.
     */
    private DeliverGoodsBean mOrderData;//其他界面进来订单信息
    private int itemType;//业务类型
    private int mPaymentType;//支付类型
    private int mDeliverGoodsType;//1默认 2新建订单 3代客下单
    private List<GoodsInfo> mGoodsInfoList;//物品信息
    //收款
    private BigDecimal mDeliveryMoney;
    private String mDeliveryRemark;
    /**
     * Attachment ids returned by a successful upload. commite sends them when they are set, and
     * choosing no for cash on delivery clears the list during validation.
     */
    private List<Integer> mAttachmentIdList;
    private Button btn_collection_upload;
    private TextView tv_old_order_id;
    private View ll_old_order_id;

    private CheckBox cb_collection_agreement;
    /**
     * Limits read once from the app configuration when the activity object is built. mPaymentLimit
     * caps the cash-on-delivery amount in its watcher, and all three values are shown in the
     * collection tip popup.
     */
    private double mPaymentLimit =
            AppContext.getInstance().getConfigInformation().getLoanMax();
    private double mPlatformFee =
            AppContext.getInstance().getConfigInformation().getPlatformFee();
    private int mCashierMax =
            AppContext.getInstance().getConfigInformation().getCashierMax();
    private PopupWindow mPopCollectionTip;

    @Override
    protected int getLayoutResId() {
        return R.layout.n_activity_city_express_make_order;
    }

    /**
     * Binds the views. The sender and receiver sections include the same layout, so their fields
     * share ids and are looked up inside ll_send_view and ll_rec_view. The tags set here are read
     * back in onClick to tell the two sides apart.
     */
    @Override
    protected void initView() {
        ll_make_order = findViewById(R.id.ll_make_order);
        ll_wallet_home = (LinearLayout) findViewById(R.id.ll_wallet_home);
        ll_my_collect_order = (LinearLayout) findViewById(R.id.ll_my_collect_order);
        ll_my_send_order = (LinearLayout) findViewById(R.id.ll_my_send_order);
        tv_make_order = (TextView) findViewById(R.id.tv_make_order);
        inc_real_name = findViewById(R.id.inc_real_name);
        tv_real_name_message = (TextView) inc_real_name.findViewById(R.id.tv_message);
        inc_location = findViewById(R.id.inc_location);
        tv_location_message = (TextView) inc_location.findViewById(R.id.tv_message);
        inc_gps = findViewById(R.id.inc_gps);
        tv_gps_message = (TextView) inc_gps.findViewById(R.id.tv_message);

        ll_send_view = findViewById(R.id.ll_send_view);
        ll_send_road_and_num = ll_send_view.findViewById(R.id.ll_road_and_num);
        tv_send_address_book = ll_send_view.findViewById(R.id.tv_address_book);
        // The tag is passed to NAddAddressBookActivity.makeBundle so the address book knows which
        // side is being picked.
        tv_send_address_book.setTag(NAddAddressBookActivity.SEND_MAN);
        et_send_user_name = (EditText) ll_send_view.findViewById(R.id.et_user_name);
        et_send_addressee_phone = (EditText) ll_send_view.findViewById(R.id.et_addressee_phone);
        rlet_send_province = (RightLabelEditText) ll_send_view.findViewById(R.id.rlet_province);
        rlet_send_city = (RightLabelEditText) ll_send_view.findViewById(R.id.rlet_city);
        rlet_send_area = (AutoCompleteTextView) ll_send_view.findViewById(R.id.et_area);
        rlet_send_road = (EditText) ll_send_view.findViewById(R.id.rlet_road);
        rlet_send_num = (EditText) ll_send_view.findViewById(R.id.rlet_num);
        et_send_address_info = (EditText) ll_send_view.findViewById(R.id.et_address_info);
        cb_send_save = (CheckBox) ll_send_view.findViewById(R.id.cb_save);
        tv_send_map_lookup = ll_send_view.findViewById(R.id.tv_map_lookup);
        // The tag also serves as the request code for the map picker, so onActivityResult routes
        // the result to the sender fields (33) or the receiver fields (34).
        tv_send_map_lookup.setTag(REQ_SEND_MAP);

        ll_rec_view = findViewById(R.id.ll_rec_view);
        ll_rec_road_and_num = ll_rec_view.findViewById(R.id.ll_road_and_num);
        tv_rev_address_book = ll_rec_view.findViewById(R.id.tv_address_book);
        tv_rev_address_book.setTag(NAddAddressBookActivity.RECIPIENT_MAN);
        et_rec_user_name = (EditText) ll_rec_view.findViewById(R.id.et_user_name);
        et_rec_addressee_phone = (EditText) ll_rec_view.findViewById(R.id.et_addressee_phone);
        rlet_rec_province = (RightLabelEditText) ll_rec_view.findViewById(R.id.rlet_province);
        rlet_rec_city = (RightLabelEditText) ll_rec_view.findViewById(R.id.rlet_city);
        rlet_rec_area = (AutoCompleteTextView) ll_rec_view.findViewById(R.id.et_area);
        rlet_rec_road = (EditText) ll_rec_view.findViewById(R.id.rlet_road);
        rlet_rec_num = (EditText) ll_rec_view.findViewById(R.id.rlet_num);
        et_rec_address_info = (EditText) ll_rec_view.findViewById(R.id.et_address_info);
        cb_rec_save = (CheckBox) ll_rec_view.findViewById(R.id.cb_save);
        tv_rec_map_lookup = ll_rec_view.findViewById(R.id.tv_map_lookup);
        tv_rec_map_lookup.setTag(REQ_REC_MAP);

        ll_value_add_view = findViewById(R.id.ll_value_add_view);
        iv_user_price_about = (ImageView) findViewById(R.id.iv_user_price_about);
        tv_protocol_one = (TextView) findViewById(R.id.tv_protocol_one);
        user_price = (EditText) findViewById(R.id.user_price);
        cb_value_one = (CheckBox) findViewById(R.id.cb_value_one);
        cb_value_two = (CheckBox) findViewById(R.id.cb_value_two);
        cb_value_three = (CheckBox) findViewById(R.id.cb_value_three);
        cb_value_four = (CheckBox) findViewById(R.id.cb_value_four);

        ll_old_order_id = findViewById(R.id.ll_old_order_id);
        tv_old_order_id = (TextView) findViewById(R.id.tv_old_order_id);
        iv_saoyisao = findViewById(R.id.iv_saoyisao);

        ll_goods_info_view = findViewById(R.id.ll_goods_info_view);
        et_product_name = (EditText) findViewById(R.id.et_product_name);
        et_product_weight = (EditText) findViewById(R.id.et_product_weight);
        et_goods_length = (EditText) findViewById(R.id.et_goods_length);
        et_goods_width = (EditText) findViewById(R.id.et_goods_width);
        et_goods_height = (EditText) findViewById(R.id.et_goods_height);
        tv_goods_transport_type = (TextView) findViewById(R.id.tv_goods_transport_type);
        et_total_num = (EditText) findViewById(R.id.et_total_num);
        gv_goods_info_type = (NoScrollerGridView) findViewById(R.id.gv_goods_info_type);
        ll_lwh_box = (LinearLayout) findViewById(R.id.ll_lwh_box);
        //代收货款
        ll_collection_on_delivery = findViewById(R.id.ll_collection_on_delivery);
        cl_collection_detail = findViewById(R.id.cl_collection_detail);
        iv_about_collection = (ImageView) findViewById(R.id.iv_about_collection);
        radio_btn_yes = (RadioButton) findViewById(R.id.radio_btn_yes);
        radio_btn_no = (RadioButton) findViewById(R.id.radio_btn_no);
        et_payment_for_goods = (EditText) findViewById(R.id.et_payment_for_goods);
        rv_collection_upload_image = (RecyclerView) findViewById(R.id.rv_collection_upload_image);
        btn_collection_upload = (Button) findViewById(R.id.btn_collection_upload);
        et_collection_remark = (EditText) findViewById(R.id.et_collection_remark);
        cb_collection_agreement = (CheckBox) findViewById(R.id.cb_collection_agreement);
        tv_collection_agreement = (TextView) findViewById(R.id.tv_collection_agreement);
        // The delegate owns the image list inside the collection section. uploadFile reads its
        // photos, and onActivityResult forwards camera and gallery results to it.
        mUploadImageDelegate = new UploadImageDelegate(this, rv_collection_upload_image, 3);
        //按钮
        btn_tcys_submit = findViewById(R.id.btn_tcys_submit);
        ll_messages = (LinearLayout) findViewById(R.id.ll_messages);
        //4个头像
        iv_user_header1 = (ImageView) findViewById(R.id.iv_user_header1);
        iv_user_header2 = (ImageView) findViewById(R.id.iv_user_header2);
        iv_user_header3 = (ImageView) findViewById(R.id.iv_user_header3);
        iv_user_header4 = (ImageView) findViewById(R.id.iv_user_header4);
        // The same account avatar is loaded into all four header images, with the default icon
        // used as both placeholder and error image.
        String url = AppContext.getInstance().getUserBean().getUserImg();
        ImageLoaderUtil.loadCircleImageRoundRect(this, url, iv_user_header1, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, url, iv_user_header2, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, url, iv_user_header3, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
        ImageLoaderUtil.loadCircleImageRoundRect(this, url, iv_user_header4, R.drawable.im_icon_user, R.drawable.im_icon_user, 9, 20);
    }

    /**
     * Shows or hides every section of the order form together. The ll_make_order click toggles it,
     * and the prefilled entry points force it visible.
     */
    private void setMakeOrderView(int show) {
        ll_send_view.setVisibility(show);
        ll_rec_view.setVisibility(show);
        ll_goods_info_view.setVisibility(show);
        ll_value_add_view.setVisibility(show);
        btn_tcys_submit.setVisibility(show);
        ll_messages.setVisibility(show);
        ll_collection_on_delivery.setVisibility(show);
    }

    /**
     * Receives order progress posted through EventBus on the main thread and appends message rows.
     * Model 10 adds the quote with confirm and cancel buttons, and 11 adds a message with a
     * re-order button. Models 16 and 12 first remove the last row in the list, then add a message
     * with a re-order or tracking button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerificationMsgEvent event) {
        // The double negation reads as: an order number is held, and the event carries that same
        // number. Before any order is placed, or for another order, nothing happens.
        if (!(TextUtils.isEmpty(mCurrBusiBookNo) || !TextUtils.equals(event.getBusiBookNo(), mCurrBusiBookNo))) {
            if (TextUtils.equals(event.getModel(), "10")) {
                newMessage(event.getSmsContent());
                addConfirmQuotaBtn();
            } else if (TextUtils.equals(event.getModel(), "11")) {
                newMessage(event.getSmsContent());
                addReOrderBtn();
            } else if (TextUtils.equals(event.getModel(), "16")) {
                ll_messages.removeViewAt(ll_messages.getChildCount() - 1);
                newMessage(event.getSmsContent());
                addReOrderBtn();
            } else if (TextUtils.equals(event.getModel(), "12")) {
                ll_messages.removeViewAt(ll_messages.getChildCount() - 1);
                newMessage(event.getSmsContent());
                addTrackBtn();
            }
        }
    }

    /**
     * Adds a countdown row. mTime and mString feed timeRunn, and time_messges is pointed at the
     * new row, so the runnable only ever rewrites the newest such row. Example: a time of 120
     * first shows the text followed by 02分00秒.
     */
    private void newMessage(String string, int time) {
        //新建消息(询价)
        mTime = time;
        mString = string;
        View view = View.inflate(this, R.layout.n_make_order_message, null);
        time_messges = (TextView) view.findViewById(R.id.tv_message);
        time_messges.setText(string + " " + getStrTime(mTime));
        handler.postDelayed(timeRunn, 1000);
        ll_messages.addView(view);
    }

    /**
     * Formats seconds as minutes and seconds, padding any single digit with 0. Above 60 both parts
     * are shown, so 125 gives 02分05秒. Otherwise only seconds are shown, so 45 gives 45秒 and 7
     * gives 07秒.
     */
    private String getStrTime(int cms) {
        String strTime = "";
        int minute, second;
        if (cms > 60) {
            minute = cms / 60;
            strTime = (String.valueOf(minute).toString().length() > 1 ? "" : "0") + minute + "分";
            second = cms % 60;
            strTime += (String.valueOf(second).toString().length() > 1 ? "" : "0") + second + "秒";
        } else {
            second = cms % 60;
            strTime += (String.valueOf(second).toString().length() > 1 ? "" : "0") + second + "秒";
        }
        return strTime;
    }

    /**
     * Appends a static message row with no countdown and leaves time_messges untouched.
     */
    private void newMessage(String string) {
        //新建消息(询价)
        View view = View.inflate(this, R.layout.n_make_order_message, null);
        TextView tv_message_one = (TextView) view.findViewById(R.id.tv_message);
        tv_message_one.setText(string);
        ll_messages.addView(view);
    }

    /**
     * Appends the confirm and cancel buttons for a received quote. Confirm builds a
     * ConfirmQuoteRequest from the current order id, order number and item code. Its success is
     * handled in onTaskSuccess, which adds the tracking button.
     */
    private void addConfirmQuotaBtn() {
        View view = View.inflate(this, R.layout.n_make_order_two_button, null);
        RoundButton btn_submit_confirm = (RoundButton) view.findViewById(R.id.btn_submit);
        RoundButton btn_submit_cancel = (RoundButton) view.findViewById(R.id.btn_cancel);
        btn_submit_confirm.setText(getString(R.string.confirm_quote));
        btn_submit_cancel.setText(getString(R.string.cmd_cancel));
        btn_submit_confirm.setOnClickListener(view1 -> {
            ConfirmQuoteEvent quoteEvent = new ConfirmQuoteEvent();
            quoteEvent.setOrderId(mCurrOrderId);
            quoteEvent.setBusiBookNo(mCurrBusiBookNo);
            quoteEvent.setProductType(mItemCode);
            ConfirmQuoteRequest confirmQuoteRequest =
                    InitRequest.initConfirmQuoteRequest(quoteEvent);
            mConfirmQuoteTask = new ConfirmQuoteTask(confirmQuoteRequest, this);
            excuteTask(mConfirmQuoteTask);
            // Both buttons are disabled after confirming, so the quote cannot be confirmed twice
            // or cancelled while the confirm request is running.
            btn_submit_confirm.setClickable(false);
            btn_submit_confirm.setEnabled(false);
            btn_submit_cancel.setClickable(false);
            btn_submit_cancel.setEnabled(false);
        });
        // Cancel opens the cancel screen for a result. On RESULT_OK, onActivityResult removes the
        // last message row and posts the cancel message with a re-order button.
        btn_submit_cancel.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            intent.putExtra("orderId", mCurrOrderId);
            intent.putExtra("busiBookNo", mCurrBusiBookNo);
            intent.putExtra("productType", mItemCode);
            intent.setClass(NCityExpressMakeOrderActivity.this, CancelOrderActivity.class);
            startActivityForResult(intent, REQ_CANCEL_ORDER);
        });
        ll_messages.addView(view);
    }

    //再来一单
    private void addReOrderBtn() {
        // Builds a re-order button. It restarts this screen with the current form packed as a type
        // 2 DeliverGoodsBean, which initData passes to initOrder to prefill the new form, and then
        // finishes this instance.
        View view = View.inflate(this, R.layout.n_make_order_one_button, null);
        RoundButton btn_re_order = (RoundButton) view.findViewById(R.id.btn_submit);
        btn_re_order.setText(R.string.one_more_order);
        btn_re_order.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            intent.setClass(this, NCityExpressMakeOrderActivity.class);
            intent.putExtra("quote_item_code", "OTCYSEX");
            DeliverGoodsBean deliverGoodsBean = new DeliverGoodsBean();
            // Type 2 is the value that initData maps to initOrder.
            deliverGoodsBean.setDeliverGoodsType(2);
            deliverGoodsBean.setSenderAddressInfo(mSendAddressInfo);
            deliverGoodsBean.setReceiverAddressInfo(mRecAddressInfo);
            ArrayList<GoodsInfo> goodsInfo = new ArrayList<>();
            goodsInfo.add(mGoodsInfo);
            deliverGoodsBean.setGoodsInfo(goodsInfo);
            deliverGoodsBean.setVehicleTypeId(mVehicleTypeId);
            // Cargo loader is 0 for the zero-carry transport and 1 for any vehicle. initOrder
            // reads it back the same way to choose the transport text.
            deliverGoodsBean.setCargoLoader(TextUtils.equals(mTransporType, getResources().getString(R.string.text_zero_carry)) ? "0" : "1");
            ArrayList<MobileValueAddBean> mobileValueAddList = new ArrayList<>();
            // Checked boxes are mapped to the asset list by position 0 to 3, the same mapping
            // commite uses. initOrder maps them back to the boxes by value-add code.
            if (cb_value_one.isChecked()) {
                mobileValueAddList.add(mValueAddBeanArrayAllList.get(0));
            }
            if (cb_value_two.isChecked()) {
                mobileValueAddList.add(mValueAddBeanArrayAllList.get(1));
            }
            if (cb_value_three.isChecked()) {
                mobileValueAddList.add(mValueAddBeanArrayAllList.get(2));
            }
            if (cb_value_four.isChecked()) {
                mobileValueAddList.add(mValueAddBeanArrayAllList.get(3));
            }
            if (mobileValueAddList.size() > 0) {
                deliverGoodsBean.setMobileValueAddList(mobileValueAddList);
            }
            // A self quote is carried over only when the field holds an integer above zero; 0 or
            // an empty field leaves it unset. The currency value is the same fixed code that
            // commite sends.
            if (!TextUtils.isEmpty(user_price.getText().toString())) {
                if (Integer.parseInt(user_price.getText().toString()) > 0) {
                    deliverGoodsBean.setSelfQuoteValue(new BigDecimal(user_price.getText().toString()));
                    deliverGoodsBean.setSelfQuoteCurr("142");
                }
            }
            intent.putExtra("order_data", deliverGoodsBean);
            startActivity(intent);
            finish();
        });
        ll_messages.addView(view);
    }

    //订单追踪
    private void addTrackBtn() {
        // Appends a single tracking button. Tapping it queries the order by its number, and
        // onTaskSuccess opens the order's detail screen.
        View view = View.inflate(this, R.layout.n_make_order_one_button, null);
        RoundButton btn_tracking = (RoundButton) view.findViewById(R.id.btn_submit);
        btn_tracking.setText(R.string.tracking);
        btn_tracking.setOnClickListener(view1 -> queryOrderRes());
        ll_messages.addView(view);
    }

    /**
     * Wires clicks and text watchers. The shared textWatcher is attached to every address field
     * plus weight and count, so any edit can trigger the debounced address resolution. lockinput
     * later removes exactly these attachments.
     */
    @Override
    protected void initListener() {
        ll_make_order.setOnClickListener(NCityExpressMakeOrderActivity.this);
        tv_send_address_book.setOnClickListener(NCityExpressMakeOrderActivity.this);
        tv_rev_address_book.setOnClickListener(NCityExpressMakeOrderActivity.this);
        tv_send_map_lookup.setOnClickListener(NCityExpressMakeOrderActivity.this);
        tv_rec_map_lookup.setOnClickListener(NCityExpressMakeOrderActivity.this);
        tv_goods_transport_type.setOnClickListener(NCityExpressMakeOrderActivity.this);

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
        // These watchers only bring back the road and number row once the detail field has been
        // emptied. The row is hidden when an address comes from the map or the address book.
        et_send_address_info.addTextChangedListener(sendRoadAndNumTextWatcher);
        et_rec_address_info.addTextChangedListener(recRoadAndNumTextWatcher);
        iv_user_price_about.setOnClickListener(NCityExpressMakeOrderActivity.this);
        tv_protocol_one.setOnClickListener(NCityExpressMakeOrderActivity.this);
        ll_wallet_home.setOnClickListener(NCityExpressMakeOrderActivity.this);
        ll_my_collect_order.setOnClickListener(NCityExpressMakeOrderActivity.this);
        ll_my_send_order.setOnClickListener(NCityExpressMakeOrderActivity.this);
        // Each edit of the receiver phone that passes StringUtils.isMobileNO checks whether that
        // number belongs to an account, so the order can carry the receiver's account name.
        et_rec_addressee_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                if (StringUtils.isMobileNO(phone)) {
                    queryAccountByTelephone(phone);
                }
            }
        });
        // goodsInfotextWatcher copies the goods fields into mGoodsInfo. Weight and count are also
        // required by textWatcher before any route is computed.
        et_product_name.addTextChangedListener(goodsInfotextWatcher);
        et_product_weight.addTextChangedListener(goodsInfotextWatcher);
        //重量监听也用于非空判断
        et_product_weight.addTextChangedListener(textWatcher);
        et_goods_length.addTextChangedListener(goodsInfotextWatcher);
        et_goods_width.addTextChangedListener(goodsInfotextWatcher);
        et_goods_height.addTextChangedListener(goodsInfotextWatcher);

        et_total_num.addTextChangedListener(goodsInfotextWatcher);
        //件数监听也用于非空判断
        et_total_num.addTextChangedListener(textWatcher);

        // Picking a goods type moves the adapter's selection and shows or hides the length, width
        // and height box for that type's code.
        gv_goods_info_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mGoodsTypeAdapter.setSelection(i);
                mGoodsTypeAdapter.notifyDataSetChanged();
                updateLHW(mGoodsTypeAdapter.getSelectioCode());
            }
        });
        btn_tcys_submit.setOnClickListener(NCityExpressMakeOrderActivity.this);

        inc_real_name.setOnClickListener(NCityExpressMakeOrderActivity.this);
        iv_saoyisao.setOnClickListener(this);
        inc_location.setOnClickListener(NCityExpressMakeOrderActivity.this);
        inc_gps.setOnClickListener(NCityExpressMakeOrderActivity.this);

        iv_about_collection.setOnClickListener(NCityExpressMakeOrderActivity.this);
        radio_btn_yes.setOnClickListener(this);
        radio_btn_no.setOnClickListener(this);
        btn_collection_upload.setOnClickListener(NCityExpressMakeOrderActivity.this);
        tv_collection_agreement.setOnClickListener(NCityExpressMakeOrderActivity.this);
        // Keeps the cash-on-delivery amount a decimal with at most two places and no more than
        // mPaymentLimit. onTextChanged only raises mLimit, and afterTextChanged makes the edits.
        // Each edit of the Editable re-enters this watcher before the rest of the outer call
        // continues.
        et_payment_for_goods.addTextChangedListener(new TextWatcher() {
            private boolean mLimit;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone dot is skipped because Double.valueOf would throw on it. Any other text
                // is compared with the limit and only sets the flag; the replacement itself
                // happens in afterTextChanged.
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().equalsIgnoreCase(".")) { //过滤直接输入“.”的情况
                        return;
                    }
                    if (Double.valueOf(s.toString()) > mPaymentLimit) { //如果超过限额
                        mLimit = true; //设置超过标记
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Snapshot taken before the edits below, so the dot position is measured on the
                // text as it arrived.
                String editable = s.toString();

                //删除多余的0
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    // A leading zero that is not followed by a dot is removed, so 05 becomes 5.
                    s.delete(0, 1);
                }
                //如果以“.”开头
                if (s.toString().startsWith(".")) {
                    // A leading dot gets a zero in front, so .5 becomes 0.5.
                    s.insert(0, "0"); //在开头插入“0”
                }
                // Over the limit, the whole text is replaced with String.valueOf of the double.
                // With a limit of 5000, typing 50001 leaves 5000.0. The flag is cleared first
                // because the replace re-enters this watcher.
                if (mLimit) { //如果超过限额
                    mLimit = false; //重置标记
                    s.replace(0, s.length(), String.valueOf(mPaymentLimit)); //替换为限额
                    return;
                }
                int pos = -1;
                // There is nothing to trim when the text has no dot or the dot is the first
                // character.
                if ((pos = editable.indexOf(".")) <= 0) { //没有.或者.就是第一个字符
                    return;
                }
                // At most one extra decimal is removed per call, which matches typing one
                // character at a time. In 3.456 the dot is at position 1 and three digits follow
                // it, so the character at index 4 is deleted, giving 3.45.
                if (editable.length() - pos - 1 > 2) { //如果.后边超过了两位，过滤多余的字符
                    s.delete(pos + 3, pos + 4); //删除超出两位的字符
                }
            }
        });
        // When the sender province changes, this loads the cities of the first province whose name
        // contains the text, with the 市 suffix stripped, as suggestions for the sender city field.
        // An unknown province leaves the old suggestions in place.
        rlet_send_province.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = AppContext.getGlobalRealm();
                        ProvinceInfo provinceInfo = realm.where(ProvinceInfo.class).contains("provinceName", s.toString().trim()).findFirst();
                        if (provinceInfo == null) {
                            realm.close();
                            return;
                        }
                        RealmResults<CityInfo> results1 = realm.where(CityInfo.class).equalTo("provinceId", provinceInfo.getProvinceId()).findAll();
                        String[] results = new String[results1.size()];
                        for (int i = 0; i < results1.size(); i++) {
                            // The suffix is stripped to match how city names are typed and shown
                            // in the form.
                            results[i] = results1.get(i).getCityName().replace("市", "");
                        }
                        // The Realm is closed after the names have been copied into a plain array,
                        // which the adapter can keep using.
                        realm.close();
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, results);
                        rlet_send_city.setAdapter(adapter);
                    }
                });
            }
        });
        // When the sender city changes, this loads that city's counties as suggestions for the
        // sender area field.
        rlet_send_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = AppContext.getGlobalRealm();
                        // City records are stored with the 市 suffix, so the text is normalised by
                        // stripping the suffix and adding it back. X and X市 both look up X市.
                        CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", s.toString().trim().replace("市", "") + "市").findFirst();
                        if (cityInfo == null) {
                            realm.close();
                            return;
                        }
                        RealmResults<CountyInfo> results1 = realm.where(CountyInfo.class).equalTo("cityId", cityInfo.getCityId()).findAll();
                        String[] results = new String[results1.size()];
                        for (int i = 0; i < results1.size(); i++) {
                            results[i] = results1.get(i).getCountyName();
                        }
                        realm.close();
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, results);
                        rlet_send_area.setAdapter(adapter);
                    }
                });
            }
        });
        // Receiver copy of the province watcher; it fills the receiver city suggestions.
        rlet_rec_province.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = AppContext.getGlobalRealm();
                        ProvinceInfo provinceInfo = realm.where(ProvinceInfo.class).contains("provinceName", s.toString().trim()).findFirst();
                        if (provinceInfo == null) {
                            realm.close();
                            return;
                        }
                        RealmResults<CityInfo> results1 = realm.where(CityInfo.class).equalTo("provinceId", provinceInfo.getProvinceId()).findAll();
                        String[] results = new String[results1.size()];
                        for (int i = 0; i < results1.size(); i++) {
                            results[i] = results1.get(i).getCityName().replace("市", "");
                        }
                        realm.close();
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, results);
                        rlet_rec_city.setAdapter(adapter);
                    }
                });
            }
        });
        // Receiver copy of the city watcher; it fills the receiver area suggestions.
        rlet_rec_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Realm realm = AppContext.getGlobalRealm();
                        CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", s.toString().trim().replace("市", "") + "市").findFirst();
                        if (cityInfo == null) {
                            realm.close();
                            return;
                        }
                        RealmResults<CountyInfo> results1 = realm.where(CountyInfo.class).equalTo("cityId", cityInfo.getCityId()).findAll();
                        String[] results = new String[results1.size()];
                        for (int i = 0; i < results1.size(); i++) {
                            results[i] = results1.get(i).getCountyName();
                        }
                        realm.close();
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, results);
                        rlet_rec_area.setAdapter(adapter);
                    }
                });
            }
        });
    }

    /**
     * This watcher only ever shows the row. Hiding it happens in setAddress and in the map result
     * handler.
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
            String sendDetail = s.toString();
            if (TextUtils.isEmpty(sendDetail)) {
                ll_send_road_and_num.setVisibility(View.VISIBLE);
            }
        }
    };
    TextWatcher recRoadAndNumTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String recDetail = s.toString();
            if (TextUtils.isEmpty(recDetail)) {
                ll_rec_road_and_num.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Mirrors the goods fields into mGoodsInfo on every change and creates it on first use. Fields
     * left empty keep whatever value was set earlier, so clearing a dimension does not remove it;
     * verificationFrom nulls the dimensions itself for types without the size box. The quantity
     * and weight units are fixed codes.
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

            mGoodsInfo.setQtyUnit("011");
            mGoodsInfo.setWeightUnit("035");

            // Values are parsed as typed: weight as a Double, such as 2.5, and length, width,
            // height and count as Integers, such as 30.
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
     * Gate for the address resolution. It returns at the first empty required field, checking the
     * sender first, then the receiver, then weight and count. Only when every one is filled does
     * it schedule delayRun.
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
            String sendUser = et_send_user_name.getText().toString();
            if (TextUtils.isEmpty(sendUser)) {
                return;
            }
            String sendPhone = et_send_addressee_phone.getText().toString();
            if (TextUtils.isEmpty(sendPhone)) {
                return;
            }
            String sendProvince = rlet_send_province.getText();
            if (TextUtils.isEmpty(sendProvince)) {
                return;
            }
            String sendCity = rlet_send_city.getText();
            if (TextUtils.isEmpty(sendCity)) {
                return;
            }
            String sendArea = rlet_send_area.getText().toString();
            if (TextUtils.isEmpty(sendArea)) {
                return;
            }
            String sendDetail = et_send_address_info.getText().toString();
            String rlet_send_road_txt = rlet_send_road.getText().toString();
            String rlet_send_num_txt = rlet_send_num.getText().toString();
            // A side's street part counts as present when any one of detail, road or number is
            // filled.
            if (TextUtils.isEmpty(sendDetail) && TextUtils.isEmpty(rlet_send_road_txt) && TextUtils.isEmpty(rlet_send_num_txt)) {
                return;
            }
            String recUser = et_rec_user_name.getText().toString();
            if (TextUtils.isEmpty(recUser)) {
                return;
            }
            String recPhone = et_rec_addressee_phone.getText().toString();
            if (TextUtils.isEmpty(recPhone)) {
                return;
            }
            String recProvince = rlet_rec_province.getText();
            if (TextUtils.isEmpty(recProvince)) {
                return;
            }
            String recCity = rlet_rec_city.getText();
            if (TextUtils.isEmpty(recCity)) {
                return;
            }
            String recArea = rlet_rec_area.getText().toString();
            if (TextUtils.isEmpty(recArea)) {
                return;
            }
            String recDetail = et_rec_address_info.getText().toString();
            String rlet_rec_road_txt = rlet_rec_road.getText().toString();
            String rlet_rec_num_txt = rlet_rec_num.getText().toString();
            if (TextUtils.isEmpty(recDetail) && TextUtils.isEmpty(rlet_rec_road_txt) && TextUtils.isEmpty(rlet_rec_num_txt)) {
                return;
            }
            String goodsWeight = et_product_weight.getText().toString();
            if (TextUtils.isEmpty(goodsWeight)) {
                return;
            }
            String goodsNum = et_total_num.getText().toString();
            if (TextUtils.isEmpty(goodsNum)) {
                return;
            }
            // Each qualifying edit cancels the pending run and posts it again. Typing 1, 12, 123
            // within 500 ms therefore resolves the addresses once, 500 ms after the last key.
            if (delayRun != null) {
                //移除上次发出的延时任务
                handler.removeCallbacks(delayRun);
            }
            //延迟500ms
            handler.postDelayed(delayRun, 500);
        }
    };
    /**
     * Main-thread handler shared by the debounce runnable and the countdown runnable. onDestroy
     * removes both from it.
     */
    private Handler handler = new Handler();
    /**
     * Resolves both addresses and the route once typing settles. If the stored sender and receiver
     * info still match the form and have coordinates, it plans the route directly. Otherwise it
     * validates both region triples against Realm, which also rewrites the stored info, then
     * clears the address-book ids and starts the search chain with the sender.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Cleared on every run, before either branch is taken.
            qutZS = null;
            qutKD = null;
            String rlet_send_province_str = rlet_send_province.getText();
            // The city text is compared without the 市 suffix.
            String rlet_send_city_str = rlet_send_city.getText().replace("市", "");
            String rlet_send_area_str = rlet_send_area.getText().toString();
            String et_send_address_info_str = et_send_address_info.getText().toString();

            String rlet_rec_province_str = rlet_rec_province.getText();
            String rlet_rec_city_str = rlet_rec_city.getText().replace("市", "");
            String rlet_rec_area_str = rlet_rec_area.getText().toString();
            String et_rec_address_info_str = et_rec_address_info.getText().toString();

            if (null != mSendAddressInfo) {
                // The province is matched with contains because the form drops the "省" suffix that
                // the stored name may keep. City, county and detail must be equal; the city is
                // compared without its "市" suffix on both sides, as the form shows it.
                if (mSendAddressInfo.getProvinceName().contains(rlet_send_province_str)
                        && TextUtils.equals(mSendAddressInfo.getCityName().replace("市", ""), rlet_send_city_str)
                        && TextUtils.equals(mSendAddressInfo.getCountyName(), rlet_send_area_str)
                        && TextUtils.equals(mSendAddressInfo.getDetailAddress(), et_send_address_info_str)
                        && !TextUtils.isEmpty(mSendAddressInfo.getAddressLatitude())
                        && !TextUtils.isEmpty(mSendAddressInfo.getAddressLongitude())
                        && null != mRecAddressInfo
                        && mRecAddressInfo.getProvinceName().contains(rlet_rec_province_str)
                        && TextUtils.equals(mRecAddressInfo.getCityName().replace("市", ""), rlet_rec_city_str)
                        && TextUtils.equals(mRecAddressInfo.getCountyName(), rlet_rec_area_str)
                        && !TextUtils.isEmpty(mRecAddressInfo.getAddressLatitude())
                        && !TextUtils.isEmpty(mRecAddressInfo.getAddressLongitude())
                        && TextUtils.equals(mRecAddressInfo.getDetailAddress(), et_rec_address_info_str)) {
                    // The stored coordinates are reused here without any search, and the
                    // address-book ids stay as they were.
                    searchRoute(new LatLng(Double.valueOf(mSendAddressInfo.getAddressLatitude()), Double.valueOf(mSendAddressInfo.getAddressLongitude())), new LatLng(Double.valueOf(mRecAddressInfo.getAddressLatitude()), Double.valueOf(mRecAddressInfo.getAddressLongitude())));
                    return;
                }
            }
            //1.验证省市区格式否规范
            if (!verificationCityAndCounty(rlet_send_province_str, rlet_send_city_str, rlet_send_area_str, getSendDetailAddress(), 0)) {
                return;
            }
            // Validation stops at the first side that fails and shows a toast naming that side.
            // The receiver is checked only after the sender passes.
            if (!verificationCityAndCounty(rlet_rec_province_str, rlet_rec_city_str, rlet_rec_area_str, getRecDetailAddress(), 1)) {
                return;
            }
            //2.默认不是通讯录地址
            senderAddrId = 0;
            // From here on both addresses count as typed by hand, so commite sends the full
            // AddressInfo for both sides.
            receiverAddrId = 0;
            //3.格式化地址 详情见onGetPoiResult方法
            formateSendAddress();
        }
    };

    /**
     * Builds the sender's street text from road, number and detail. The number is appended only
     * when a road is filled: road A, number 5 and detail B give A5B, while number 5 alone with
     * detail B gives B.
     */
    private String getSendDetailAddress() {
        StringBuilder detailAddress = new StringBuilder();
        //填写了路才拼接号
        if (!TextUtils.isEmpty(rlet_send_road.getText())) {
            detailAddress.append(rlet_send_road.getText().toString());
            if (!TextUtils.isEmpty(rlet_send_num.getText())) {
                detailAddress.append(rlet_send_num.getText());
            }
        }
        if (!TextUtils.isEmpty(et_send_address_info.getText().toString())) {
            detailAddress.append(et_send_address_info.getText().toString());
        }
        return detailAddress.toString();
    }

    /**
     * Builds the receiver's street text by appending road, number and detail, each only when it is
     * non-empty and with no separators. Road A, number 5 and detail B give A5B; number 5 with
     * detail B gives 5B.
     */
    private String getRecDetailAddress() {
        StringBuilder detailAddress = new StringBuilder();
        //拼接路、号和详细地址
        if (!TextUtils.isEmpty(rlet_rec_road.getText())) {
            detailAddress.append(rlet_rec_road.getText());
        }
        if (!TextUtils.isEmpty(rlet_rec_num.getText())) {
            detailAddress.append(rlet_rec_num.getText());
        }
        if (!TextUtils.isEmpty(et_rec_address_info.getText().toString())) {
            detailAddress.append(et_rec_address_info.getText().toString());
        }
        return detailAddress.toString();
    }

    /**
     * 验证省市区
     *
     * @param sendRec 0发件人 1收件人
     */
    private boolean verificationCityAndCounty(String sendProvince, String sendCity, String sendArea, String detailAddress, int sendRec) {
        // Checks the typed province, city and county against the Realm tables. On success it
        // writes the resolved names and ids, plus the typed name and phone, into the sender or
        // receiver AddressInfo, creating it if needed. Each failure shows a toast naming the side
        // and returns false, and the Realm is closed on every exit.
        Realm realm = AppContext.getGlobalRealm();
        String type = sendRec == 0 ? getString(R.string.send_man_msg) : getString(R.string.recive_man_msg);
        type += "输入错误。";
        // The province text is matched by substring and must hit exactly one record. Typing X
        // matches a stored X省, while zero matches or several matches fail.
        long provinceCount = realm.where(ProvinceInfo.class).contains("provinceName", sendProvince).count();
        LogCat.d("csl", sendProvince + sendCity + sendArea + "/provinceCount:" + provinceCount);
        if (provinceCount != 1) {
            realm.close();

            ToastUtils.toastLong(type + "请填入正确省份、直辖市或自治区！");
            return false;
        }
        ProvinceInfo provinceInfo = realm.where(ProvinceInfo.class).contains("provinceName", sendProvince).findFirst();
        // The city lookup normalises the suffix the same way the city watcher does and takes the
        // first match by name.
        CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", sendCity.replace("市", "") + "市").findFirst();
        if (cityInfo == null) {
            realm.close();
            ToastUtils.toastLong(type + "填入的城市不存在！");
            return false;
        }
        // The county must exist under that city's id with exactly the typed name.
        CountyInfo countyInfo = realm.where(CountyInfo.class).equalTo("cityId", cityInfo.getCityId()).equalTo("countyName", sendArea).findFirst();
        if (countyInfo == null) {
            realm.close();
            ToastUtils.toastLong(type + "填入的区域不存在！");
            return false;
        }
        if (sendRec == 0) {
            if (mSendAddressInfo == null) {
                mSendAddressInfo = new AddressInfo();
            }
            mSendAddressInfo.setName(et_send_user_name.getText().toString());
            mSendAddressInfo.setTelephone(et_send_addressee_phone.getText().toString());
            mSendAddressInfo.setProvinceName(provinceInfo.getProvinceName());
            mSendAddressInfo.setProvince(provinceInfo.getProvinceId());
            mSendAddressInfo.setCityName(cityInfo.getCityName());
            // The city id is taken from the county record. It equals cityInfo's id because the
            // county was queried by that id.
            mSendAddressInfo.setCity(countyInfo.getCityId());
            mSendAddressInfo.setCountyName(countyInfo.getCountyName());
            mSendAddressInfo.setCounty(countyInfo.getCountyId());
            // When the stored address and detail already spell the typed street text, they are
            // kept as they are. Otherwise the address part is emptied and the whole typed text
            // becomes the detail.
            if (!checkDetailAddress(mSendAddressInfo, detailAddress)) {
                mSendAddressInfo.setAddress("");
                mSendAddressInfo.setDetailAddress(detailAddress);
            }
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
     * Joins the stored address and detail, skipping empty parts, and compares the result with the
     * typed text, ignoring case. Example: address A路 and detail 1号 match the typed text A路1号.
     */
    private boolean checkDetailAddress(@NonNull AddressInfo addressInfo, String detailAddress) {
        StringBuilder addressData = new StringBuilder();
        if (!TextUtils.isEmpty(addressInfo.getAddress())) {
            addressData.append(addressInfo.getAddress());
        }
        if (!TextUtils.isEmpty(addressInfo.getDetailAddress())) {
            addressData.append(addressInfo.getDetailAddress());
        }
        return addressData.toString().equalsIgnoreCase(detailAddress);
    }

    /**
     * 格式化地址
     */
    private void formateSendAddress() {
        // Starts the lookup chain with the sender. The sender's reverse geocode callback continues
        // with formateRecAddress.
        mSearchType = 0;
        searchPIO(rlet_send_city.getText(), getSendDetailAddress());
    }

    private void formateRecAddress() {
        // Second step of the chain. The reverse geocode for this side ends by planning the route.
        mSearchType = 1;
        searchPIO(rlet_rec_city.getText(), getRecDetailAddress());
    }

    /**
     * Sets up the screen, and the order of steps matters. mRealm and mItemCode must exist before
     * initGoodsType builds the adapter. The prefills run before the search objects are created;
     * delayRun, which uses those objects, runs only after its 500 ms delay. The location request
     * may then overwrite the prefilled region fields.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mRealm = AppContext.getGlobalRealm();
        mItemCode = getIntent().getStringExtra("quote_item_code");
        //如果没有实名认证，提示实名认证
        if (TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            setRealNameMessage(View.VISIBLE);
        }
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(getString(R.string.otcys_txt));
        itemType = 1;
        //默认零担
        mTransporType = getString(R.string.text_zero_carry);
        tv_goods_transport_type.setText(mTransporType);
        // Personal users do not see the old order number row; every other stored user type does.
        mUserType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        if (mUserType == UserType.PERSONAL.getTypeValue()) {
            ll_old_order_id.setVisibility(View.GONE);
        } else {
            ll_old_order_id.setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("old_order_id")) {
            mOldOrderId = getIntent().getStringExtra("old_order_id");
            tv_old_order_id.setText(mOldOrderId);
        }

        initGoodsType();
        String addValue = JsonUtils.getAssetsJson(this, "valueAddItem.json");
        LogCat.d("json:", addValue);
        // The asset array is copied into the list whose positions feed the value-add checkboxes.
        mValueAddBeanArrayAllList = new ArrayList<>(JSONArray.parseArray(addValue, MobileValueAddBean.class));
        LogCat.d("json:", "----" + mValueAddBeanArrayAllList.size());

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mOrderData = (DeliverGoodsBean) intent.getExtras().getSerializable("order_data");
            if (mOrderData != null) {
                mDeliverGoodsType = mOrderData.getDeliverGoodsType();
                // Type 1 leaves the form empty, 2 prefills it through initOrder, and 3 calls
                // designatedFleet.
                if (mDeliverGoodsType != 1) {//如果为默认则不填入数据
                    switch (mDeliverGoodsType) {
                        case 2://新建订单
                            initOrder(mOrderData);
                            break;
                        case 3://代客下单
                            designatedFleet();
                            break;
                    }
                }
            }
        }
        //带入已有订单信息
        if (null != intent && intent.hasExtra("bundle_key_order_info")) {

            // An existing order passed under bundle_key_order_info opens the form and prefills
            // both addresses and the first goods entry. As with the address book, setAddress
            // records the entries' ids.
            OrderQueryRes orderListBean = (OrderQueryRes) intent.getSerializableExtra("bundle_key_order_info");
            if (null != orderListBean) {
                setMakeOrderView(View.VISIBLE);
                AddressInfo senderModel = orderListBean.getSenderAddr();
                setAddress(2, senderModel);
                AddressInfo receiverModel = orderListBean.getReceiverAddr();
                setAddress(1, receiverModel);
                if (null != orderListBean.getGoodsInfos() && orderListBean.getGoodsInfos().size() > 0) {
                    List<GoodsInfo> goodsInfoList = orderListBean.getGoodsInfos();
                    if (null != goodsInfoList && goodsInfoList.size() > 0) {
                        GoodsInfo goodsInfo = goodsInfoList.get(0);
                        setGoodsInfo(goodsInfo);
                    }
                }
            }
        }

        // Both search objects report to this activity's listener callbacks and are destroyed in
        // onDestroy.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // Fills both region triples with the current location when it arrives, which can overwrite
        // a prefilled region.
        getNewLocationInfo();

        // Province suggestions, with the 省 suffix stripped, are shared by the sender and receiver
        // province fields through one adapter.
        Realm realm = AppContext.getGlobalRealm();
        RealmResults<ProvinceInfo> results1 = realm.where(ProvinceInfo.class).findAll();
        String[] results = new String[results1.size()];
        for (int i = 0; i < results1.size(); i++) {
            results[i] = results1.get(i).getProvinceName().replace("省", "");
        }
        realm.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.input_tip_list_item, results);
        rlet_rec_province.setAdapter(adapter);
        rlet_send_province.setAdapter(adapter);
    }

    /**
     * Requests the current location. On success it reads the location held by GPSMgr rather than
     * the callback argument, and copies province, city and district into both the sender and
     * receiver fields with their suffixes stripped. A result that arrives after finish is ignored,
     * and a failure is only logged.
     */
    public void getNewLocationInfo() {
        BaiduMapUtil.getLocationInfo(context, new MBLocationTask(new ILocationCallBack() {
            @Override
            public void onSuccess(LocationInfo locationInfo) {
                LogCat.d("csl", "定位onSuccess");
                if (isFinishing()) {
                    return;
                }
                LocationInfo locationInfoNew = GPSMgr.getInstance(NCityExpressMakeOrderActivity.this).getLocationInfo();
                if (locationInfoNew != null) {
                    rlet_send_province.setText(locationInfoNew.getProvince().replace("省", ""));
                    rlet_rec_province.setText(locationInfoNew.getProvince().replace("省", ""));
                    rlet_send_city.setText(locationInfoNew.getCity().replace("市", ""));
                    rlet_rec_city.setText(locationInfoNew.getCity().replace("市", ""));
                    rlet_send_area.setText(locationInfoNew.getDistrict());
                    rlet_rec_area.setText(locationInfoNew.getDistrict());
                }
            }

            @Override
            public void onFailure() {
                LogCat.d("csl", "定位onFailure");
            }
        }));
    }


    /**
     * A successful real-name check hides the prompt that initData shows.
     */
    @Subscribe
    public void onEvent(RealNameVerifiedStateEvent event) {
        if (event.getState() == 1) {//实名认证成功
            setRealNameMessage(View.GONE);
        }
    }

    private void setRealNameMessage(int visible) {
        inc_real_name.setVisibility(visible);
        tv_real_name_message.setText("您还未进行实名注册，欢迎您去设置页输入您的姓名与身份证号完成实名注册");
    }

    private void setloaltionMessage(int visible) {
        inc_location.setVisibility(visible);
        tv_location_message.setText("您的手机未开启位置服务，请在 设置-位置信息 (将位置服务打开))-》 点击去设置");
    }

    private void setGpsMessage(int visible) {
        inc_gps.setVisibility(visible);
        tv_gps_message.setText("您的手机已关闭位置权限，请在 设置-应用权限 (将位置权限打开))-》点击去设置");
    }

    /** 去系统设置打开位置服务 */
    public void setLocation() {
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** 去应用设置打开位置权限 */
    public void setGps() {
        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.parse("package:" + getPackageName())));
    }

    /**
     * Checks the location service and permission again each time the screen returns, so the
     * banners follow changes made in system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkLocationPermission();
    }

    /**
     * 检测定位权限
     */
    public void checkLocationPermission() {
        // Both banners start hidden, and at most one is shown again. When the location service is
        // off, the permission check is skipped.
        setloaltionMessage(View.GONE);
        setGpsMessage(View.GONE);
        //判断设备GPS是否打开
        if (!PermissionHelper.isLocServiceEnable(this)) {
            //没开启GPS
            setloaltionMessage(View.VISIBLE);
            return;
        }
        //定位权限是否被拒绝
        int mode = PermissionHelper.checkOp(this, 2, "android:fine_location");
        int newAPImode = PermissionHelper.checkOp(this, 1, "android:fine_location");
        // If either app-op check returns 1, the permission banner is shown.
        if (1 == mode || 1 == newAPImode) {
            setGpsMessage(View.VISIBLE);
        }
    }

    /**
     * Releases what initData and searchRoute created: the held Realm, the three search objects,
     * both pending runnables and the EventBus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mRealm.close();
        mSearch.destroy();
        mPoiSearch.destroy();
        if (delayRun != null) {
            handler.removeCallbacks(delayRun);
        }
        if (mTime > 0 || timeRunn != null) {
            handler.removeCallbacks(timeRunn);
        }
        EventBus.getDefault().unregister(this);
        if (null != mRoutePlanSearch) {
            mRoutePlanSearch.destroy();
        }
    }

    /**
     * Dispatches clicks by view id. The address book and map entries use the same ids in both
     * sections, so the tag set in initView picks the side.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_make_order) {
            // Toggles the section visibility and the arrow icon together, using the sender
            // section's visibility to stand for the whole form.
            if (ll_send_view.getVisibility() == View.GONE) {
                Drawable drawableRight = getResources().getDrawable(R.drawable.icon_arrow_up);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                tv_make_order.setCompoundDrawables(null, null, drawableRight, null);
                setMakeOrderView(View.VISIBLE);
            } else {
                Drawable drawableRight = getResources().getDrawable(R.drawable.icon_arrow_down);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                tv_make_order.setCompoundDrawables(null, null, drawableRight, null);
                setMakeOrderView(View.GONE);
            }
        } else if (i == R.id.tv_address_book) {
            //跳转到地址簿
            int addressType = (int) v.getTag();
            // The address book returns under request code 1 with the address and its side, and
            // setAddress fills the form from it.
            Intent intent = new Intent(context, NAddAddressBookActivity.class);
            intent.putExtras(NAddAddressBookActivity.makeBundle(addressType));
            startActivityForResult(intent, 1);
        } else if (i == R.id.tv_map_lookup) {
            //地图选址
            int requestCode = (int) v.getTag();
            // The map picker is started with the tag value, 33 or 34, as its request code.
            Intent intent = new Intent(context, GetAddressMapActivity.class);
            startActivityForResult(intent, requestCode);
        } else if (i == R.id.ll_wallet_home) {
            startActivity(new Intent(this, WalletHomepageActivity.class));
        } else if (i == R.id.ll_my_collect_order) {
            Intent intent = new Intent(this, NewMyOrderActivity.class);
            // Both order-list entries open the same screen with the same item id and code list.
            // Only bundle_key_order_type differs: false from the collect entry and true from the
            // send entry.
            intent.putExtra("quote_item_id", 38);
            intent.putExtra("quote_item_code", "OTCKD,OTCZS,OTCYSEX");
            intent.putExtra("bundle_key_order_type", false);
            startActivity(intent);
        } else if (i == R.id.ll_my_send_order) {
            Intent intent = new Intent(this, NewMyOrderActivity.class);
            intent.putExtra("quote_item_id", 38);
            intent.putExtra("quote_item_code", "OTCKD,OTCZS,OTCYSEX");
            intent.putExtra("bundle_key_order_type", true);
            startActivity(intent);
        } else if (i == R.id.iv_user_price_about) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getString(R.string.dialog_prompt)).setMessage(getString(R.string.dialog_message)).setPositiveButton(getString(R.string.cityexpress_cmd_confirm), (dialog1, which) -> dialog1.dismiss());
            dialog.create().show();
        } else if (i == R.id.tv_protocol_one) {

        } else if (i == R.id.btn_tcys_submit) {//提交下单
            // Submitting with an old order number first asks the server whether that order exists.
            // commite runs directly only when the field is empty; otherwise it runs from
            // onTaskSuccess once the order's existence is confirmed.
            mOldOrderId = tv_old_order_id.getText().toString().trim();
            if (TextUtils.isEmpty(mOldOrderId)) {
                commite();
            } else {
                QueryOrderExistByBusiNoReq req = new QueryOrderExistByBusiNoReq();
                req.setBusiBookNo(mOldOrderId);
                queryOrderExistByBusiNoTask = new QueryOrderExistByBusiNoTask(req, this);
                excuteTask(queryOrderExistByBusiNoTask);
            }

        } else if (i == R.id.tv_goods_transport_type) {
            // The dialog is built once, starting at the current vehicle type minus one. Later
            // opens reuse it and only register the callback again.
            if (mTypeDialog == null) {
                mTypeDialog = new TransportTypeDialog(this, mVehicleTypeId - 1);
            }
            mTypeDialog.show();
            mTypeDialog.setDialogCallback((transportType, versionPosition) -> {
                tv_goods_transport_type.setText(transportType);
                mTransporType = transportType;
                // The chosen position becomes the vehicle type id that commite sends and a
                // re-order carries over.
                mVehicleTypeId = versionPosition;
            });
        } else if (i == R.id.inc_real_name) {
            //跳转实名认证
            EventBus.getDefault().post(new OpenRealNameVerifiedEvent());
        } else if (i == R.id.iv_saoyisao) {
            //扫码
            Intent intent = new Intent(this, OrderScanActivity.class);
            intent.putExtra("key_name_one", OrderScanActivity.SCAN_FLAG_ONE);
            startActivityForResult(intent, REQ_OLD_ORDER_ID);
        } else if (i == R.id.inc_location) {
            //位置信息
            setLocation();
        } else if (i == R.id.inc_gps) {
            //设置权限
            setGps();
        } else if (i == R.id.iv_about_collection) {//popu提示
            showCollectionTip();
        } else if (i == R.id.radio_btn_yes) {
            // Choosing yes opens the collection details and ticks the agreement in advance.
            cb_collection_agreement.setChecked(true);
            cl_collection_detail.setVisibility(View.VISIBLE);
        } else if (i == R.id.radio_btn_no) {
            cl_collection_detail.setVisibility(View.GONE);
        } else if (i == R.id.btn_collection_upload) {//上传文件
            uploadFile();
        } else if (i == R.id.tv_collection_agreement) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", RuntimeConfig.STATION_BASE_URL + "/recommendRegister/deliveryAgreement");
            startActivity(intent);
        }
    }

    /**
     * Handles results only when they come back with RESULT_OK. Address-book and map results fill
     * the form, which in turn fires the text watchers and the debounced resolution.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            AddressInfo addressModel = (AddressInfo) data.getSerializableExtra("address_info");
            // The side comes from the result extra, 1 for receiver and 2 for sender, and defaults
            // to sender.
            int addressType = data.getIntExtra("addressType", 2); //地址类型 1收件人，2发件人
            setAddress(addressType, addressModel);
        } else if (requestCode == REQ_SEND_MAP) {
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("address_info");
            // The picked place, coordinates included, is copied into the stored info before the
            // fields are set. delayRun can then match it and reuse the coordinates instead of
            // searching.
            mSendAddressInfo = initAddressInfoObj(addressModel, mSendAddressInfo);
            rlet_send_province.setText(addressModel.getProvinceName().replaceAll("省", ""));
            rlet_send_city.setText(addressModel.getCityName().replaceAll("市", ""));
            rlet_send_area.setText(addressModel.getDistrict());
            // The road and number row is hidden because the map text goes into the detail field.
            // The id is reset because the address no longer comes from the address book.
            ll_send_road_and_num.setVisibility(View.GONE);
            senderAddrId = 0;
            et_send_address_info.setText(addressModel.getAddressinfo());
        } else if (requestCode == REQ_REC_MAP) {
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("address_info");
            mRecAddressInfo = initAddressInfoObj(addressModel, mRecAddressInfo);
            rlet_rec_province.setText(addressModel.getProvinceName().replaceAll("省", ""));
            rlet_rec_city.setText(addressModel.getCityName().replaceAll("市", ""));
            rlet_rec_area.setText(addressModel.getDistrict());
            ll_rec_road_and_num.setVisibility(View.GONE);
            receiverAddrId = 0;
            et_rec_address_info.setText(addressModel.getAddressinfo());
        } else if (requestCode == REQ_CANCEL_ORDER) {//取消订单回来
            // Drops the last message row, then posts the cancel message with a re-order button.
            ll_messages.removeViewAt(ll_messages.getChildCount() - 1);
            newMessage(getString(R.string.cancel_message));
            addReOrderBtn();
        } else if (requestCode == REQ_OLD_ORDER_ID) {
            mOldOrderId = data.getStringExtra("key_name_one");
            tv_old_order_id.setText(mOldOrderId);
        } else if (requestCode == UploadImageDelegate.REQUEST_FROM_CAMERA || requestCode == UploadImageDelegate.REQUEST_FROM_GALLERY) {
            // Camera and gallery results go to the upload delegate, which owns the selected
            // photos.
            mUploadImageDelegate.onImageSelected(requestCode, resultCode, data);
        }
    }

    /**
     * Copies codes, names, detail text and coordinates from a map pick into the given AddressInfo,
     * or into a new one when it is null, and returns it. Fields the map model does not carry, such
     * as name and phone, are left unchanged.
     */
    private AddressInfo initAddressInfoObj(AddressModel addressModel, AddressInfo addressInfo) {
        if (addressInfo == null) {
            addressInfo = new AddressInfo();
        }
        addressInfo.setProvince(addressModel.getProvinceCode());
        addressInfo.setProvinceName(addressModel.getProvinceName());
        addressInfo.setCity(addressModel.getCityCode());
        addressInfo.setCityName(addressModel.getCityName());
        addressInfo.setCounty(addressModel.getCountyCode());
        addressInfo.setCountyName(addressModel.getDistrict());
        addressInfo.setDetailAddress(addressModel.getAddressinfo());
        addressInfo.setAddressLongitude(addressModel.getLongitude());
        addressInfo.setAddressLatitude(addressModel.getLatitude());
        return addressInfo;
    }

    /**
     * First step for one side: searches POIs in the city by the street text and records both
     * values for the fallbacks. It is skipped once the activity is finishing.
     */
    private void searchPIO(String city, String keyWord) {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "searchPIO");
        mSearchCity = city;
        mSearchAddress = keyWord;
        // Cleared so that the first geocode failure for this side can still fall back to the
        // county.
        mCountyGeo = false;
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyWord).pageNum(0));
    }

    /**
     * Forward geocode of a city and an address. The result arrives in onGetGeoCodeResult, and the
     * call is skipped while finishing.
     */
    private void searchGeo(String city, String keyWord) {
        if (isFinishing()) {
            return;
        }
        LogCat.d(LOG_TAG, "geocode");
        mSearch.geocode(new GeoCodeOption().city(city).address(keyWord));
    }

    /**
     * Last fallback: geocodes the county text of the side named by mSearchType within the searched
     * city, and marks the call as the county attempt.
     */
    private void serachCounty() {
        mCountyGeo = true;
        searchGeo(mSearchType == 0 ? mSearchCity : mSearchCity, mSearchType == 0 ? rlet_send_area.getText().toString() : rlet_rec_area.getText().toString());
    }

    /**
     * Looks up the district at the resolved point. onGetReverseGeoCodeResult then checks it
     * against the stored county.
     */
    private void reverseFeoCode(double Lat, double Lon) {
        LatLng latLng = new LatLng(Lat, Lon);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * On success, the returned district is compared with the side's stored county. A mismatch only
     * sets the error flag, which later keeps that address out of the address book, and the chain
     * still continues. After the receiver, the route is planned from both stored coordinate pairs.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a failed reverse lookup the sender is still flagged and the chain goes on to the
        // receiver. The receiver is flagged and the route is not planned.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (mSearchType == 0) {
                mSendAddressInfo.setIsErrorLatLng(true);
                formateRecAddress();
                return;
            } else {
                mRecAddressInfo.setIsErrorLatLng(true);
                return;
            }
        }
        if (result != null) {
            if (mSearchType == 0) {
                if (!TextUtils.equals(mSendAddressInfo.getCountyName(), result.getAddressDetail().district)) {
                    mSendAddressInfo.setIsErrorLatLng(true);
                } else {
                    mSendAddressInfo.setIsErrorLatLng(false);
                }
                formateRecAddress();
            } else {
                if (!TextUtils.equals(mRecAddressInfo.getCountyName(), result.getAddressDetail().district)) {
                    mRecAddressInfo.setIsErrorLatLng(true);
                } else {
                    mRecAddressInfo.setIsErrorLatLng(false);
                }
                LogCat.d(LOG_TAG, "地址区域校正:" + mSearchAddress + "/" + result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber);
                searchRoute(new LatLng(Double.valueOf(mSendAddressInfo.getAddressLatitude()), Double.valueOf(mSendAddressInfo.getAddressLongitude())), new LatLng(Double.valueOf(mRecAddressInfo.getAddressLatitude()), Double.valueOf(mRecAddressInfo.getAddressLongitude())));
            }
        }
    }

    /**
     * Entry point of each side's chain. A null or not-found result falls back to a geocode with
     * the same city and keyword. A hit takes the first POI's location. An ambiguous keyword logs
     * the suggested cities and geocodes the county instead. Any other error ends the chain for
     * this run.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {

        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            searchGeo(mSearchCity, mSearchAddress);
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {//搜索到
            LogCat.d(LOG_TAG, "onGetPoiResult:" + result.getAllPoi().get(0).toString());
            // Only the first POI is used, whatever else the search returns.
            setAddressResult(result.getAllPoi().get(0).location.latitude, result.getAllPoi().get(0).location.longitude);
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (com.baidu.mapapi.search.core.CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            LogCat.d(LOG_TAG, strInfo);
            serachCounty();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * A failed geocode falls back to the county-only geocode, which again reaches this callback.
     * If that county also fails, the lookup stops there.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (!mCountyGeo) {
                serachCounty();
            }
        } else {
            LogCat.d(LOG_TAG, "onGetGeoCodeResult:" + result.getLocation().longitude + "," + result.getLocation().latitude + " " + result.getAddress());
            // A success from either the address geocode or the county geocode stores that location
            // for the current side.
            setAddressResult(result.getLocation().latitude, result.getLocation().longitude);
        }
    }

    /**
     * Stores the point as strings on the side named by mSearchType, then reverse geocodes it to
     * check the district.
     */
    private void setAddressResult(double latitude, double longitude) {
        if (mSearchType == 0) {
            mSendAddressInfo.setAddressLatitude(latitude + "");
            mSendAddressInfo.setAddressLongitude(longitude + "");
        } else {
            mRecAddressInfo.setAddressLatitude(latitude + "");
            mRecAddressInfo.setAddressLongitude(longitude + "");
        }
        reverseFeoCode(latitude, longitude);
    }

    //驾车路径规划
    private RoutePlanSearch mRoutePlanSearch;

    /**
     * Plans a driving route between the two points. The search object is created once and
     * destroyed in onDestroy. The listener is set again on every call, and only its driving
     * callback does any work.
     */
    private void searchRoute(LatLng stLatLng, LatLng endLatLng) {
        if (null == mRoutePlanSearch) {
            mRoutePlanSearch = RoutePlanSearch.newInstance();
        }
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        PlanNode stNode = PlanNode.withLocation(stLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);
        LogCat.d("searchRoute", stLatLng.toString() + "/" + endLatLng.toString());
        drivingRoutePlanOption.from(stNode);
        drivingRoutePlanOption.to(enNode);
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                walkingRouteResult.getRouteLines();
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
                // Without route lines the mileage keeps its previous value. It stays null if no
                // route was ever found, which blocks submitting.
                if (null == drivingRouteResult.getRouteLines()) {
                    ToastUtils.toastShort("计算路程失败！");
                    return;
                }
                List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
                int distance = routeLines.get(0).getDistance();
                LogCat.d("make order duration: ", "距离是:" + distance + "米");
                // The first route's distance in metres becomes kilometres rounded up to one
                // decimal: 12345 m gives 12.345, stored as 12.4.
                mMileage = BigDecimal.valueOf(distance * 0.001).setScale(1, BigDecimal.ROUND_UP);
                mDuration = drivingRouteResult.getRouteLines().get(0).getDuration();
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

    /*
     * 处理请求得到响应后动作
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Results are told apart by matching each stored task against the response, and only one
        // branch runs per response.
        if (queryAccountByTelephoneTask != null && queryAccountByTelephoneTask.match(response)) {
            mReciveManAcctUsername = ((QueryAccountByTelephoneResponse) response).getData();
        } else if (makeOrderTask != null && makeOrderTask.match(response)) {
            // When an order is placed, the addresses whose save boxes are ticked are saved first.
            // Then the order number and id, which later events and buttons use, are kept.
            saveAddress();
            MakeOrderResponse orderResponse = (MakeOrderResponse) response;
            mCurrBusiBookNo = orderResponse.getData().getBusiBookNo();
            mCurrOrderId = orderResponse.getData().getOrderId();
            // The countdown defaults to 2 minutes when the response gives no quote time.
            Integer time = 2;
            if (orderResponse.getData().getQuotePriceMinute() != null) {
                time = orderResponse.getData().getQuotePriceMinute();
            }
            // With no self quote, the message carries only the order number; otherwise it also
            // shows the entered quote.
            String str = TextUtils.isEmpty(user_price.getText().toString()) ?
                getString(R.string.quoted_price_two_message, mCurrBusiBookNo) : getString(R.string.quoted_price_message, mCurrBusiBookNo, user_price.getText().toString());
            // Minutes become seconds for the countdown: 2 gives 120, shown first as 02分00秒.
            newMessage(str, time * 60);
            // After a successful order the inputs are locked and the submit button stays disabled,
            // so the same form is not sent again.
            lockinput();
            btn_tcys_submit.setEnabled(false);
            btn_tcys_submit.setClickable(false);
        } else if (mConfirmQuoteTask != null && mConfirmQuoteTask.match(response)) {
            // A confirmed quote adds the tracking button below the disabled confirm row.
            addTrackBtn();
        } else if (mQueryOrderListTask != null && mQueryOrderListTask.match(response)) {
            List<OrderQueryRes> result = ((OrderListResponse) response).getData();
            if (null == result || result.size() == 0) {
                ToastUtils.toastShort("查询订单信息失败，请重试");
                return;
            }
            // Only the first order returned by the number query is opened.
            OrderQueryRes bean = result.get(0);
            Intent intent = new Intent(this, MapOrderExecutionDetailsActivity.class);
            intent.putExtra("orderListBean", bean);
            intent.putExtra("des", bean.getOrderDesc());
            startActivity(intent);
        } else if (null != queryOrderExistByBusiNoTask && queryOrderExistByBusiNoTask.match(response)) {
            QueryOrderExistByBusiNoRes res = (QueryOrderExistByBusiNoRes) response;
            // The submission continues only when the old order exists.
            if (res.isOrderExist()) {
                commite();
            } else {
                ToastUtils.toastLong(getString(R.string.old_order_not_exist));
            }
        } else if (mUploadFileTask != null && mUploadFileTask.match(response)) {
            UploadFileRes res = (UploadFileRes) response;
            if (res.getData() == null) {
                return;
            }
            UploadFileRes.UploadFileData data = res.getData();
            if (data.getState()) {
                ToastUtils.toastShort(R.string.upload_success);
                // The returned ids replace the list from any earlier upload.
                mAttachmentIdList = data.getData();
            } else {
                ToastUtils.toastShort(R.string.upload_failure);
            }
        } else if (mAddAddressTask != null && mAddAddressTask.match(response)) {

        }
    }

    /**
     * Freezes the form after an order is placed. It removes the shared and goods watchers so no
     * more lookups or goods updates run, blocks typing with TYPE_NULL, drops the address book, map
     * and transport clicks, and disables the collection controls.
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
        user_price.setInputType(InputType.TYPE_NULL);
        tv_goods_transport_type.setOnClickListener(null);

        radio_btn_yes.setEnabled(false);
        radio_btn_no.setEnabled(false);
        et_payment_for_goods.setInputType(InputType.TYPE_NULL);
        et_collection_remark.setInputType(InputType.TYPE_NULL);
        cb_collection_agreement.setEnabled(false);
    }

    /**
     * Errors from the phone lookup and from the address save are swallowed before the base handler
     * sees them. An order error goes through the base handler first, then the submit button is
     * enabled again.
     */
    @Override
    public void onTaskError(long requestId, int errorCode, String errorMessage) {
        if (queryAccountByTelephoneTask != null && queryAccountByTelephoneTask.getRequestId() == requestId) {
            return;
        }
        if (mAddAddressTask != null && mAddAddressTask.getRequestId() == requestId) {
            return;
        }
        super.onTaskError(requestId, errorCode, errorMessage);
        if (makeOrderTask != null && makeOrderTask.getRequestId() == requestId) {
            btn_tcys_submit.setEnabled(true);
            btn_tcys_submit.setClickable(true);
        }
    }

    /**
     * 根据号码查询是否是会员
     */
    private void queryAccountByTelephone(String phone) {
        // Cleared first, so a lookup for a new number never leaves the previous number's account
        // name in place. onTaskSuccess fills it in when the server answers.
        mReciveManAcctUsername = null;
        queryAccountByTelephoneTask = new QueryAccountByTelephoneTask(CommonInitRequest
                .initQueryAccountByTelephoneRequest(AppContext.getInstance()
                        .getAccountId(), phone), this);
        queryAccountByTelephoneTask.excute(this);
    }

    /**
     * 下单
     */
    private void commite() {
        // Places the order. Any earlier PlaceOrderTask is cancelled before validation.
        // verificationFrom also rewrites the address info and the collection fields that this
        // method reads.
        if (null != makeOrderTask) {
            makeOrderTask.cancel();
        }
        if (!verificationFrom()) {
            return;
        }
        // The payment type is fixed at 2, and exactly one goods entry is sent.
        mPaymentType = 2;
        mGoodsInfoList = new ArrayList<GoodsInfo>();
        mGoodsInfoList.add(mGoodsInfo);

        PlaceOrderRequest orderRequest = new PlaceOrderRequest();
        orderRequest.setAccountId(AppContext.getInstance().getAccountId());
        orderRequest.setAcctUsername(AppContext.getInstance().getAccountUserName());
        orderRequest.setItemCode(mItemCode);
        //寄件人
        if (senderAddrId > 0) {
            // An address-book id above zero is sent instead of the full address. Otherwise the
            // stored info is sent with the account id added.
            orderRequest.setSenderAddrId(senderAddrId);
        } else {
            mSendAddressInfo.setAccountId(AppContext.getInstance().getAccountId() + "");
            orderRequest.setSenderAddr(mSendAddressInfo);
        }
        //收件人
        if (receiverAddrId > 0) {
            orderRequest.setReceiverAddrId(receiverAddrId);
        } else {
            mRecAddressInfo.setAccountId(AppContext.getInstance().getAccountId() + "");
            orderRequest.setReceiverAddr(mRecAddressInfo);
        }
        // Insurance off and trans type 1 are fixed values. The transport type set further down is
        // a separate field and depends on the chosen transport.
        orderRequest.setInsured(false);
        orderRequest.setPaymentType(mPaymentType);
        orderRequest.setGoodsInfos(mGoodsInfoList);
        orderRequest.setReceiverAcctUsername(mReciveManAcctUsername);
        orderRequest.setTransType(1);
        orderRequest.setAccessMethod(accessMethod);
        //报价
        if (!TextUtils.isEmpty(user_price.getText().toString())) {
            // Only a positive integer self quote is sent, together with a fixed currency code.
            if (Integer.parseInt(user_price.getText().toString()) > 0) {
                orderRequest.setSelfQuoteValue(new BigDecimal(user_price.getText().toString()));
                orderRequest.setSelfQuoteCurr("142");
            }
        }
        //如果没勾选车辆类型，零担
        int transportType = 0;
        // Zero carry sends transport type 0 without a vehicle. Any other choice sends 1 together
        // with the vehicle type id.
        if (!TextUtils.equals(mTransporType, getResources().getString(R.string.text_zero_carry))) {
            transportType = 1;
            orderRequest.setVehicleTypeId(mVehicleTypeId);
        }
        orderRequest.setTransportType(transportType);
        //增值服务
        ArrayList<MobileValueAddBean> mobileValueAddList = new ArrayList<>();
        // Checked boxes pick items from the asset list by position. When nothing is checked, the
        // list is left unset.
        if (cb_value_one.isChecked()) {
            mobileValueAddList.add(mValueAddBeanArrayAllList.get(0));
        }
        if (cb_value_two.isChecked()) {
            mobileValueAddList.add(mValueAddBeanArrayAllList.get(1));
        }
        if (cb_value_three.isChecked()) {
            mobileValueAddList.add(mValueAddBeanArrayAllList.get(2));
        }
        if (cb_value_four.isChecked()) {
            mobileValueAddList.add(mValueAddBeanArrayAllList.get(3));
        }
        if (mobileValueAddList.size() > 0) {
            orderRequest.setMobileValueAddList(mobileValueAddList);
        }
        //里程（千米）
        orderRequest.setMileage(mMileage);
        // Holds the trimmed old order field, which is empty when the submission went straight to
        // commite.
        orderRequest.setMainBusiBookNo(mOldOrderId);
        // The current city id is added only when the location utility has one.
        if (!TextUtils.isEmpty(LocationUtil.getCityId())) {
            orderRequest.setCurrentCityId(LocationUtil.getCityId());
        }
        //收款
        if (mDeliveryMoney != null) {
            // verificationFrom sets the collection fields when yes is chosen. With no chosen they
            // are null and skipped here.
            orderRequest.setDeliveryMoney(mDeliveryMoney);
        }
        if (!TextUtils.isEmpty(mDeliveryRemark)) {
            orderRequest.setDeliveryRemark(mDeliveryRemark);
        }
        if (mAttachmentIdList != null) {
            orderRequest.setAttachmentIdList(mAttachmentIdList);
        }
        makeOrderTask = new PlaceOrderTask(orderRequest, this);
        // The result returns through onTaskSuccess, where the form is locked, or through
        // onTaskError, where submit is enabled again.
        excuteTask(makeOrderTask, false);
    }

    /**
     * 验证表单
     */
    private boolean verificationFrom() {
        // Checks the form in a fixed order and stops at the first problem with a toast: region and
        // street fields for both sides, count and weight, both phone numbers, goods data and size,
        // the region lookup, mileage, then cash on delivery. Besides checking, it writes the goods
        // type, the resolved addresses and the collection fields that commite reads.
        String rlet_send_city_str = rlet_send_city.getText().replace("市", "");
        String rlet_send_province_str = rlet_send_province.getText();
        String rlet_send_area_str = rlet_send_area.getText().toString();
        //收货人地址
        String rlet_rec_province_str = rlet_rec_province.getText();
        String rlet_rec_city_str = rlet_rec_city.getText().replace("市", "");
        String rlet_rec_area_str = rlet_rec_area.getText().toString();

        //寄件人省份
        if (TextUtils.isEmpty(rlet_send_province_str)) {
            ToastUtils.toastLong("发件人省份不能为空");
            return false;
        }
        //寄件人城市
        if (TextUtils.isEmpty(rlet_send_city_str)) {
            ToastUtils.toastLong("发件人城市市不能为空");
            return false;
        }
        //寄件人区
        if (TextUtils.isEmpty(rlet_send_area_str)) {
            ToastUtils.toastLong("发件人区（县）不能为空");
            return false;
        }
        //详细地址
        if (TextUtils.isEmpty(getSendDetailAddress())) {
            ToastUtils.toastLong("发件人详细地址不能为空");
            return false;
        }

        //收件人省份
        if (TextUtils.isEmpty(rlet_rec_province_str)) {
            ToastUtils.toastLong("收件人省份不能为空");
            return false;
        }
        //收件人城市
        if (TextUtils.isEmpty(rlet_rec_city_str)) {
            ToastUtils.toastLong("收件人城市不能为空");
            return false;
        }
        //收件人区
        if (TextUtils.isEmpty(rlet_rec_area_str)) {
            ToastUtils.toastLong("收件人区（县）不能为空");
            return false;
        }
        //详细地址
        if (TextUtils.isEmpty(getRecDetailAddress())) {
            ToastUtils.toastLong("收件人详细地址不能为空");
            return false;
        }
        // StringUtil.isNullOrZero rejects both an empty count or weight and a zero value.
        if (StringUtil.isNullOrZero(et_total_num.getText().toString())) {
            ToastUtils.toastLong("请输入货物件数");
            return false;
        }
        if (StringUtil.isNullOrZero(et_product_weight.getText().toString())) {
            ToastUtils.toastLong("请输入货物重量");
            return false;
        }

        //验证手机
        if (!StringUtils.isPhoneNO(et_send_addressee_phone.getText().toString())) {
            ToastUtils.toastLong("寄件人电话号码不正确！");
            return false;
        }
        if (!StringUtils.isPhoneNO(et_rec_addressee_phone.getText().toString())) {
            ToastUtils.toastLong("收件人电话号码不正确！");
            return false;
        }
        //物品信息为空提示
        if (null == mGoodsInfo) {
            ToastUtils.toastLong(getString(R.string.edit_goods_info));
            return false;
        }

        // The goods type is taken from the grid selection at submit time.
        mGoodsInfo.setGoodsType(mGoodsTypeAdapter.getSelectioCode());
        mGoodsInfo.setGoodsTypeName(mGoodsTypeAdapter.getSelectionName());

        // This is the type code for which updateLHW shows the size box. Length, width and height
        // must then all be non-zero, and focus moves to the first one missing. Any other type
        // drops the dimensions even if values were typed earlier.
        if (TextUtils.equals(mGoodsInfo.getGoodsType(), "00300000000000000000")) {
            String length = et_goods_length.getText().toString().trim();
            String width = et_goods_width.getText().toString().trim();
            String height = et_goods_height.getText().toString().trim();
            if (StringUtil.isNullOrZero(length)) {
                ToastUtils.toastShort(R.string.text_goods_length_tip);
                et_goods_length.requestFocus();
                return false;
            } else if (StringUtil.isNullOrZero(width)) {
                ToastUtils.toastShort(R.string.text_goods_width_tip);
                et_goods_width.requestFocus();
                return false;
            } else if (StringUtil.isNullOrZero(height)) {
                ToastUtils.toastShort(R.string.text_goods_height_tip);
                et_goods_height.requestFocus();
                return false;
            }
        } else {
            mGoodsInfo.setLength(null);
            mGoodsInfo.setHeight(null);
            mGoodsInfo.setWidth(null);
        }

        //验证省市县
        if (!verificationCityAndCounty(rlet_send_province_str, rlet_send_city_str, rlet_send_area_str, getSendDetailAddress(), 0)) {
            return false;
        }
        // The region check runs again at submit, so the stored address info follows the current
        // form even if no debounced run has happened since the last edit.
        if (!verificationCityAndCounty(rlet_rec_province_str, rlet_rec_city_str, rlet_rec_area_str, getRecDetailAddress(), 1)) {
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
        if (TextUtils.isEmpty(mTransporType)) {
            ToastUtils.toastShort("请选择运输方式");
            return true;
        }
        // No route means no mileage, and the order is refused until a route has been computed.
        if (mMileage == null) {
            ToastUtils.toastLong(getString(R.string.no_get_mileage));
            return false;
        }
        //代收货款
        if (radio_btn_yes.isChecked()) {
            // With yes chosen, the agreement must be ticked and the amount non-zero. The amount
            // and the optional remark are then stored for commite.
            if (!cb_collection_agreement.isChecked()) {
                ToastUtils.toastLong(getString(R.string.toast_accept_agreement));
                return false;
            }
            if (StringUtil.isNullOrZero(et_payment_for_goods.getText().toString())) {
                ToastUtils.toastLong(getString(R.string.toast_collection_payment));
                return false;
            }
            mDeliveryMoney = StringUtil.formatBigDecimal(et_payment_for_goods.getText().toString());
            if (!TextUtils.isEmpty(et_collection_remark.getText())) {
                mDeliveryRemark = et_collection_remark.getText().toString();
            }
        }

        // With no chosen, the collection inputs and stored values are cleared, so nothing from an
        // earlier yes is sent.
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

    private UploadImageDelegate mUploadImageDelegate;
    private RecyclerView rv_collection_upload_image;

    /**
     * 联系人赋值
     *
     * @param addressType 1收件人，2发件人
     */

    private void setAddress(int addressType, AddressInfo addressModel) {
        // Copies an address entry into one side's fields and keeps the object itself as that
        // side's stored info. The id recorded at the end makes commite send the id. Setting the
        // fields fires the watchers, and delayRun keeps the id only while the form still matches
        // the stored info and that info has coordinates.
        int id = addressModel.getId();
        if (addressType == 2) {
            mSendAddressInfo = addressModel;
            et_send_user_name.setText(addressModel.getName());
            et_send_addressee_phone.setText(addressModel.getTelephone());
            rlet_send_province.setText(addressModel.getProvinceName().replaceAll("省", ""));
            rlet_send_city.setText(addressModel.getCityName().replaceAll("市", ""));
            rlet_send_area.setText(addressModel.getCountyName());
            // Road and number are cleared and hidden because the whole street text goes into the
            // detail field.
            ll_send_road_and_num.setVisibility(View.GONE);
            rlet_send_road.setText("");
            rlet_send_num.setText("");
            if (TextUtils.isEmpty(addressModel.getDetailAddress())) {//	没有detailAddress   放之前address
                et_send_address_info.setText(addressModel.getAddress());
            } else {//	有detailAddress   将address 拼接到头部
                if (TextUtils.isEmpty(addressModel.getAddress())) {
                    et_send_address_info.setText(addressModel.getDetailAddress());
                } else {
                    // When both are present, address A路 and detail 1号 are shown as A路1号, which
                    // checkDetailAddress later recognises as unchanged.
                    et_send_address_info.setText(addressModel.getAddress() + addressModel.getDetailAddress());
                }
            }
            senderAddrId = id;
        } else {
            mRecAddressInfo = addressModel;
            et_rec_user_name.setText(addressModel.getName());
            et_rec_addressee_phone.setText(addressModel.getTelephone());
            rlet_rec_province.setText(addressModel.getProvinceName().replaceAll("省", ""));
            rlet_rec_city.setText(addressModel.getCityName().replaceAll("市", ""));
            rlet_rec_area.setText(addressModel.getCountyName());
            ll_rec_road_and_num.setVisibility(View.GONE);
            rlet_rec_road.setText("");
            rlet_rec_num.setText("");
            if (TextUtils.isEmpty(addressModel.getDetailAddress())) {//	没有detailAddress   放之前address
                et_rec_address_info.setText(addressModel.getAddress());
            } else {//	有detailAddress   将address 拼接到头部
                if (TextUtils.isEmpty(addressModel.getAddress())) {
                    et_rec_address_info.setText(addressModel.getDetailAddress());
                } else {
                    et_rec_address_info.setText(addressModel.getAddress() + addressModel.getDetailAddress());
                }
            }
            receiverAddrId = id;
        }
    }

    /**
     * 新建订单信息
     */
    private void initOrder(DeliverGoodsBean deliverGoodsBean) {
        // Prefills the form from a DeliverGoodsBean: both addresses, the first goods entry, the
        // transport, the value-add boxes by code and the self quote. A null bean returns at once.
        if (null == deliverGoodsBean) {
            return;
        }
        setMakeOrderView(View.VISIBLE);
        AddressInfo senderModel = deliverGoodsBean.getSenderAddressInfo();
        setAddress(2, senderModel);
        AddressInfo receiverModel = deliverGoodsBean.getReceiverAddressInfo();
        setAddress(1, receiverModel);
        if (null != deliverGoodsBean.getGoodsInfo() && deliverGoodsBean.getGoodsInfo().size() > 0) {
            List<GoodsInfo> goodsInfoList = deliverGoodsBean.getGoodsInfo();
            if (null != goodsInfoList && goodsInfoList.size() > 0) {
                GoodsInfo goodsInfo = goodsInfoList.get(0);
                setGoodsInfo(goodsInfo);
            }
        }
        if (deliverGoodsBean.getCargoLoader() != null && deliverGoodsBean.getVehicleTypeId() != null) {
            // mOrderData is the same object that initData passes in as deliverGoodsBean. A cargo
            // loader of 0 selects zero carry; any other value names the vehicle through
            // getTransporType.
            mTransporType = deliverGoodsBean.getCargoLoader().equalsIgnoreCase("0") ? getString(R.string.text_zero_carry) : getTransporType(mOrderData.getVehicleTypeId());
            tv_goods_transport_type.setText(mTransporType);
            mVehicleTypeId = mOrderData.getVehicleTypeId();
        }
        //增值服务
        if (null != deliverGoodsBean.getMobileValueAddList()) {
            // Value-add codes map to the four boxes in the same order commite uses for the asset
            // list. Unknown codes are ignored.
            for (MobileValueAddBean item : deliverGoodsBean.getMobileValueAddList()) {
                switch (item.getValueAddCode()) {
                    case "THBY":
                        cb_value_one.setChecked(true);
                        break;
                    case "SHBY":
                        cb_value_two.setChecked(true);
                        break;
                    case "DZB":
                        cb_value_three.setChecked(true);
                        break;
                    case "BZ":
                        cb_value_four.setChecked(true);
                        break;
                }
            }
        }
        //自主报价
        if (null != deliverGoodsBean.getSelfQuoteValue()) {
            // The quote is formatted with zero decimals, which matches the integer parse used on
            // submit.
            user_price.setText(StringUtil.formatString(deliverGoodsBean.getSelfQuoteValue(), 0));
        }
    }

    /**
     * 物品信息赋值
     */
    private void setGoodsInfo(GoodsInfo goodsInfo) {
        // Fills the goods fields from a goods entry, using the type name when there is no goods
        // name. mGoodsInfo must already exist here; the setText calls create it through
        // goodsInfotextWatcher once that watcher is attached.
        et_product_name.setText(TextUtils.isEmpty(goodsInfo.getGoodsName()) ? goodsInfo.getGoodsTypeName() : goodsInfo.getGoodsName());
        et_product_weight.setText(goodsInfo.getWeight() + "");
        if (goodsInfo.getLength() != null) {
            et_goods_length.setText(goodsInfo.getLength() + "");
        }
        if (goodsInfo.getWidth() != null) {
            et_goods_width.setText(goodsInfo.getWidth() + "");
        }
        if (goodsInfo.getHeight() != null) {
            et_goods_height.setText(goodsInfo.getHeight() + "");
        }
        et_total_num.setText(goodsInfo.getQty() + "");
        mGoodsInfo.setQtyUnit("011");
        // A type name also selects that type in the grid. If there is a type code as well, it
        // updates the size box through updateLHW.
        if (!TextUtils.isEmpty(goodsInfo.getGoodsTypeName())) {
            if (!TextUtils.isEmpty(goodsInfo.getGoodsType())) {
                mGoodsInfo.setGoodsType(goodsInfo.getGoodsType());
                updateLHW(goodsInfo.getGoodsType());
            }
            mGoodsInfo.setGoodsTypeName(goodsInfo.getGoodsTypeName());
            mGoodsTypeAdapter.updateSelectionName(goodsInfo.getGoodsTypeName());
        }
    }

    //其他物品展示长宽高框
    private void updateLHW(String code) {
        // Shows the size box only for the one goods code, and only when the item code is one of
        // the three listed. In every other case the three size fields are emptied and the box is
        // hidden. An empty code changes nothing.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (TextUtils.equals(code, "00300000000000000000")) {
            if (TextUtils.equals(mItemCode, "OTCKD") ||
                TextUtils.equals(mItemCode, "OTCYSEX") ||
                TextUtils.equals(mItemCode, "OTCZS")) {
                ll_lwh_box.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Emptying the fields does not clear mGoodsInfo's dimensions, because goodsInfotextWatcher
        // skips empty text; verificationFrom nulls them instead.
        et_goods_length.setText("");
        et_goods_width.setText("");
        et_goods_height.setText("");
        ll_lwh_box.setVisibility(View.GONE);
    }

    private void initGoodsType() {
        // The adapter reads goods types from the held Realm for the current item code.
        mGoodsTypeAdapter = new GoodsTypeAdapter(this, mRealm, mItemCode);
        gv_goods_info_type.setAdapter(mGoodsTypeAdapter);
    }

    private String getTransporType(int vehicleTypeId) {
        int textId;
        // Vehicle ids 1 to 5 map to named vehicle types; any other id falls back to the whole-car
        // text.
        switch (vehicleTypeId) {
            case 1://小面包车
                textId = R.string.text_small_microbus;
                break;
            case 2://中面包车
                textId = R.string.text_in_microbus;
                break;
            case 3://小货车
                textId = R.string.text_small_truck;
                break;
            case 4://中货车
                textId = R.string.text_in_truck;
                break;
            case 5://平板车
                textId = R.string.text_flat_car;
                break;
            default:
                textId = R.string.text_whole_car;
                break;
        }
        return getString(textId);
    }

    private void queryOrderRes() {
        // Queries the order by the current number. onTaskSuccess opens the first result in the
        // order details screen.
        OrderListRequest req = new OrderListRequest();
        req.setBusiBookNo(mCurrBusiBookNo);
        req.setOrderType(true);
        mQueryOrderListTask = new QueryOrderListTask(req, this);
        excuteTask(mQueryOrderListTask);
    }

    private void showCollectionTip() {
        // The popup is built once with the configured limits and a close button, then reused. A
        // tap outside it also dismisses it.
        if (mPopCollectionTip == null) {
            mPopCollectionTip = new PopupWindow(this);
            View popupView = getLayoutInflater().inflate(R.layout.popup_about_collection_on_delivery, null);
            ((TextView) popupView.findViewById(R.id.tv_payment_limit)).setText(getString(R.string.payment_limit_base, String.valueOf(mPaymentLimit)));
            ((TextView) popupView.findViewById(R.id.tv_platform_fee)).setText(getString(R.string.platform_service_fee_base, String.valueOf(mPlatformFee)));
            ((TextView) popupView.findViewById(R.id.tv_cash_max)).setText(getString(R.string.cash_return_limit_base, mCashierMax));
            ImageView iv_close_tip = (ImageView) popupView.findViewById(R.id.iv_close_tip);
            iv_close_tip.setOnClickListener((View view) -> mPopCollectionTip.dismiss());
            mPopCollectionTip.setContentView(popupView);
            mPopCollectionTip.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_cfd6db)));
            mPopCollectionTip.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopCollectionTip.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopCollectionTip.setOutsideTouchable(true);
        }
        if (mPopCollectionTip.isShowing()) {
            return;
        }
        // Placed to the right of the icon, 10 pixels past its width, and raised by the icon's
        // height so it sits level with the icon.
        mPopCollectionTip.showAsDropDown(iv_about_collection, iv_about_collection.getWidth() + 10,
            -iv_about_collection.getHeight());
    }

    private UploadFileTask mUploadFileTask;

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Uploads only when at least one photo is picked and yes is selected for cash on delivery;
        // each failed condition shows its own toast.
        if (mUploadImageDelegate.getPhotoList().size() == 0) {
            ToastUtils.toastShort(R.string.upload_image_toast);
            return;
        }
        if (radio_btn_yes.isChecked()) {
            UploadFileReq req = new UploadFileReq();
            mUploadFileTask = new UploadFileTask(req, this);
            mUploadFileTask.setList(mUploadImageDelegate.getPhotoList());
            excuteTask(mUploadFileTask);
        } else {
            ToastUtils.toastShort(R.string.toast_select_yes);
        }
    }

    private void saveAddress() {
        // Called after a successful order. Each side is saved to the address book only when its
        // save box is ticked.
        if (cb_send_save.isChecked()) {
            saveSendAddress();
        }
        if (cb_rec_save.isChecked()) {
            saveRecAddress();
        }
    }

    private void saveSendAddress() {
        // A side is not saved when its district check flagged an error or when it has no
        // coordinates.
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

    private void addAddress(AddressInfo addressInfo, int senderRecType) {

        // The stored coordinate strings become BigDecimal values for the request.
        BigDecimal addressLongitude = new BigDecimal(addressInfo.getAddressLongitude());
        BigDecimal addressLatitude = new BigDecimal(addressInfo.getAddressLatitude());
        // The side type is 2 for sender and 1 for receiver, the same values setAddress uses. The
        // response is not acted on, and errors are swallowed in onTaskError.
        AddAddressRequest cmd = InitRequest.initAddAddressRequest(AppContext.getInstance().getAccountId(),
            addressInfo.getName(),
            addressInfo.getTelephone(),
            addressInfo.getAddress(),
            addressInfo.getDetailAddress(),
            addressLongitude,
            addressLatitude,
            addressInfo.getCountry(),
            addressInfo.getProvince(),
            addressInfo.getCity(),
            addressInfo.getCounty(),
            senderRecType, addressInfo.getProvinceName(), addressInfo.getCityName(), addressInfo.getCountyName());
        mAddAddressTask = new AddAddressTask(cmd, this);
        excuteTask(mAddAddressTask);
    }

    private void designatedFleet() {
    }
}
