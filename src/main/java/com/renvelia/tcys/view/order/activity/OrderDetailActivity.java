/*
 * Shows the detail of one order. initData reads an order list bean and a detail type from the
 * launching Intent, then requests the full detail through GetBroadcastOrderDetailTask with this
 * activity as the listener. A matching success stores the bean and fills the base info, contacts,
 * distances, goods rows, insurance and QR code. The click handlers use the stored bean for calls
 * and chats and do nothing until it has loaded. A subscriber is registered with EventBus in
 * initData and unregistered in onDestroy, and any order status change event closes the screen.
 */
package com.renvelia.tcys.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.utils.ChatUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.QrcodeEncode;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.view.GoodsInfoEditActivity;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;
import com.renvelia.tcys.system.network.task.GetBroadcastOrderDetailTask;
import com.renvelia.tcys.view.order.edit.GoodsQuotationEditActivity;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends BaseAppTitleActivity {

    /**
     * initData reads this key and the detail type key from the launching Intent's extras, so a
     * Bundle from makeBundle or makeTopBundle has to be added there.
     */
    private static final String  BUNDLE_KEY_ORDER_INFO = "order_info";

    private static final String  BUNDLE_KEY_ORDER_DETAIL_TYPE = "order_detail_type";

    /**
     * makeTopBundle writes this key; nothing in this activity reads it.
     */
    private static final String  BUNDLE_KEY_BUTTON_ISSHOW = "button_is_show";

    private ImageView ivOrderType;
    private TextView tv_operation_des;
    private TextView tvOrderId;
    private TextView tvDateValue;
    private TextView tvCostType;
    private TextView tvTransportCostValue;
    private TextView tvVoluationMethod;
    private TextView tv_payer;
    private TextView tv_payment_method;

    private Button    edit_line_btn;
    private LinearLayout llGoodsLayout;

    // 基础用户信息
    private TextView tv_from_user_name;
    private TextView tv_from_user_adr;
    private ImageButton imgbtn_from_user_chat;
    private ImageButton imgbtn_from_user_phone;


    private TextView tv_to_user_name;
    private TextView tv_to_user_adr;
    private ImageButton imgbtn_to_user_chat;
    private ImageButton imgbtn_to_user_phone;

    private TextView tvSendDistance;
    private TextView tvGetDistance;

    private TextView tvGoodsEdit;
    private TextView tvGoodsNew;
    private TextView tvQuotationEdit;


    private TextView tvDeclaredValue;
    private TextView tvQuotationFee;
    private CheckBox cbQuotationYes;
    private CheckBox cbQuotationNo;

    /**
     * Starts as the list bean's id and is replaced by the id in the detail response once it
     * arrives.
     */
    private int orderId;
    /**
     * A negative value, including the -1 used when the extra is absent, closes the screen in
     * initData. The value 0 marks the request as a broadcast order, and 5 or 6 show the QR code.
     */
    private int orderDetailType;

    /**
     * Stays null until a matching detail response with data arrives; the phone and chat click
     * handlers return early while it is null.
     */
    private MobileStationOrderDetailBean orderDetailBean;
    /**
     * Kept so that onTaskSuccess can tell this task's response apart from others delivered to the
     * same listener.
     */
    private GetBroadcastOrderDetailTask getOrderDetailTask;
    private LinearLayout llQrcode;
    private ImageView ivQrcode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void initView() {
        ivOrderType = findViewById(R.id.iv_order_type);
        // The order type icon starts hidden, although updateOrderBaseInfo still sets its image
        // later.
        ivOrderType.setVisibility(View.GONE);
        tv_operation_des = findViewById(R.id.tv_operation_des);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvDateValue = findViewById(R.id.tv_accesstime);
        tvCostType = (TextView) findViewById(R.id.tv_cost_type);
        tvTransportCostValue = (TextView) findViewById(R.id.tv_transport_cost_value);
        tvVoluationMethod = (TextView) findViewById(R.id.tv_voluation_method);
        tv_payer = findViewById(R.id.tv_payer);
        tv_payment_method = findViewById(R.id.tv_payment_method);
        edit_line_btn = findViewById(R.id.edit_line_btn);
        tv_from_user_name = findViewById(R.id.tv_from_user_name);

        tv_from_user_adr =  findViewById(R.id.tv_from_user_adr);
        imgbtn_from_user_chat = findViewById(R.id.imgbtn_from_user_chat);
        imgbtn_from_user_phone =  findViewById(R.id.imgbtn_from_user_phone);


        tv_to_user_name = findViewById(R.id.tv_to_user_name);
        tv_to_user_adr = findViewById(R.id.tv_to_user_adr);
        imgbtn_to_user_chat = findViewById(R.id.imgbtn_to_user_chat);
        imgbtn_to_user_phone = findViewById(R.id.imgbtn_to_user_phone);

        tvSendDistance = findViewById(R.id.tv_send_distance);
        tvGetDistance = findViewById(R.id.tv_get_distance);

        tvGoodsNew = findViewById(R.id.tv_goods_new);
        tvGoodsEdit = findViewById(R.id.tv_goods_edit);
        llGoodsLayout = findViewById(R.id.ll_goods_layout);
        tvQuotationEdit = findViewById(R.id.tv_quotation_edit);
        tvDeclaredValue = findViewById(R.id.tv_declared_value);
        tvQuotationFee = findViewById(R.id.tv_quotation_fee);
        cbQuotationYes = findViewById(R.id.cb_quotation_yes);
        cbQuotationNo = findViewById(R.id.cb_quotation_no);
        llQrcode = findViewById(R.id.ll_order_qrcode);
        ivQrcode = findViewById(R.id.iv_order_qrcode);
    }

    @Override
    protected void initListener() {
        // All clickable views share one listener, which picks the action by view id.
        imgbtn_from_user_chat.setOnClickListener(clickListener);
        imgbtn_from_user_phone.setOnClickListener(clickListener);
        imgbtn_to_user_chat.setOnClickListener(clickListener);
        imgbtn_to_user_phone.setOnClickListener(clickListener);
        edit_line_btn.setOnClickListener(clickListener);
        tvGoodsEdit.setOnClickListener(clickListener);
        tvGoodsNew.setOnClickListener(clickListener);
        tvQuotationEdit.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        MobileStationOrderListBean orderInfo = (MobileStationOrderListBean) intent.getSerializableExtra(BUNDLE_KEY_ORDER_INFO);
        orderDetailType = intent.getIntExtra(BUNDLE_KEY_ORDER_DETAIL_TYPE, -1);
        // The check returns before EventBus registration, so a bad launch never subscribes.
        if(orderInfo == null || orderDetailType < 0 ){
            ToastUtils.toastShort(R.string.error_system);
            finish();
            return;
        }
        orderId = orderInfo.getOrderId();
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.citytransport_order_detail_title);
        getOrderDetail(orderInfo);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(orderStatusChangeListener);

        // Runs on every valid launch, so the goods and quotation edit links and the line edit
        // button stay hidden on this screen.
        hideEditButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the subscriber object, and through it
        // to this activity, after the activity is destroyed.
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    private void hideEditButtons(){
        tvGoodsEdit.setVisibility(View.GONE);
        tvQuotationEdit.setVisibility(View.GONE);
        edit_line_btn.setVisibility(View.GONE);
        tvGoodsNew.setVisibility(View.GONE);
    }

    /**
     * 生成新的Bundle对象
     */
    public static Bundle makeBundle(MobileStationOrderListBean orderInfo, int orderDetailType){
        // Holds only the order bean and the detail type, the two values that initData requires.
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, orderInfo);
        bundle.putInt(BUNDLE_KEY_ORDER_DETAIL_TYPE, orderDetailType);
        return bundle;
    }

    /**
     * @param isShow 显示按钮  true是显示。
     */
    public static Bundle makeTopBundle(MobileStationOrderListBean orderInfo, int orderDetailType,boolean isShow){
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, orderInfo);
        bundle.putInt(BUNDLE_KEY_ORDER_DETAIL_TYPE, orderDetailType);
        bundle.putBoolean(BUNDLE_KEY_BUTTON_ISSHOW, isShow);
        return bundle;
    }

    /**
     * Copies the identifying fields of the list bean into the detail request. The order id comes
     * from the field set in initData, and the account id comes from AppContext.
     */
    private void getOrderDetail(MobileStationOrderListBean orderInfo){
        MobileStationOrderDetailReq orderDetailReq = new MobileStationOrderDetailReq();
        orderDetailReq.setOrderId(orderId);
        orderDetailReq.setDocId(orderInfo.getBookingFormId());
        orderDetailReq.setOrderFrom(orderInfo.getOrderFrom());
        orderDetailReq.setDispatchID(orderInfo.getDispatchId());
        orderDetailReq.setOrderPrice(orderInfo.getOrderPrice());
        orderDetailReq.setPredictValue(orderInfo.getPredictValue());
        orderDetailReq.setCurrency(orderInfo.getCurrency());
        orderDetailReq.setAccountId(AppContext.getInstance().getAccountId());
        // 调度执行码
        orderDetailReq.setScheducarno(orderInfo.getScheducarno());
        // 业务受理单号
        orderDetailReq.setBusiBookNo(orderInfo.getBusiBookNo());
        // Only detail type 0 requests the broadcast form of the order.
        orderDetailReq.setBroadcastFlag(orderDetailType == 0);
        getOrderDetailTask = new GetBroadcastOrderDetailTask(orderDetailReq, this);
        // The response arrives in onTaskSuccess or onTaskError of this activity.
        excuteTask(getOrderDetailTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A response can arrive after the user has left, so views are not touched once the
        // activity is finishing.
        if(isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        // match ties the response to this task before the cast to MobileStationOrderDetailRes.
        if(getOrderDetailTask !=null && getOrderDetailTask.match(response)){
            MobileStationOrderDetailRes res = (MobileStationOrderDetailRes)response;
            orderDetailBean = res.getData();
            // An empty payload leaves every view at its layout default.
            if(orderDetailBean == null){
                LogCat.w(LOG_TAG, "---Order detail is empty");
                return;
            }
            // The id is updated before the views are filled, so later code uses the server's id.
            orderId = orderDetailBean.getOrderId();
            updateOrderBaseInfo(orderDetailBean);
            updateUserInfo(orderDetailBean);
            updateOrderStatus(orderDetailBean);
            updateGoodsInfo(orderDetailBean.getGoodsInfoList());
            updateQuotation(orderDetailBean);
            updateQrcode(orderDetailBean);
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String message) {
        if(isFinishing()) {
            return;
        }
        super.onTaskError(taskId, errorCode, message);
    }

    private void updateOrderBaseInfo(MobileStationOrderDetailBean orderDetailBean){
        if(orderDetailBean == null){
            return;
        }
        tvOrderId.setText(orderDetailBean.getBusiBookNo());
        // The initial value is overwritten by both branches below; order type 1 shows the get icon
        // and any other type shows the send icon.
        int iconId = R.drawable.icon_get;
        // 取件
        if(1== orderDetailBean.getOrderType()){
            iconId = R.drawable.icon_get;
        } else{
            iconId = R.drawable.icon_send;
        }
        ivOrderType.setImageResource(iconId);
        tv_operation_des.setText(orderDetailBean.getNarrate());
        tvDateValue.setText(orderDetailBean.getAccesstime());
        tv_payer.setText(orderDetailBean.getPayUserRealName());
        // Pay types 1, 2 and 3 each map to a label; any other value leaves the payment method text
        // as the layout sets it.
        switch (orderDetailBean.getPayType()){
            case 1:
                tv_payment_method.setText(getString(R.string.pay_to_type));
                break;
            case 2:
                tv_payment_method.setText(getString(R.string.pay_pt_type));
                break;
            case 3:
                tv_payment_method.setText(getString(R.string.pay_cash_type));
                break;
        }

        // The formatted amount is followed directly by the currency text from CurrencyUtils, with
        // no separator.
        tvTransportCostValue.setText(StringUtils.formatAmt(orderDetailBean.getPredictValue())
                +  CurrencyUtils.getCurrency(orderDetailBean.getPredictCurr()));
        // Pay type 1 selects the "after" cost label, and every other pay type selects the "before"
        // label.
        tvCostType.setText(1== orderDetailBean.getPayType() ?
                R.string.citytransport_order_detail_cost_type_after: R.string.citytransport_order_detail_cost_type_before);

        tvVoluationMethod.setText(orderDetailBean.getQuoteDesc());

    }

    private void updateUserInfo(MobileStationOrderDetailBean orderDetailBean){
        if(orderDetailBean == null){
            return;
        }
        tv_from_user_name.setText(orderDetailBean.getStartLinkMan());
        tv_from_user_adr.setText(orderDetailBean.getStartAddress());
        // The phone numbers are stored as view tags, but the click handler reads them from
        // orderDetailBean instead.
        imgbtn_from_user_phone.setTag(orderDetailBean.getStartTel());

        tv_to_user_name.setText(orderDetailBean.getDestLinkMan());
        tv_to_user_adr.setText(orderDetailBean.getDestAddress());
        imgbtn_to_user_phone.setTag(orderDetailBean.getDestTel());
    }

    private void updateOrderStatus(MobileStationOrderDetailBean orderDetailBean){
        if(orderDetailBean == null){
            return;
        }
        // 取 位置信息
        if(GPSMgr.getInstance(context).getLocationInfo() != null){
           // Both distances appear only when GPSMgr already has a location; otherwise the two
           // texts keep their layout values. This one runs from the order's start point to the
           // current position, with the coordinates passed as strings.
           tvSendDistance.setText(StringUtils.formatDistance(this, BaiduMapUtil.getDistance(
                   orderDetailBean.getStartLatitude(),
                   orderDetailBean.getStartLongitude(),
                   String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()),
                   String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()))));

           // Runs from the current position to the destination, so together the two texts cover
           // the distance to pick up and the distance to deliver.
           tvGetDistance.setText( StringUtils.formatDistance(this, BaiduMapUtil.getDistance(
                   String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()),
                   String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()),
                  orderDetailBean.getDestLatitude(),
                  orderDetailBean.getDestLongitude())));
        }

    }


    private void updateGoodsInfo(List<MobileGoodsInfo> goodsInfoList){
        // A null or empty list adds no rows and only logs.
        if(goodsInfoList == null || goodsInfoList.isEmpty()){
            LogCat.d(LOG_TAG, "Good detail list is empty");
            return ;
        }
        for(MobileGoodsInfo goodsInfo: goodsInfoList){
            if(goodsInfo == null){
                LogCat.w(LOG_TAG, "Good detail is null");
                continue;
            }
            // Each non-null item gets its own inflated row. Rows are appended to llGoodsLayout
            // without removing existing children.
            LinearLayout goodsLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
            // The order number line is made visible only when the item has one; otherwise the row
            // keeps the layout's visibility.
            if(goodsInfo.getMobileScheduOrderNo() != null){
                goodsLayout.findViewById(R.id.layout_goods_order_num).setVisibility(View.VISIBLE);
                ((TextView)goodsLayout.findViewById(R.id.tv_goods_orderNum)).setText(goodsInfo.getMobileScheduOrderNo());
            }
            // The upload area of the shared goods row layout is always hidden here.
            goodsLayout.findViewById(R.id.rl_upload).setVisibility(View.GONE);
            ((TextView)goodsLayout.findViewById(R.id.tv_goods_type)).setText(goodsInfo.getGoodsTypeName());
            ((TextView)goodsLayout.findViewById(R.id.tv_goods_type)).setText(goodsInfo.getGoodsTypeName());
            ((TextView)goodsLayout.findViewById(R.id.tv_goods_name)).setText(goodsInfo.getGoodsName());
            ((TextView)goodsLayout.findViewById(R.id.tv_goods_weight)).setText(MessageFormat.format("{0}{1}", StringUtils.formatAmt(goodsInfo.getGoodsWeight()),goodsInfo.getGoodsWeightUnitName()));


            // When the volume is null or zero, the whole size line is hidden. Otherwise the
            // length, width and height are parsed as integers and shown, so 30, 20 and 10 read as
            // "30cm*20cm*10cm".
            if(StringUtil.isNullOrZero(goodsInfo.getGoodsVolume())) {
                goodsLayout.findViewById(R.id.ll_goods_volume).setVisibility(View.GONE);
            }else{
                ((TextView)goodsLayout.findViewById(R.id.tv_goods_volume)).setText(MessageFormat.format("{0}cm*{1}cm*{2}cm",
                        StringUtils.parseInteger(goodsInfo.getGoodsLength()),
                        StringUtils.parseInteger(goodsInfo.getGoodsWide()),
                        StringUtils.parseInteger(goodsInfo.getGoodsHeight()))
                );
            }
            // The row was inflated without a parent, so the root's XML layout parameters are not
            // applied; full width and wrap height are set here instead.
            goodsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            goodsLayout.setOrientation(LinearLayout.VERTICAL);
            llGoodsLayout.addView(goodsLayout);

        }
    }

    private void updateQuotation(MobileStationOrderDetailBean orderDetailBean){
        if (orderDetailBean == null){
            return;
        }
        // Exactly one of the two boxes is checked, and neither call unchecks the other.
        if(orderDetailBean.isNeedInsure()){
            cbQuotationYes.setChecked(true);
            if (!TextUtils.isEmpty(orderDetailBean.getGoodsValue())) {
                // The declared value and the premium are shown only when non-empty, each followed
                // by a space and the raw predictCurr value, not the CurrencyUtils text used for
                // the transport cost.
                tvDeclaredValue.setText(orderDetailBean.getGoodsValue()+ " " + orderDetailBean.getPredictCurr());
            }
            if (!TextUtils.isEmpty(orderDetailBean.getPremiumValue())) {
                tvQuotationFee.setText(orderDetailBean.getPremiumValue()+ " " + orderDetailBean.getPredictCurr());
            }

        }else{
            cbQuotationNo.setChecked(true);
        }
    }

    /**
     * 更新二维码
     * 详情类型为5或6时显示二维码，其余情况隐藏二维码
     */
    private void updateQrcode(MobileStationOrderDetailBean orderDetailBean){
        // The type comes from the launching Intent, not from the response, so the QR code's
        // visibility is fixed for the life of the screen.
        if(5== orderDetailType
                || 6 ==orderDetailType){
            if(orderDetailBean == null){
                return;
            }
            // Encodes the business booking number at the pixel size of dip141 into ivQrcode before
            // the container is shown.
            QrcodeEncode.encode(orderDetailBean.getBusiBookNo(), getResources().getDimensionPixelSize(R.dimen.dip141), ivQrcode);
            llQrcode.setVisibility(View.VISIBLE);
        }else{
            llQrcode.setVisibility(View.GONE);
        }
    }



    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            String toUser;
            // The phone and chat cases return early until the detail has loaded, because they read
            // its contact fields.
            switch (v.getId()) {
                case R.id.imgbtn_from_user_phone:
                    if(orderDetailBean == null){
                        return;
                    }
                    // Dials the start contact's number taken straight from the loaded bean, not
                    // from the view tag.
                    PhoneUtils.phoneCall(context, orderDetailBean.getStartTel());
                    break;
                case R.id.imgbtn_to_user_phone:
                    if(orderDetailBean == null){
                        return;
                    }
                    PhoneUtils.phoneCall(context, orderDetailBean.getDestTel());
                    break;
                case R.id.imgbtn_from_user_chat:
                    if(orderDetailBean == null){
                        return;
                    }
                    // Chat addresses the start user field, not the contact name shown on screen.
                    toUser = orderDetailBean.getStartUser();
                    ChatUtils.chat(toUser);
                    break;
                case R.id.imgbtn_to_user_chat:
                    if(orderDetailBean == null){
                        return;
                    }
                    toUser = orderDetailBean.getDestUser();
                    ChatUtils.chat(toUser);
                    break;

                // The goods edit and goods new links share one branch and open
                // GoodsInfoEditActivity without extras.
                case R.id.tv_goods_edit:
                case R.id.tv_goods_new:
                    intent = new Intent(OrderDetailActivity.this, GoodsInfoEditActivity.class);
                    startActivity(intent);
                    break;
                // Opens the quotation editor without passing any order data.
                case R.id.tv_quotation_edit:
                    intent = new Intent(OrderDetailActivity.this, GoodsQuotationEditActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * A separate object holds the subscriber method, so EventBus registers it and not the activity
     * itself.
     */
    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent orderStatusChangeEvent) {
            // Any non-null status change event closes the screen; the event's content is not
            // inspected.
            if(orderStatusChangeEvent ==null) {
               return;
            }
            // The finishing check avoids calling finish a second time when the screen is already
            // closing.
            if (!isFinishing()) {
                finish();
            }

        }
    };
}
