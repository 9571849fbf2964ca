/*
 * Shows one delivery order as a card in a list or on a map, and sends taps on its buttons to other
 * screens, listeners or map navigation. The constructor inflates the card layout once and keeps
 * every child view in a field. For each bind, init must run first: it stores the order bean,
 * status, flags and listeners, picks the visible action bar from status and attaches click
 * handlers. loadData then lets busiCtrl and map mode override that layout and fills the text
 * fields from the bean stored by init. onClick reads that same bean and the orderDetailType that
 * init and loadData leave behind.
 */
package com.renvelia.tcstation.system.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.view.order.activity.OrderDetailActivity;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcstation.view.order.activity.RefuseAssignOrderActivity;
import com.renvelia.tcstation.view.order.listener.OrderAcceptListener;
import com.renvelia.tcstation.view.ordermanager.activity.OrderAbandonActivity;
import com.renvelia.tcstation.view.ordermanager.activity.OrderFailureActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserInfoOrderDetailActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.tcstation.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcstation.view.ordermanager.listener.OrderExecuteListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own OnClickListener, so one onClick serves every clickable child and tells them
 * apart by view id.
 */
public class OrderItemView extends RelativeLayout implements View.OnClickListener {
    protected Context context;

    /**
     * Kept from init so that loadData can skip its layout pass for statuses 5 and 6 and branch on
     * map mode for the rest.
     */
    protected int status;

    private OrderExecuteListener orderExecuteListener;
    private OrderContactListener orderContactListener;

    private boolean isExpanded;
    /**
     * When true, init skips its status switch and loadData picks the bars from busiCtrl alone,
     * except for statuses 5 and 6.
     */
    private boolean mapModel;


    /**
     * Views are reused from bind to bind and nothing resets them, so each layout branch sets the
     * visibility of every bar it relies on.
     */
    private LinearLayout llMain, llWaitSend, llSending, llAssignment, ll_order_action;
    private LinearLayout ll_sub_order, ll_sub_order_item;
    private ImageView iv_allow;
    private TextView tv_sub_order_title, tv_sub_order;
    private TextView tv_by_time, tv_by_distance;

    /**
     * The take/refuse bar is used for statuses 5 and 6. tv_take's label switches between take and
     * accept, and tv_refuse is shown only for status 5.
     */
    private LinearLayout ll_take_refuse;
    private TextView tv_take, tv_refuse;

    // 订单id及价格
    private TextView tvOrderId, tvOrderPrice;
    // 订单时间
    private TextView tvOrderTime;
    // 起始地址
    private TextView tvStartAddress, tvPassAddress;
    // 目的地址
    private TextView tvEndAddress;
    // 目的距离
    private TextView tvOrderDistance;
    // 订单描述
    private TextView tvOrderDesc;
    // 联系方式
    private TextView tvChat, tvAssignmentDetail, tvReAssignment, tvPhone, tvPrint, tvNavigation;
    // 状态
    private TextView tvAbandon, tvSendFail, tvDelivery, tvCash, tvVerifyId, tvAssignment, tvReturnOrder;

    // 订单来源标识
    private TextView tvOrderType;
    private CheckBox cb_order;

    private TextView tv_order_emergency;
    private TextView tvOrderSpecial;
    /**
     * Finished marker. loadData hides it on each bind, and only busiCtrl 5 shows it again.
     */
    private TextView over;
    // 订单数据
    private MobileStationOrderListBean orderListBean;

    /**
     * Decides which detail screen a tap on the card opens. A value of 0 opens OrderDetailActivity,
     * and any other value opens OrderManagerDetailActivity. init sets 0, 1, 5, 6 or 7, and
     * loadData may overwrite it with 5, 6 or 7.
     */
    private int orderDetailType;
    /**
     * A format string with one placeholder, which receives the formatted distance. The other
     * prefixes are plain text that gets the value appended. All of them are reloaded from
     * resources in init.
     */
    protected String distanceSource;
    protected String startAddressPre;
    protected String endAddressPre;
    protected String orderTimePre;
    protected String descPres;
    /**
     * Holds -1 until the first init stores the caller's value.
     */
    private int positionId = -1;
    /**
     * The device position as strings, read from GPSMgr in init. If no location is available at
     * that moment, both keep the values from the previous bind, or null before any fix.
     */
    protected String currentLat;
    protected String currentLng;

