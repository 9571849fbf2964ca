/*
 * Binds one order card in a list and turns taps on its buttons into order actions. The constructor
 * looks up every child view once. init() stores the per-bind state (order bean, status, map mode,
 * listeners), reads the label prefixes and the current GPS position, resets the action views and
 * wires the click listeners. loadData() then sets text and visibility from a bean's fields, and
 * onClick() acts on the bean stored by init(). init() must run before loadData() on each bind,
 * because loadData() reads the prefixes, coordinates, mapModel and status that init() sets.
 */
package com.renvelia.cityexpress.system.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.order.activity.OrderDetailActivity;
import com.renvelia.cityexpress.view.order.activity.RefuseOrderActivity;
import com.renvelia.cityexpress.view.order.listener.OrderAcceptListener;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderAbandonActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderFailureActivity;
import com.renvelia.tcys.view.ordermanager.activity.UserInfoOrderDetailActivity;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderContactListener;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderExecuteListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for all of its own children, so one onClick() branches on the view
 * id to choose the action.
 */
public class OrderItemViewNew extends BaseViewHolder implements
        View.OnClickListener {

    /**
     * Taken from the item view; used for resources, starting activities, toasts and the GPS
     * manager.
     */
    protected Context context;

    private LinearLayout llMain;
    private LinearLayout llWaitSend;
    private LinearLayout llSending;
    private LinearLayout llAssignment;
    private LinearLayout ll_order_action;
    private LinearLayout ll_sub_order, ll_sub_order_item;
    private ImageView iv_allow;
    private TextView tv_sub_order_title;
    private TextView tv_sub_order;
    private TextView tv_by_time;
    private TextView tv_by_distance;
    private TextView tv_send_distance;
    private TextView tv_end_distance;

    private ImageView iv_start_navi;
    private ImageView iv_end_navi;

    private LinearLayout ll_take_refuse;
    private TextView tv_take, tv_refuse;

    public TextView tvOrderId;
    private TextView tvOrderPrice;
    private TextView tvOrderTime;
    private TextView tvStartAddress;
    private TextView tvEndAddress;
    private TextView tvOrderDesc;
    private TextView tvChat;
    private TextView tvAssignmentDetail;
    private TextView tvReAssignment;
    private TextView tvPhone;
    private TextView tvPrint;
    private TextView tvNavigation;
    private TextView tvAbandon;
    private TextView tvSendFail;
    // 订单发货
    private TextView tvDelivery;
    // 收款
    private TextView tvCash;
    // 订单核销
    private TextView tvVerifyId;
    // 派单
    private TextView tvAssignment;
    // 退货
    private TextView tvReturnOrder;
    // 订单类型
    private TextView tvOrderType;
    // 批量
    private CheckBox cb_order;
    // 紧急订单标识
    private TextView tv_order_emergency;
    private TextView tvOrderSpecial;
    private TextView over;
    // 是否实名
    private TextView tv_real_name;
    // 指派标识
    private TextView tv_assignment_sheet;
    // 是否已支付
    private TextView tv_already_paid;
    // 寄件类型
    private TextView tv_send_order_type;
    //是否货到付款
    private TextView tv_collection_on_delivery;

    /**
     * 批量选择监听
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Set only by init(); onClick() reads this field, while loadData() works on the bean passed to
     * it.
     */
    private MobileStationOrderListBean orderListBean;

    private OrderExecuteListener orderExecuteListener;

    private OrderContactListener orderContactListener;

    private int positionId = -1;

    private boolean isExpanded;

    /**
     * Together with status, decides whether loadData() shows the wait-send row or the sending row.
     */
    private boolean mapModel;

    /**
     * Assigned only in loadData()'s map-mode branch (5, or 6 for stock orders); otherwise it keeps
     * its value from an earlier bind, 0 on a fresh holder, and is passed to the detail screen.
     */
    private int orderDetailType;

    /**
     * Status values 5 and 6 keep loadData() out of the map-mode action-row branch.
     */
    protected int status;

    /**
     * Prefixes put in front of the address, description and time texts; filled from string
     * resources in init().
     */
    protected String startAddressPre;
    protected String endAddressPre;
    protected String descPres;
    protected String orderTimePre;
    protected String distanceSource;
    /**
     * Current position as strings from GPSMgr; they stay null until a fix exists and keep their
     * old values on binds where no fix is available.
     */
    protected String currentLat;
    protected String currentLng;


    /**
     * Resolves every child view once per holder; the first and second distance ids feed the send
     * and end distance fields.
     */
    public OrderItemViewNew(View view) {
        super(view);
        this.context = view.getContext();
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
        tv_send_distance = (TextView) view.findViewById(R.id.tv_first_distance);
        tv_end_distance = (TextView) view.findViewById(R.id.tv_second_distance);

        iv_start_navi = (ImageView) view.findViewById(R.id.iv_start_navi);
        iv_end_navi = (ImageView) view.findViewById(R.id.iv_end_navi);

        ll_take_refuse = (LinearLayout) view.findViewById(R.id.ll_take_refuse);
        tv_take = (TextView) view.findViewById(R.id.tv_take);
        tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);

        tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
        tvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
        tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
        tvStartAddress = (TextView) view.findViewById(R.id.tv_start_address);
        tvEndAddress = (TextView) view.findViewById(R.id.tv_end_address);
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

        tv_real_name = (TextView) view.findViewById(R.id.tv_real_name);
        tv_assignment_sheet = (TextView) view.findViewById(R.id.tv_assignment_sheet);
        tv_already_paid = (TextView) view.findViewById(R.id.tv_already_paid);
        tv_send_order_type = (TextView) view.findViewById(R.id.tv_send_order_type);
        tv_collection_on_delivery=(TextView)view.findViewById(R.id.tv_collection_on_delivery);
    }

    /**
     * @param mapModel 是否为地图模式
     * @param isExpanded 是否展开
     */
    public void init(boolean mapModel, boolean isExpanded, int positionId, int status, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, OrderExecuteListener orderExecuteListener, OrderContactListener orderContactListener, MobileStationOrderListBean orderListBean) {
        // Stores the per-bind values that onClick() and loadData() read later; each value is
        // overwritten on every bind of a recycled holder.
        this.orderListBean = orderListBean;
        this.status = status;
        this.mapModel = mapModel;
        this.isExpanded = isExpanded;
        this.positionId = positionId;
        this.orderExecuteListener = orderExecuteListener;
        this.orderContactListener = orderContactListener;
        this.onCheckedChangeListener = onCheckedChangeListener;

        Resources resource = context.getResources();
        this.startAddressPre = resource.getString(R.string.cityexpress_order_info_start);
        this.endAddressPre = resource.getString(R.string.cityexpress_order_info_end);
        this.descPres = resource.getString(R.string.cityexpress_order_info_description);
        this.distanceSource = resource.getString(R.string.cityexpress_order_info_distance);
        this.orderTimePre = resource.getString(R.string.cityexpress_order_info_check_time);

        // The coordinates are only refreshed when GPSMgr has a location, which avoids calling
        // getLat() on a null location.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());
            currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }
        // Resets views a recycled holder may have shown for another order; loadData() only turns
        // back on what the new order needs.
        tv_take.setVisibility(View.GONE);
        llWaitSend.setVisibility(View.GONE);
        llSending.setVisibility(View.GONE);

        ll_order_action.setVisibility(View.GONE);
        tv_refuse.setVisibility(View.GONE);

        llAssignment.setVisibility(View.GONE);
        tvDelivery.setVisibility(View.GONE);
        over.setVisibility(View.GONE);
        ll_take_refuse.setVisibility(View.VISIBLE);

        // Every clickable child routes to this holder's onClick(); the shared listener is
        // registered again on each bind.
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
        iv_start_navi.setOnClickListener(this);
        iv_end_navi.setOnClickListener(this);
        tv_take.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        // Replaces the batch-selection listener each bind, so a checkbox change reports to the
        // listener of the current bind.
        cb_order.setOnCheckedChangeListener(this.onCheckedChangeListener);
    }

    /**
     * Fills the card from obj; a null obj returns early and leaves the reset state from init() on
     * screen.
     */
    public void loadData(MobileStationOrderListBean obj) {
        if (obj == null) {
            return;
        }

        // The real-name badge is always shown; only its text depends on the flag.
        tv_real_name.setVisibility(View.VISIBLE);
        if (obj.getIsRealName()) {
            tv_real_name.setText(context.getResources().getString(R.string.is_real_Name));
        } else {
            tv_real_name.setText(context.getResources().getString(R.string.is_not_real_name));
        }
        // The assignment badge appears whenever an assigned user id is present, whatever its
        // value.
        if (obj.getAssignUserId() != null) {
            tv_assignment_sheet.setVisibility(View.VISIBLE);
        } else {
            tv_assignment_sheet.setVisibility(View.GONE);
        }
        tv_send_order_type.setVisibility(View.VISIBLE);
        // TextUtils.equals tolerates null, so any product type other than "OTCZS", including null,
        // gets the second label.
        if (TextUtils.equals(obj.getProductType(), "OTCZS")) {
            tv_send_order_type.setText(R.string.tczs_txt);
        } else {
            tv_send_order_type.setText(R.string.tckd_txt);
        }
        if (obj.isCollectDelivery()){
            tv_collection_on_delivery.setVisibility(View.VISIBLE);
        }else {
            tv_collection_on_delivery.setVisibility(View.GONE);
        }
        // With busiCtrl 0 the take button appears; orders from source 4 or 7 also get the refuse
        // button and the accept label, e.g. source 7 shows accept plus refuse, while source 2
        // shows only take.
        if (obj.getBusiCtrl() == 0) {
            tv_take.setVisibility(View.VISIBLE);
            switch (obj.getOrderFrom()) {
                case 4:
                case 7:
                    tv_refuse.setVisibility(View.VISIBLE);
                    tv_take.setText(R.string.cityexpress_cmd_accept);
                    break;
                default:
                    tv_refuse.setVisibility(View.GONE);
                    tv_take.setText(R.string.cityexpress_cmd_take);
                    break;
            }
        } else {
            tv_take.setVisibility(View.GONE);
        }
        // Sources 4 and 6 are labelled as user orders and their price is hidden; every other
        // source shows the business label and the price.
        switch (obj.getOrderFrom()) {
            case 4:
            case 6:
                tvOrderType.setText(R.string.cityexpress_order_type_user);
                tvOrderPrice.setVisibility(View.GONE);
                break;
            default:
                tvOrderType.setText(R.string.cityexpress_order_type_business);
                tvOrderPrice.setVisibility(View.VISIBLE);
                break;
        }

        // Only in map mode and with a status other than 5 or 6: busiCtrl 1 shows the wait-send
        // row, any other value shows the sending row, and both hide print, return and take/refuse.
        // E.g. mapModel true, status 3, busiCtrl 0 gives the sending row.
        if (mapModel && 5 != status && 6 != status) {
            if (obj.getBusiCtrl() == 1) {
                tvPrint.setVisibility(View.GONE); // 条码打印
                llWaitSend.setVisibility(View.VISIBLE);
                llSending.setVisibility(View.GONE);

                tvReturnOrder.setVisibility(View.GONE);
                ll_take_refuse.setVisibility(View.GONE);
            } else {
                tvPrint.setVisibility(View.GONE); // 条码打印
                llWaitSend.setVisibility(View.GONE);
                llSending.setVisibility(View.VISIBLE);

                tvReturnOrder.setVisibility(View.GONE);
                ll_take_refuse.setVisibility(View.GONE);
            }
            // The stock flag picks detail type 6, otherwise 5; ll_main taps pass it to the detail
            // screen.
            if (obj.isStockFlag()) {
                orderDetailType = 6;
            } else {
                orderDetailType = 5;
            }
        }
        // 是否加急订单
        if (1 == obj.getIsEmergency()) {
            tv_order_emergency.setVisibility(View.VISIBLE);
        } else {
            tv_order_emergency.setVisibility(View.GONE);
        }
        // 预计取货时间
        if (obj.getEtaPopDate() != null) {
            // The expected pickup time is prefixed with the label read in init(); without a date
            // the time row is hidden.
            tvOrderTime.setText(orderTimePre
                    + DateUtils.date2Str(obj.getEtaPopDate()));
            tvOrderTime.setVisibility(View.VISIBLE);
        } else {
            tvOrderTime.setVisibility(View.GONE);
        }

        // 现金订单显示收款
        if (StringUtils
                .parseInt(obj.getOrderPrice()) > 0
                && 0 == obj.getOrderType()
                && 1 == obj.getBusiCtrl()) {
            tvCash.setVisibility(View.VISIBLE);
        } else {
            tvCash.setVisibility(View.GONE);
        }

        // The booking number is shown as the order id.
        tvOrderId.setText(obj.getBusiBookNo());
        if (obj.getPredictValue() != null) {
            // The currency text is added after the formatted amount and sized by an absolute span
            // over just that suffix. E.g. a 5-character amount plus a 1-character currency gives a
            // 6-character text with the span on index 5 to 6.
            String text = StringUtils.formatAmt(obj.getPredictValue().toString())
                    + CurrencyUtils.getCurrency(obj.getPredictCurr());
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(30), text.length() - CurrencyUtils.getCurrency(obj.getPredictCurr()).length(),
                    text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderPrice.setText(spannableString);
        } else {
            // Cleared when no value exists, so a recycled holder doesn't show the price of another
            // order.
            tvOrderPrice.setText("");
        }

        // 配送订单设置开始位置
        if (!TextUtils.isEmpty(obj.getStartAddress())) {
            // Any literal "null" substring is stripped from the address; an empty start address
            // falls back to the logged-in user's address.
            tvStartAddress.setText(startAddressPre + obj.getStartAddress().replace("null", ""));
        } else {
            tvStartAddress.setText(startAddressPre + AppContext.getInstance().getUserBean().getAddress().replace(
                    "null", ""));
        }
        // The destination address gets the same "null" stripping, with no fallback.
        tvEndAddress.setText(endAddressPre
                + obj.getDestAddress().replace("null", ""));
        if (TextUtils.isEmpty(obj.getDescription())) {
            tvOrderDesc.setVisibility(View.GONE);
        } else {
            tvOrderDesc.setVisibility(View.VISIBLE);
            tvOrderDesc.setText(obj.getDescription());
        }

        // Distances are only recalculated when the destination has both coordinates. Otherwise the
        // distance views are cleared.
        if (!TextUtils.isEmpty(obj.getDestLatitude()) && !TextUtils.isEmpty(obj.getDestLongitude())) {
            // Both distances are measured from the current position held in currentLat/currentLng,
            // then formatted for display.
            String endDistance = BaiduMapUtil.getDistance(obj.getDestLatitude(), obj.getDestLongitude(), currentLat, currentLng);
            String sendDistance = BaiduMapUtil.getDistance(obj.getStartLatitude(), obj.getStartLongitude(), currentLat, currentLng);
            tv_send_distance.setText(StringUtils.formatDistance(context, sendDistance));
            tv_end_distance.setText(StringUtils.formatDistance(context, endDistance));
        } else {
            tv_send_distance.setText("");
            tv_end_distance.setText("");
        }

        // The sub-order block is hidden on every bind.
        ll_sub_order.setVisibility(View.GONE);

        // 订单特殊情况说明
        if (TextUtils.isEmpty(obj.getNarrate())) {
            // The special-case note row is shown only when a narrate text exists.
            tvOrderSpecial.setVisibility(View.GONE);
        } else {
            tvOrderSpecial.setVisibility(View.VISIBLE);
            tvOrderSpecial.setText(obj.getNarrate());
        }
        // This runs last, so busiCtrl 5 overrides the map-mode rows chosen above: every action row
        // is hidden and the finished label is shown instead; busiCtrl 1 and 40 only change the
        // delivery label text.
        if (obj.getBusiCtrl() == 1) {
            tvDelivery.setText(R.string.cmd_pickup);
        } else if (obj.getBusiCtrl() == 40) {
            tvDelivery.setText(R.string.cityexpress_cmd_delivery);
        } else if (obj.getBusiCtrl() == 5) {
            llWaitSend.setVisibility(View.GONE);
            llSending.setVisibility(View.GONE);
            ll_take_refuse.setVisibility(View.GONE);
            tvReturnOrder.setVisibility(View.GONE);
            tvPrint.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            // The finished label is only ever turned on here; init() hides it on every bind.
            over.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Every action needs the bound order, so taps before init() has stored a bean do nothing.
        if (orderListBean == null) {
            return;
        }
        Intent intent;
        List<MapLocationInfo> list;
        int id = view.getId();
        if (id == R.id.ll_main) {
            // Opens the detail screen with the bean and the detail type set in loadData().
            intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtras(OrderDetailActivity.makeBundle(orderListBean, orderDetailType));
            context.startActivity(intent);
        } else if (id == R.id.tv_take) {   //主界面接单
            // Builds a new accept handler on each tap and passes it the order, dispatch, price and
            // currency fields.
            OrderAcceptListener orderAcceptListener = new OrderAcceptListener(context);
            orderAcceptListener.acceptOrder(orderListBean.getOrderId(), orderListBean.getBusiBookNo(), orderListBean.getDispatchId(), orderListBean.getScheducarno(),
                    orderListBean.getOrderFrom(), orderListBean.getOrderPrice(), orderListBean.getPredictValue(), orderListBean.getCurrency(), orderListBean.getPredictCurr(), orderListBean.getPushDate());
        } else if (id == R.id.tv_refuse) {
            // Opens the refuse screen in single-order mode for this order.
            intent = new Intent(context, RefuseOrderActivity.class);
            intent.putExtras(RefuseOrderActivity.makeBundle("model_single", orderListBean.getOrderId(), orderListBean.getBusiBookNo(),
                    orderListBean.getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno()));
            context.startActivity(intent);
        } else if (id == R.id.tv_send_phone) {
            // Both the sender and receiver numbers are passed on; the choice is up to the
            // listener. Nothing happens when no listener was given.
            if (orderContactListener != null) {
                orderContactListener.contactByPhone(orderListBean.getStartTel(), orderListBean.getDestTel());
            }
        } else if (id == R.id.tv_send_chat) {
            if (orderContactListener != null) {
                // Chat is opened with the order's creating user.
                orderContactListener.contactByChat(orderListBean.getCreateUser());
            }
        } else if (id == R.id.tv_order_distance) {   // 到客户就地导航
            double lat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double lng = StringUtils.parseDouble(orderListBean.getDestLongitude());
            MapLocationInfo locationInfo = new MapLocationInfo(lat, lng);
            locationInfo.setAddrStr(orderListBean.getDestAddress());
            list = new ArrayList<MapLocationInfo>();
            list.add(locationInfo);
            BaiduMapUtil.startNavigation(context, list);
        } else if (id == R.id.tv_send_navigation) {
            // Starts navigation with a one-stop list at the destination coordinates parsed from
            // the bean's strings.
            double lat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double lng = StringUtils.parseDouble(orderListBean.getDestLongitude());
            MapLocationInfo locationInfo = new MapLocationInfo(lat, lng);
            locationInfo.setAddrStr(orderListBean.getDestAddress());
            list = new ArrayList<MapLocationInfo>();
            list.add(locationInfo);
            BaiduMapUtil.startNavigation(context, list);
        } else if (id == R.id.iv_start_navi) {
            // Navigation target is the start coordinates, labelled with the destination address
            // text.
            double lat = StringUtils.parseDouble(orderListBean.getStartLatitude());
            double lng = StringUtils.parseDouble(orderListBean.getStartLongitude());
            MapLocationInfo locationInfo = new MapLocationInfo(lat, lng);
            locationInfo.setAddrStr(orderListBean.getDestAddress());
            list = new ArrayList<MapLocationInfo>();
            list.add(locationInfo);
            BaiduMapUtil.startNavigation(context, list);
        } else if (id == R.id.iv_end_navi) {
            // Same one-stop destination navigation as the navigation button.
            double lat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double lng = StringUtils.parseDouble(orderListBean.getDestLongitude());
            MapLocationInfo locationInfo = new MapLocationInfo(lat, lng);
            locationInfo.setAddrStr(orderListBean.getDestAddress());
            list = new ArrayList<MapLocationInfo>();
            list.add(locationInfo);
            BaiduMapUtil.startNavigation(context, list);
        } else if (id == R.id.tv_delivery) {
            // 订单发货
        } else if (id == R.id.tv_order_abandon) {
            // Stock orders can't be abandoned here: a short toast is shown and no screen opens.
            if (orderListBean.isStockFlag()) {
                ToastUtils.toastShort(R.string.cityexpress_executing_order_cancel_fail);
                return;
            }
            // Hands the order and dispatch ids to the abandon screen.
            intent = new Intent(context, OrderAbandonActivity.class);
            intent.putExtras(OrderAbandonActivity.makeBundle(orderListBean.getOrderId(), orderListBean.getBusiBookNo(),
                    orderListBean.getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno()));
            context.startActivity(intent);
        } else if (id == R.id.tv_send_fail) {
            // Opens the failure report screen; this bundle takes the booking number last, unlike
            // the other screens.
            intent = new Intent(context, OrderFailureActivity.class);
            intent.putExtras(OrderFailureActivity.makeBundle(orderListBean.getOrderId(),
                    orderListBean.getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno(), orderListBean.getBusiBookNo()));
            context.startActivity(intent);
        } else if (id == R.id.tv_verify_id) {
            // 查询核销
        } else if (id == R.id.tv_return_order) {
            // Return is handed to the execute listener with action code 6; with no listener the
            // tap does nothing.
            if (orderExecuteListener != null && orderListBean != null) {
                orderExecuteListener.executeOrder(orderListBean, 6);
            }
        } else if (id == R.id.tv_assignment_detail) {
            // The detail screen receives only the order id under the "orderId" key.
            intent = new Intent(context, UserInfoOrderDetailActivity.class);
            intent.putExtra("orderId", orderListBean.getOrderId());
            context.startActivity(intent);
        }
    }

    /**
     * Changing the checked state fires the batch listener installed in init(); a null flag throws
     * when unboxed.
     */
    public void setCheckBoxState(Boolean flag) {
        cb_order.setChecked(flag);
    }

    /**
     * The tag is what the batch listener can read to tell which item's checkbox changed.
     */
    public void setCheckBoxTag(Object tag) {
        cb_order.setTag(tag);
    }

    public Object getCheckBoxTag() {
        return cb_order.getTag();
    }

    /**
     * Shows or hides the batch checkbox without changing its checked state; a null flag throws
     * when unboxed.
     */
    public void setCheckBoxShow(Boolean show) {
        if (show) {
            cb_order.setVisibility(View.VISIBLE);
        } else {
            cb_order.setVisibility(View.GONE);
        }
    }
}
