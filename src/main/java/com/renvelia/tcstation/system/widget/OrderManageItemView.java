/*
 * Renders one order as a row in a station's order-management list and turns taps on the row's
 * action buttons into calls, events and activity launches. The constructors inflate the row layout
 * once and cache its child views. init then binds the order bean, the two listeners and the
 * adapter's row listeners, and takes a snapshot of the device position. loadData fills the cached
 * views from the bean stored by init, reading every field from it except the check flag, so init
 * has to run first for the same order. onClick reads that same stored bean to build its phone,
 * chat, navigation and activity-launch requests.
 */
package com.renvelia.tcstation.system.widget;

import android.annotation.SuppressLint;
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

import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.event.OpenToChatEvent;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.view.ordermanager.activity.OrderAbandonActivity;
import com.renvelia.tcstation.view.ordermanager.activity.OrderFailureActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserInfoOrderDetailActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.tcstation.view.ordermanager.adapter.SendOrderAdapterBak;
import com.renvelia.tcstation.view.ordermanager.listener.OrderContactListener;
import com.renvelia.tcstation.view.ordermanager.listener.OrderExecuteListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单管理列表 Item
 */
public class OrderManageItemView extends RelativeLayout implements View.OnClickListener {

    protected int status;
    /**
     * Kept from the constructor; initUI, init, loadData and onClick use it for inflation,
     * resources, GPS and starting activities.
     */
    protected Context context;

    private MobileStationOrderListBean orderListBean;
    private boolean mapModel; // 当前是否为地图模式

    private OrderExecuteListener orderExecuteListener;
    private OrderContactListener orderContactListener;

    /**
     * Current position as text, captured by init from GPSMgr and used by loadData for the distance
     * line. When GPSMgr has no location at init time these keep their earlier values, which start
     * as null.
     */
    protected String currentLat;
    protected String currentLng;

    /**
     * Label texts reloaded from resources on each init. The start and end prefixes are put before
     * the addresses, and distanceSource is used as the String.format pattern for the distance
     * line.
     */
    protected String startAddressPre;
    protected String endAddressPre;
    protected String distanceSource;
    protected String descPres;
    protected String orderTimePre;

    private int orderDetailType;

    public OrderManageItemView(Context context) {
        this(context, null);
    }

