package com.renvelia.cityexpress.system.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.order.activity.OrderDetailActivity;
import com.renvelia.cityexpress.view.order.activity.RefuseOrderActivity;
import com.renvelia.cityexpress.view.order.listener.OrderAcceptListener;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderAbandonActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderFailureActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderContactListener;
import com.renvelia.cityexpress.view.ordermanager.listener.OrderExecuteListener;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderSubListEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Description :派单管理 列表 item
 * <p>
 */

public class OrderItemView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout llMain; // 主布局
    private int positionId = -1;
    private LinearLayout llWaitSend, llSending, llAssignment;  //存放按钮布局
    private LinearLayout ll_order_action; //多个订单操作
    private LinearLayout ll_sub_order;
    private LinearLayout ll_sub_order_item;
    private ImageView iv_allow;
    private TextView tv_sub_order_title;
    private TextView tv_sub_order;
    private TextView tv_by_time;
    private TextView tv_by_distance;
    private LinearLayout ll_take_refuse;
    private TextView tv_take;
    private TextView tv_refuse;

    private TextView tvOrderId; // 订单ID
    private TextView tvOrderPrice;  //订单价格
    private TextView tvOrderTime;   //取件时间
    private TextView tvStartAddress; // 出发地
    private TextView tvPassAddress;  //中间地
    private TextView tvEndAddress;   //目的地
    private TextView tvOrderDistance; //和目的地距离
    private TextView tvOrderDesc;  // 物品描述
    private TextView tvChat;   //聊天
    private TextView tvAssignmentDetail; // 指派详情
    private TextView tvReAssignment; // 重新指派
    private TextView tvPhone;  // 电话按钮
    private TextView tvPrint;  // 打印面单
    private TextView tvNavigation; // 导航
    private TextView tvAbandon;   // 取消订单
    private TextView tvSendFail;    //送件失败
    private TextView tvDelivery;    //派件
    private TextView tvCash;        //代收按钮
    private TextView tvVerifyId;    //验证身份
    private TextView tvAssignment;  //指派按钮，用户单列表显示，订单列表不显示
    private TextView tvReturnOrder; //退件，用户单列表显示，订单列表不显示
    private TextView tvOrderType; //是否是用户单
    private TextView tv_order_emergency; //订单是否是加急单
    private TextView tvOrderSpecial;

    private boolean mapModel;

    /**
     * 列表按钮执行功能
     */
    private OrderExecuteListener orderExecuteListener;
    /**
     * 联系操作
     */
    private OrderContactListener orderContactListener;
    protected String currentLat; // 当前纬度
    protected String currentLng; // 当前经度
    protected String startAddressPre;  // 始发地文本前缀
    protected String endAddressPre;  // 目的地文本前缀
    protected String descPres; // 描述文本前缀
    protected String distanceSource;  // 距离文本前缀
    protected String orderTimePre;  //取件时间前缀
    protected Context context;
    private MobileStationOrderListBean orderListBean;
    private boolean isExpanded;// 是否被展开
    protected int status;   //任务单状态

    private int orderDetailType;    //进入详情，值为0:已抢入站单，1:正在抢入站单，2:用户单，3:站点订单未入站op，4:站点订单已入站ip,5:站点订单待派件wp
    //6:站点订单派送中ds，7:站点订单退货提醒rr,8:站点订单影像录入ir，9:订单取消已终止ci,10:过期单eo

    public OrderItemView(Context context) {
        this(context, null);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_order, null);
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
        tv_order_emergency = (TextView) view.findViewById(R.id.tv_order_emergency);
        tvOrderSpecial = (TextView) view.findViewById(R.id.tv_order_special);

        addView(view);
    }

    /*
        mapModel: 是否地图模式
        isExpanded:是否是展开状态
        positionId: item 的位置
        status: 任务单状态
        orderExecuteListener: 订单操作
        orderContactListener: 联系操作
        orderListBean: 订单 bean
     */
    public void init(boolean mapModel, boolean isExpanded, int positionId, int status, OrderExecuteListener orderExecuteListener,
                     OrderContactListener orderContactListener, MobileStationOrderListBean orderListBean) {

        this.orderListBean = orderListBean;
        this.status = status;
        this.mapModel = mapModel;
        this.isExpanded = isExpanded;
        this.positionId = positionId;
        this.orderExecuteListener = orderExecuteListener;
        this.orderContactListener = orderContactListener;

        Resources resources = context.getResources();
        this.startAddressPre = resources.getString(R.string.cityexpress_order_info_start);
        this.endAddressPre = resources.getString(R.string.cityexpress_order_info_end);
        this.descPres = resources.getString(R.string.cityexpress_order_info_description);
        this.distanceSource = resources.getString(R.string.cityexpress_order_info_distance);
        this.orderTimePre = resources.getString(R.string.cityexpress_order_info_check_time);

        // 当前位置信息
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            this.currentLat = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat());
            this.currentLng = String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng());
        }

        if (!mapModel) {
            switch (status) {
                case 1:
                    orderDetailType = 5;
                    llWaitSend.setVisibility(View.VISIBLE);
                    llSending.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.GONE);
                    ll_take_refuse.setVisibility(View.GONE);
                    tvPrint.setVisibility(View.VISIBLE);
                    llAssignment.setVisibility(View.GONE);
                    if (this.orderListBean.getBusiCtrl() == 1) {
                        tvDelivery.setText(R.string.cmd_received);
                    } else if (this.orderListBean.getBusiCtrl() == 40) {
                        tvDelivery.setText(R.string.cityexpress_cmd_delivery);
                    }
                    break;
                case 2:
                    if (this.orderListBean.getBusiCtrl() == 20) {
                        orderDetailType = 6;
                        // 派件中
                        llWaitSend.setVisibility(View.GONE);
                        llSending.setVisibility(View.VISIBLE);
                        ll_take_refuse.setVisibility(View.GONE);
                        tvReturnOrder.setVisibility(View.GONE);
                        tvPrint.setVisibility(View.GONE);
                        llAssignment.setVisibility(View.GONE);
                    } else if (this.orderListBean.getBusiCtrl() == 23) {
                        orderDetailType = 6;
                        // 提件失败
                        llWaitSend.setVisibility(View.GONE);
                        llSending.setVisibility(View.GONE);
                        ll_take_refuse.setVisibility(View.GONE);
                        tvReturnOrder.setVisibility(View.GONE);
                        tvPrint.setVisibility(View.GONE);
                        llAssignment.setVisibility(View.VISIBLE);
                    } else if (this.orderListBean.getBusiCtrl() == 24) {
                        orderDetailType = 6;
                        // 揽件取消
                        llWaitSend.setVisibility(View.GONE);
                        llSending.setVisibility(View.VISIBLE);
                        ll_take_refuse.setVisibility(View.GONE);
                        tvReturnOrder.setVisibility(View.GONE);
                        tvPrint.setVisibility(View.GONE);
                        llAssignment.setVisibility(View.GONE);
                        tvAssignment.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    orderDetailType = 7;
                    // 派件失败
                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.GONE);
                    ll_take_refuse.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.VISIBLE);
                    tvPrint.setVisibility(View.GONE);
                    llAssignment.setVisibility(View.GONE);
                    break;
                case 5:
                    orderDetailType = 1;
                    // 正在抢入站单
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
                case 6:
                    orderDetailType = 0;
                    // 已抢入站单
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
                default:
                    orderDetailType = 5;
                    llWaitSend.setVisibility(View.VISIBLE);
                    llSending.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.GONE);
                    ll_take_refuse.setVisibility(View.GONE);
                    llAssignment.setVisibility(View.GONE);
                    break;
            }
        }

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
     * 绑定数据，数据取自 init 中设置的订单
     *
     * @param bean
     */
    public void loadData(MobileStationOrderListBean bean) {
        if (bean == null) {
            return;
        }

        if (mapModel && 5 != status && 6 != status) {
            if (this.orderListBean.getBusiCtrl() == 1) {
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
            if (orderListBean.isStockFlag()) {
                orderDetailType = 6;
            } else {
                orderDetailType = 5;
            }
        } else if (5 != status && 6 != status) {
            switch (orderListBean.getBusiCtrl()) {
                case 1:
                    // Y-已接单
                    orderDetailType = 5;
                    llWaitSend.setVisibility(View.VISIBLE);
                    llSending.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.GONE);
                    ll_take_refuse.setVisibility(View.GONE);
                    tvPrint.setVisibility(View.GONE);
                    break;
                case 20:
                    orderDetailType = 6;
                    // C-已派件
                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.VISIBLE);
                    ll_take_refuse.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.GONE);
                    tvPrint.setVisibility(View.GONE);
                    break;
                case -4:
                    //R-退货
                    orderDetailType = 7;
                    llWaitSend.setVisibility(View.GONE);
                    llSending.setVisibility(View.GONE);
                    ll_take_refuse.setVisibility(View.GONE);
                    tvReturnOrder.setVisibility(View.VISIBLE);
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

        // 设置是否是用户单
        switch (orderListBean.getOrderFrom()) {
            case 4:
            case 6:
                tvOrderType.setText(R.string.cityexpress_order_type_user);
                break;
            default:
                tvOrderType.setText(R.string.cityexpress_order_type_business);
                break;
        }

        //是否是加急单
        if (1 == orderListBean.getIsEmergency()) {
            tv_order_emergency.setVisibility(View.VISIBLE);
        } else {
            tv_order_emergency.setVisibility(View.GONE);
        }

        // 设置取单时间
        if (orderListBean.getEtaPopDate() != null) {
            tvOrderTime.setText(orderTimePre + DateUtils.date2Str(orderListBean.getEtaPopDate()));
            tvOrderTime.setVisibility(View.VISIBLE);
        } else {
            tvOrderTime.setVisibility(View.GONE);
        }

        // 是否需要代收按钮
        if (StringUtils.parseInt(orderListBean.getOrderPrice()) > 0 && orderListBean
                .getOrderType() == 0 && 1 == orderListBean.getBusiCtrl()) {
            tvCash.setVisibility(View.VISIBLE);
        } else {
            tvCash.setVisibility(View.GONE);
        }

        tvOrderId.setText(orderListBean.getBusiBookNo());

        String price = StringUtils.formatAmt(orderListBean.getPredictValue() == null ? "" : orderListBean.getPredictValue().toString
                ()) +
                CurrencyUtils.getCurrency(orderListBean.getPredictCurr());
        Spannable sp = new SpannableString(price);
        sp.setSpan(new AbsoluteSizeSpan(30), price.length() - CurrencyUtils.getCurrency(orderListBean.getPredictCurr()).length(), price
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderPrice.setText(sp);

        tvPassAddress.setVisibility(View.GONE);
        tvStartAddress.setText(startAddressPre + orderListBean.getStartAddress());
        tvEndAddress.setText(endAddressPre + orderListBean.getDestAddress());
        // 设置描述信息
        if (TextUtils.isEmpty(orderListBean.getDescription())) {
            tvOrderDesc.setVisibility(View.GONE);
        } else {
            tvOrderDesc.setVisibility(View.VISIBLE);
            tvOrderDesc.setText(orderListBean.getDescription());
        }

        // 设置距离信息
        String distance = BaiduMapUtil.getDistance(orderListBean.getDestLatitude(), orderListBean.getDestLongitude(), currentLat, currentLng);
        tvOrderDistance.setText(String.format(distanceSource, StringUtils.formatDistance(context, distance)));

        // 子订单区域不显示
        ll_sub_order.setVisibility(View.GONE);

        // 定制说话内容
        if (TextUtils.isEmpty(orderListBean.getNarrate())) {
            tvOrderSpecial.setVisibility(View.GONE);
        } else {
            tvOrderSpecial.setVisibility(View.VISIBLE);
            tvOrderSpecial.setText(orderListBean.getNarrate());
        }
    }

    @Override
    public void onClick(View v) {
        if (orderListBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_main) {      //进入订单详情
            if (orderDetailType < 0) {
                return;
            }
            Intent orderDetail = new Intent(this.context, OrderDetailActivity.class);
            orderDetail.putExtras(OrderDetailActivity.makeBundle(orderListBean, orderDetailType));
            this.context.startActivity(orderDetail);
        } else if (id == R.id.tv_refuse) {      //拒单
            Intent refuse = new Intent(this.context, RefuseOrderActivity.class);
            refuse.putExtras(RefuseOrderActivity.makeBundle("model_single", orderListBean.getOrderId(),
                    orderListBean.getBusiBookNo(), orderListBean.getOrderFrom(), orderListBean.getDispatchId(),
                    orderListBean.getScheducarno()));
            this.context.startActivity(refuse);
        } else if (id == R.id.tv_take) {      //订单接受或订单揽收
            new OrderAcceptListener(this.context).acceptOrder(orderListBean.getOrderId(), orderListBean
                    .getBusiBookNo(), orderListBean.getDispatchId(), orderListBean.getScheducarno(), orderListBean.getOrderFrom(),
                    orderListBean.getOrderPrice(), orderListBean.getPredictValue(), orderListBean.getCurrency(), orderListBean
                    .getPredictCurr(), orderListBean.getPushDate());
        } else if (id == R.id.tv_order_distance) { // 导航
            double dLat_dis = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double dLon_dis = StringUtils.parseDouble(orderListBean.getDestLongitude());

            MapLocationInfo mapLocationInfo_dis = new MapLocationInfo(dLat_dis, dLon_dis);
            mapLocationInfo_dis.setAddrStr(orderListBean.getDestAddress());
            List<MapLocationInfo> destLocationList_dis = new ArrayList<>();
            destLocationList_dis.add(mapLocationInfo_dis);
            BaiduMapUtil.startNavigation(this.context, destLocationList_dis);
        } else if (id == R.id.tv_send_phone) {// 电话
            if (orderContactListener != null) {
                orderContactListener.contactByPhone(orderListBean.getStartTel(), orderListBean.getDestTel());
            }
        } else if (id == R.id.tv_send_chat) { // 聊天
            if (orderContactListener != null) {
                orderContactListener.contactByChat(orderListBean.getCreateUser());
            }
        } else if (id == R.id.tv_send_navigation) {    //导航
            double dLat = StringUtils.parseDouble(orderListBean.getDestLatitude());
            double dLon = StringUtils.parseDouble(orderListBean.getDestLongitude());

            MapLocationInfo mapLocationInfo = new MapLocationInfo(dLat, dLon);
            mapLocationInfo.setAddrStr(orderListBean.getDestAddress());
            List<MapLocationInfo> destLocationList = new ArrayList<>();
            destLocationList.add(mapLocationInfo);
            BaiduMapUtil.startNavigation(this.context, destLocationList);
        } else if (id == R.id.tv_order_abandon) { //取消订单
            // 含库存费不允许取消
            if (orderListBean.isStockFlag()) {
                ToastUtils.toastShort(R.string.cityexpress_executing_order_cancel_fail);
            } else {
                Intent orderAbandon = new Intent(this.context,
                        OrderAbandonActivity.class);
                orderAbandon.putExtras(OrderAbandonActivity.makeBundle(orderListBean.getOrderId(), orderListBean
                        .getBusiBookNo(), orderListBean.getOrderFrom(), orderListBean.getDispatchId(),
                        orderListBean.getScheducarno()));
                this.context.startActivity(orderAbandon);
            }
        } else if (id == R.id.iv_allow) { // 展开 item
            isExpanded = !isExpanded;
            if (isExpanded) {
                iv_allow.setImageResource(R.drawable.icon_up);
            } else {
                iv_allow.setImageResource(R.drawable.icon_arrow_down);
            }
            OrderSubListEvent orderSubListEvent = new OrderSubListEvent();
            orderSubListEvent.setOrderListBean(orderListBean);
            orderSubListEvent.setIsExpanded(isExpanded);
            orderSubListEvent.setGroupPosition(positionId);
            EventBus.getDefault().post(orderSubListEvent);
        } else if (id == R.id.tv_assignment) {    //指派
            Intent assignment = new Intent(this.context, UserOrderPendingDispatchActivity.class);
            MobileUserOrderListBean mobileUserOrderListBean = new MobileUserOrderListBean();
            mobileUserOrderListBean.setGoodsInfoList(orderListBean.getGoodsInfoList());
            mobileUserOrderListBean.setBusiBookNo(orderListBean.getBusiBookNo());
            mobileUserOrderListBean.setDispatchId(orderListBean.getDispatchId());
            mobileUserOrderListBean.setScheducarno(orderListBean.getScheducarno());
            mobileUserOrderListBean.setStartCity(orderListBean.getStartCity());
            mobileUserOrderListBean.setDestCity(orderListBean.getDestCity());
            mobileUserOrderListBean.setOrderId(orderListBean.getOrderId());
            mobileUserOrderListBean.setDestnLocus(orderListBean.getDestnLocus());
            mobileUserOrderListBean.setPredictValue(orderListBean.getPredictValue() == null ? null : new BigDecimal(orderListBean.getPredictValue()));
            mobileUserOrderListBean.setPredictCurr(orderListBean.getPredictCurr());
            assignment.putExtra("mobileUserOrder", mobileUserOrderListBean);
            this.context.startActivity(assignment);
        } else if (id == R.id.tv_assignment_detail) {     //指派详情
        } else if (id == R.id.tv_re_assignment) {     //重新指派
            Intent reAssignment = new Intent(this.context, UserOrderPendingDispatchActivity.class);
            MobileUserOrderListBean reMobileUserOrderListBean = new MobileUserOrderListBean();
            reMobileUserOrderListBean.setGoodsInfoList(orderListBean.getGoodsInfoList());
            reMobileUserOrderListBean.setBusiBookNo(orderListBean.getBusiBookNo());
            reMobileUserOrderListBean.setDispatchId(orderListBean.getDispatchId());
            reMobileUserOrderListBean.setScheducarno(orderListBean.getScheducarno());
            reMobileUserOrderListBean.setStartCity(orderListBean.getStartCity());
            reMobileUserOrderListBean.setDestCity(orderListBean.getDestCity());
            reMobileUserOrderListBean.setDestnLocus(orderListBean.getDestnLocus());
            reMobileUserOrderListBean.setOrderId(orderListBean.getOrderId());
            reAssignment.putExtra("state", 1);
            reMobileUserOrderListBean.setPredictValue(orderListBean.getPredictValue() == null ? null : new BigDecimal(orderListBean.getPredictValue()));
            reMobileUserOrderListBean.setPredictCurr(orderListBean.getPredictCurr());
            reAssignment.putExtra("mobileUserOrder", reMobileUserOrderListBean);
            this.context.startActivity(reAssignment);
        } else if (id == R.id.tv_send_print) {    //打印面单
        } else if (id == R.id.tv_delivery) {   //派件，揽件
        } else if (id == R.id.tv_send_fail) { // 送件失败
            Intent orderFailure = new Intent(this.context,
                    OrderFailureActivity.class);
            orderFailure.putExtras(OrderFailureActivity.makeBundle(orderListBean.getOrderId(), orderListBean
                    .getOrderFrom(), orderListBean.getDispatchId(), orderListBean.getScheducarno(), orderListBean.getBusiBookNo()));
            this.context.startActivity(orderFailure);
        } else if (id == R.id.tv_verify_id) {     //验证身份
        } else if (id == R.id.tv_order_cash) {      // 代收
        } else if (id == R.id.tv_return_order) {      //退件
            if (orderExecuteListener != null && orderListBean != null) {
                // 退件操作
                orderExecuteListener.executeOrder(orderListBean, 6);
            }
        }
    }


}
