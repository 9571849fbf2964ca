/*
 * Runs one order-entry screen for the to-station (OTCZS) and door-pickup (OTCKD) item codes. It
 * collects sender and receiver addresses, goods, pickup time and payment type, then prices and
 * submits the order. Once both addresses carry coordinates, a Baidu driving-route search runs, and
 * its distance and duration feed a price quote request. The quote response fills quoteId, quoteNo
 * and quoteType, and commite() refuses to build an order without them. The sender and receiver
 * rows double as state holders, keeping the chosen AddressInfo and its selection method in view
 * tags. Results from every network task arrive in onTaskSuccess, which tells them apart by
 * matching each stored task against the response.
 */
package com.renvelia.order.view.make;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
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
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.main.CityExpressMakeOrderActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.DeliverGoodsBean;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.network.CommonInitRequest;
import com.renvelia.global.network.QueryAccountByTelephoneResponse;
import com.renvelia.global.network.QueryAccountByTelephoneTask;
import com.renvelia.global.widget.WebViewActivity;
import com.renvelia.global.widget.hours.SelectPickupTimeDialog;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.bean.OutDetailModel;
import com.renvelia.order.system.network.request.GetQuoteRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.response.GetCompareExpressPriceRes;
import com.renvelia.order.system.network.task.GetCompareExpressPriceTask;
import com.renvelia.order.system.network.task.MakeOrderTask;
import com.renvelia.order.view.address.AddressBookActivity;
import com.renvelia.order.view.myorder.NewMyOrderActivity;
import com.renvelia.system.network.request.QueryOrderExistByBusiNoReq;
import com.renvelia.system.network.response.QueryOrderExistByBusiNoRes;
import com.renvelia.system.network.task.QueryOrderExistByBusiNoTask;
import com.renvelia.system.scan.OrderScanActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 下单界面
 */