    /**
     * The shorter constructors chain into the three-argument one, so inflation and view lookup
     * happen in one place.
     */
    public OrderItemView(Context context) {
        this(context, null);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** 初始化布局 */
    public OrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflating with a null root drops the layout parameters declared on the layout's root
        // element. The inflated tree is then attached with addView, which gives it the
        // RelativeLayout default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_order, null);
        // Every lookup runs once here and is cached, so each bind only toggles visibility, text
        // and listeners.
        llMain = (LinearLayout) view.findViewById(R.id.ll_main);
        llWaitSend = (LinearLayout) view.findViewById(R.id.ll_wait_send);
        llSending = (LinearLayout) view.findViewById(R.id.ll_sending);
        llAssignment = (LinearLayout) view.findViewById(R.id.ll_assignment);
        ll_order_action = (LinearLayout) view.findViewById(R.id.ll_order_action);

        ll_sub_order = (LinearLayout) view.findViewById(R.id.ll_sub_order);
        ll_sub_order_item = (LinearLayout) view.findViewById(R.id.ll_sub_order_item);
        iv_allow = (ImageView) view.findViewById(R.id.iv_allow);
        tv_sub_order_title = (TextView) view.findViewById(R.id.tv_sub_order_title);
        tv_sub_order = (TextView) view.findViewById(R.id.tv_sub_order);
        tv_by_time = (TextView) view.findViewById(R.id.tv_by_time);
        tv_by_distance = (TextView) view.findViewById(R.id.tv_by_distance);

        ll_take_refuse = (LinearLayout) view.findViewById(R.id.ll_take_refuse);
        tv_take = (TextView) view.findViewById(R.id.tv_take);
        tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);

        tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
        tvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
        tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        tvStartAddress = (TextView) view.findViewById(R.id.tv_start_address);
        tvPassAddress = (TextView) view.findViewById(R.id.tv_pass_address);
        tvEndAddress = (TextView) view.findViewById(R.id.tv_end_address);
        tvOrderDistance = (TextView) view.findViewById(R.id.tv_order_distance);
        tvOrderDesc = (TextView) view.findViewById(R.id.tv_order_desc);
        tvChat = (TextView) view.findViewById(R.id.tv_send_chat);
        tvAssignmentDetail = (TextView) view.findViewById(R.id.tv_assignment_detail);
        tvReAssignment = (TextView) view.findViewById(R.id.tv_re_assignment);
        tvPhone = (TextView) view.findViewById(R.id.tv_send_phone);
        tvPrint = (TextView) view.findViewById(R.id.tv_send_print);
        tvNavigation = (TextView) view.findViewById(R.id.tv_send_navigation);
        tvAbandon = (TextView) view.findViewById(R.id.tv_order_abandon);
        tvSendFail = (TextView) view.findViewById(R.id.tv_send_fail);
        tvDelivery = (TextView) view.findViewById(R.id.tv_delivery);
        tvCash = (TextView) view.findViewById(R.id.tv_order_cash);
        tvVerifyId = (TextView) view.findViewById(R.id.tv_verify_id);
        tvAssignment = (TextView) view.findViewById(R.id.tv_assignment);
        tvReturnOrder = (TextView) view.findViewById(R.id.tv_return_order);
        tvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
        cb_order = (CheckBox) view.findViewById(R.id.cb_order);
        tv_order_emergency = (TextView) view.findViewById(R.id.tv_order_emergency);
        tvOrderSpecial = (TextView) view.findViewById(R.id.tv_order_special);
        over = (TextView) view.findViewById(R.id.tv_over);
        addView(view);
    }

    /**
     * @param mapModel        是否是地图加载 - true
     * @param isExpanded      地图是否展开
     * @param status          订单(地图)状态，1：待配送；2：配送中；3：预退；5：待接单；6：抢单
     * @param positionId      位置id
     * @param orderListener   按钮点击事件
     * @param contactListener 订单类型判断and联系方式事件监听
     * @param listBean        订单实职对象
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void init(boolean mapModel, boolean isExpanded, int positionId, int status, OrderExecuteListener orderListener, OrderContactListener contactListener, MobileStationOrderListBean listBean) {
        // loadData and onClick read everything stored here, so init must run before either of them
        // on every bind.
        this.orderListBean = listBean;
        this.status = status;
        this.mapModel = mapModel;
        this.isExpanded = isExpanded;
        this.positionId = positionId;

        this.orderExecuteListener = orderListener;
        this.orderContactListener = contactListener;

        // The label prefixes are read again from the current resources on every bind.
        Resources resources = context.getResources();
        startAddressPre = resources.getString(R.string.cityexpress_order_info_start);
        endAddressPre = resources.getString(R.string.cityexpress_order_info_end);
        descPres = resources.getString(R.string.cityexpress_order_info_description);
        distanceSource = resources.getString(R.string.cityexpress_order_info_distance);
        orderTimePre = resources.getString(R.string.cityexpress_order_info_check_time);

        // A location is read only when GPSMgr reports one. Otherwise the previous coordinates
        // remain in currentLat and currentLng.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());
            currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }

        tvAssignment.setVisibility(View.VISIBLE);
        // 地图解析, 操作按钮的显示
        if (!mapModel) {

            // 显示订单类型操作按钮
            switch (status) {
                // Grab order: only the take button appears, and refuse stays hidden.
                // orderDetailType 0 sends a card tap to OrderDetailActivity. The distance text
                // gets a position icon and becomes a navigation link, which only happens for
                // statuses 5 and 6.
                case 6:// 抢单
                    orderDetailType = 0;
                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.GONE);

                    ll_take_refuse.setVisibility(View.VISIBLE);
                    ll_order_action.setVisibility(View.GONE);
                    tv_take.setText(R.string.cityexpress_cmd_take);
                    tv_refuse.setVisibility(View.GONE);

                    llAssignment.setVisibility(View.GONE);

                    tvOrderDistance.setOnClickListener(this);
                    tvOrderDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_position, 0, 0, 0);
                    break;

                // Dispatched order awaiting acceptance: both accept and refuse are shown.
                // orderDetailType 1 sends a card tap to OrderManagerDetailActivity.
                case 5:// 待接单
                    orderDetailType = 1;
                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.GONE);

                    ll_take_refuse.setVisibility(View.VISIBLE);
                    ll_order_action.setVisibility(View.GONE);
                    tv_refuse.setVisibility(View.VISIBLE);

                    llAssignment.setVisibility(View.GONE);

                    tv_take.setText(R.string.cityexpress_cmd_accept);

                    tvOrderDistance.setOnClickListener(this);
                    tvOrderDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_position, 0, 0, 0);
                    break;
                // Wait-send layout with print shown. busiCtrl 1 labels the main action as pickup
                // and busiCtrl 40 as delivery. Any other value keeps whatever label the view
                // already had.
                case 1:// 待配送
                    orderDetailType = 5;
                    llWaitSend.setVisibility(View.VISIBLE);
                    llSending.setVisibility(View.GONE);

                    tvReturnOrder.setVisibility(View.GONE);
                    ll_take_refuse.setVisibility(View.GONE);
                    tvPrint.setVisibility(View.VISIBLE);
                    llAssignment.setVisibility(View.GONE);

                    if (this.orderListBean.getBusiCtrl() == 1) {
                        tvDelivery.setText(R.string.cmd_pickup);
                    } else if (this.orderListBean.getBusiCtrl() == 40) {
                        tvDelivery.setText(R.string.cityexpress_cmd_delivery);
                    }
                    break;

                // Sending orders split on busiCtrl: 20 and 26 show the sending bar, and 25 shows
                // the assignment bar. Any other busiCtrl value leaves every bar and
                // orderDetailType exactly as the previous bind left them.
                case 2: {// 配送中
                    if (this.orderListBean.getBusiCtrl() == 20) {
                        orderDetailType = 6;

                        llWaitSend.setVisibility(View.GONE);
                        llSending.setVisibility(View.VISIBLE);

                        ll_take_refuse.setVisibility(View.GONE);
                        tvReturnOrder.setVisibility(View.GONE);
                        tvPrint.setVisibility(View.GONE);
                        llAssignment.setVisibility(View.GONE);
                    } else if (this.orderListBean.getBusiCtrl() == 25) {
                        orderDetailType = 6;

                        llWaitSend.setVisibility(View.GONE);
                        llSending.setVisibility(View.GONE);

                        ll_take_refuse.setVisibility(View.GONE);
                        tvReturnOrder.setVisibility(View.GONE);
                        tvPrint.setVisibility(View.GONE);
                        llAssignment.setVisibility(View.VISIBLE);
                    } else if (this.orderListBean.getBusiCtrl() == 26) {
                        orderDetailType = 6;

                        llWaitSend.setVisibility(View.GONE);
                        llSending.setVisibility(View.VISIBLE);

                        ll_take_refuse.setVisibility(View.GONE);
                        tvReturnOrder.setVisibility(View.GONE);
                        tvPrint.setVisibility(View.GONE);
                        llAssignment.setVisibility(View.GONE);

                        // For busiCtrl 26 the assign button is hidden. init shows it again before
                        // this switch on every bind.
                        tvAssignment.setVisibility(View.GONE);
                    }
                }
                break;
                // Pre-return: the return-order button is the only action left visible, with
                // orderDetailType 7.
                case 3:// 预退
                    orderDetailType = 7;

                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.GONE);

                    ll_take_refuse.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.VISIBLE);
                    tvPrint.setVisibility(View.GONE);
                    llAssignment.setVisibility(View.GONE);
                    break;
                // Any status outside 1, 2, 3, 5 and 6 falls back to the wait-send layout without
                // touching the print button.
                default: // 默认
                    orderDetailType = 5;

                    llWaitSend.setVisibility(View.VISIBLE);
                    llSending.setVisibility(View.GONE);

                    tvReturnOrder.setVisibility(View.GONE);
                    ll_take_refuse.setVisibility(View.GONE);
                    llAssignment.setVisibility(View.GONE);
                    break;
            }
        }

        // This also runs in map mode, where the status switch is skipped, so the pickup or
        // delivery label always follows busiCtrl 1 or 40.
        if (this.orderListBean.getBusiCtrl() == 1) {
            tvDelivery.setText(R.string.cmd_pickup);
        } else if (this.orderListBean.getBusiCtrl() == 40) {
            tvDelivery.setText(R.string.cityexpress_cmd_delivery);
        }

        // Listeners are attached again on every bind, and all of them lead to onClick, which reads
        // the bean stored above. tvOrderDistance is not registered here; only the status 5 and 6
        // branches give it a listener.
        llMain.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        tvAssignmentDetail.setOnClickListener(this);
        tvReAssignment.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvNavigation.setOnClickListener(this);
        tvAbandon.setOnClickListener(this);
        tvDelivery.setOnClickListener(this);
        tvVerifyId.setOnClickListener(this);
        tvAssignment.setOnClickListener(this);
        tvCash.setOnClickListener(this);
        tvSendFail.setOnClickListener(this);
        tvReturnOrder.setOnClickListener(this);
        tvPrint.setOnClickListener(this);

        iv_allow.setOnClickListener(this);
        tv_take.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
    }

    /**
     * 初始化界面属性
     *
     * @param bean 相关数据
     */
    public void loadData(MobileStationOrderListBean bean) {
        // The argument is used only for this null check. Every field below is filled from the bean
        // stored by init, so both should describe the same order.
        if (bean == null) return;

        // 地图模式下, 操作按钮的显示
        if (mapModel && status != 5
                && status != 6) {

            // In map mode with a status other than 5 or 6, busiCtrl 1 gets the wait-send bar and
            // every other value gets the sending bar. Print is hidden in both cases.
            if (orderListBean.getBusiCtrl() == 1) {
                tvPrint.setVisibility(View.GONE);
                llWaitSend.setVisibility(View.VISIBLE);
                llSending.setVisibility(View.GONE);
                tvReturnOrder.setVisibility(View.GONE);

                ll_take_refuse.setVisibility(View.GONE);
            } else {
                tvPrint.setVisibility(View.GONE);
                llWaitSend.setVisibility(View.GONE);
                llSending.setVisibility(View.VISIBLE);
                tvReturnOrder.setVisibility(View.GONE);

                ll_take_refuse.setVisibility(View.GONE);
            }

            // In map mode isStockFlag decides the detail type: true gives 6 and false gives 5. A
            // card tap therefore always opens OrderManagerDetailActivity here.
            if (orderListBean.isStockFlag()) {
                orderDetailType = 6;
            } else {
                orderDetailType = 5;
            }

        } else if (status == 5
                || status == 6) {
            // 来源为派单和抢单的时候 按钮界面已经加载过不再操作
        } else {

            // Outside map mode, busiCtrl overrides the layout init chose from status. busiCtrl 25
            // keeps the layout init chose. Other unlisted values fall into the default case,
            // which shows the wait-send bar and sets orderDetailType to 5.
            switch (orderListBean.getBusiCtrl()) {

                case 25:
                    break;

                // busiCtrl -4 produces the same return-order layout that status 3 produces in
                // init, with orderDetailType 7.
                case -4:
                    orderDetailType = 7;

                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.GONE);

                    ll_take_refuse.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.VISIBLE);
                    tvPrint.setVisibility(View.GONE);
                    break;

                // busiCtrl 1 hides print here, even when init's status 1 branch had shown it.
                case 1:
                    orderDetailType = 5;

                    llWaitSend.setVisibility(View.VISIBLE);
                    llSending.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.GONE);

                    ll_take_refuse.setVisibility(View.GONE);
                    tvPrint.setVisibility(View.GONE);
                    break;

                // busiCtrl 20 forces the sending bar whatever status init was given, for example
                // status 1.
                case 20:
                    orderDetailType = 6;

                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.VISIBLE);

                    ll_take_refuse.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.GONE);
                    tvPrint.setVisibility(View.GONE);
                    break;

                default:
                    orderDetailType = 5;

                    llWaitSend.setVisibility(View.VISIBLE);
                    llSending.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.GONE);

                    ll_take_refuse.setVisibility(View.GONE);
                    break;
            }
        }


        // orderFrom 4 and 6 are labelled as user orders. Every other value, including 0, is
        // labelled as business.
        switch (orderListBean.getOrderFrom()) {
            case 4:
            case 6:
                tvOrderType.setText(R.string.cityexpress_order_type_user);
                break;
            default:
                tvOrderType.setText(R.string.cityexpress_order_type_business);
                break;
        }

        // Only an isEmergency value of exactly 1 shows the emergency tag.
        if (1 == orderListBean.getIsEmergency()) {
            tv_order_emergency.setVisibility(View.VISIBLE);
        } else {
            tv_order_emergency.setVisibility(View.GONE);
        }

        // Without an ETA date the whole time row is hidden, instead of showing the prefix alone.
        if (orderListBean.getEtaPopDate() != null) {
            tvOrderTime.setText(orderTimePre + DateUtils.date2Str(orderListBean.getEtaPopDate()));
            tvOrderTime.setVisibility(View.VISIBLE);
        } else {
            tvOrderTime.setVisibility(View.GONE);
        }

        // The cash button needs all three conditions: a price that parses above 0, orderType 0 and
        // busiCtrl 1. For example, price "15" with orderType 0 and busiCtrl 1 shows it, while the
        // same order with busiCtrl 40 hides it.
        if (StringUtils.parseInt(orderListBean.getOrderPrice()) > 0
                && orderListBean.getOrderType() == 0 && 1 == orderListBean.getBusiCtrl()) {
            tvCash.setVisibility(View.VISIBLE);
        } else {
            tvCash.setVisibility(View.GONE);
        }

        tvOrderId.setText(orderListBean.getBusiBookNo());

        // 设置订单价格及货币信息
        String goodsPrice = StringUtils.formatAmt(
                orderListBean.getPredictValue() == null ? "" : orderListBean.getPredictValue().toString())
                + CurrencyUtils.getCurrency(orderListBean.getPredictCurr());
        // The formatted amount and the currency suffix form one string, and the span below
        // restyles only the trailing suffix.
        Spannable spannableString = new SpannableString(goodsPrice);
        // The span runs from the total length minus the suffix length to the end, and
        // AbsoluteSizeSpan(30) sets that range to 30 pixels. For example, a 6-character amount
        // with a 1-character suffix gives length 7 and a span from 6 to 7. An empty suffix gives a
        // zero-length span at the end. getCurrency is called twice, and the range fits the suffix
        // only if both calls return the same text.
        spannableString.setSpan(
                new AbsoluteSizeSpan(30),
                goodsPrice.length() - CurrencyUtils.getCurrency(orderListBean.getPredictCurr()).length(),
                goodsPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderPrice.setText(spannableString);

        // The pass-by address row is hidden on every bind.
        tvPassAddress.setVisibility(View.GONE);
        // An empty or null start address falls back to the logged-in user's address from
        // AppContext.
        if (!TextUtils.isEmpty(orderListBean.getStartAddress())) {
            tvStartAddress.setText(startAddressPre + orderListBean.getStartAddress());
        } else {
            tvStartAddress.setText(startAddressPre + AppContext.getInstance().getUserBean().getAddress());
        }
        // The destination is appended as it is, so by Java string concatenation a null address
        // appears as the text "null" after the prefix.
        tvEndAddress.setText(endAddressPre + orderListBean.getDestAddress());

        if (TextUtils.isEmpty(orderListBean.getDescription())) {
            tvOrderDesc.setVisibility(View.GONE);
        } else {
            tvOrderDesc.setVisibility(View.VISIBLE);
            tvOrderDesc.setText(orderListBean.getDescription());
        }

        // Both coordinate pairs are passed as strings. One pair is the destination from the bean,
        // and the other is the device position captured in init. BaiduMapUtil computes the
        // distance, and formatDistance turns it into the text placed in distanceSource's
        // placeholder.
        String distanceBetween = BaiduMapUtil.getDistance(orderListBean.getDestLatitude(), orderListBean.getDestLongitude(), currentLat, currentLng);

        tvOrderDistance.setText(String.format(distanceSource, StringUtils.formatDistance(context, distanceBetween)));

        // The sub-order block is hidden on every bind.
        ll_sub_order.setVisibility(View.GONE);
        // The narrate text appears as the special note only when it is non-empty.
        if (TextUtils.isEmpty(orderListBean.getNarrate())) {
            tvOrderSpecial.setVisibility(View.GONE);
        } else {
            tvOrderSpecial.setVisibility(View.VISIBLE);
            tvOrderSpecial.setText(orderListBean.getNarrate());
        }

        // This runs last, so busiCtrl 5 hides every action bar that the earlier blocks may have
        // shown and shows the finished marker. The over marker is hidden first, so only busiCtrl
        // 5 shows it.
        over.setVisibility(View.GONE);
        switch (orderListBean.getBusiCtrl()) {
            // busiCtrl 1 and 40 set the action label once more here, after both layout switches
            // have run.
            case 1:
                tvDelivery.setText(R.string.cmd_pickup);
                break;
            case 40:
                tvDelivery.setText(R.string.cityexpress_cmd_delivery);
                break;
            case 5:
                llWaitSend.setVisibility(View.GONE);
                llSending.setVisibility(View.GONE);
                ll_take_refuse.setVisibility(View.GONE);
                tvReturnOrder.setVisibility(View.GONE);
                tvPrint.setVisibility(View.GONE);
                llAssignment.setVisibility(View.GONE);
                over.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }
    }

    /**
     * 当前页面单击监听事件
     *
     * @param view 当前触发事件控件
     */
    @Override
    public void onClick(View view) {

        // Taps that arrive before init has stored a bean are ignored.
        if (orderListBean == null) return;
        // intent stays null for actions that are handled in place, and the method then ends at the
        // check below. Every branch that builds an intent also sets ctx, so startActivity always
        // has a context.
        Intent intent = null;
        Context ctx = null;

        int id = view.getId();
        if (id == R.id.ll_main) {
            // The manager detail screen always receives the fixed value 4. The grab detail screen
            // receives orderDetailType itself, which is 0 on this path.
            if (orderDetailType != 0) {
                intent = new Intent(context, OrderManagerDetailActivity.class);
                intent.putExtras(OrderManagerDetailActivity.makeBundle(orderListBean, 4));
                ctx = context;
            } else {
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtras(OrderDetailActivity.makeBundle(orderListBean, orderDetailType));
                ctx = context;
            }
        } else if (id == R.id.tv_take) {
            // Acceptance is handed to OrderAcceptListener together with this order's ids, price,
            // predicted value, currencies and push date. No screen is opened from this class.
            new OrderAcceptListener(context).acceptOrder(
                    orderListBean.getOrderId(),
                    orderListBean.getBusiBookNo(),
                    orderListBean.getDispatchId(),
                    orderListBean.getScheducarno(),
                    orderListBean.getOrderFrom(),
                    orderListBean.getOrderPrice(),
                    orderListBean.getPredictValue(),
                    orderListBean.getCurrency(),
                    orderListBean.getPredictCurr(),
                    orderListBean.getPushDate());
            intent = null;
        } else if (id == R.id.tv_refuse) {// 拒单
            // Refusal opens its own screen in "model_single" mode, with the order, book, source
            // and dispatch identifiers.
            intent = new Intent(context, RefuseAssignOrderActivity.class);
            intent.putExtras(RefuseAssignOrderActivity.makeBundle("model_single", orderListBean.getOrderId(), orderListBean.getBusiBookNo(), orderListBean.getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno()));
            ctx = context;
        } else if (id == R.id.tv_send_phone) { // 打电话
            // Phone and chat are delegated to the contact listener, and with no listener set the
            // tap does nothing. Phone passes both the start and destination numbers.
            if (orderContactListener != null) {
                orderContactListener.contactByPhone(orderListBean.getStartTel(), orderListBean.getDestTel());
            }
            intent = null;
        } else if (id == R.id.tv_send_chat) { // 联系单位
            if (orderContactListener != null) {
                orderContactListener.contactByChat(orderListBean.getCreateUser());
            }
            intent = null;
        } else if (id == R.id.tv_order_distance) { // 目的地-导航
            // Both navigation controls build a one-stop route to the destination. The latitude and
            // longitude are parsed from the bean's strings, and the stop is labelled with the
            // destination address.
            double lat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double lon = StringUtils.parseDouble(orderListBean.getDestLongitude());
            MapLocationInfo mLocationInfo = new MapLocationInfo(lat, lon);
            mLocationInfo.setAddrStr(orderListBean.getDestAddress());
            List<MapLocationInfo> locationInfoList = new ArrayList<>();
            locationInfoList.add(mLocationInfo);
            BaiduMapUtil.startNavigation(context, locationInfoList);
            intent = null;
        } else if (id == R.id.tv_send_navigation) { // 目的地-导航
            double lat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double lon = StringUtils.parseDouble(orderListBean.getDestLongitude());
            MapLocationInfo mLocationInfo = new MapLocationInfo(lat, lon);
            mLocationInfo.setAddrStr(orderListBean.getDestAddress());
            List<MapLocationInfo> locationInfoList = new ArrayList<>();
            locationInfoList.add(mLocationInfo);
            BaiduMapUtil.startNavigation(context, locationInfoList);
            intent = null;
        } else if (id == R.id.tv_delivery) {
            intent = null;
        } else if (id == R.id.tv_order_abandon) { // 取消订单
            // An order with isStockFlag set cannot be abandoned. A short toast is shown and no
            // screen opens.
            if (orderListBean.isStockFlag()) {
                ToastUtils.toastShort(R.string.cityexpress_executing_order_cancel_fail);
                return;
            }
            intent = new Intent(context, OrderAbandonActivity.class);
            intent.putExtras(OrderAbandonActivity.makeBundle(
                    orderListBean.getOrderId(),
                    orderListBean.getBusiBookNo(),
                    orderListBean.getOrderFrom(),
                    orderListBean.getDispatchId(),
                    orderListBean.getScheducarno()));
            ctx = context;
        } else if (id == R.id.tv_send_fail) { // 异常订单
            // The failure screen takes the book number as its last argument, while the abandon
            // screen takes it second.
            intent = new Intent(context, OrderFailureActivity.class);
            intent.putExtras(OrderFailureActivity.makeBundle(orderListBean.getOrderId(), orderListBean.getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno(), orderListBean.getBusiBookNo()));
            ctx = context;
        } else if (id == R.id.tv_verify_id) { // 验证身份
            intent = null;
        } else if (id == R.id.tv_return_order) { // 订单退回
            // The return is passed to the execute listener with action code 6. intent is still
            // null, so nothing opens afterwards.
            if (orderExecuteListener != null && orderListBean != null) {
                orderExecuteListener.executeOrder(orderListBean, 6);
            }
        } else if (id == R.id.tv_send_print) { // 打印订单
            intent = null;
        } else if (id == R.id.tv_order_cash) { // 款到发货
            intent = null;
        } else if (id == R.id.tv_assignment) { // 分配
            // Assignment copies the order's goods, identifiers, predicted value and currency, and
            // its province, city and county for both ends, into a new MobileUserOrderListBeanEx.
            // The target screen reads it from the "mobileUserOrder" extra.
            intent = new Intent(context, UserOrderPendingDispatchActivity.class);
            MobileUserOrderListBeanEx bean = new MobileUserOrderListBeanEx();
            bean.setGoodsInfoList(orderListBean.getGoodsInfoList());
            bean.setBusiBookNo(orderListBean.getBusiBookNo());
            bean.setDispatchId(orderListBean.getDispatchId());
            bean.setScheducarno(orderListBean.getScheducarno());
            bean.setStartCity(orderListBean.getStartCity());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setOrderId(orderListBean.getOrderId());
            bean.setDestnLocus(orderListBean.getDestnLocus());
            // A null or empty predicted value is skipped. A non-numeric one makes new BigDecimal
            // throw here, before the screen opens.
            if (!TextUtils.isEmpty(orderListBean.getPredictValue())) {
                bean.setPredictValue(new BigDecimal(orderListBean.getPredictValue()));
            }
            bean.setStartProvide(orderListBean.getStartProvide());
            bean.setStartCity(orderListBean.getStartCity());
            bean.setStartCounty(orderListBean.getStartCounty());
            bean.setDestProvide(orderListBean.getDestProvide());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setDestCounty(orderListBean.getDestCounty());
            bean.setPredictCurr(orderListBean.getPredictCurr());
            intent.putExtra("mobileUserOrder", bean);
            ctx = context;
        } else if (id == R.id.tv_assignment_detail) { // 分配详情
            // The assignment detail screen receives only the order id, under the "orderId" extra.
            intent = new Intent(context, UserInfoOrderDetailActivity.class);
            intent.putExtra("orderId", orderListBean.getOrderId());
            ctx = context;
        } else if (id == R.id.tv_re_assignment) {// 重新分配
            // Reassignment opens the same screen as assignment but copies fewer fields: only the
            // city for each end, with no province or county. It also adds the extra "state" set to
            // 1.
            intent = new Intent(context, UserOrderPendingDispatchActivity.class);
            MobileUserOrderListBeanEx bean = new MobileUserOrderListBeanEx();
            bean.setGoodsInfoList(orderListBean.getGoodsInfoList());
            bean.setDispatchId(orderListBean.getDispatchId());
            bean.setScheducarno(orderListBean.getScheducarno());
            bean.setBusiBookNo(orderListBean.getBusiBookNo());
            bean.setDestnLocus(orderListBean.getDestnLocus());
            bean.setOrderId(orderListBean.getOrderId());
            // Same rule as in assignment: an empty value is skipped, and a non-numeric one makes
            // the BigDecimal constructor throw before the screen opens.
            if (!TextUtils.isEmpty(orderListBean.getPredictValue())) {
                bean.setPredictValue(new BigDecimal(orderListBean.getPredictValue()));
            }
            bean.setStartCity(orderListBean.getStartCity());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setPredictCurr(orderListBean.getPredictCurr());
            intent.putExtra("mobileUserOrder", bean);
            intent.putExtra("state", 1);
            ctx = context;
        }
        // Actions that were handled in place, or that have nothing to open, stop here.
        if (intent == null) return;
        ctx.startActivity(intent);
    }

}