    public OrderManageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is assigned before initUI because initUI inflates the layout through
     * LayoutInflater.from(context).
     */
    public OrderManageItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initUI();
    }

    private LinearLayout llMain;
    private LinearLayout llWaitSend;
    private LinearLayout llSending;
    private LinearLayout llAssignment;
    private LinearLayout ll_order_action;
    private LinearLayout ll_sub_order;
    private LinearLayout ll_sub_order_item;

    private ImageView iv_allow;

    private TextView tv_sub_order_title;
    private TextView tv_by_time;
    private TextView tv_by_distance;

    private TextView tvOrderId;
    private TextView tvOrderPrice;
    private TextView tvOrderTime;
    private TextView tvStartAddress;
    private TextView tvPassAddress;
    private TextView tvEndAddress;
    private TextView tvOrderDistance;
    private TextView tvOrderDesc;
    private TextView tvChat;
    private TextView tvAssignmentDetail;
    private TextView tvReAssignment;
    private TextView tvPhone;
    private TextView tvNavigation;
    private TextView tvAbandon;
    private TextView tvSendFail;
    private TextView tvDelivery;
    private TextView tvVerifyId;
    private TextView dispatchId;
    private TextView tvAssignment;
    private TextView tvReturnOrder;
    private TextView tvOrderType;
    private TextView tv_order_emergency;//紧急订单
    private TextView tvOrderSpecial;
    private TextView over;

    private CheckBox order;

    /**
     * Looks up each child view once so that binding and click handling need no repeated
     * findViewById calls; the view fields are only usable after this has run.
     */
    private void initUI() {
        // Inflated with no parent, so layout parameters on the layout's root element are not
        // applied; addView at the end gives the content this RelativeLayout's default layout
        // parameters instead.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.item_order_manager, null);

        // 容器布局
        llMain = (LinearLayout) contentView.findViewById(R.id.ll_main);
        // Action groups whose visibility loadData switches per order state.
        llWaitSend = (LinearLayout) contentView.findViewById(R.id.ll_wait_send);
        llSending = (LinearLayout) contentView.findViewById(R.id.ll_sending);
        llAssignment = (LinearLayout) contentView.findViewById(R.id.ll_assignment);
        ll_order_action = (LinearLayout) contentView.findViewById(R.id.ll_order_action);
        ll_sub_order = (LinearLayout) contentView.findViewById(R.id.ll_sub_order);
        ll_sub_order_item = (LinearLayout) contentView.findViewById(R.id.ll_sub_order_item);
        // 箭头图标
        iv_allow = (ImageView) contentView.findViewById(R.id.iv_allow);
        // 拆单订单
        tv_sub_order_title = (TextView) contentView.findViewById(R.id.tv_sub_order_title);
        tv_by_time = (TextView) contentView.findViewById(R.id.tv_by_time);
        tv_by_distance = (TextView) contentView.findViewById(R.id.tv_by_distance);
        // 通用布局
        tvOrderId = (TextView) contentView.findViewById(R.id.tv_order_id);
        tvOrderPrice = (TextView) contentView.findViewById(R.id.tv_order_price);
        tvOrderTime = (TextView) contentView.findViewById(R.id.tv_order_time);

        tvStartAddress = (TextView) contentView.findViewById(R.id.tv_start_address);
        tvPassAddress = (TextView) contentView.findViewById(R.id.tv_pass_address);
        tvEndAddress = (TextView) contentView.findViewById(R.id.tv_end_address);

        tvOrderDistance = (TextView) contentView.findViewById(R.id.tv_order_distance);
        tvOrderDesc = (TextView) contentView.findViewById(R.id.tv_order_desc);

        tvChat = (TextView) contentView.findViewById(R.id.tv_send_chat);
        tvAssignmentDetail = (TextView) contentView.findViewById(R.id.tv_assignment_detail);
        tvReAssignment = (TextView) contentView.findViewById(R.id.tv_re_assignment);

        tvPhone = (TextView) contentView.findViewById(R.id.tv_send_phone);
        tvNavigation = (TextView) contentView.findViewById(R.id.tv_send_navigation);
        tvAbandon = (TextView) contentView.findViewById(R.id.tv_order_abandon);
        tvSendFail = (TextView) contentView.findViewById(R.id.tv_send_fail);

        tvDelivery = (TextView) contentView.findViewById(R.id.tv_delivery);
        tvVerifyId = (TextView) contentView.findViewById(R.id.tv_verify_id);//核验ID
        dispatchId = (TextView) contentView.findViewById(R.id.dispatch_id);
        tvAssignment = (TextView) contentView.findViewById(R.id.tv_assignment);//分配
        tvReturnOrder = (TextView) contentView.findViewById(R.id.tv_return_order);//退货
        tvOrderType = (TextView) contentView.findViewById(R.id.tv_order_type);
        tv_order_emergency = (TextView) contentView.findViewById(R.id.tv_order_emergency);
        tvOrderSpecial = (TextView) contentView.findViewById(R.id.tv_order_special);
        over=(TextView)contentView.findViewById(R.id.tv_over);
        order=(CheckBox)contentView.findViewById(R.id.cb_order);
        // Attaches the inflated tree as this view's child, and every cached view field points into
        // it.
        addView(contentView);
    }

    /**
     * Must run before loadData, which reads orderListBean from here, and onClick ignores taps
     * until a bean has been stored. Click and long-click on llMain go to the adapter's listeners,
     * while the action views below are routed to this class's onClick. Calling init again on a
     * recycled row replaces the bean, the listeners and the position snapshot.
     */
    @SuppressWarnings("ResourceType")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void init(final boolean mapModel, final int status, final OrderExecuteListener listener, final OrderContactListener contactListener, final MobileStationOrderListBean orderItem,SendOrderAdapterBak.MyOnItemLongClickListener mOnItemLongListener,SendOrderAdapterBak.OrderDetailClickListener mOrderDetailClickListener) {
        this.orderListBean = orderItem;
        this.status = status;
        this.mapModel = mapModel;
        this.orderExecuteListener = listener;
        this.orderContactListener = contactListener;

        Resources res = context.getResources();
        startAddressPre = res.getString(R.string.cityexpress_order_info_start);
        endAddressPre = res.getString(R.string.cityexpress_order_info_end);
        descPres = res.getString(R.string.cityexpress_order_info_description);
        distanceSource = res.getString(R.string.cityexpress_order_info_distance);
        orderTimePre = res.getString(R.string.cityexpress_order_info_check_time);

        // The location is read once per init, so the distance shown stays relative to where the
        // device was when the row was bound and does not follow later movement.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());
            currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }
        llMain.setOnLongClickListener(mOnItemLongListener);
        llMain.setOnClickListener(mOrderDetailClickListener);

        tvChat.setOnClickListener(this);
        tvAssignmentDetail.setOnClickListener(this);
        tvReAssignment.setOnClickListener(this);

        tvPhone.setOnClickListener(this);
        tvNavigation.setOnClickListener(this);
        tvAbandon.setOnClickListener(this);
        tvDelivery.setOnClickListener(this);
        tvVerifyId.setOnClickListener(this);

        tvAssignment.setOnClickListener(this);
        tvSendFail.setOnClickListener(this);
        tvReturnOrder.setOnClickListener(this);
        dispatchId.setOnClickListener(this);
        iv_allow.setOnClickListener(this);
    }

    @SuppressLint("DefaultLocale")
    public void loadData(MobileStationOrderListBean orderItemInfo) {
        if (orderItemInfo == null) {
            return;
        }
        tvOrderType.setText(R.string.cityexpress_order_type_business);
        // 订单时间
        if (!TextUtils.isEmpty(orderListBean.getAccesstime())) {
            // Shown only when non-empty, and hidden otherwise so a recycled row does not keep an
            // earlier order's time.
            tvOrderTime.setText(orderListBean.getAccesstime());
            tvOrderTime.setVisibility(View.VISIBLE);
        } else {
            tvOrderTime.setVisibility(View.GONE);
        }
        // 订单标号
        tvOrderId.setText(orderListBean.getBusiBookNo());

        // 订单费用
        String priceStr = StringUtils.formatAmt(orderListBean.getPredictValue() == null ? "" : orderListBean.getPredictValue().toString());
        // The currency suffix is appended after the formatted amount, and the span below covers
        // just those last characters. For an amount text of 5 characters and a 1-character suffix,
        // the span runs from index 5 to 6 and draws the suffix at an absolute 30 pixels. A null
        // predict value is formatted from an empty string.
        priceStr += CurrencyUtils.getCurrency(orderListBean.getPredictCurr());
        Spannable span = new SpannableString(priceStr);
        // 3）参数需要填充span对象
        float size = 30;
        // 3.1将绝对大小设置span对象传入
        span.setSpan(new AbsoluteSizeSpan((int) size)
                //3.2.要调整的文字范围
                , priceStr.length() - CurrencyUtils.getCurrency(orderListBean.getPredictCurr()).length(), priceStr.length()
                // 3.3.要调整的flag
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 4）设置宿主
        tvOrderPrice.setText(span);
        // The pass-by address is always hidden in this row, whatever the order holds.
        tvPassAddress.setVisibility(View.GONE);

        // 出发地址
        tvStartAddress.setText(startAddressPre + orderListBean.getStartAddress());
        // 目的地址
        tvEndAddress.setText(endAddressPre + orderListBean.getDestAddress());

        // The description line appears only when the order has non-empty description text.
        if (TextUtils.isEmpty(orderListBean.getDescription())) {
            tvOrderDesc.setVisibility(View.GONE);
        } else {
            tvOrderDesc.setVisibility(View.VISIBLE);
            tvOrderDesc.setText(orderListBean.getDescription());
        }

        // 距离
        String distance = BaiduMapUtil.getDistance(orderListBean.getDestLatitude(), orderListBean.getDestLongitude(), currentLat, currentLng);
        // Measured from the position captured in init to the order's destination coordinates, then
        // formatted for display and inserted into the distanceSource pattern.
        tvOrderDistance.setText(String.format(distanceSource, StringUtils.formatDistance(context, distance)));

        //  拆单布局
        ll_sub_order.setVisibility(View.GONE);
        // The sub-order block above is always hidden here; the special-note text is shown only
        // when the narrate field is non-empty.
        if (TextUtils.isEmpty(orderListBean.getNarrate())) {
            tvOrderSpecial.setVisibility(View.GONE);
        } else {
            tvOrderSpecial.setVisibility(View.VISIBLE);
            tvOrderSpecial.setText(orderListBean.getNarrate());
        }

        // 业务控件: a reused row first shows again what an earlier state hid
        tvAbandon.setVisibility(View.VISIBLE);
        llWaitSend.setVisibility(View.VISIBLE);
        llSending.setVisibility(View.VISIBLE);
        tvReturnOrder.setVisibility(View.VISIBLE);
        llAssignment.setVisibility(View.VISIBLE);
        tvVerifyId.setVisibility(View.VISIBLE);
        dispatchId.setVisibility(View.VISIBLE);
        tvAssignment.setVisibility(View.VISIBLE);
        // Only the state values tested below change the row; any other value leaves the visibility
        // just reset in place. For value 1 the abandon button is hidden and the delivery button
        // gets the received label.
        if (orderListBean.getBusiCtrl() == 1) {
            tvAbandon.setVisibility(View.GONE);
            tvDelivery.setText(R.string.cmd_received);
        } else if (orderListBean.getBusiCtrl() == 40) {
            // For 40 only the sending group stays, together with the assignment button, and the
            // dispatch button follows getDispatchFlag.
            llWaitSend.setVisibility(View.GONE);
            llSending.setVisibility(View.VISIBLE);
            tvReturnOrder.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            tvVerifyId.setVisibility(View.GONE);
            if (orderListBean.getDispatchFlag()) {
                dispatchId.setVisibility(View.VISIBLE);
            } else {
                dispatchId.setVisibility(View.GONE);
            }
            tvAssignment.setVisibility(View.VISIBLE);
            // endsWith is called on both locus strings directly, so they must be non-null for
            // orders in this state. When the start ends with "M" and the destination with "POD",
            // the verify button is brought back with the get_goods_myself label.
            if ((orderListBean.getStartLocus()).endsWith("M") && (orderListBean.getDestnLocus()).endsWith("POD")) {
                tvVerifyId.setVisibility(View.VISIBLE);
                tvVerifyId.setText(R.string.get_goods_myself);
            }
        } else if (orderListBean.getBusiCtrl() == 5) {
            // States 5, -3 and -4 hide all four action groups and show the over label; -3 and -4
            // also set its text to the canceled or failed string, while 5 keeps whatever text the
            // label already has.
            llWaitSend.setVisibility(View.GONE);
            llSending.setVisibility(View.GONE);
            tvReturnOrder.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            over.setVisibility(View.VISIBLE);
        } else if (orderListBean.getBusiCtrl() == -3) {
            llWaitSend.setVisibility(View.GONE);
            llSending.setVisibility(View.GONE);
            tvReturnOrder.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            over.setVisibility(View.VISIBLE);
            over.setText(R.string.express_canceled);
        } else if (orderListBean.getBusiCtrl() == -4) {
            llWaitSend.setVisibility(View.GONE);
            llSending.setVisibility(View.GONE);
            tvReturnOrder.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            over.setVisibility(View.VISIBLE);
            over.setText(R.string.express_failed);
        } else if (orderListBean.getBusiCtrl() == 25) {
            // For 25 only llAssignment stays among the groups; waiting, sending, return and
            // dispatch are hidden.
            orderDetailType = 6;
            llWaitSend.setVisibility(View.GONE);
            llSending.setVisibility(View.GONE);
            tvReturnOrder.setVisibility(View.GONE);
            dispatchId.setVisibility(View.GONE);
            llAssignment.setVisibility(View.VISIBLE);
        } else if (orderListBean.getBusiCtrl() == 26) {
            // For 26 the sending group is shown without the assignment button, and the verify
            // button gets a different label.
            orderDetailType = 6;
            llWaitSend.setVisibility(View.GONE);
            llSending.setVisibility(View.VISIBLE);
            tvReturnOrder.setVisibility(View.GONE);
            llAssignment.setVisibility(View.GONE);
            tvAssignment.setVisibility(View.GONE);
            // Only the label is changed here; tvVerifyId stays shown. Its click is ignored for this
            // state in onClick().
            tvVerifyId.setText(R.string.sorting_library);
        }

		// 标识位
        int checkFlag = orderItemInfo.getCheckFlag();
        // Check flag 2 hides the selection box; any other value shows it, checked only for 1, so 0
        // gives a visible unchecked box. This flag comes from the argument, not from the bean
        // stored by init.
        if (checkFlag == 2) {
            order.setVisibility(View.GONE);
        } else {
            order.setVisibility(View.VISIBLE);
            order.setChecked(checkFlag == 1);

        }
    }

    /**
     * Dispatches on the tapped view's id, always working from the bean stored by init.
     */
    @Override
    public void onClick(View v) {
        if (orderListBean == null) {
            return;
        }
        final int vId = v.getId();
        if (vId == R.id.ll_main) {
            return;
        } else if (vId == R.id.tv_send_phone) {
            // Both the start and the destination phone numbers go to the listener, which picks
            // whom to call; nothing happens without a contact listener.
            if (orderContactListener != null) {
                orderContactListener.contactByPhone(orderListBean.getStartTel(), orderListBean.getDestTel());
            }
        } else if (vId == R.id.tv_send_chat) {
            // Posted on the default EventBus with the order's creator, so the row needs no
            // reference to the chat screen; it only has an effect if a subscriber for
            // OpenToChatEvent is registered.
            OpenToChatEvent openToChat = new OpenToChatEvent(orderListBean.getCreateUser(), "");
            EventBus.getDefault().post(openToChat);
        } else if (vId == R.id.tv_order_distance) {
            double lat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double lng = StringUtils.parseDouble(orderListBean.getDestLongitude());
            MapLocationInfo navigationInfo = new MapLocationInfo(lat, lng);
            navigationInfo.setAddrStr(orderListBean.getDestAddress());
            List<MapLocationInfo> locationList = new ArrayList<MapLocationInfo>();
            locationList.add(navigationInfo);
            BaiduMapUtil.startNavigation(context, locationList);
        } else if (vId == R.id.tv_send_navigation) {
            // Parses the destination coordinates with StringUtils.parseDouble and gives
            // BaiduMapUtil a one-entry list that carries the destination address as its label.
            double lat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double lng = StringUtils.parseDouble(orderListBean.getDestLongitude());
            MapLocationInfo navigationInfo = new MapLocationInfo(lat, lng);
            navigationInfo.setAddrStr(orderListBean.getDestAddress());
            List<MapLocationInfo> locationList = new ArrayList<MapLocationInfo>();
            locationList.add(navigationInfo);
            BaiduMapUtil.startNavigation(context, locationList);
        } else if (vId == R.id.tv_delivery) {
            return;
        } else if (vId == R.id.tv_order_abandon) {
            // An order whose stock flag is set is refused with a toast, and no screen is opened.
            if (orderListBean.isStockFlag()) {
                // 已揽件订单不能取消
                ToastUtils.toastShort(R.string.cityexpress_executing_order_cancel_fail);
                return;
            }
            // The argument order differs between OrderAbandonActivity.makeBundle and
            // OrderFailureActivity.makeBundle, with the book number second here and last in the
            // failure call, so each call must follow its own signature.
            Intent intent = new Intent(context, OrderAbandonActivity.class);
            intent.putExtras(OrderAbandonActivity.makeBundle(orderListBean.getOrderId(), orderListBean.getBusiBookNo(), orderListBean.getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno()));
            // startActivity is called without FLAG_ACTIVITY_NEW_TASK here and in the branches
            // below, so the row relies on having been created with an Activity context.
            context.startActivity(intent);
        } else if (vId == R.id.tv_send_fail) {
            Intent intent = new Intent(context, OrderFailureActivity.class);
            intent.putExtras(OrderFailureActivity.makeBundle(orderListBean.getOrderId(), orderListBean.getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno(), orderListBean.getBusiBookNo()));
            context.startActivity(intent);
        } else if (vId == R.id.tv_verify_id) {
            // For 26 the tap does nothing. For 40 the bean's start address is overwritten with its
            // ship address; the bean object itself changes, so any other holder of it sees the new
            // start address. Taps in other states are ignored.
            if (orderListBean.getBusiCtrl() == 26) {
                return;
            } else if (orderListBean.getBusiCtrl() == 40) {
                orderListBean.setStartAddress(orderListBean.getShipAddr());
            }
        } else if (vId == R.id.tv_return_order) {
            // Hands the order to the execute listener with action code 6; the tap is ignored when
            // no listener was given.
            if (orderExecuteListener != null && orderListBean != null) {
                orderExecuteListener.executeOrder(orderListBean, 6);
            }

        } else if (vId == R.id.tv_assignment) {
            // The assignment, reassignment and dispatch branches all open
            // UserOrderPendingDispatchActivity with a MobileUserOrderListBeanEx copied field by
            // field under "mobileUserOrder". They differ in the "state" extra, which is absent
            // here, 1 for reassignment and 2 for dispatch, and only this branch and the dispatch
            // branch also copy province, city and county.
            Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);

            MobileUserOrderListBeanEx bean = new MobileUserOrderListBeanEx();
            bean.setGoodsInfoList(orderListBean.getGoodsInfoList());
            bean.setBusiBookNo(orderListBean.getBusiBookNo());
            bean.setDispatchId(orderListBean.getDispatchId());
            bean.setScheducarno(orderListBean.getScheducarno());
            bean.setStartLocus(orderListBean.getStartLocus());
            bean.setCreateUserId(orderListBean.getCreateUserId());
            bean.setStartCity(orderListBean.getStartCity());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setOrderId(orderListBean.getOrderId());
            bean.setDestnLocus(orderListBean.getDestnLocus());
            // Null and empty values are skipped here. A non-numeric value makes the BigDecimal
            // constructor throw NumberFormatException.
            if (!TextUtils.isEmpty(orderListBean.getPredictValue())) {
                bean.setPredictValue(new BigDecimal(orderListBean.getPredictValue()));
            }
            bean.setPredictCurr(orderListBean.getPredictCurr());
            //增加省市区
            bean.setStartProvide(orderListBean.getStartProvide());
            bean.setStartCity(orderListBean.getStartCity());
            bean.setStartCounty(orderListBean.getStartCounty());
            bean.setDestProvide(orderListBean.getDestProvide());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setDestCounty(orderListBean.getDestCounty());
            // putExtra with this bean compiles only because MobileUserOrderListBeanEx is
            // Serializable or Parcelable, and the key must match the one the receiving activity
            // reads.
            intent.putExtra("mobileUserOrder", bean);
            context.startActivity(intent);
        } else if (vId == R.id.tv_assignment_detail) {
            // Unlike the pending-dispatch branches, no bean is built here; only the order id is
            // sent.
            Intent intent = new Intent(context, UserInfoOrderDetailActivity.class);
            intent.putExtra("orderId", orderListBean.getOrderId());
            context.startActivity(intent);
        } else if (vId == R.id.tv_re_assignment) {
            Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
            MobileUserOrderListBeanEx bean = new MobileUserOrderListBeanEx();
            bean.setGoodsInfoList(orderListBean.getGoodsInfoList());
            bean.setBusiBookNo(orderListBean.getBusiBookNo());
            bean.setStartLocus(orderListBean.getStartLocus());
            bean.setCreateUserId(orderListBean.getCreateUserId());
            bean.setDispatchId(orderListBean.getDispatchId());
            bean.setScheducarno(orderListBean.getScheducarno());
            bean.setStartCity(orderListBean.getStartCity());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setDestnLocus(orderListBean.getDestnLocus());
            bean.setOrderId(orderListBean.getOrderId());
            // Reassignment sends state 1 and copies no province or county fields, so the receiving
            // screen gets fewer address parts than from the assignment branch.
            intent.putExtra("state", 1);

            // Here an empty value is skipped as well as null, as in the tv_assignment branch.
            if (!TextUtils.isEmpty(orderListBean.getPredictValue())) {
                bean.setPredictValue(new BigDecimal(orderListBean.getPredictValue()));
            }
            bean.setPredictCurr(orderListBean.getPredictCurr());
            intent.putExtra("mobileUserOrder", bean);
            context.startActivity(intent);
        } else if (vId == R.id.dispatch_id) {
            // Dispatch copies the same fields as the assignment branch, including province and
            // county, and adds state 2.
            Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
            MobileUserOrderListBeanEx bean = new MobileUserOrderListBeanEx();
            intent.putExtra("state", 2);
            bean.setGoodsInfoList(orderListBean.getGoodsInfoList());
            bean.setBusiBookNo(orderListBean.getBusiBookNo());
            bean.setStartLocus(orderListBean.getStartLocus());
            bean.setCreateUserId(orderListBean.getCreateUserId());
            bean.setDispatchId(orderListBean.getDispatchId());
            bean.setScheducarno(orderListBean.getScheducarno());
            bean.setStartCity(orderListBean.getStartCity());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setOrderId(orderListBean.getOrderId());
            bean.setDestnLocus(orderListBean.getDestnLocus());
            if (!TextUtils.isEmpty(orderListBean.getPredictValue())) {
                bean.setPredictValue(new BigDecimal(orderListBean.getPredictValue()));
            }
            bean.setPredictCurr(orderListBean.getPredictCurr());
            //增加省市区
            bean.setStartProvide(orderListBean.getStartProvide());
            bean.setStartCity(orderListBean.getStartCity());
            bean.setStartCounty(orderListBean.getStartCounty());
            bean.setDestProvide(orderListBean.getDestProvide());
            bean.setDestCity(orderListBean.getDestCity());
            bean.setDestCounty(orderListBean.getDestCounty());
            intent.putExtra("mobileUserOrder", bean);
            context.startActivity(intent);
        }
    }
}