public class MakeOrderFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_send_man;                       //寄件人
    private LinearLayout ll_send_man;                   //寄件人item
    private LinearLayout ll_send_name_tel;              //寄件姓名+电话
    private TextView tv_send_name;                      //寄件姓名
    private TextView tv_send_tel;                       //寄件电话
    private TextView tv_send_address;                   //寄件地址
    private TextView tv_contact_send;                   //通讯录
    private TextView tv_recive_man;                     //收件人
    private LinearLayout ll_recive_name_tel;            //收件人姓名+电话
    private LinearLayout ll_rec_man;                    //收件人整个item栏
    private TextView tv_recive_name;                    //收件人姓名
    private TextView tv_recive_tel;                     //收件人电话
    private TextView tv_recive_address;                 //收件人地址
    private TextView tv_contact_rec;                    //通讯录
    private View ll_weight_and_type;                    //起步重量item
    private View ll_send_type;                          //上门类型item
    private View ll_pickup_time;                               //上门时间item
    private View ll_pay_type;                           //支付方式
    private TextView tv_weight_and_type;                //起步重量
    private TextView tv_send_type;                      //上门方式
    private TextView tv_pickup_time;                           //上门时间
    private TextView tv_pay_type;                       //支付方式
    private CheckBox accept_agreement;                  //承诺书
    private TextView tv_agreement;                      //承诺书
    private Button btn_send_otczs;                      //提交按钮
    private RelativeLayout rl_sys_recommendation;       //推荐上门揽件
    private RelativeLayout rl_city_express;             //推荐同城快递
    private TextView tv_distance;                       //起始地与目的地相距多少公里
    private TextView tv_price;                          //起步价
    private TextView tv_estimate_time;                  //预计送达时间
    private TextView tv_other_price;                    //其他价格
    private TextView tv_save_prices;                    //节省了多少钱
    private TextView tv_price_about;                    //价格说明
    private View ll_otczs;                              //到站自送

    /**
     * Sent unchanged as the access method of the order request. initData picks 1 only when roleId
     * is 23 and isNearService is false, and 2 otherwise.
     */
    private int accessMethod; //1上门自送 2上门取货
    /**
     * Starts at 2 and initData sets it to 2 again. The pay type screen later replaces it with 1, 2
     * or 3. Value 1 makes commite also require a receiver account and an unchanged receiver phone.
     */
    private int paymentType = 2; //付款方式1.平台获取 2.捐款平台3.现场捐款

    private SendTypeDialog sendTypeDialog;

    /**
     * Tells setAddress which row, sender or receiver, to fill. These are a separate namespace from
     * the request codes below, even where the numbers coincide.
     */
    private static final int RECIVE_MAN = 2;
    private static final int SEND_MAN = 1;
    /**
     * Request codes for startActivityForResult. Each one is matched in onActivityResult, and both
     * address pickers share their code between the row tap and the contacts link.
     */
    private static final int REQ_SELECT_SED_ADDRESS = 1;
    private static final int REQ_SELECT_RECIVE_ADDRESS = 2;
    private static final int REQ_EDIT_GOODS_INFO = 3;
    private static final int SELECT_PAY_TYPE = 5;
    private static final int REQ_OLD_ORDER_ID = 4;
    private View iv_saoyisao;                  //扫一扫
    private TextView tv_old_order_id;                   //旧单号
    /**
     * Set only for goods whose type name is the large-item literal and whose height, width and
     * length are all present. In every other case it is null, and the quote request then carries
     * null volume.
     */
    private Integer volume;

    //商品信息
    private List<GoodsInfo> goodsInfoList = new ArrayList<>();
    //商品重量
    private Double mWeight = 1.0;
    //商品备注
    private String mRemarksInfo;

    //上个界面传过来的参数（同城快递系统推荐 ，到站自送，快递攒单推荐都用的同一个界面，只有数据不一样）
    private String itemCode;
    /**
     * Read from the intent with default 2. Value 1 leaves originalOrderWay null in commite, and
     * any other value sends 24.
     */
    private int itemType;       //1-商业下单、2-个人下单
    /**
     * Cleared by every getGetQuote call and set again only when a matching quote detail arrives.
     * While it is empty, commite shows the no-service message instead of submitting.
     */
    private String quoteId; //报价ID
    private String quoteNo; //报价编号
    /**
     * Set to 9 for OTCZS and 8 otherwise when a quote is requested. It is then overwritten by the
     * type returned in the chosen quote detail.
     */
    private Integer quoteType; //报价类型  TCZS-->9; TCKD-->8
    /**
     * Comes from the intent, a scan result or the text view at submit time. When it is non-empty,
     * the order button first asks the server whether that order exists.
     */
    private String mOldOrderId; //旧单号

    //获取到站自送计算价格提交的数据
    private BigDecimal mMileage;
    /**
     * mMileage holds the driving distance in kilometres and stays null until a route succeeds.
     * mDuration is the route time in seconds, and 0 makes updateEstimateTime skip the non-OTCZS
     * estimate.
     */
    private int mDuration;


    /**
     * Together with courierId this decides isBrodcast and sourceType. A non-null stationCode means
     * the courier extras below are never read.
     */
    private String stationCode;
    /**
     * Filled from the intent only when there is no stationCode extra but an accountId extra is
     * present. It is passed as the courier identity in the order request.
     */
    private String courierAcctUsername;
    private int courierId;
    /**
     * Only read in initData, where true keeps the door-pickup access method even for roleId 23.
     */
    private boolean isNearService;

    private QueryAccountByTelephoneTask queryAccountByTelephoneTask;

    /**
     * Reset to null before every receiver phone lookup and set from the lookup response. Payment
     * type 1 cannot be submitted while it is empty.
     */
    private String recive_man_acctUsername; // 收件人账号
    /**
     * Created lazily by the first route search and reused for later searches. onDestroyView
     * destroys it.
     */
    private RoutePlanSearch search;
    /**
     * Receiver phone captured when payment type 1 is chosen. commite compares it with the current
     * receiver phone to detect a receiver change after that choice.
     */
    private String mPaymentPhone; // 付款人电话

    /**
     * Kept so that commite can cancel any earlier submission before starting a new one, and so
     * that onTaskSuccess can recognise the order response.
     */
    private MakeOrderTask makeOrderTask;
    private QueryOrderExistByBusiNoTask queryOrderExistByBusiNoTask;
    private String courierAcctUserRealName;
    private int roleId;
    private View ll_old_order_id;
    /**
     * Read from SharedPreferences through SPUtils, defaulting to the personal type. Personal users
     * do not see the old order number row.
     */
    private int mUserType; // 用户类型


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_order;
    }

    /**
     * Binds every view field. tv_tip_label is declared near the end of the class but is bound here
     * too.
     */
    @Override
    protected void initView(View rootView) {
        tv_send_man = (TextView) rootView.findViewById(R.id.tv_send_man);
        ll_send_man = (LinearLayout) rootView.findViewById(R.id.ll_send_man);
        ll_send_name_tel = (LinearLayout) rootView.findViewById(R.id.ll_send_name_tel);
        tv_send_name = (TextView) rootView.findViewById(R.id.tv_send_name);
        tv_send_tel = (TextView) rootView.findViewById(R.id.tv_send_tel);
        tv_send_address = (TextView) rootView.findViewById(R.id.tv_send_address);
        tv_contact_send = (TextView) rootView.findViewById(R.id.tv_contact_send);
        tv_recive_man = (TextView) rootView.findViewById(R.id.tv_recive_man);
        ll_recive_name_tel = (LinearLayout) rootView.findViewById(R.id.ll_recive_name_tel);
        ll_rec_man = (LinearLayout) rootView.findViewById(R.id.ll_rec_man);
        tv_recive_name = (TextView) rootView.findViewById(R.id.tv_recive_name);
        tv_recive_tel = (TextView) rootView.findViewById(R.id.tv_recive_tel);
        tv_recive_address = (TextView) rootView.findViewById(R.id.tv_recive_address);
        tv_contact_rec = (TextView) rootView.findViewById(R.id.tv_contact_rec);
        ll_weight_and_type = rootView.findViewById(R.id.ll_weight_and_type);
        ll_send_type = rootView.findViewById(R.id.ll_send_type);
        ll_pickup_time = rootView.findViewById(R.id.ll_pickup_time);
        ll_pay_type = rootView.findViewById(R.id.ll_pay_type);
        tv_weight_and_type = (TextView) rootView.findViewById(R.id.tv_weight_and_type);
        tv_send_type = (TextView) rootView.findViewById(R.id.tv_send_type);
        tv_pickup_time = (TextView) rootView.findViewById(R.id.tv_pickup_time);
        tv_pay_type = (TextView) rootView.findViewById(R.id.tv_pay_type);
        accept_agreement = (CheckBox) rootView.findViewById(R.id.accept_agreement);
        tv_agreement = (TextView) rootView.findViewById(R.id.tv_agreement);
        btn_send_otczs = (Button) rootView.findViewById(R.id.btn_send_otczs);
        tv_distance = (TextView) rootView.findViewById(R.id.tv_distance);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        ll_otczs = rootView.findViewById(R.id.ll_otczs);
        rl_sys_recommendation = (RelativeLayout) rootView.findViewById(R.id.rl_sys_recommendation);
        rl_city_express = (RelativeLayout) rootView.findViewById(R.id.rl_city_express);
        tv_tip_label = (TextView) rootView.findViewById(R.id.tv_tip_label);
        tv_estimate_time = (TextView) rootView.findViewById(R.id.tv_estimate_time);
        tv_other_price = (TextView) rootView.findViewById(R.id.tv_other_price);
        tv_save_prices = (TextView) rootView.findViewById(R.id.tv_save_prices);
        tv_price_about = (TextView) rootView.findViewById(R.id.tv_price_about);
        tv_old_order_id = (TextView) rootView.findViewById(R.id.tv_old_order_id);
        iv_saoyisao = rootView.findViewById(R.id.iv_saoyisao);
        ll_old_order_id = rootView.findViewById(R.id.ll_old_order_id);

    }

    /**
     * Every tappable row routes to onClick. The old order number view has no listener of its own
     * and is filled from the intent or from the scan button's result.
     */
    @Override
    protected void initListener(View rootView) {
        tv_contact_send.setOnClickListener(this);
        tv_contact_rec.setOnClickListener(this);
        ll_send_man.setOnClickListener(this);
        ll_rec_man.setOnClickListener(this);
        ll_weight_and_type.setOnClickListener(this);
        ll_send_type.setOnClickListener(this);
        ll_pickup_time.setOnClickListener(this);
        ll_pay_type.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        btn_send_otczs.setOnClickListener(this);
        rl_sys_recommendation.setOnClickListener(this);
        tv_price_about.setOnClickListener(this);
        rl_city_express.setOnClickListener(this);
        iv_saoyisao.setOnClickListener(this);
    }

    /**
     * Reads the launch extras in a fixed order, restores any passed addresses and goods, and then
     * sets defaults for pickup time, payment and access method.
     */
    @Override
    protected void initData(View rootView) {

        Intent intent = getActivity().getIntent();

        //获取item_code
        itemCode = intent.getStringExtra("quote_item_code");

        //获取item_type
        itemType = intent.getIntExtra("quote_item_type", 2);

        // Station and courier extras are exclusive. When stationCode is present, courierId stays 0
        // and roleId stays 0, which later gives sourceType 1 and access method 2.
        if (intent.hasExtra("stationCode")) {
            stationCode = intent.getStringExtra("stationCode");
        } else if (intent.hasExtra("accountId")) {
            courierAcctUserRealName = getActivity().getIntent().getStringExtra("realName");
            courierId = getActivity().getIntent().getIntExtra("accountId", 0);
            courierAcctUsername = getActivity().getIntent().getStringExtra("acctUsername");
            roleId = getActivity().getIntent().getIntExtra("roleId", 0);
        }

        if (intent.hasExtra("isNearService")) {
            isNearService = intent.getBooleanExtra("isNearService", false);
        }

        // The old order number shown here is re-read from the text view when the order button is
        // pressed.
        if (intent.hasExtra("old_order_id")) {
            mOldOrderId = intent.getStringExtra("old_order_id");
            tv_old_order_id.setText(mOldOrderId);
        }

        //解决从系统推荐点击过来参数传递的问题
        if (intent.hasExtra("bundle_key_order_info")) {
            // Data handed over by the mode switch in onClick. The sender is set first, so the
            // receiver's setAddress call is the one that can start the route search.
            OrderQueryRes orderQueryRes = (OrderQueryRes) intent.getSerializableExtra("bundle_key_order_info");
            //地址
            setAddress(MakeOrderFragment.SEND_MAN, null, orderQueryRes.getSenderAddr());
            // The method tag is overwritten with 1 after setAddress because setAddress stores 0
            // when no Intent is given. With 1, commite sends the full address stamped with the
            // current account id instead of an address ID.
            ll_send_man.setTag(R.id.tag_select_address_method, 1);
            setAddress(MakeOrderFragment.RECIVE_MAN, null, orderQueryRes.getReceiverAddr());
            ll_rec_man.setTag(R.id.tag_select_address_method, 1);

            // Only the first goods item drives the label, remarks and weight. The whole list is
            // still kept for the order request.
            if ((orderQueryRes.getGoodsInfos() != null) && (orderQueryRes.getGoodsInfos().size() > 0)) {
                goodsInfoList.addAll(orderQueryRes.getGoodsInfos());
                GoodsInfo goodsInfo = goodsInfoList.get(0);
                mRemarksInfo = goodsInfo.getGoodsName();
                mWeight = goodsInfo.getWeight();
                // The label shows the goods name, or the type name when the name is empty,
                // followed by the weight and its unit.
                tv_weight_and_type.setText((TextUtils.isEmpty(goodsInfo.getGoodsName()) ? goodsInfo.getGoodsTypeName() : goodsInfo.getGoodsName())
                        + goodsInfo.getWeight() + goodsInfo.getWeightName());
            }
        }

        // A sender address passed on its own is treated like a handed-over address, with selection
        // method 1.
        if (intent.hasExtra("send_man_address_info")) {
            setAddress(MakeOrderFragment.SEND_MAN, null, (AddressInfo) intent.getSerializableExtra("send_man_address_info"));
            ll_send_man.setTag(R.id.tag_select_address_method, 1);
        }


        ll_otczs.setVisibility(View.VISIBLE);
        // Shows a zero distance until the driving route result replaces it.
        tv_distance.setText(String.format(getString(R.string.distance_txt), "0"));

        //默认时间
        Calendar calendar = Calendar.getInstance();
        // Hours 9 to 16 default to the one-hour label, and any other hour defaults to the
        // select-a-time prompt. For example, at 08:59 h is 8 and the prompt is shown, while at
        // 16:59 h is 16 and the one-hour label is used.
        int h = calendar.get(Calendar.HOUR_OF_DAY);

        String pickupTime;
        if (h >= 17) {
            pickupTime = getString(R.string.order_select_pickup_time);
        } else if (h < 9) {
            pickupTime = getString(R.string.order_select_pickup_time);
        } else {
            pickupTime = getString(R.string.one_hour);
        }
        tv_pickup_time.setText(pickupTime);
        tv_pay_type.setText(R.string.cmd_donation_platform);
        paymentType = 2;

        //如果从服务站下单，默认到站自送
        if(roleId == 23 && !isNearService){
            // roleId is only non-zero when courier extras arrived. Any other combination,
            // including roleId 0, selects access method 2 with the door-pickup label.
            accessMethod = 1;
            tv_send_type.setText(R.string.to_service);
        }else{
            accessMethod = 2;
            tv_send_type.setText(R.string.take_door);
        }
        mUserType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());

        // Only non-personal user types can enter an old order number.
        if (mUserType == UserType.PERSONAL.getTypeValue()) {
            ll_old_order_id.setVisibility(View.GONE);
        } else {
            ll_old_order_id.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Several branches finish the current activity before
        // opening another one.
        int id = v.getId();
        Intent intent;
        if (id == R.id.tv_agreement) {// 商品承诺书
            intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", RuntimeConfig.STATION_BASE_URL + "/recommendRegister/orderAgreement");
            startActivity(intent);

        } else if (id == R.id.ll_send_man) {// 选择寄件人
            // The row tap and the contacts link both open the address book for the same role and
            // return to the same request code. They differ only in the last makeBundle argument, 0
            // here and 1 for the link.
            Intent intent3 = new Intent(getActivity(), AddressBookActivity.class);
            intent3.putExtras(AddressBookActivity.makeBundle(null, AddressBookActivity.SEND_MAN, 0));
            startActivityForResult(intent3, REQ_SELECT_SED_ADDRESS);

        } else if (id == R.id.ll_rec_man) {// 选择收件人
            Intent intent4 = new Intent(getActivity(), AddressBookActivity.class);
            intent4.putExtras(AddressBookActivity.makeBundle(null, AddressBookActivity.RECIVE_MAN, 0));
            startActivityForResult(intent4, REQ_SELECT_RECIVE_ADDRESS);

        } else if (id == R.id.tv_contact_send) {// 发件人通讯录
            Intent intent1 = new Intent(getActivity(), AddressBookActivity.class);
            intent1.putExtras(AddressBookActivity.makeBundle(null, AddressBookActivity.SEND_MAN, 1));
            startActivityForResult(intent1, REQ_SELECT_SED_ADDRESS);

        } else if (id == R.id.tv_contact_rec) {// 收件人人通讯录
            Intent intent2 = new Intent(getActivity(), AddressBookActivity.class);
            intent2.putExtras(AddressBookActivity.makeBundle(null, AddressBookActivity.RECIVE_MAN, 1));
            startActivityForResult(intent2, REQ_SELECT_RECIVE_ADDRESS);

        } else if (id == R.id.ll_pay_type) { // 付款类型
            gotoPayTypeActivity();

        } else if (id == R.id.ll_pickup_time) { // 上门时间选择

            // Confirming a time replaces the label with the chosen text and recomputes the
            // estimated arrival from it. Cancelling changes nothing.
            SelectPickupTimeDialog setTimeDialog = new SelectPickupTimeDialog(getActivity());
            setTimeDialog.setClicklistener(new SelectPickupTimeDialog.ClickListenerInterface() {
                @Override
                public void doConfirm(String time) {
                    tv_pickup_time.setText(time);
                    updateEstimateTime();
                }

                @Override
                public void doCancel() {

                }
            });
            setTimeDialog.show();

        } else if (id == R.id.ll_weight_and_type) {
            // Passes the current first goods item, the remarks and the fragment arguments so the
            // editor can prefill. The result comes back as REQ_EDIT_GOODS_INFO.
            intent = new Intent(getActivity(), MakeOrderGoodsInfoEditActivity.class);

            if (goodsInfoList.size() > 0) {
                intent.putExtra("goods_info", goodsInfoList.get(0));
            }
            if (!TextUtils.isEmpty(mRemarksInfo)) {
                intent.putExtra("remarks_info", mRemarksInfo);
            }
            intent.putExtras(getArguments());
            startActivityForResult(intent, REQ_EDIT_GOODS_INFO);

        } else if (id == R.id.btn_send_otczs) { // 点击下单按钮
            // Submission needs the agreement box checked. Without it, only a toast is shown and
            // nothing is sent.
            if (!accept_agreement.isChecked()) {
                ToastUtils.toastLong(R.string.order_agreement);
            } else {
                // Reading the text view here means a scanned or intent-supplied number is what
                // gets validated and sent.
                mOldOrderId = tv_old_order_id.getText().toString();
                if(TextUtils.isEmpty(mOldOrderId)){
                    commite();
                }else{
                    // The order is placed only after the server confirms that the old number
                    // exists. onTaskSuccess then calls commite, or shows a not-exist toast.
                    QueryOrderExistByBusiNoReq queryOrderExistByBusiNoReq = new QueryOrderExistByBusiNoReq();
                    queryOrderExistByBusiNoReq.setBusiBookNo(mOldOrderId);
                    queryOrderExistByBusiNoTask = new QueryOrderExistByBusiNoTask(queryOrderExistByBusiNoReq, this);
                    getBaseActivity().excuteTask(queryOrderExistByBusiNoTask);
                }
            }
        } else if (id == R.id.rl_sys_recommendation) {
            // Swaps between the two modes by reopening the screen. itemCode OTCZS becomes OTCKD
            // and any other code becomes OTCZS, and the addresses, goods and old order number are
            // carried over.
            getActivity().finish();
            Intent intent5 = new Intent(getActivity(), NewMakeOrderActivity.class);
            // （快递攒单）到站自送与上门取件互换，重新打开下单界面

            intent5.putExtra("quote_item_code", TextUtils.equals(itemCode, "OTCZS") ? "OTCKD" : "OTCZS");
            intent5.putExtra("quote_item_id", 38);
            intent5.putExtra("quote_item_type", 2);

            if(!TextUtils.isEmpty(mOldOrderId)){
                intent5.putExtra("old_order_id", mOldOrderId);
            }

            //把数据传递过去
            OrderQueryRes orderQueryRes = new OrderQueryRes();
            // Both address tags may still be null here if the user never picked an address.
            orderQueryRes.setSenderAddr((AddressInfo) ll_send_man.getTag(R.id.tag_addressInfo));
            orderQueryRes.setReceiverAddr((AddressInfo) ll_rec_man.getTag(R.id.tag_addressInfo));

            //修改一下数据，解决goodsInfo问题（修改物品类型）
            for (int i = 0; i < goodsInfoList.size(); i++) {
                // Mutates the shared GoodsInfo objects in place, overwriting their type name and
                // type code with fixed literals before they are handed to the next screen.
                goodsInfoList.get(i).setGoodsTypeName("其他");
                goodsInfoList.get(i).setGoodsType("00260000000000000000");
            }
            orderQueryRes.setGoodsInfos(goodsInfoList);
            intent5.putExtra("bundle_key_order_info", orderQueryRes);

            startActivity(intent5);

        } else if (id == R.id.rl_city_express) {

            getActivity().finish();
            // Hands the current addresses and goods to the city express screen under the fixed
            // item code OTCYSEX, finishing this screen first.
            Intent intent6 = new Intent(getActivity(), CityExpressMakeOrderActivity.class);
            intent6.putExtra("quote_item_code", "OTCYSEX");

            DeliverGoodsBean deliverGoodsBean = new DeliverGoodsBean();
            deliverGoodsBean.setSenderAddressInfo((AddressInfo) ll_send_man.getTag(R.id.tag_addressInfo));
            deliverGoodsBean.setReceiverAddressInfo((AddressInfo) ll_rec_man.getTag(R.id.tag_addressInfo));

            //修改一下数据，解决goodsInfo问题（修改物品类型）
            for (int i = 0; i < goodsInfoList.size(); i++) {
                goodsInfoList.get(i).setGoodsTypeName("其他");
                goodsInfoList.get(i).setGoodsType("00260000000000000000");
                // Besides the type overwrite used by the mode switch, each item's quantity is
                // forced to 1 for the city express order data.
                goodsInfoList.get(i).setQty(1);
            }

            deliverGoodsBean.setDeliverGoodsType(2);

            deliverGoodsBean.setGoodsInfo(goodsInfoList);
            intent6.putExtra("order_data",deliverGoodsBean);

            if(!TextUtils.isEmpty(mOldOrderId)){
                intent6.putExtra("old_order_id", mOldOrderId);
            }

            startActivity(intent6);

        } else if (id == R.id.tv_price_about) {
            // Opens the static price explanation screen with no extras.
            startActivity(new Intent(getActivity(), PriceAboutActivity.class));
        } else if (id == R.id.iv_saoyisao) {
            // Scans an old order number. The result comes back under the same key_name_one extra
            // and fills tv_old_order_id in onActivityResult.
            intent = new Intent(getActivity(), OrderScanActivity.class);
            intent.putExtra("key_name_one", OrderScanActivity.SCAN_FLAG_ONE);
            startActivityForResult(intent, REQ_OLD_ORDER_ID);
        }
    }

    /**
     * Opened from the pay type row and from the reset dialog in commite. It passes the current
     * type, the receiver account found by phone and, when a receiver is set, the receiver phone.
     */
    private void gotoPayTypeActivity() {
        Intent intent = new Intent(getActivity(), PayTypeActivity.class);
        intent.putExtra("payment_type", paymentType);
        intent.putExtra("recive_man_acct_username", recive_man_acctUsername);

        AddressInfo addressInfo = (AddressInfo) ll_rec_man.getTag(R.id.tag_addressInfo);
        if (addressInfo != null) {
            intent.putExtra("phone_code", addressInfo.getTelephone());
        }

        startActivityForResult(intent, SELECT_PAY_TYPE);
    }

    /**
     * True only when the order names neither a station nor a courier. For example, stationCode
     * null with courierId 0 gives true, while a courierId of 5 gives false.
     */
    private boolean isBrodcast() {
        return TextUtils.isEmpty(stationCode) && (courierId == 0);
    }


    /**
     * 提交数据
     */
    private void commite() {
        // Validates in a fixed order and collects the first failure in msg, which is toasted at
        // the end. The method returns early only after opening the payment reset dialog or after
        // starting the order task.
        String msg = "";
        //取消之前的下单任务
        if(makeOrderTask != null){
            // Cancels any earlier submission so that only one order request is in flight.
            makeOrderTask.cancel();
        }
        //取值  校验
        AddressInfo send_addressInfo = (AddressInfo) ll_send_man.getTag(R.id.tag_addressInfo);
        AddressInfo rec_addressInfo = (AddressInfo) ll_rec_man.getTag(R.id.tag_addressInfo);

        if (send_addressInfo == null) {
            msg = getString(R.string.send_address_not_null);
        } else if (rec_addressInfo == null) {
            msg = getString(R.string.rec_address_not_null);
        } else {
            // Payment type 1 is tied to the receiver phone recorded at selection time. If the
            // receiver changed afterwards, for example from phone A to phone B, a non-cancelable
            // dialog sends the user back to choose the payment type again, and no toast is shown.
            if (paymentType == 1 && !TextUtils.equals(mPaymentPhone, rec_addressInfo.getTelephone())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getResources().getString(R.string.tips_txt));
                builder.setMessage(getString(R.string.reset_payment_type));
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoPayTypeActivity();
                    }
                });
                builder.setCancelable(false);
                builder.show();
                return;
            }

            // Goods are checked first, then a non-empty pickup label. The prompt label counts as
            // non-empty here.
            if (goodsInfoList.size() == 0) {
                msg = getString(R.string.edit_goods_info);
            } else if (TextUtils.isEmpty(tv_pickup_time.getText())) {
                msg = getString(R.string.select_pickup_time);
            } else {
                Integer sendAddressId = null;//已有人员信息ID
                AddressInfo sendAddressDto = null;//新增人员信息
                AddressInfo recAddressDto = null;//新增人员信息
                Integer recAddressId = null;//已有人员信息ID


                // Selection method 0 sends only the stored address ID. Any other method sends the
                // whole AddressInfo, and method 1 also stamps the current account id onto the
                // tagged object itself.
                int send_select_method = (Integer) ll_send_man.getTag(R.id.tag_select_address_method);
                if (send_select_method == 0) {
                    sendAddressId = send_addressInfo.getId();
                } else {
                    if (send_select_method == 1) {
                        send_addressInfo.setAccountId(AppContext.getInstance().getAccountId() + "");
                    }
                    sendAddressDto = send_addressInfo;

                }

                int rec_select_method = (Integer) ll_rec_man.getTag(R.id.tag_select_address_method);
                if (rec_select_method == 0) {
                    recAddressId = rec_addressInfo.getId();
                } else {
                    if (rec_select_method == 1) {
                        rec_addressInfo.setAccountId(AppContext.getInstance().getAccountId() + "");
                    }
                    recAddressDto = rec_addressInfo;
                }
                // Business orders (itemType 1) leave originalOrderWay null, and every other item
                // type sends 24.
                Integer originalOrderWay = null;
                // 判断是商家单，还是个人单
                if (itemType == 1) {
                    originalOrderWay = null;
                } else {
                    originalOrderWay = 24;
                }

                // No station and no courier gives null, a courier without a station gives 2, and a
                // station gives 1.
                Integer sourceType = null;
                if (isBrodcast()){
                    sourceType = null;
                }else if (TextUtils.isEmpty(stationCode)){
                    sourceType = 2;
                }else{
                    sourceType = 1;
                }
                // Payment type 1 also needs the receiver to have an account found by the phone
                // lookup.
                if (paymentType == 1 && TextUtils.isEmpty(recive_man_acctUsername)) {
                    msg = getString(R.string.not_mobile_station_account);
                } else {
                    // Turns the one-hour label into a concrete time window. Other labels pass
                    // through unchanged.
                    String pickTime = getPickTime();


                    // Only OTCZS needs a route distance. OTCKD may be ordered when the route
                    // search failed.
                    if (TextUtils.equals(itemCode, "OTCZS") && mMileage == null) {
                        msg = getString(R.string.no_get_mileage);
                    } else {
                        // quoteId is empty when no quote has arrived, or while a newer quote
                        // request is pending, because getGetQuote clears it.
                        if (TextUtils.isEmpty(quoteId)) {
                            msg = getString(R.string.no_service_tip);
                        } else {
                            makeOrderTask = new MakeOrderTask(InitRequest.initMakeOrderReq(
                                    AppContext.getInstance().getAccountUserName(), AppContext.getInstance().getAccountId(),
                                    (courierId == 0) ? null : courierId, courierAcctUsername, itemType,
                                    sendAddressId, sendAddressDto, recAddressId, recAddressDto, false, null, null, paymentType,
                                    accessMethod, pickTime,
                                    quoteNo, null, null, null, quoteType, quoteId,
                                    goodsInfoList, sourceType, stationCode, recive_man_acctUsername,
                                    null, null, originalOrderWay, mRemarksInfo, isBrodcast(), itemCode,
                                    courierAcctUserRealName, roleId, mMileage, mOldOrderId, null, null, null), this);
                            getBaseActivity().excuteTask(makeOrderTask, false);
                            // Returning here skips the toast of the still-empty msg.
                            return;
                        }
                    }
                }
            }
        }
        ToastUtils.toastLong(msg);

    }


    /**
     * Plans only a driving route. The single search object gets a fresh listener on every call,
     * and the result arrives asynchronously in onGetDrivingRouteResult.
     */
    private void searchRoute(LatLng start, LatLng end) {
        if (search == null) {
            search = RoutePlanSearch.newInstance();
        }
        DrivingRoutePlanOption driving = new DrivingRoutePlanOption();
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        driving.from(stNode);
        driving.to(enNode);

        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                if (result.getRouteLines() == null) {
                    return;
                }
                WalkingRouteLine routeLine = result.getRouteLines().get(0);
                int duration = routeLine.getDuration(); // 秒
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Drops results that arrive after the fragment is destroyed, since the handler
                // touches views and resources.
                if (isFragmentDestroy) {
                    return;
                }
                // On failure, OTCKD still requests a quote because it does not need the mileage.
                // OTCZS keeps its previous mMileage, which is null if no route ever succeeded, so
                // commite will block it.
                if (result.getRouteLines() == null) {
                    ToastUtils.toastShort("计算路程失败！");

                    if(TextUtils.equals(itemCode,"OTCKD")){
                        getGetQuote();
                    }
                    return;
                }
                DrivingRouteLine routeLine = result.getRouteLines().get(0);
                int distance = routeLine.getDistance();


                LogCat.d("make order duration: ", "距离是:" + distance + "米");

                // Converts metres to kilometres. For example, a route of 12345 m gives about
                // 12.345, displayed rounded up to one decimal as 12.4.
                mMileage = BigDecimal.valueOf(distance * 0.001);
                // Route time in seconds, later added to the pickup end time for non-OTCZS
                // estimates.
                mDuration = routeLine.getDuration();

                tv_distance.setText(String.format(getString(R.string.distance_txt), mMileage.setScale(1, BigDecimal.ROUND_UP)));

                // OTCZS waits for goods before quoting. The goods editor result triggers the quote
                // once both addresses exist.
                if(TextUtils.equals(itemCode, "OTCZS")){
                    if(goodsInfoList.size() == 0){
                        return;
                    }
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
        search.drivingSearch(driving);
    }

    @Override
    public void onDestroyView() {
        // Releases the route search object together with the fragment's view.
        super.onDestroyView();
        if (search != null) {
            search.destroy();
        }
    }

    /**
     * Only the one-hour label is converted. Any other label, including the select-a-time prompt,
     * is returned as its text.
     */
    public String getPickTime() {
        if (TextUtils.equals(tv_pickup_time.getText().toString(), getString(R.string.one_hour))) {
            Calendar calendar = Calendar.getInstance();
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);
            String pickupTime;
            // From 17:00 the window moves to 09:00-10:00 the next day, and before 09:00 to
            // 09:00-10:00 today, each with a toast. Otherwise, at 14:05 for example, the result is
            // today's date and 14:05 followed by -15:05.
            if (h >= 17) {
                pickupTime = DateUtils.getNextDay(1, "yyyy年MM月dd日 ") + "09:00-10:00";
                ToastUtils.toastShort(getString(R.string.deferred_pickup) + pickupTime);
            } else if (h < 9) {
                pickupTime = DateUtils.getCurDateStr("yyyy年MM月dd日 ") + "09:00-10:00";
                ToastUtils.toastShort(getString(R.string.deferred_pickup) + pickupTime);
            } else {
                pickupTime = DateUtils.getCurDateStr("yyyy年MM月dd日 HH:mm") + "-"
                        + (h + 1) + ":" + (m < 10 ? ("0" + m) : m);
            }

            return pickupTime;
        } else {
            return tv_pickup_time.getText().toString();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens are ignored, so data is only read on RESULT_OK.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        if (requestCode == REQ_SELECT_SED_ADDRESS) {//发件人
            AddressInfo addressInfo = (AddressInfo) data.getSerializableExtra("address_info");
            setAddress(SEND_MAN, data, addressInfo);
        } else if (requestCode == REQ_SELECT_RECIVE_ADDRESS) {//收件人
            AddressInfo addressInfo = (AddressInfo) data.getSerializableExtra("address_info");
            setAddress(RECIVE_MAN, data, addressInfo);
        } else if (requestCode == REQ_EDIT_GOODS_INFO) {//商品信息
            // The goods list is replaced by exactly the one item returned by the editor.
            goodsInfoList.clear();
            GoodsInfo goodsInfo0 = (GoodsInfo) data.getSerializableExtra("goods_info");
            goodsInfoList.add(goodsInfo0);

            mRemarksInfo = (String) data.getSerializableExtra("remarks_info");
            mWeight = goodsInfo0.getWeight();
            tv_weight_and_type.setText((TextUtils.isEmpty(goodsInfo0.getGoodsName()) ? goodsInfo0.getGoodsTypeName() : goodsInfo0.getGoodsName()) + goodsInfo0.getWeight() + goodsInfo0.getWeightName());

            // Without both addresses no quote can be built, so the quote waits for setAddress to
            // trigger the route search.
            if ((ll_send_man.getTag(R.id.tag_addressInfo) == null) || (ll_rec_man.getTag(R.id.tag_addressInfo) == null)) {
                return;
            }

            if (goodsInfoList != null && !goodsInfoList.isEmpty()) {

                GoodsInfo goodsInfo = goodsInfoList.get(0);

                // Volume is the product of the three dimensions for the large-item type only. For
                // example, 10, 20 and 30 give 6000, and any missing dimension gives null.
                if ("大件".equals(goodsInfo.getGoodsTypeName())) {
                    Integer height = goodsInfo.getHeight();
                    Integer width = goodsInfo.getWidth();
                    Integer length = goodsInfo.getLength();
                    if (height != null && width != null && length != null) {
                        int s = height * width;
                        volume = s * length;
                    } else {
                        volume = null;
                    }

                } else {
                    volume = null;
                }
            }

            // Re-quotes with the new weight and volume, reusing the mileage from the last route
            // result.
            getGetQuote();

        } else if (requestCode == SELECT_PAY_TYPE) {
            // Missing data defaults to type 2. mPaymentPhone is cleared and set again only for
            // type 1, so commite's phone check applies to type 1 alone.
            paymentType = data.getIntExtra("payment_type", 2);
            mPaymentPhone = "";
            switch (paymentType) {
                case 3:
                    tv_pay_type.setText(R.string.cmd_donation_cash);
                    break;
                case 2:
                    tv_pay_type.setText(R.string.cmd_donation_platform);
                    break;
                case 1:
                    tv_pay_type.setText(R.string.cmd_to_pay_platform);

                    AddressInfo rec_addressInfo = (AddressInfo) ll_rec_man.getTag(R.id.tag_addressInfo);
                    mPaymentPhone = rec_addressInfo.getTelephone();
                    break;
            }
        } else if (requestCode == REQ_OLD_ORDER_ID) {
            // The scanned number replaces any earlier old order number.
            mOldOrderId = data.getStringExtra("key_name_one");
            tv_old_order_id.setText(mOldOrderId);
        }
    }

    /**
     * 1.选择界面回调，或者从其他界面带回来。
     * 2.判断是否符合条件 进一步逻辑
     *
     * @param viewId
     * @param data
     * @param addressInfo
     */
    private void setAddress(int viewId, Intent data, AddressInfo addressInfo) {
        // Stores the address and its selection method in the row's tags and renders it. When both
        // rows hold addresses with coordinates, it starts the route search, which leads on to the
        // quote.
        if (addressInfo == null) {
            return;
        }
        //组装地址信息显示 并且保存数据到 tag
        String msg = "";
        if (viewId == SEND_MAN) {
            ll_send_man.setTag(R.id.tag_addressInfo, addressInfo);
            // The selection method comes from the picker's result extra. Addresses set without an
            // Intent get 0, and callers that need another value overwrite the tag afterwards.
            if (data != null) {
                ll_send_man.setTag(R.id.tag_select_address_method, data.getIntExtra("address_select_method", 0));
            } else {
                ll_send_man.setTag(R.id.tag_select_address_method, 0);
            }
            ll_send_name_tel.setVisibility(View.VISIBLE);
            tv_send_address.setVisibility(View.VISIBLE);
            tv_send_name.setText(StringUtils.replaceBlank(addressInfo.getName()));
            tv_send_tel.setText(addressInfo.getTelephone());

            // Builds province plus city plus an optional county, then appends the free-form
            // address with that prefix removed so it is not shown twice, then the detail address.
            // For example, prefix P and address "P Main St" append only " Main St".
            String address_txt = addressInfo.getProvinceName() + addressInfo.getCityName();
            if (!TextUtils.isEmpty(addressInfo.getCountyName())) {
                address_txt += addressInfo.getCountyName();
            }
            if (!TextUtils.isEmpty(addressInfo.getAddress())) {
                address_txt += addressInfo.getAddress().replace(address_txt, "");
            }
            if (!TextUtils.isEmpty(addressInfo.getDetailAddress())) {
                address_txt += addressInfo.getDetailAddress();
            }
            tv_send_address.setText(StringUtils.replaceBlank(address_txt));
            tv_send_man.setVisibility(View.GONE);

            // An address without coordinates is still stored and shown, but only a toast follows,
            // and no route search or quote is started.
            if (TextUtils.isEmpty(addressInfo.getAddressLatitude()) || TextUtils.isEmpty(addressInfo.getAddressLongitude())) {
                msg = getString(R.string.enter_the_correct_mailing_address);
                ToastUtils.toastShort(msg);
                return;
            }

        } else if (viewId == RECIVE_MAN) {
            ll_rec_man.setTag(R.id.tag_addressInfo, addressInfo);
            if (data != null) {
                ll_rec_man.setTag(R.id.tag_select_address_method, data.getIntExtra("address_select_method", 0));
            } else {
                ll_rec_man.setTag(R.id.tag_select_address_method, 0);
            }
            ll_recive_name_tel.setVisibility(View.VISIBLE);
            tv_recive_address.setVisibility(View.VISIBLE);
            tv_recive_name.setText(StringUtils.replaceBlank(addressInfo.getName()));
            tv_recive_tel.setText(addressInfo.getTelephone());
            String address_txt = "";
            // The receiver text always includes the county name, unlike the sender text, and the
            // free-form address is again stripped of that prefix.
            address_txt = addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName();
            if (!TextUtils.isEmpty(addressInfo.getAddress())) {
                address_txt += addressInfo.getAddress().replace(address_txt, "");
            }
            if (!TextUtils.isEmpty(addressInfo.getDetailAddress())) {
                address_txt += addressInfo.getDetailAddress();
            }
            tv_recive_address.setText(StringUtils.replaceBlank(address_txt));
            tv_recive_man.setVisibility(View.GONE);
            ll_recive_name_tel.setVisibility(View.VISIBLE);
            // Looks up whether the receiver's phone belongs to an account, which payment type 1
            // requires.
            if (!TextUtils.isEmpty(addressInfo.getTelephone())) {
                queryAccountByTelephone(addressInfo.getTelephone());
            }

            if (TextUtils.isEmpty(addressInfo.getAddressLatitude()) || TextUtils.isEmpty(addressInfo.getAddressLongitude())) {
                msg = getString(R.string.enter_the_correct_address);
                ToastUtils.toastShort(msg);
                return;
            }

        }

        // Route search needs both ends, so selecting only one address stops here.
        if ((ll_send_man.getTag(R.id.tag_addressInfo) == null) || (ll_rec_man.getTag(R.id.tag_addressInfo) == null)) {
            return;
        }

        AddressInfo sendAddress = (AddressInfo) ll_send_man.getTag(R.id.tag_addressInfo);
        AddressInfo recAddress = (AddressInfo) ll_rec_man.getTag(R.id.tag_addressInfo);

        // Both ends are checked again because the other, earlier address may lack coordinates even
        // when the one just set has them.
        if (TextUtils.isEmpty(sendAddress.getAddressLatitude()) || TextUtils.isEmpty(sendAddress.getAddressLongitude())) {
            msg = getString(R.string.enter_the_correct_mailing_address);
            ToastUtils.toastShort(msg);
            return;
        }

        if (TextUtils.isEmpty(recAddress.getAddressLatitude()) || TextUtils.isEmpty(recAddress.getAddressLongitude())) {
            msg = getString(R.string.enter_the_correct_address);
            ToastUtils.toastShort(msg);
            return;
        }

        // Latitude and longitude are stored as strings and parsed into the Baidu LatLng here.
        searchRoute(new LatLng(Double.valueOf(sendAddress.getAddressLatitude()), Double.valueOf(sendAddress.getAddressLongitude())),
                new LatLng(Double.valueOf(recAddress.getAddressLatitude()), Double.valueOf(recAddress.getAddressLongitude())));

    }


    /**
     * Kept so that onTaskSuccess can recognise the quote response. Each new request replaces it.
     */
    private GetCompareExpressPriceTask getQuoteTask;

    /**
     * 获取报价
     */
    private void getGetQuote() {

        // Hides the recommendation and clears the quote identifiers so that commite cannot submit
        // a stale price. Both address tags must be set, because their fields are read directly.
        rl_sys_recommendation.setVisibility(View.GONE);
        quoteType = TextUtils.equals(itemCode, "OTCZS") ? 9 : 8;
        quoteId = null;
        quoteNo = null;
        AddressInfo rec_addressInfo = (AddressInfo) ll_rec_man.getTag(R.id.tag_addressInfo);
        AddressInfo send_addressInfo = (AddressInfo) ll_send_man.getTag(R.id.tag_addressInfo);
        // The request carries both areas, the quote type as a string, the volume or null, the
        // weight (default "1.0"), a fixed code, the item code and the mileage.
        GetQuoteRequest request = InitRequest.initGetQuoteRequest(send_addressInfo.getCountry(), send_addressInfo.getProvince(), send_addressInfo.getCity(),
                send_addressInfo.getCounty(), rec_addressInfo.getCountry(), rec_addressInfo.getProvince(), rec_addressInfo.getCity(), rec_addressInfo.getCounty(),
                null, null, null, quoteType + "", (volume == null ? null : String.valueOf(volume)), String.valueOf(mWeight), "142",
                itemCode,mMileage);
        getQuoteTask = new GetCompareExpressPriceTask(request, this);
        getQuoteTask.excute(getActivity());
    }


    private void queryAccountByTelephone(String acctMoblie) {
        // Cleared first, so that a failed or pending lookup never leaves the previous receiver's
        // account in place.
        recive_man_acctUsername = null;
        queryAccountByTelephoneTask = new QueryAccountByTelephoneTask(CommonInitRequest.initQueryAccountByTelephoneRequest(AppContext.getInstance().getAccountId(), acctMoblie), this);
        queryAccountByTelephoneTask.excute(getActivity());
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // Each stored task is matched against the response in turn. Only the first matching branch
        // runs.
        if (queryAccountByTelephoneTask != null && queryAccountByTelephoneTask.match(response)) {
            QueryAccountByTelephoneResponse qLR = (QueryAccountByTelephoneResponse) response;
            recive_man_acctUsername = qLR.getData();
        } else if (getQuoteTask != null && getQuoteTask.match(response)) {
            GetCompareExpressPriceRes loginRes = (GetCompareExpressPriceRes) response;
            LogCat.d("cls", loginRes.toString());
            OutDetailModel TCZSOut = null;
            OutDetailModel TCKDOut = null;

            // Only the first quote detail of each kind, to-station and door-pickup, is used. A
            // missing or empty list leaves that side null.
            if (loginRes.getData().getDataTCZS() != null && loginRes.getData().getDataTCZS().getQuoteDetailList() != null
                    && loginRes.getData().getDataTCZS().getQuoteDetailList().size() > 0) {
                TCZSOut = loginRes.getData().getDataTCZS().getQuoteDetailList().get(0);
            }

            if (loginRes.getData().getDataTCKD() != null && loginRes.getData().getDataTCKD().getQuoteDetailList() != null
                    && loginRes.getData().getDataTCKD().getQuoteDetailList().size() > 0) {
                TCKDOut = loginRes.getData().getDataTCKD().getQuoteDetailList().get(0);
            }

            // Both panels are hidden before deciding, so a newer quote can withdraw an earlier
            // suggestion.
            rl_sys_recommendation.setVisibility(View.GONE);
            rl_city_express.setVisibility(View.GONE);

            // In OTCZS mode the OTCZS quote is applied and shown. Suggestions follow only with
            // goods and a broadcast order. Over 100 the city express panel is shown, and otherwise
            // the door-pickup alternative is offered only when it is strictly cheaper.
            if (TextUtils.equals(itemCode, "OTCZS")) {
                if (TCZSOut == null) return;

                quoteId = TCZSOut.getQuoteId().toString();
                quoteType = TCZSOut.getQuoteType();
                quoteNo = TCZSOut.getQuoteNo();

                tv_price.setText("￥" + TCZSOut.getPredictValueAfterTax());

                if(goodsInfoList.size() == 0) return;

                if(!isBrodcast()) return;

                if (TCZSOut.getPredictValueAfterTax().doubleValue() > 100) {
                    rl_city_express.setVisibility(View.VISIBLE);
                    return;
                }

                if (TCKDOut == null) return;

                // BigDecimal compareTo returns -1, 0 or 1, so any result other than 1 means OTCZS
                // is not dearer. For example, OTCZS 30 against OTCKD 22 shows 22 and a saving of
                // 8, while equal prices show nothing.
                if(TCZSOut.getPredictValueAfterTax().compareTo(TCKDOut.getPredictValueAfterTax()) != 1) return;

                rl_sys_recommendation.setVisibility(View.VISIBLE);
                tv_tip_label.setText(getActivity().getString(R.string.tckd_txt));

                updateEstimateTime();

                tv_other_price.setText(TCKDOut.getPredictValueAfterTax() + "");
                tv_save_prices.setText(TCZSOut.getPredictValueAfterTax().subtract(TCKDOut.getPredictValueAfterTax()) + "");

            } else {
                // Mirrors the OTCZS branch with the roles swapped. Here the OTCKD quote is
                // applied, and the to-station alternative is offered only when it is strictly
                // cheaper.
                if(TCKDOut == null) return;

                quoteId = TCKDOut.getQuoteId().toString();
                quoteType = TCKDOut.getQuoteType();
                quoteNo = TCKDOut.getQuoteNo();

                tv_price.setText("￥" + TCKDOut.getPredictValueAfterTax());
                if(goodsInfoList.size() == 0) return;

                if(!isBrodcast()) return;

                if (TCKDOut.getPredictValueAfterTax().doubleValue() > 100) {
                    rl_city_express.setVisibility(View.VISIBLE);
                    return;
                }

                if (TCZSOut == null) return;

                // For example, OTCKD 25 against OTCZS 18 shows 18 and a saving of 7. Equal prices
                // or a dearer OTCZS show nothing.
                if(TCZSOut.getPredictValueAfterTax().compareTo(TCKDOut.getPredictValueAfterTax()) != -1) return;

                rl_sys_recommendation.setVisibility(View.VISIBLE);
                tv_tip_label.setText(getString(R.string.tczs_txt));
                updateEstimateTime();
                tv_other_price.setText(TCZSOut.getPredictValueAfterTax() + "");
                tv_save_prices.setText(TCKDOut.getPredictValueAfterTax().subtract(TCZSOut.getPredictValueAfterTax()) + "");

            }


        } else if (makeOrderTask != null && makeOrderTask.match(response)){
            // On success the screen is finished and the order list opens with the fragment
            // arguments and an order type flag.
            ToastUtils.toastLong(getString(R.string.make_order_success));
            getActivity().finish();

            Intent intent = new Intent(getContext(),NewMyOrderActivity.class);
            intent.putExtras(getArguments());
            intent.putExtra("bundle_key_order_type",true);
            getActivity().startActivity(intent);

        } else if ( queryOrderExistByBusiNoTask != null && queryOrderExistByBusiNoTask.match(response)){
            QueryOrderExistByBusiNoRes qOE = (QueryOrderExistByBusiNoRes) response;

            // An old order number that exists lets the normal submission run. Otherwise the order
            // is not placed.
            if(qOE.isOrderExist()){
                commite();
            }else{
                ToastUtils.toastLong(getString(R.string.old_order_not_exist));
            }
        }
    }

    /**
     * Label in the recommendation panel that names the suggested alternative mode.
     */
    private TextView tv_tip_label;

    /**
     * Estimates arrival from the end of the pickup window. It keeps the text before the last space
     * and the text after the last dash, so a window ending in "14:05-15:05" gives that date with
     * 15:05.
     */
    private void updateEstimateTime() {
        String pickTime = getPickTime();
        if (!TextUtils.isEmpty(pickTime)) {

            // The select-a-time prompt holds no time, so no estimate is shown.
            if(TextUtils.equals(pickTime,getResources().getString(R.string.order_select_pickup_time))){
                return;
            }

            String date = pickTime.substring(0, pickTime.lastIndexOf(" ") + 1)
                    + pickTime.substring(pickTime.lastIndexOf("-") + 1, (pickTime.length()));
            LogCat.d("csl",date);
            long time = DateUtils.str2Date(date,"yyyy年MM月dd日 HH:mm").getTime();
            // OTCZS adds a fixed 240 minutes, so 15:05 becomes 19:05. Other codes add the route
            // duration plus 30 minutes, so 1200 s gives 15:55, and the estimate is skipped while
            // mDuration is 0.
            if(TextUtils.equals(itemCode,"OTCZS")){
                tv_estimate_time.setText(String.format(getString(R.string.estimate_time), DateUtils.getNextMillon(DateUtils.str2Date(date,"yyyy年MM月dd日 HH:mm").getTime() + 240 * 60 * 1000, "HH:mm")));
            }else if(mDuration != 0){
                tv_estimate_time.setText(String.format(getString(R.string.estimate_time), DateUtils.getNextMillon(DateUtils.str2Date(date,"yyyy年MM月dd日 HH:mm").getTime() + mDuration * 1000 + 30 * 60 * 1000, "HH:mm")));
            }
        }
    }

    /**
     * Errors from the receiver phone lookup are silenced and leave the receiver account null.
     * Every other task error goes to the base class handling.
     */
    @Override
    public void onTaskError(long taskid, int errorCode, String errorMsg) {

        if (queryAccountByTelephoneTask != null && queryAccountByTelephoneTask.getRequestId() == taskid) {
            return;
        }
        super.onTaskError(taskid, errorCode, errorMsg);
    }
}
